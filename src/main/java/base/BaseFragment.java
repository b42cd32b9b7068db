/*
 * Base for fragments. The subclass supplies a layout id through inflaterRootView, and onCreateView
 * inflates it without attaching it to the container.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 inflaterRootView() 的布局，绑定控件，再依次 initUI、initData、addListeners
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(inflaterRootView(), container, false);
        // Views are bound before the three hooks run, so each hook can use them. The hooks run
        // again every time the fragment's view is recreated.
        ButterKnife.bind(this, view);
        initUI();
        initData();
        addListeners();
        return view;
    }

    public abstract int inflaterRootView();

    public abstract void initUI();

    public abstract void initData();

    public abstract void addListeners();
}
