/*
 * Backs a fragment pager with an in-memory list of BaseFragment pages: callers append pages with
 * addFragment or addFragments, and the pager reads the count, the pages and their titles from that
 * same list by index. The adapter has no way to remove a page, so a page's position is its
 * insertion order.
 */
package earn.more.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import earn.more.guide.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    public void addFragments(List<BaseFragment> fragments) {
        this.fragments.addAll(fragments);
    }

    @Override
    public int getItemPosition(Object object) {
        // A page still in the list reports its current index; an object not in the list yields -1,
        // the value FragmentPagerAdapter treats as POSITION_UNCHANGED.
        return fragments.indexOf(object);
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getFragment(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    // Pages are kept rather than destroyed when they leave the screen
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
