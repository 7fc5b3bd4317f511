// Stands in for the unpublished com.shawbe.androidx.basicframe library: the base dialog.
package com.shawbe.androidx.basicframe.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ModuleDialog extends DialogFragment {

    private boolean singleInstance;
    private Boolean canceledOnTouchOutside;

    /** A single-instance dialog already added under its tag is not added again. */
    public void setSingleInstance(boolean singleInstance) {
        this.singleInstance = singleInstance;
    }

    /** Shows under tag; when the host is not resumed the commit may lose state. */
    public void display(FragmentManager fm, String tag, boolean resumed) {
        if (singleInstance && (isAdded() || fm.findFragmentByTag(tag) != null)) return;
        if (resumed) {
            show(fm, tag);
        } else {
            fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void dismissDialog(boolean resumed) {
        if (resumed) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /** May be called before the dialog exists; then applied in onStart. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
        else canceledOnTouchOutside = cancel;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        if (canceledOnTouchOutside != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (dialog.getWindow() != null) setupWindow(dialog.getWindow());
    }

    /** Hook for subclasses to size, place and style the dialog window. */
    public void setupWindow(Window window) {
    }

    public void openActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
