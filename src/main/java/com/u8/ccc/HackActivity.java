/*
 * Shows a prompt screen with a text and a button, in Chinese when the device language is Chinese
 * and in Vietnamese otherwise, then starts the activity whose class name is stored under the
 * manifest meta-data key "cchanhua_launcher_activity". Both the button's listener and the
 * activity's own onClick build that launch the same way, reaching the package manager through the
 * static currentActivity. The activity's onClick first writes value 1 to a set of
 * GmApplication.saveFile keys chosen by the clicked view's String tag. onCreate writes key 1 with
 * value 0 each time the screen is built.
 */
package com.u8.ccc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class HackActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate before any listener can fire, so the click handlers can use it in place of
     * the outer instance; it holds whichever instance was created most recently.
     */
    public static Activity currentActivity;//当前activity

    public String tipTextVi;
    public String tipTextZh;
    public String buttonTextVi;
    public String buttonTextZh;

    /**
     * Compares only the language part, so region and script are ignored: all five constants have
     * language "zh", so zh-CN, zh-TW or plain zh give true, and "vi" or "en" give false.
     */
    public static boolean isChineseLocale() {
        Locale locale = null;
        // LocaleList only exists from API 24, where its first entry is the user's top preferred
        // language; older devices fall back to the default Locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        if (Locale.CHINA.getLanguage().equals(language)) {
            return true;
        }
        if (Locale.CHINESE.getLanguage().equals(language)) {
            return true;
        }
        if (Locale.TAIWAN.getLanguage().equals(language)) {
            return true;
        }
        if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(language)) {
            return true;
        }
        if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        // 布局
        tipTextZh = "\n\n\n\n\n请先开启mod菜单功能再进入游戏\n" +
                "进入游戏主界面后再开启菜单无效。\n\n\n\n\n";
        tipTextVi = "\n\n\n\n\nTrước khi bắt đầu GAME\n, Hãy mở MOD Menu lên và bật tính năng muốn\ntrước khi ấn START \n\n\n\n\n";
        buttonTextZh = "开启想要功能后\n再点进入游戏";
        buttonTextVi = "START - BẮT ĐẦU";

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;

        LinearLayout parentView = new LinearLayout(this);
        parentView.setOrientation(LinearLayout.VERTICAL);
        parentView.setBackgroundColor(Color.TRANSPARENT);


        TextView tipTextView = new TextView(this);
        // Any non-Chinese language, not only Vietnamese, gets the Vietnamese text.
        tipTextView.setText(isChineseLocale() ? tipTextZh : tipTextVi);
        tipTextView.setTextColor(Color.WHITE);

        Button button = new Button(this);
        button.setText(isChineseLocale() ? buttonTextZh : buttonTextVi);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 启动 meta-data 中配置的原始启动 activity
                    ApplicationInfo appInfo = currentActivity.getPackageManager().getApplicationInfo(currentActivity.getPackageName(), PackageManager.GET_META_DATA);
                    // Class.forName below needs this to be a fully qualified class name.
                    String launcherClassName = appInfo.metaData.getString("cchanhua_launcher_activity");
                    Class launcherClass = Class.forName(launcherClassName);

                    // This screen is not finished, so it stays under the launched activity on the
                    // back stack.
                    currentActivity.startActivity(new Intent(currentActivity, launcherClass));

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        parentView.addView(tipTextView, linearLayoutParams);
        parentView.addView(button, linearLayoutParams);
        // Both views share one params object with WRAP_CONTENT and CENTER gravity, so each is
        // centred horizontally in the vertical layout.
        setContentView(parentView);

        //文件保存
        GmApplication.saveFile(1, 0);
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String: another type throws ClassCastException, and a null tag makes
        // the switch throw NullPointerException.
        String id = (String) v.getTag();
        // Each case writes 1 to its own key set, for example "emeng" writes keys 0, 6 and 7; an
        // unknown tag writes nothing but still reaches the launch below.
        switch (id) {
            case "rumen":
                GmApplication.saveFile(1, 1);
                GmApplication.saveFile(2, 1);
                GmApplication.saveFile(3, 1);
                GmApplication.saveFile(4, 1);
                GmApplication.saveFile(5, 1);
                GmApplication.saveFile(8, 1);
                break;
            case "yiban":
                GmApplication.saveFile(1, 1);
                GmApplication.saveFile(2, 1);
                GmApplication.saveFile(3, 1);
                break;
            case "kunnan":
                GmApplication.saveFile(0, 1);
                break;
            case "emeng":
                GmApplication.saveFile(0, 1);
                GmApplication.saveFile(6, 1);
                GmApplication.saveFile(7, 1);
                break;
            default:
                break;

        }

        // Same launch as the button listener, run after the save calls so they are issued before
        // the next activity starts.
        try {
            // 启动 meta-data 中配置的原始启动 activity
            ApplicationInfo appInfo = currentActivity.getPackageManager().getApplicationInfo(currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            String launcherClassName = appInfo.metaData.getString("cchanhua_launcher_activity");
            Class launcherClass = Class.forName(launcherClassName);

            currentActivity.startActivity(new Intent(currentActivity, launcherClass));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
