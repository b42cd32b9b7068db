package com.android.app.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.R;

/**
 * Stand-in for the com.android kit's BaseActivity: sets the page's layout (when it names one) and
 * a white status bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * @return the page's layout id, or 0 when the page sets its own content
     */
    protected abstract int setContentLayoutById();

    /**
     * @param color a color resource id, e.g. R.color.color_white
     */
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = setContentLayoutById();
        if (layout != 0) {
            setContentView(layout);
        }
        setStatusBarColor(R.color.color_white);
    }
}
