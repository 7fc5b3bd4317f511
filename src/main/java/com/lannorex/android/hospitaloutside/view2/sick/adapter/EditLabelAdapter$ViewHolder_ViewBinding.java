/*
 * Connects one EditLabelAdapter row holder to its inflated row. It stores the disease name, the
 * three option texts and the two level texts in the holder, and sends debounced taps on options 0,
 * 1 and 2 to option0Selected, option1Selected and option2Selected. Each option view is both a
 * holder field and a click source, so it is looked up once and then cast. The three option views
 * are also kept here so unbind can remove their listeners after clearing the holder's fields.
 * unbind nulls target first, so a second call throws.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class EditLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EditLabelAdapter.ViewHolder target;

  public View option0View;

  public View option1View;

  public View option2View;

  @UiThread
  public EditLabelAdapter$ViewHolder_ViewBinding(final EditLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvDiseaseName = Utils.findRequiredViewAsType(source, R.id.txvDiseaseName, "field 'txvDiseaseName'", TextView.class);
    // The description string names both the field and the method, so a missing id is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.txvOption0, "field 'txvOption0' and method 'option0Selected'");
    target.txvOption0 = Utils.castView(view, R.id.txvOption0, "field 'txvOption0'", TextView.class);
    option0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.option0Selected(clicked);
      }
    });
    // Same pattern as option 0: one lookup, a cast into the holder field, a kept reference and a
    // debounced listener that calls the matching holder method.
    view = Utils.findRequiredView(source, R.id.txvOption1, "field 'txvOption1' and method 'option1Selected'");
    target.txvOption1 = Utils.castView(view, R.id.txvOption1, "field 'txvOption1'", TextView.class);
    option1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.option1Selected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvOption2, "field 'txvOption2' and method 'option2Selected'");
    target.txvOption2 = Utils.castView(view, R.id.txvOption2, "field 'txvOption2'", TextView.class);
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.option2Selected(clicked);
      }
    });
    target.txvManagerLabel = Utils.findRequiredViewAsType(source, R.id.txvManagerLabel, "field 'txvManagerLabel'", TextView.class);
    target.txvDoctorLabel = Utils.findRequiredViewAsType(source, R.id.txvDoctorLabel, "field 'txvDoctorLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLabelAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call throws here, before it reaches
    // the option views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDiseaseName = null;
    target.txvOption0 = null;
    target.txvOption1 = null;
    target.txvOption2 = null;
    target.txvManagerLabel = null;
    target.txvDoctorLabel = null;

    // The listeners are removed only through these kept references, since the holder's option
    // fields have just been set to null.
    option0View.setOnClickListener(null);
    option0View = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
  }
}
