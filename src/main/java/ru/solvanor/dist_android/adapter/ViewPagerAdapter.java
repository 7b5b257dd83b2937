/*
 * The adapter keeps two parallel lists, fragments and titles, and addFragments grows them together
 * so that index i in each describes the same page. getItem, getCount and getPageTitle read those
 * lists by position, so the page count is always the number of addFragments calls so far.
 */
package ru.solvanor.dist_android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of a ViewPager: each addFragments call appends a page with its tab title, in call order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // position comes from the pager and should lie between 0 and getCount() - 1; a value
        // outside that makes the list throw IndexOutOfBoundsException.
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
