/*
 * Binds the views of a layout into fields of an ActSickAdd instance and forwards clicks on eleven
 * of those views to handler methods on it, then undoes both on unbind. The constructor looks each
 * view up by resource id under the source view, checks and casts it to the field's type, and
 * stores it on the target. For each clickable view it also keeps its own reference and installs a
 * debounced click listener that calls the matching target method. unbind is meant to run once
 * after construction: it clears the target's fields, detaches every stored listener and drops the
 * references, and a second call throws.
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
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shawbe.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.hospitaloutside.R;

public class ActSickAdd_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  public ActSickAdd target;

  /**
   * Each of these eleven View fields holds a view that has a click listener, so unbind can still
   * reach it to remove the listener after the matching target field has been nulled.
   */
  public View imvBackView;

  public View txvHeadRightView;

  public View txvHead1View;

  public View txvNickName1View;

  public View txvIdCard1View;

  public View txvBirthday1View;

  public View txvHeight1View;

  public View txvWeight1View;

  public View txvMobile1View;

  public View txvPhone1View;

  public View viewBgLiveAddressView;

  /**
   * Must run on the main thread. Every lookup is required: the quoted description strings name the
   * field, and the method where there is one, in the exception ButterKnife raises when an id is
   * absent from source or its view has the wrong type. Binding stops at the first failure, leaving
   * earlier fields already set on the target.
   */
  @UiThread
  public ActSickAdd_ViewBinding(final ActSickAdd target, View source) {
    this.target = target;

    // Reused for each clickable view so the uncast View can get a listener and be kept here while
    // the cast copy goes to the target field.
    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The lookup and the cast are separate steps because the same view is stored twice: typed as
    // ImageView on the target and as a plain View here.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls returnPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; the target method receives the same object
        // that was stored in imvBackView.
        target.returnPage(p0);
      }
    });
    // Same pattern as the back button: bind the header's right-hand text and route its clicks to
    // mCreateSick.
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'mCreateSick'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCreateSick(p0);
      }
    });
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    target.txvSick1 = Utils.findRequiredViewAsType(source, R.id.txv_sick_1, "field 'txvSick1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_head_1, "field 'txvHead1' and method 'modifyHead'");
    target.txvHead1 = Utils.castView(view, R.id.txv_head_1, "field 'txvHead1'", TextView.class);
    txvHead1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyHead(p0);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    // Divider fields are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
    view = Utils.findRequiredView(source, R.id.txv_nick_name_1, "field 'txvNickName1' and method 'mModifySickName'");
    target.txvNickName1 = Utils.castView(view, R.id.txv_nick_name_1, "field 'txvNickName1'", TextView.class);
    txvNickName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mModifySickName(p0);
      }
    });
    target.txvNickName = Utils.findRequiredViewAsType(source, R.id.txv_nick_name, "field 'txvNickName'", TextView.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'viewDivider2'");
    target.txvSwitchIdCard1 = Utils.findRequiredViewAsType(source, R.id.txv_switch__id_card_1, "field 'txvSwitchIdCard1'", TextView.class);
    // Bound with the SwitchButton class from the basicframe library; a view of any other class
    // under this id makes binding fail.
    target.switchIdCard = Utils.findRequiredViewAsType(source, R.id.switch_id_card, "field 'switchIdCard'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.txv_id_card_1, "field 'txvIdCard1' and method 'mModifyIdCard'");
    target.txvIdCard1 = Utils.castView(view, R.id.txv_id_card_1, "field 'txvIdCard1'", TextView.class);
    txvIdCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mModifyIdCard(p0);
      }
    });
    target.txvIdCard = Utils.findRequiredViewAsType(source, R.id.txv_id_card, "field 'txvIdCard'", TextView.class);
    target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider_3, "field 'viewDivider3'");
    target.txvSex1 = Utils.findRequiredViewAsType(source, R.id.txv_sex_1, "field 'txvSex1'", TextView.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    // The two radio buttons and their RadioGroup are bound as separate fields; nothing here
    // attaches a listener to them, so selection changes must be read or observed by the target
    // itself.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewDivider32 = Utils.findRequiredView(source, R.id.view_divider_3_2, "field 'viewDivider32'");
    view = Utils.findRequiredView(source, R.id.txv_birthday_1, "field 'txvBirthday1' and method 'mModifyBirthDay'");
    target.txvBirthday1 = Utils.castView(view, R.id.txv_birthday_1, "field 'txvBirthday1'", TextView.class);
    txvBirthday1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mModifyBirthDay(p0);
      }
    });
    target.txvBirthday = Utils.findRequiredViewAsType(source, R.id.txv_birthday, "field 'txvBirthday'", TextView.class);
    target.viewDivider31 = Utils.findRequiredView(source, R.id.view_divider_3_1, "field 'viewDivider31'");
    view = Utils.findRequiredView(source, R.id.txv_height_1, "field 'txvHeight1' and method 'mModifyHeight'");
    target.txvHeight1 = Utils.castView(view, R.id.txv_height_1, "field 'txvHeight1'", TextView.class);
    txvHeight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mModifyHeight(p0);
      }
    });
    target.txvHeight = Utils.findRequiredViewAsType(source, R.id.txv_height, "field 'txvHeight'", TextView.class);
    target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider_4, "field 'viewDivider4'");
    view = Utils.findRequiredView(source, R.id.txv_weight_1, "field 'txvWeight1' and method 'mModifyWeight'");
    target.txvWeight1 = Utils.castView(view, R.id.txv_weight_1, "field 'txvWeight1'", TextView.class);
    txvWeight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mModifyWeight(p0);
      }
    });
    target.txvWeight = Utils.findRequiredViewAsType(source, R.id.txv_weight, "field 'txvWeight'", TextView.class);
    // ConstraintLayout Group fields; each one sets the visibility of every view it references in
    // one step.
    target.groupId = Utils.findRequiredViewAsType(source, R.id.group_id, "field 'groupId'", Group.class);
    target.cardViewSick = Utils.findRequiredViewAsType(source, R.id.card_view_sick, "field 'cardViewSick'", CardView.class);
    target.txvSick2 = Utils.findRequiredViewAsType(source, R.id.txv_sick_2, "field 'txvSick2'", TextView.class);
    target.txvChild1 = Utils.findRequiredViewAsType(source, R.id.txv_child_1, "field 'txvChild1'", TextView.class);
    target.switchChild = Utils.findRequiredViewAsType(source, R.id.switch_child, "field 'switchChild'", SwitchButton.class);
    target.viewDivider6 = Utils.findRequiredView(source, R.id.view_divider_6, "field 'viewDivider6'");
    view = Utils.findRequiredView(source, R.id.txv_mobile_1, "field 'txvMobile1' and method 'mModifyMobile'");
    target.txvMobile1 = Utils.castView(view, R.id.txv_mobile_1, "field 'txvMobile1'", TextView.class);
    txvMobile1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mModifyMobile(p0);
      }
    });
    target.txvMobile = Utils.findRequiredViewAsType(source, R.id.txv_mobile, "field 'txvMobile'", TextView.class);
    target.viewDivider7 = Utils.findRequiredView(source, R.id.view_divider_7, "field 'viewDivider7'");
    view = Utils.findRequiredView(source, R.id.txv_phone_1, "field 'txvPhone1' and method 'mModifyPhone'");
    target.txvPhone1 = Utils.castView(view, R.id.txv_phone_1, "field 'txvPhone1'", TextView.class);
    txvPhone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mModifyPhone(p0);
      }
    });
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.viewDivider8 = Utils.findRequiredView(source, R.id.view_divider_8, "field 'viewDivider8'");
    // Unlike the other clickable views, this one is stored on the target without castView, because
    // the target field takes a plain View.
    view = Utils.findRequiredView(source, R.id.view_bg_live_address, "field 'viewBgLiveAddress' and method 'mModifyAddress'");
    target.viewBgLiveAddress = view;
    viewBgLiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on the address background, not on the address text views bound below, are what
        // trigger mModifyAddress.
        target.mModifyAddress(p0);
      }
    });
    target.txvLiveAddress1 = Utils.findRequiredViewAsType(source, R.id.txv_live_address_1, "field 'txvLiveAddress1'", TextView.class);
    target.txvLiveAddress = Utils.findRequiredViewAsType(source, R.id.txv_live_address, "field 'txvLiveAddress'", TextView.class);
    // The last two lookups have no listeners; after this line every target field listed in unbind
    // has been set.
    target.groupChild = Utils.findRequiredViewAsType(source, R.id.group_child, "field 'groupChild'", Group.class);
    target.cardViewContact = Utils.findRequiredViewAsType(source, R.id.card_view_contact, "field 'cardViewContact'", CardView.class);
  }

  /**
   * Subclasses that override this must call it, since it is the only code that clears these fields
   * and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local, checked and then cleared before any other work, so a
    // repeated call fails fast with IllegalStateException instead of calling setOnClickListener on
    // the already-nulled View fields below.
    ActSickAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the layout's views be garbage-collected even while the
    // ActSickAdd object itself stays alive.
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
    target.txvSwitchIdCard1 = null;
    target.switchIdCard = null;
    target.txvIdCard1 = null;
    target.txvIdCard = null;
    target.viewDivider3 = null;
    target.txvSex1 = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.radioGroup = null;
    target.viewDivider32 = null;
    target.txvBirthday1 = null;
    target.txvBirthday = null;
    target.viewDivider31 = null;
    target.txvHeight1 = null;
    target.txvHeight = null;
    target.viewDivider4 = null;
    target.txvWeight1 = null;
    target.txvWeight = null;
    target.groupId = null;
    target.cardViewSick = null;
    target.txvSick2 = null;
    target.txvChild1 = null;
    target.switchChild = null;
    target.viewDivider6 = null;
    target.txvMobile1 = null;
    target.txvMobile = null;
    target.viewDivider7 = null;
    target.txvPhone1 = null;
    target.txvPhone = null;
    target.viewDivider8 = null;
    target.viewBgLiveAddress = null;
    target.txvLiveAddress1 = null;
    target.txvLiveAddress = null;
    target.groupChild = null;
    target.cardViewContact = null;

    // Each anonymous listener captures the target, so removing it breaks the link from the view
    // back to the target; the View field is then dropped so this binding holds no views either.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    txvHead1View.setOnClickListener(null);
    txvHead1View = null;
    txvNickName1View.setOnClickListener(null);
    txvNickName1View = null;
    txvIdCard1View.setOnClickListener(null);
    txvIdCard1View = null;
    txvBirthday1View.setOnClickListener(null);
    txvBirthday1View = null;
    txvHeight1View.setOnClickListener(null);
    txvHeight1View = null;
    txvWeight1View.setOnClickListener(null);
    txvWeight1View = null;
    txvMobile1View.setOnClickListener(null);
    txvMobile1View = null;
    txvPhone1View.setOnClickListener(null);
    txvPhone1View = null;
    // The address background is the eleventh and last clickable view; after this every reference
    // kept by this binding is null.
    viewBgLiveAddressView.setOnClickListener(null);
    viewBgLiveAddressView = null;
  }
}
