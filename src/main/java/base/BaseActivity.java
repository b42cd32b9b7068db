/*
 * Base for activities. Each one is registered in AtyContainer between onCreate and onDestroy. The
 * class also offers toast, start-by-class and loading-dialog helpers.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 页面基类：onCreate 里依次 initUI（设置布局）、绑定控件、initData、addListeners
 */
public abstract class BaseActivity extends AppCompatActivity {
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        initUI();
        // Binding must come after initUI, which sets the layout, and before initData and
        // addListeners, which use the bound views.
        ButterKnife.bind(this);
        initData();
        addListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes, so a loading dialog still on screen closes with it.
        dismissQmUiLoadingDialog();
        AtyContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract void initUI();

    public abstract void initData();

    public abstract void addListeners();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public Context getContext() {
        return this;
    }

    public void showQmUiLoadingDilog() {
        // One dialog per activity is built on the first show and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中")
                    .create();
        }
        loadingDialog.show();
    }

    public void dismissQmUiLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
