package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for Jaeger's StatusBarUtil: lays the window under a see-through status bar so a top
 * image shows behind it.
 */
public class StatusBarUtil {

    /**
     * @param alpha     0 (clear) to 255 (black) for the bar's shade
     * @param imageView the view that lies behind the bar; it is kept from being pushed below it
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View imageView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (imageView != null) {
            imageView.setFitsSystemWindows(false);
        }
    }
}
