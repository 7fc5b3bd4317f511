/*
 * A pop-up option list placed just below an anchor view, with its left edge lined up with the
 * anchor's left edge. It works like OptionDialog: show finds or creates a dialog under this
 * class's name, stores the options, listener and anchor, and displays it. onActivityCreated then
 * fills the bound RecyclerView through an OptionAdapter. There is no highlight flag, so the
 * adapter keeps its default of false. Picking an option calls the listener, if one is set, and
 * then dismisses the dialog.
 */
package com.lannorex.android.hospitaloutside.view.dialog.option;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

import project.shared.app.core.util.ScreenUtils;

import java.util.List;

public class OptionLeftDialog extends ModuleDialog {

  @BindView(R.id.tools_lv_options)
  public RecyclerView recyclerView;

  public List<String> options;
  public OptionLeftDialogListener listener;
  public View anchorView;
  public OptionAdapter adapter;

  public static void show(Context context, FragmentManager fm, boolean cancelable, List<String> options, OptionLeftDialogListener listener, View anchorView) {
    OptionLeftDialog dialog = getOrCreate(context, fm);
    dialog.setOptions(options);
    dialog.setListener(listener);
    dialog.setAnchorView(anchorView);
    dialog.display(fm, OptionLeftDialog.class.getName(), cancelable);
  }

  public static OptionLeftDialog getOrCreate(Context context, FragmentManager fm) {
    OptionLeftDialog dialog;
    // This tag differs from OptionDialog's, so each of the two dialogs is looked up separately in
    // the same FragmentManager.
    String tag = OptionLeftDialog.class.getName();
    Fragment fragment = fm.findFragmentByTag(tag);
    if (fragment == null) {
      // The tag is also used as the class name to instantiate, so it must stay this class's fully
      // qualified name.
      fragment = fm.getFragmentFactory().instantiate(context.getClassLoader(), tag);
      dialog =  (OptionLeftDialog) fragment;
      dialog.setStyle(STYLE_NO_TITLE, 0);
      dialog.setSingleInstance(true);
    } else {
      dialog = (OptionLeftDialog) fragment;
    }
    return dialog;
  }

  @Override
  public void setupWindow(Window window) {
    super.setupWindow(window);
    WindowManager.LayoutParams lp = window.getAttributes();
    // 宽高
    lp.width = getResources().getDimensionPixelOffset(R.dimen.option_dialog_width);
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // anchorView所在的位置
    if (anchorView != null) {
      int [] location = new int[2];
      anchorView.getLocationOnScreen(location);
      // 位置
      lp.gravity = Gravity.START | Gravity.TOP;
      lp.x = location[0];
      // For example, anchor top 200, anchor height 60 and status bar 50 give y = 210: the anchor's
      // bottom edge minus the status bar height.
      lp.y = location[1] + anchorView.getHeight() - ScreenUtils.getStatusBarHeight(getContext());
    }
    lp.alpha = 1f;
    lp.dimAmount = 0.7f;
    window.setAttributes(lp);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  public static OptionLeftDialogListener getListener(OptionLeftDialog dialog) {
    return dialog.listener;
  }

  /**
   * setHighlightLast is never called here, so every row keeps its default divider and text colour.
   */
  public final void setupList() {
    adapter = new OptionAdapter(new OptionAdapter.OptionSelectListener() {
      @Override
      public void onOptionSelected(String item) {
        if (getListener(OptionLeftDialog.this) != null) {
          OptionLeftDialog.this.listener.onOptionSelected(OptionLeftDialog.this, item);
        }
        // The dialog is dismissed even when no listener is set.
        dismissDialog(OptionLeftDialog.this.isResumed());
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    adapter.setItems(options);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // This runs after onViewCreated has bound recyclerView, which setupList needs to be non-null.
    setupList();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_option_left, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This fills recyclerView through OptionLeftDialog_ViewBinding.
    ButterKnife.bind(this, view);
  }

  public void setListener(OptionLeftDialogListener listener) {
    this.listener = listener;
  }

  public void setOptions(List<String> options) {
    this.options = options;
  }

  public void setAnchorView(View anchorView) {
    this.anchorView = anchorView;
  }

  public interface OptionLeftDialogListener {

    void onOptionSelected(OptionLeftDialog dialog, String selectOption);
  }
}
