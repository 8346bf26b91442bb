/*
 * Stand-in for the old EaseUI 3.x voice recorder view. Recording needs the device microphone,
 * which isn't here: a press reports that recording failed and no voice file is ever handed on.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

public class EaseVoiceRecorderView extends FrameLayout {
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event,
            EaseVoiceRecorderCallback recorderCallback) {
        int action = event.getAction();
        v.setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        if (action == MotionEvent.ACTION_DOWN) {
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
