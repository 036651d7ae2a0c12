/*
 * Pages a fixed list of fragments in a ViewPager and keeps each fragment alive after its page
 * leaves the screen. instantiateItem lets FragmentPagerAdapter add or reattach the fragment, then
 * shows it; destroyItem only hides it without calling the superclass, so off-screen pages stay in
 * the FragmentManager and come back with a show.
 */
package com.dradevel.heigu.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private FragmentManager mfragmentManager;
    private List<Fragment> mlist;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mfragmentManager = fm;
        this.mlist = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mfragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = mlist.get(position);
        mfragmentManager.beginTransaction().hide(fragment).commit();
    }


}
