/*
 * Inflates or wraps the activity_chat layout and holds a title-bar binding plus the EaseUI message
 * list, input menu and voice recorder view. bind checks bar_title, lv, v_menu and v_recorder in
 * that order. It throws a NullPointerException naming the first id that does not resolve;
 * otherwise every field is non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.pelretra.yuejianghu.R;

public final class ActivityChatBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final BarTitleBinding barTitle;

  public final EaseChatMessageList lv;

  public final EaseChatInputMenu vMenu;

  public final EaseVoiceRecorderView vRecorder;

  private ActivityChatBinding(LinearLayout rootView, BarTitleBinding barTitle,
      EaseChatMessageList lv, EaseChatInputMenu vMenu, EaseVoiceRecorderView vRecorder) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.lv = lv;
    this.vMenu = vMenu;
    this.vRecorder = vRecorder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no parent layout params; attaching it is the caller's job.
   */
  public static ActivityChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches itself. Attaching is done by hand below, so the view bind
    // searches is always the layout root.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChatBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The wrap happens right after its null check and before any EaseUI view is looked up.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.lv;
      EaseChatMessageList lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.v_menu;
      EaseChatInputMenu vMenu = rootView.findViewById(id);
      if (vMenu == null) {
        break missingId;
      }

      // A layout without v_recorder fails here even when the other three were found, and the
      // message names v_recorder.
      id = R.id.v_recorder;
      EaseVoiceRecorderView vRecorder = rootView.findViewById(id);
      if (vRecorder == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ActivityChatBinding((LinearLayout) rootView, binding_barTitle, lv, vMenu,
          vRecorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
