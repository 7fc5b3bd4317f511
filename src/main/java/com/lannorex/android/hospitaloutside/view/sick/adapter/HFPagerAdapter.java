/*
 * Supplies the health-file tab fragments. It reuses a fragment that findFragment returns for the
 * position, and otherwise builds one with createFragment and attaches the current sickId.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shawbe.androidx.basicframe.act.frg.FrgPagerAdapter;

/**
 * The health file's tab pages; each page is created once and gets the sickId under "sickId".
 */
public class HFPagerAdapter extends FrgPagerAdapter {

    public String sickId;

    public HFPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Call before the pages are requested. A fragment that already exists keeps the id it was
     * given.
     */
    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position, widened to long, is the key used to look up an existing page.
        Fragment fragment = findFragment((long) position);
        if (fragment == null) {
            fragment = createFragment(position);
            Bundle bundle = new Bundle();
            bundle.putString("sickId", sickId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
