/*
 * A thin activity that returns layout id 0 and, when a status bar color is set, makes the bar
 * translucent and passes setFontColor whether the color equals R.color.color_white.
 */
package activity;

import com.android.R;
import com.android.app.page.BaseActivity;
import com.android.utils.StatusBar;

public class BaseAty extends BaseActivity {

    @Override
    protected int setContentLayoutById() {
        return 0;
    }

    @Override
    public void setStatusBarColor(int color) {
        StatusBar.setTranslucent(this, null);
        StatusBar.setFontColor(this, color == R.color.color_white);
    }
}
