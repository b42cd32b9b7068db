/*
 * Serves a fixed list of fragments as pager pages, with each title taken from a parallel list at
 * the same index. The instantiate and destroy overrides only call the base class.
 */
package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentpagerAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;
	ArrayList<String> title;

	public FragmentpagerAdapter(FragmentManager fm, List<Fragment> fragments,
			ArrayList<String> title) {
		super(fm);
		this.fragments = fragments;
		this.title = title;

	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {

		// A null fragment list gives zero pages instead of throwing.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	public CharSequence getPageTitle(int position) {

		// There must be a title at every page index, since nothing here checks for null or size.
		return title.get(position);
	}

}
