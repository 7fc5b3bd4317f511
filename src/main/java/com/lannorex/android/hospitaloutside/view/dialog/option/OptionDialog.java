/*
 * A pop-up option list placed just below an anchor view, with its right edge lined up with the
 * anchor's right edge. show reuses the dialog found under the class-name tag or makes a new one.
 * It stores the options, listener, anchor and highlight flag, then displays the dialog under that
 * same tag. After onViewCreated binds the views, onActivityCreated builds an OptionAdapter from
 * the stored options and flag. Picking an option calls the listener, if one is set, and then
 * dismisses the dialog. The setters only store values, so they affect the list only if called
 * before setupList runs.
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

public class OptionDialog extends ModuleDialog {

  @BindView(R.id.tools_view_bgTopSubscript)
  public View viewBgTopSubscript;

  @BindView(R.id.tools_view_bgContent)
  public View viewBgContent;

  @BindView(R.id.tools_lv_options)
  public RecyclerView recyclerView;

  public List<String> options;
  public OptionDialogListener listener;
  public View anchorView;
  public OptionAdapter adapter;
  public boolean highlightLast;

  /**
   * This overload never highlights the last option.
   */
  public static void show(Context context, FragmentManager fm, boolean cancelable, List<String> options, OptionDialogListener listener, View anchorView) {
    show(context, fm, cancelable, options, false, listener, anchorView);
  }

  public static void show(Context context, FragmentManager fm, boolean cancelable, List<String> options, boolean highlightLast, OptionDialogListener listener, View anchorView) {
    // The existing fragment is reused when one is found under the tag, so repeated calls configure
    // one instance instead of stacking dialogs.
    OptionDialog dialog = getOrCreate(context, fm);
    dialog.setOptions(options);
    dialog.setListener(listener);
    dialog.setAnchorView(anchorView);
    dialog.setHighlightLast(highlightLast);
    dialog.display(fm, OptionDialog.class.getName(), cancelable);
  }

  public static OptionDialog getOrCreate(Context context, FragmentManager fm) {
    OptionDialog dialog;
    String tag = OptionDialog.class.getName();
    Fragment fragment = fm.findFragmentByTag(tag);
    if (fragment == null) {
      // The tag is also used as the class name for FragmentFactory, so it must stay the fully
      // qualified name of this class.
      fragment = fm.getFragmentFactory().instantiate(context.getClassLoader(), tag);
      dialog =  (OptionDialog) fragment;
      dialog.setStyle(STYLE_NO_TITLE, 0);
      dialog.setSingleInstance(true);
    } else {
      dialog = (OptionDialog) fragment;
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
      lp.gravity = Gravity.END | Gravity.TOP;
      // With END gravity, x is measured from the right edge of the screen. For example, screen
      // width 1080, anchor left 900 and anchor width 100 give x = 80, which puts the dialog's
      // right edge at the anchor's right edge, 1000.
      lp.x = ScreenUtils.getScreenWidth(getActivity()) - location[0] - anchorView.getWidth();
      // For example, anchor top 200, anchor height 60 and status bar 50 give y = 210: the anchor's
      // bottom edge minus the status bar height.
      lp.y = location[1] + anchorView.getHeight() - ScreenUtils.getStatusBarHeight(getContext());
    }
    lp.alpha = 1f;
    lp.dimAmount = 0.7f;
    window.setAttributes(lp);
    // A transparent window background means only the backgrounds drawn by dialog_option's own
    // views are visible.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  public static OptionDialogListener getListener(OptionDialog dialog) {
    return dialog.listener;
  }

  public final void setupList() {
    adapter = new OptionAdapter(new OptionAdapter.OptionSelectListener() {
      @Override
      public void onOptionSelected(String item) {
        // A missing listener does not stop the dismiss below, so a tap always closes the dialog.
        if (getListener(OptionDialog.this) != null) {
          OptionDialog.this.listener.onOptionSelected(OptionDialog.this, item);
        }
        dismissDialog(OptionDialog.this.isResumed());
      }
    });
    // The flag is passed to the adapter before setItems, so the refresh triggered by setItems
    // already draws the highlight.
    adapter.setHighlightLast(highlightLast);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    adapter.setItems(options);
  }

  public void setHighlightLast(boolean highlightLast) {
    this.highlightLast = highlightLast;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The list is built here, after onViewCreated has bound recyclerView. Calling setupList
    // earlier would use a null recyclerView.
    setupList();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_option, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This fills the @BindView fields through OptionDialog_ViewBinding.
    ButterKnife.bind(this, view);
  }

  public void setListener(OptionDialogListener listener) {
    this.listener = listener;
  }

  public void setOptions(List<String> options) {
    this.options = options;
  }

  public void setAnchorView(View anchorView) {
    this.anchorView = anchorView;
  }

  public interface OptionDialogListener {

    void onOptionSelected(OptionDialog dialog, String selectOption);
  }
}
