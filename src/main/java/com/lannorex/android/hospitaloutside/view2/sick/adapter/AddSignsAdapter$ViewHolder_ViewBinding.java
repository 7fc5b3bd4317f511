/*
 * Connects one AddSignsAdapter row holder to its inflated row: it finds the name text and the card
 * by id, stores them in the holder, and sends debounced card taps to the holder's mAddRecord.
 * unbind undoes this by clearing the holder's view fields and removing the card's listener. It
 * works only once, because it nulls target first and a second call throws.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class AddSignsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddSignsAdapter.ViewHolder target;

  public View cardTypeView;

  @UiThread
  public AddSignsAdapter$ViewHolder_ViewBinding(final AddSignsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    // One lookup serves both the cardType field and the click method, so the view is fetched as a
    // plain View and cast separately.
    view = Utils.findRequiredView(source, R.id.cardType, "field 'cardType' and method 'mAddRecord'");
    target.cardType = Utils.castView(view, R.id.cardType, "field 'cardType'", CardView.class);
    // The card is kept here so unbind can remove the listener after the holder's own reference has
    // been cleared.
    cardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mAddRecord(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSignsAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
    target.cardType = null;

    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
  }
}
