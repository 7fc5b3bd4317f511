/*
 * Wires the views of an ActSickEdit screen to that object's fields and click handlers, and later
 * detaches them again. The constructor looks up each view by id inside the source view and stores
 * it in the matching field on the target. For seventeen of those views it also attaches a
 * debouncing click listener that forwards to a method on the target, and it keeps each of those
 * views in a field of its own so that unbind can clear the listener later. unbind must follow the
 * constructor and may run only once, because a second call throws.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawbe.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.hospitaloutside.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every binding made here through a
 * single unbind call.
 */
public class ActSickEdit_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the bound object; the first unbind sets it to null, which is
   * what makes a second call fail.
   */
  public ActSickEdit target;

  /**
   * Each ...View field keeps the plain view that received a click listener in the constructor.
   * Once the target fields are nulled, these fields are the only way unbind can reach those views
   * to remove their listeners.
   */
  public View imvBackView;

  public View txvHeadRightView;

  public View txvHead1View;

  public View txvNickName1View;

  public View txvHeight1View;

  public View txvWeight1View;

  public View txvMobile1View;

  public View txvPhone1View;

  public View viewBgLiveAddressView;

  public View viewBgCensusAddressView;

  public View txvMarriage1View;

  public View txvChild1View;

  public View txvLiveType1View;

  public View txvPassportType1View;

  public View txvBirthday1View;

  public View txvCultureType1View;

  public View txvIncomeType1View;

  /**
   * Must run on the main thread. If an id is missing from source, or a view has an unexpected
   * class, ButterKnife's Utils throws IllegalStateException and names the field through the
   * description string. The constructor then stops partway, and every target field assigned before
   * the failing lookup stays set.
   */
  @UiThread
  public ActSickEdit_ViewBinding(ActSickEdit target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // need no listener.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // One local is reused for every clickable view. Each view is first looked up untyped, so the
    // listener and the saved ...View field get the plain View, and only the cast copy goes into
    // the target field.
    View view;
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until a
    // runnable it posts to the view has run. doClick receives only the clicks that pass this
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor's target parameter, not this.target. It
        // therefore keeps the target reachable until unbind removes the listener from the view.
        target.onReturnPage(v);
      }
    });
    // A click on txv_head_right calls mSaveUserInfo on the target; the same view is also stored as
    // target.txvHeadRight.
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'mSaveUserInfo'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mSaveUserInfo(v);
      }
    });
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    target.txvSick1 = Utils.findRequiredViewAsType(source, R.id.txv_sick1, "field 'txvSick1'", TextView.class);
    // Clicks on txv_head1 go to mModifyHead. The image beside it, imv_head, is bound further down
    // without a listener.
    view = Utils.findRequiredView(source, R.id.txv_head1, "field 'txvHead1' and method 'mModifyHead'");
    target.txvHead1 = Utils.castView(view, R.id.txv_head1, "field 'txvHead1'", TextView.class);
    txvHead1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyHead(v);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    // Divider views are stored as plain View with no cast, so any view class under these ids is
    // accepted.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    view = Utils.findRequiredView(source, R.id.txv_nick_name1, "field 'txvNickName1' and method 'mModifySickName'");
    target.txvNickName1 = Utils.castView(view, R.id.txv_nick_name1, "field 'txvNickName1'", TextView.class);
    txvNickName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifySickName(v);
      }
    });
    target.txvNickName = Utils.findRequiredViewAsType(source, R.id.txv_nick_name, "field 'txvNickName'", TextView.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    // Clicks on txv_height1 go to mModifyHeight, while txv_height is bound without a listener. The
    // weight, mobile and phone rows below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.txv_height1, "field 'txvHeight1' and method 'mModifyHeight'");
    target.txvHeight1 = Utils.castView(view, R.id.txv_height1, "field 'txvHeight1'", TextView.class);
    txvHeight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyHeight(v);
      }
    });
    target.txvHeight = Utils.findRequiredViewAsType(source, R.id.txv_height, "field 'txvHeight'", TextView.class);
    target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
    view = Utils.findRequiredView(source, R.id.txv_weight1, "field 'txvWeight1' and method 'mModifyWeight'");
    target.txvWeight1 = Utils.castView(view, R.id.txv_weight1, "field 'txvWeight1'", TextView.class);
    txvWeight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyWeight(v);
      }
    });
    target.txvWeight = Utils.findRequiredViewAsType(source, R.id.txv_weight, "field 'txvWeight'", TextView.class);
    target.cardViewSick = Utils.findRequiredViewAsType(source, R.id.card_view_sick, "field 'cardViewSick'", CardView.class);
    target.txvContact1 = Utils.findRequiredViewAsType(source, R.id.txv_contact1, "field 'txvContact1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_mobile1, "field 'txvMobile1' and method 'mModifyMobile'");
    target.txvMobile1 = Utils.castView(view, R.id.txv_mobile1, "field 'txvMobile1'", TextView.class);
    txvMobile1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyMobile(v);
      }
    });
    target.txvMobile = Utils.findRequiredViewAsType(source, R.id.txv_mobile, "field 'txvMobile'", TextView.class);
    target.viewDivider5 = Utils.findRequiredView(source, R.id.view_divider5, "field 'viewDivider5'");
    view = Utils.findRequiredView(source, R.id.txv_phone1, "field 'txvPhone1' and method 'mModifyPhone'");
    target.txvPhone1 = Utils.castView(view, R.id.txv_phone1, "field 'txvPhone1'", TextView.class);
    txvPhone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyPhone(v);
      }
    });
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.viewDivider6 = Utils.findRequiredView(source, R.id.view_divider6, "field 'viewDivider6'");
    // view_bg_live_address is assigned without a cast, so target.viewBgLiveAddress and
    // viewBgLiveAddressView are the same object. Its clicks go to mEditLiverAddress.
    view = Utils.findRequiredView(source, R.id.view_bg_live_address, "field 'viewBgLiveAddress' and method 'mEditLiverAddress'");
    target.viewBgLiveAddress = view;
    viewBgLiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mEditLiverAddress(v);
      }
    });
    target.txvLiveAddress1 = Utils.findRequiredViewAsType(source, R.id.txv_live_address1, "field 'txvLiveAddress1'", TextView.class);
    target.txvLiveAddress = Utils.findRequiredViewAsType(source, R.id.txv_live_address, "field 'txvLiveAddress'", TextView.class);
    target.viewDivider7 = Utils.findRequiredView(source, R.id.view_divider7, "field 'viewDivider7'");
    // The same pattern applies here: the uncast view_bg_census_address is shared by the target
    // field and viewBgCensusAddressView, and its clicks go to mModifyCensusAddress.
    view = Utils.findRequiredView(source, R.id.view_bg_census_address, "field 'viewBgCensusAddress' and method 'mModifyCensusAddress'");
    target.viewBgCensusAddress = view;
    viewBgCensusAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyCensusAddress(v);
      }
    });
    target.txvCensusAddress1 = Utils.findRequiredViewAsType(source, R.id.txv_census_address1, "field 'txvCensusAddress1'", TextView.class);
    target.txvCensusAddress = Utils.findRequiredViewAsType(source, R.id.txv_census_address, "field 'txvCensusAddress'", TextView.class);
    target.cardViewContact = Utils.findRequiredViewAsType(source, R.id.card_view_contact, "field 'cardViewContact'", CardView.class);
    target.txvFamily1 = Utils.findRequiredViewAsType(source, R.id.txv_family1, "field 'txvFamily1'", TextView.class);
    // Clicks on txv_marriage1, txv_child1, txv_live_type1 and txv_passport_type1 call
    // mModifyMarriage, mModifyChildNum, mModifyLIveType and mModifyPassportType respectively.
    view = Utils.findRequiredView(source, R.id.txv_marriage1, "field 'txvMarriage1' and method 'mModifyMarriage'");
    target.txvMarriage1 = Utils.castView(view, R.id.txv_marriage1, "field 'txvMarriage1'", TextView.class);
    txvMarriage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyMarriage(v);
      }
    });
    target.txvMarriage = Utils.findRequiredViewAsType(source, R.id.txv_marriage, "field 'txvMarriage'", TextView.class);
    target.viewDivider8 = Utils.findRequiredView(source, R.id.view_divider8, "field 'viewDivider8'");
    view = Utils.findRequiredView(source, R.id.txv_child1, "field 'txvChild1' and method 'mModifyChildNum'");
    target.txvChild1 = Utils.castView(view, R.id.txv_child1, "field 'txvChild1'", TextView.class);
    txvChild1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyChildNum(v);
      }
    });
    target.txvChild = Utils.findRequiredViewAsType(source, R.id.txv_child, "field 'txvChild'", TextView.class);
    target.viewDivider9 = Utils.findRequiredView(source, R.id.view_divider9, "field 'viewDivider9'");
    view = Utils.findRequiredView(source, R.id.txv_live_type1, "field 'txvLiveType1' and method 'mModifyLIveType'");
    target.txvLiveType1 = Utils.castView(view, R.id.txv_live_type1, "field 'txvLiveType1'", TextView.class);
    txvLiveType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyLIveType(v);
      }
    });
    target.txvLiveType = Utils.findRequiredViewAsType(source, R.id.txv_live_type, "field 'txvLiveType'", TextView.class);
    target.viewDivider10 = Utils.findRequiredView(source, R.id.view_divider10, "field 'viewDivider10'");
    view = Utils.findRequiredView(source, R.id.txv_passport_type1, "field 'txvPassportType1' and method 'mModifyPassportType'");
    target.txvPassportType1 = Utils.castView(view, R.id.txv_passport_type1, "field 'txvPassportType1'", TextView.class);
    txvPassportType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyPassportType(v);
      }
    });
    target.txvPassportType = Utils.findRequiredViewAsType(source, R.id.txv_passport_type, "field 'txvPassportType'", TextView.class);
    target.cardViewFamily = Utils.findRequiredViewAsType(source, R.id.card_view_family, "field 'cardViewFamily'", CardView.class);
    target.txvSex1 = Utils.findRequiredViewAsType(source, R.id.txv_sex1, "field 'txvSex1'", TextView.class);
    // The two RadioButtons and their RadioGroup get no listeners here, so any check-change
    // handling has to be registered by the target itself.
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewDivider21 = Utils.findRequiredView(source, R.id.view_divider21, "field 'viewDivider21'");
    // Clicks on txv_birthday1 go to mModifyBirthday; the neighbouring txv_birthday is bound
    // without a listener.
    view = Utils.findRequiredView(source, R.id.txv_birthday1, "field 'txvBirthday1' and method 'mModifyBirthday'");
    target.txvBirthday1 = Utils.castView(view, R.id.txv_birthday1, "field 'txvBirthday1'", TextView.class);
    txvBirthday1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyBirthday(v);
      }
    });
    target.txvBirthday = Utils.findRequiredViewAsType(source, R.id.txv_birthday, "field 'txvBirthday'", TextView.class);
    target.viewDivider22 = Utils.findRequiredView(source, R.id.view_divider22, "field 'viewDivider22'");
    // switchChild is cast to the basicframe SwitchButton, so the cast fails with
    // IllegalStateException if the layout puts another class under switch_child.
    target.switchChild = Utils.findRequiredViewAsType(source, R.id.switch_child, "field 'switchChild'", SwitchButton.class);
    target.viewDivider11 = Utils.findRequiredView(source, R.id.view_divider11, "field 'viewDivider11'");
    view = Utils.findRequiredView(source, R.id.txv_culture_type1, "field 'txvCultureType1' and method 'mModifyCultureType'");
    target.txvCultureType1 = Utils.castView(view, R.id.txv_culture_type1, "field 'txvCultureType1'", TextView.class);
    txvCultureType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyCultureType(v);
      }
    });
    target.txvCultureType = Utils.findRequiredViewAsType(source, R.id.txv_culture_type, "field 'txvCultureType'", TextView.class);
    target.viewDivider12 = Utils.findRequiredView(source, R.id.view_divider12, "field 'viewDivider12'");
    // txv_income_type1 is the last view that gets a click listener; its clicks go to
    // mModifyIncomeType.
    view = Utils.findRequiredView(source, R.id.txv_income_type1, "field 'txvIncomeType1' and method 'mModifyIncomeType'");
    target.txvIncomeType1 = Utils.castView(view, R.id.txv_income_type1, "field 'txvIncomeType1'", TextView.class);
    txvIncomeType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyIncomeType(v);
      }
    });
    target.txvIncomeType = Utils.findRequiredViewAsType(source, R.id.txv_income_type, "field 'txvIncomeType'", TextView.class);
    target.txvWhetherChild1 = Utils.findRequiredViewAsType(source, R.id.txv_whether_child1, "field 'txvWhetherChild1'", TextView.class);
    target.viewDivider61 = Utils.findRequiredView(source, R.id.view_divider61, "field 'viewDivider61'");
    // This is the final lookup, so target.refreshLayout is set only if every earlier lookup and
    // cast succeeded, since any throw stops the constructor.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then clearing this.target first makes a second call fail straight away with a
    // clear IllegalStateException. Without this check, that call would instead fail later on an
    // already nulled ...View field.
    ActSickEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every target field set in the constructor is nulled, including the ones without listeners.
    // The local copy is used because this.target is already null.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.txvSick1 = null;
    target.txvHead1 = null;
    target.imvHead = null;
    target.viewDivider1 = null;
    target.txvNickName1 = null;
    target.txvNickName = null;
    target.viewDivider2 = null;
    target.txvHeight1 = null;
    target.txvHeight = null;
    target.viewDivider3 = null;
    target.txvWeight1 = null;
    target.txvWeight = null;
    target.cardViewSick = null;
    target.txvContact1 = null;
    target.txvMobile1 = null;
    target.txvMobile = null;
    target.viewDivider5 = null;
    target.txvPhone1 = null;
    target.txvPhone = null;
    target.viewDivider6 = null;
    target.viewBgLiveAddress = null;
    target.txvLiveAddress1 = null;
    target.txvLiveAddress = null;
    target.viewDivider7 = null;
    target.viewBgCensusAddress = null;
    target.txvCensusAddress1 = null;
    target.txvCensusAddress = null;
    target.cardViewContact = null;
    target.txvFamily1 = null;
    target.txvMarriage1 = null;
    target.txvMarriage = null;
    target.viewDivider8 = null;
    target.txvChild1 = null;
    target.txvChild = null;
    target.viewDivider9 = null;
    target.txvLiveType1 = null;
    target.txvLiveType = null;
    target.viewDivider10 = null;
    target.txvPassportType1 = null;
    target.txvPassportType = null;
    target.cardViewFamily = null;
    target.txvSex1 = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.radioGroup = null;
    target.viewDivider21 = null;
    target.txvBirthday1 = null;
    target.txvBirthday = null;
    target.viewDivider22 = null;
    target.switchChild = null;
    target.viewDivider11 = null;
    target.txvCultureType1 = null;
    target.txvCultureType = null;
    target.viewDivider12 = null;
    target.txvIncomeType1 = null;
    target.txvIncomeType = null;
    target.txvWhetherChild1 = null;
    target.viewDivider61 = null;
    target.refreshLayout = null;

    // Each listener is removed before its saved view reference is dropped. Otherwise the view
    // would keep the anonymous listener, and with it the target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    txvHead1View.setOnClickListener(null);
    txvHead1View = null;
    txvNickName1View.setOnClickListener(null);
    txvNickName1View = null;
    txvHeight1View.setOnClickListener(null);
    txvHeight1View = null;
    txvWeight1View.setOnClickListener(null);
    txvWeight1View = null;
    txvMobile1View.setOnClickListener(null);
    txvMobile1View = null;
    txvPhone1View.setOnClickListener(null);
    txvPhone1View = null;
    viewBgLiveAddressView.setOnClickListener(null);
    viewBgLiveAddressView = null;
    viewBgCensusAddressView.setOnClickListener(null);
    viewBgCensusAddressView = null;
    txvMarriage1View.setOnClickListener(null);
    txvMarriage1View = null;
    txvChild1View.setOnClickListener(null);
    txvChild1View = null;
    txvLiveType1View.setOnClickListener(null);
    txvLiveType1View = null;
    txvPassportType1View.setOnClickListener(null);
    txvPassportType1View = null;
    txvBirthday1View.setOnClickListener(null);
    txvBirthday1View = null;
    txvCultureType1View.setOnClickListener(null);
    txvCultureType1View = null;
    txvIncomeType1View.setOnClickListener(null);
    txvIncomeType1View = null;
  }
}
