/*
 * Robolectric tests that start the app's launcher activity and check its screen, the flag files it
 * writes and the activity it starts next. open builds the activity from the manifest's launch
 * intent. layout, shown, read and started then inspect the resulting views, files and recorded
 * intents. Each test opens a fresh activity, and the preset test clears the files directory
 * between clicks.
 */
package com.u8.ccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennerel.mihuan.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HackActivityTest {

    // 像 Android 一样从启动入口打开
    private HackActivity open() throws Exception {
        // Resolving the launch intent instead of naming HackActivity makes the cast on the last
        // line fail if another activity becomes the launch entry.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (HackActivity) Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ViewGroup layout(Activity activity) {
        // The root layout is the single child of the content frame; the tests treat its child 0 as
        // the tip text and child 1 as the button.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String shown(Activity activity, int child) {
        return ((TextView) layout(activity).getChildAt(child)).getText().toString();
    }

    private static String read(String name) throws Exception {
        // Flag files sit directly in filesDir, named by index, the same place
        // GmApplication.saveFile writes them.
        return new String(Files.readAllBytes(new File(GmApplication.instance.getFilesDir(), name).toPath()));
    }

    private static String started(Activity activity) {
        // Returns null when no activity was started, so tests can assert that nothing was
        // launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensInVietnameseAndSavesFlagOneOff() throws Exception {
        HackActivity activity = open();
        assertEquals(activity.tipTextVi, shown(activity, 0));
        assertEquals(activity.buttonTextVi, shown(activity, 1));
        // Merely opening the screen must leave file "1" containing "0".
        assertEquals("0", read("1"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void opensInChineseOnAChineseDevice() throws Exception {
        HackActivity activity = open();
        assertEquals(activity.tipTextZh, shown(activity, 0));
        assertEquals(activity.buttonTextZh, shown(activity, 1));
    }

    @Test
    public void buttonStartsTheLauncherActivityOfTheMetaData() throws Exception {
        HackActivity activity = open();
        layout(activity).getChildAt(1).performClick();
        assertEquals(GameActivity.class.getName(), started(activity));
    }

    @Test
    public void presetsSaveTheirFlagsThenStartTheGame() throws Exception {
        HackActivity activity = open();
        String[][] presets = {
                {"rumen", "1", "2", "3", "4", "5", "8"},
                {"yiban", "1", "2", "3"},
                {"kunnan", "0"},
                {"emeng", "0", "6", "7"},
                {"other"}};
        for (String[] preset : presets) {
            // Clearing first matters because open already wrote file "1"; without it, "other"
            // would not see an empty set and "kunnan" would not be told apart from a leftover.
            for (File f : GmApplication.instance.getFilesDir().listFiles()) {
                f.delete();
            }
            View view = new View(activity);
            view.setTag(preset[0]);
            activity.onClick(view);
            // Every element after the tag is an expected file name; "other" has none, so an
            // unknown tag writes nothing yet still starts the game.
            TreeSet<String> flags = new TreeSet<>(Arrays.asList(preset).subList(1, preset.length));
            // Both sides are TreeSets, so the comparison ignores the order in which the directory
            // is listed.
            assertEquals(preset[0], flags, new TreeSet<>(Arrays.asList(GmApplication.instance.getFilesDir().list())));
            for (String flag : flags) {
                assertEquals(preset[0] + " " + flag, "1", read(flag));
            }
            assertEquals(preset[0], GameActivity.class.getName(), started(activity));
        }
    }

    @Test
    public void launcherNamingNoClassStartsNothing() throws Exception {
        HackActivity activity = open();
        // The metadata is changed after open, so only the click sees the class name that cannot be
        // found; the activity must then start nothing and stay open.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("cchanhua_launcher_activity", "com.rennerel.mihuan.NoSuchActivity");
        layout(activity).getChildAt(1).performClick();
        assertNull(started(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unwritableFlagFileStillOpensTheScreen() throws Exception {
        // A directory named "1" makes the output stream fail, so this checks that the IOException
        // caught in saveFile does not stop the screen from being built.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "1").mkdirs();
        HackActivity activity = open();
        assertEquals(2, layout(activity).getChildCount());
    }
}
