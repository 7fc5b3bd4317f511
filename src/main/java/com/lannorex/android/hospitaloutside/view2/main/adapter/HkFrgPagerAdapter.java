/*
 * Backs a fragment pager with one FrgHKChild page per HkModule: replaceModules swaps the list and
 * refreshes the pager, getCount follows the list size, and getItem returns a fragment whose
 * arguments carry that module's code under moduleCode.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shawbe.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.lannorex.android.hospitaloutside.model.bean.hk.HkModule;
import com.lannorex.android.hospitaloutside.view2.main.child.FrgHKChild;

import java.util.ArrayList;
import java.util.List;

public class HkFrgPagerAdapter extends FrgPagerAdapter {

    public ArrayList<HkModule> modules = new ArrayList<>();

    public HkFrgPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void replaceModules(List<HkModule> newModules) {

        // A null argument leaves the pager empty, and clearing first keeps modules from piling up
        // across calls.
        modules.clear();
        if (newModules != null) {
            modules.addAll(newModules);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Fragment getItem(int position) {

        // reuse the fragment already created for this position, otherwise create a new one
        Fragment fragment;
        fragment = findFragment((long) position); if (fragment == null) fragment = instantiateFragment(FrgHKChild.class.getName());

        HkModule module = modules.get(position); Bundle bundle = new Bundle();
        bundle.putString("moduleCode", module.getCode());
        // Arguments are set on every call, so a reused fragment also gets the code of the module
        // now at its position.
        fragment.setArguments(bundle);

        return fragment;
    }

}
