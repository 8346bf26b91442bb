/*
 * Stand-in for the old EaseUI 3.x chat input menu: a bar with a hold-to-talk button, a text field,
 * a "+" button that shows the extend menu, and a send button. No emoji panel.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onTyping(CharSequence s, int start, int before, int count);
    }

    private final EaseChatExtendMenu mExtendMenu;
    private ChatInputMenuListener mListener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mExtendMenu = new EaseChatExtendMenu(context);
        mExtendMenu.setVisibility(GONE);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
            EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        mExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /** Lays out the input bar above the extend menu; call once, after registering the items. */
    public void init() {
        // This stub builds no emoji panel, so nothing here ever calls onBigExpressionClicked; the
        // EaseUI menu it imitates calls it when a big expression in its emoji panel is tapped.
        LinearLayout bar = new LinearLayout(getContext());
        Button speak = new Button(getContext());
        speak.setText("按住 说话");
        speak.setOnTouchListener((v, event) ->
                mListener != null && mListener.onPressToSpeakBtnTouch(v, event));
        final EditText edit = new EditText(getContext());
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    mListener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button more = new Button(getContext());
        more.setText("+");
        more.setOnClickListener(v ->
                mExtendMenu.setVisibility(mExtendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String content = edit.getText().toString();
            if (!content.isEmpty() && mListener != null) {
                edit.setText("");
                mListener.onSendMessage(content);
            }
        });
        bar.addView(speak);
        bar.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(more);
        bar.addView(send);
        addView(bar);
        addView(mExtendMenu);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    /** Closes the extend menu first; returns true when there was nothing to close. */
    public boolean onBackPressed() {
        if (mExtendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    public void hideExtendMenuContainer() {
        mExtendMenu.setVisibility(GONE);
    }
}
