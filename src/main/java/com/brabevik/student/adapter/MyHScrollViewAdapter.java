/*
 * Serves a caller-owned list of fragments to a ViewPager with blank tab titles. It lets one
 * appointment page be inserted into or removed from index 2 at runtime. Pages are never destroyed,
 * and returning POSITION_NONE makes the pager rebuild every position after each change.
 */
package com.brabevik.student.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabevik.student.otherfragment.AppointmentPageFragment;
import com.brabevik.student.utils.L;

import java.util.List;

public class MyHScrollViewAdapter extends FragmentPagerAdapter {

    /**
     * The list is the caller's own reference, not a copy, so changes made on either side show up
     * in the pager.
     */
    List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public MyHScrollViewAdapter(FragmentManager fm, QMUITabSegment tabSegment,List<Fragment> fragments) {
        super(fm);
        // 初始化Fragment
        this.fragments = fragments;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        L.i("count", fragments.size() + "size");
        return fragments.size();
    }

    // Pages are kept alive instead of being destroyed
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        L.i("count", position + "size");
        return super.instantiateItem(container, position);
    }

    public void addAFragment(AppointmentPageFragment f) {
        L.i("bbbb", "a1");
        if (!fragments.contains(f)) {
            L.i("bbbb", "a2");
            // Inserting at index 2 needs at least two pages already in the list. A fragment that
            // is already present is not added twice.
            fragments.add(2, f);
        }
        notifyDataSetChanged();
    }

    public void deleteAFragment(AppointmentPageFragment f) {
        L.i("bbbb", "d1");
        if (fragments.contains(f)) {
            L.i("bbbb", "d2");
            // Removal goes by index, not by object, so it relies on f sitting at index 2, where
            // addAFragment placed it.
            fragments.remove(2);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Builds the tag FragmentPagerAdapter gives each fragment it adds, so a caller can look up a
     * page in the FragmentManager by pager id and position.
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
