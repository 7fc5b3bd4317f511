// Stands in for the unpublished com.shawbe.androidx.basicframe library: the base fragment.
package com.shawbe.androidx.basicframe.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ModuleFragment extends Fragment {

    /** The host activity (a ModuleActivity), which presenters use as their context. */
    public Context getHostContext() {
        return getActivity();
    }

    public void openActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        if (finish) requireActivity().finish();
    }
}
