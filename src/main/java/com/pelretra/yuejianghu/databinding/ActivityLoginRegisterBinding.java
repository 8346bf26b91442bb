/*
 * Collects the views of the activity_login_register layout into typed fields: one check box, six
 * edit fields, a back image, two linear layouts and seven text views. Unlike the other layouts in
 * this package, it has no title bar binding. inflate builds the tree and passes the root to bind,
 * which looks up the seventeen ids one after another. bind constructs the object only if all of
 * them resolve, and otherwise stops at the first missing id with a NullPointerException that names
 * it. Every public field of a returned instance is therefore non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityLoginRegisterBinding implements ViewBinding {
  /**
   * The layout's top view, handed out by getRoot; the other fields are all descendants found
   * beneath it or the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox box;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInvite;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterPhone;

  @NonNull
  public final ImageView ivBack;

  /**
   * Obtained only as a LinearLayout by id; any children it holds are reached through the other
   * fields, since findViewById searches the whole tree.
   */
  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final TextView tvToRegister;

  /**
   * Private, so bind is the only way to create an instance, and it passes arguments in this
   * parameter order. Swapping two views of the same type in the call would compile but bind the
   * wrong widgets.
   */
  private ActivityLoginRegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox box,
      @NonNull EditText etCode, @NonNull EditText etInvite, @NonNull EditText etLoginPassword,
      @NonNull EditText etLoginPhone, @NonNull EditText etRegisterPassword,
      @NonNull EditText etRegisterPhone, @NonNull ImageView ivBack, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llRegister, @NonNull TextView tvAgreement, @NonNull TextView tvForget,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister, @NonNull TextView tvSecond,
      @NonNull TextView tvToLogin, @NonNull TextView tvToRegister) {
    this.rootView = rootView;
    this.box = box;
    this.etCode = etCode;
    this.etInvite = etInvite;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhone = etLoginPhone;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterPhone = etRegisterPhone;
    this.ivBack = ivBack;
    this.llLogin = llLogin;
    this.llRegister = llRegister;
    this.tvAgreement = tvAgreement;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvSecond = tvSecond;
    this.tvToLogin = tvToLogin;
    this.tvToRegister = tvToRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // container; addView then attaches it only on request, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The lookup sequence follows the field order, and the first failure ends it. If both box and
    // tv_second are absent, only box is reported, and the remaining lookups are never attempted.
    missingId: {
      id = R.id.box;
      // Finding a view under box that is not a CheckBox throws ClassCastException here rather than
      // the missing-view exception.
      CheckBox box = (CheckBox) rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_invite;
      EditText etInvite = (EditText) rootView.findViewById(id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = (EditText) rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = (EditText) rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      EditText etRegisterPassword = (EditText) rootView.findViewById(id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_register_phone;
      EditText etRegisterPhone = (EditText) rootView.findViewById(id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = (LinearLayout) rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = (LinearLayout) rootView.findViewById(id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = (TextView) rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = (TextView) rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = (TextView) rootView.findViewById(id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.tv_to_register;
      TextView tvToRegister = (TextView) rootView.findViewById(id);
      if (tvToRegister == null) {
        break missingId;
      }

      // This point is reached only when all seventeen lookups returned views. The cast then
      // requires the root itself to be a LinearLayout.
      return new ActivityLoginRegisterBinding((LinearLayout) rootView, box, etCode, etInvite,
          etLoginPassword, etLoginPhone, etRegisterPassword, etRegisterPhone, ivBack, llLogin,
          llRegister, tvAgreement, tvForget, tvLogin, tvRegister, tvSecond, tvToLogin,
          tvToRegister);
    }
    // Resolves the failing id to its resource name so the message identifies the view to restore
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
