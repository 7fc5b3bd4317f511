// Stands in for the unpublished com.shawbe.androidx.basicframe library: a pager of fragments given by class name.
package com.shawbe.androidx.basicframe.act.frg;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are built from the listed class names through the FragmentManager's fragment factory;
 * findFragment rebuilds FragmentPagerAdapter's own tag, so it needs startUpdate to have recorded
 * the container id.
 */
public class FrgPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private final List<String> classNames = new ArrayList<>();
    private int containerId;

    public FrgPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
    }

    public void setFragmentClassNames(List<String> names) {
        classNames.clear();
        if (names != null) classNames.addAll(names);
        notifyDataSetChanged();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        containerId = container.getId();
        super.startUpdate(container);
    }

    /** The fragment this adapter already added for item id, or null. */
    public Fragment findFragment(long id) {
        return fm.findFragmentByTag("android:switcher:" + containerId + ":" + id);
    }

    public Fragment instantiateFragment(String className) {
        return fm.getFragmentFactory().instantiate(getClass().getClassLoader(), className);
    }

    public Fragment createFragment(int position) {
        return instantiateFragment(classNames.get(position));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return classNames.size();
    }
}
