/*
 * Builds the home screen: four fragments in a ViewPager with a text-only tab bar, and listeners
 * that keep the two in step. BaseActivity calls initUI to set the layout and then binds the
 * annotated views. It then calls initData, which fills the pager and the tabs, and addListeners,
 * which wires tab taps and page swipes to each other. Fragments, titles and tabs are matched only
 * by list index, so all three lists must keep the same order and length.
 */
package activity;

import adapter.FragmentpagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xueyue.xueyue.R;

import fragment.MessContactFgt;
import fragment.Myfgt;
import fragment.ObserveFgt;
import fragment.SuggestFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：观察、建议、我的、私信 四个页面
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.ctl_main)
    CommonTabLayout ctlMain;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_main);
    }

    @Override
    public void initData() {
        // The positions set here fix the tab order, for example index 0 is the observe page and
        // index 3 the messages page. Adding a page means inserting it at the same index in
        // fragments and titles.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ObserveFgt.newInstance("观察"));
        fragments.add(SuggestFgt.newInstance("建议"));
        fragments.add(new Myfgt());
        fragments.add(new MessContactFgt());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("观察");
        titles.add("建议");
        titles.add("我的");
        titles.add("私信");
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title));
        }
        // The adapter gets the titles list too, but the labels shown in the tab bar come from the
        // TabEntity list built above.
        vpMain.setAdapter(new FragmentpagerAdapter(getSupportFragmentManager(), fragments, titles));
        // 四个页面都保留，切换时不重新加载
        vpMain.setOffscreenPageLimit(3);
        ctlMain.setTabData(tabs);
    }

    @Override
    public void addListeners() {
        ctlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the pager listener below moves the tab on swipes,
                // so both stay at the same index.
                vpMain.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ctlMain.setCurrentTab(position);
            }
        });
    }

    // 只有文字的底部标签
    private static class TabEntity implements CustomTabEntity {
        private final String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
