/*
 * Publishes the running application in a static field so saveFile can reach its files directory,
 * where each switch index becomes a file holding the value as decimal text.
 */
package com.u8.ccc;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GmApplication extends Application {
    public static GmApplication instance;//当前application

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    //功能开关写入 files/<index>
    public static void saveFile(int index, int value) {
        // Needs onCreate to have run first, because instance stays null until then.
        try (FileOutputStream out = new FileOutputStream(new File(instance.getFilesDir(), String.valueOf(index)))) {
            out.write(String.valueOf(value).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
