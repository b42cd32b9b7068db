package com.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the com.android kit's App: the application context the kit's static helpers use,
 * given once by the application (com.xueyue.xueyue.App.onCreate calls App.init(this)).
 */
public class App {
    private static Context context;

    public static void init(Context context) {
        App.context = context.getApplicationContext();
    }

    /**
     * Copies assets/fileName into the app's files dir under folder (once) and returns that file.
     *
     * @throws IllegalStateException when the asset cannot be read or copied
     */
    public static File openFileFromAssets(String fileName, String folder) {
        File file = new File(new File(context.getFilesDir(), folder), fileName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(fileName); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw new IllegalStateException("asset " + fileName, e);
            }
        }
        return file;
    }
}
