/*
 * Keeps a ViewPager's pages and their tab titles in two parallel lists, filled in the order
 * addFragment is called. The pager reads the page count, each page and each title by the same
 * position, so both lists must stay the same length.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a ViewPager, in the order they are added, with their tab titles.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Both lists grow together, so a position always names the fragment and the title added in the
     * same call; a position past the end throws from the list.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
