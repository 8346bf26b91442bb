/*
 * Binds the views of the activity_balance layout to typed, non-null fields so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up twelve ids under the root in a fixed order. On the first id it cannot find, it
 * throws a NullPointerException naming that id and returns no partial binding. The root must be a
 * FrameLayout, because bind casts it.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.NoScrollGridView;

public final class ActivityBalanceBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final NoScrollGridView gv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRight;

  /**
   * Private so that every instance comes from bind, which has already confirmed that each of these
   * views was found.
   */
  private ActivityBalanceBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etName, @NonNull FrameLayout flTitle, @NonNull NoScrollGridView gv,
      @NonNull ImageView ivBack, @NonNull RadioButton rbAli, @NonNull RadioButton rbWx,
      @NonNull RadioGroup rg, @NonNull TextView tvAmount, @NonNull TextView tvNext,
      @NonNull TextView tvRate, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etName = etName;
    this.flTitle = flTitle;
    this.gv = gv;
    this.ivBack = ivBack;
    this.rbAli = rbAli;
    this.rbWx = rbWx;
    this.rg = rg;
    this.tvAmount = tvAmount;
    this.tvNext = tvNext;
    this.tvRate = tvRate;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot so that LayoutInflater returns the layout's own root rather
    // than the parent, while the parent is still used to build the root's layout params. Attaching
    // is done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // still holding the id that failed. If both et_name and tv_rate were absent, et_name is
    // reported because it is checked first.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.gv;
      NoScrollGridView gv = rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_ali;
      RadioButton rbAli = rootView.findViewById(id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rb_wx;
      RadioButton rbWx = rootView.findViewById(id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new ActivityBalanceBinding((FrameLayout) rootView, etAccount, etName, flTitle, gv,
          ivBack, rbAli, rbWx, rg, tvAmount, tvNext, tvRate, tvRight);
    }
    // getResourceName turns the numeric id into its full resource name for the message, which is
    // easier to trace than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
