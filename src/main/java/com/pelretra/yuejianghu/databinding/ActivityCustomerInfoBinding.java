/*
 * Binds the activity_customer_info layout to a LinearLayout-rooted ViewBinding: six EditTexts, two
 * RadioButtons with a RadioGroup, seven TextViews and a nested BarTitleBinding for bar_title.
 * inflate always ends in bind. bind searches the whole tree for each id in alphabetical order and
 * constructs the binding only when every lookup succeeds. Otherwise it throws NullPointerException
 * naming the first missing id. All references are final, so a fresh bind is needed for a different
 * view tree.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ActivityCustomerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the bar_title view, not a plain view; the title bar's own children
   * are reached through it.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etProject;

  /**
   * rbLady, rbSir and rgSex are held separately; the buttons are found by searching from the root,
   * so reaching them does not depend on where they sit relative to the group.
   */
  @NonNull
  public final RadioButton rbLady;

  @NonNull
  public final RadioButton rbSir;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that only bind, after confirming that all seventeen views exist, can create an
   * instance.
   */
  private ActivityCustomerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText etAddress, @NonNull EditText etCard,
      @NonNull EditText etName, @NonNull EditText etNote, @NonNull EditText etPhone,
      @NonNull EditText etProject, @NonNull RadioButton rbLady, @NonNull RadioButton rbSir,
      @NonNull RadioGroup rgSex, @NonNull TextView tvA, @NonNull TextView tvB,
      @NonNull TextView tvBirthday, @NonNull TextView tvC, @NonNull TextView tvD,
      @NonNull TextView tvNext, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etAddress = etAddress;
    this.etCard = etCard;
    this.etName = etName;
    this.etNote = etNote;
    this.etPhone = etPhone;
    this.etProject = etProject;
    this.rbLady = rbLady;
    this.rbSir = rbSir;
    this.rgSex = rgSex;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvBirthday = tvBirthday;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root's layout_* attributes
    // from the XML are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own root; inflating with attachToRoot
    // true would return parent instead. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_customer_info, parent, false);
    // A true attachToParent with a null parent would call addView on null, so parent must be
    // supplied in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor call and lands on the throw below;
    // reaching the return means every lookup found a view.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Built as soon as bar_title is found, so this nested binding exists even if a later lookup
      // in this method fails.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = rootView.findViewById(id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_project;
      EditText etProject = rootView.findViewById(id);
      if (etProject == null) {
        break missingId;
      }

      id = R.id.rb_lady;
      RadioButton rbLady = rootView.findViewById(id);
      if (rbLady == null) {
        break missingId;
      }

      id = R.id.rb_sir;
      RadioButton rbSir = rootView.findViewById(id);
      if (rbSir == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = rootView.findViewById(id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tv_a;
      TextView tvA = rootView.findViewById(id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      TextView tvB = rootView.findViewById(id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_c;
      TextView tvC = rootView.findViewById(id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_d;
      TextView tvD = rootView.findViewById(id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have already passed.
      return new ActivityCustomerInfoBinding((LinearLayout) rootView, binding_barTitle, etAddress,
          etCard, etName, etNote, etPhone, etProject, rbLady, rbSir, rgSex, tvA, tvB, tvBirthday,
          tvC, tvD, tvNext, tvTime);
    }
    // getResourceName turns the int id into its full package:type/entry resource name, so the
    // message identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
