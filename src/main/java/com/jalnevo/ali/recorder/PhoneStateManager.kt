/*
 * Wraps the TelephonyManager call-state callback and forwards the three call states to one
 * optional listener. registerPhoneStateListener starts delivery and unRegisterPhoneStateListener
 * stops it. The listener field is read on each callback, so it can be set or swapped at any time.
 */
package com.jalnevo.ali.recorder

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/**
 * Passes the phone's call state on: ringing, idle (no call) and off-hook (in a call).
 */
class PhoneStateManager(context: Context) {
    private val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private var mOnPhoneStateChangeListener: OnPhoneStateChangeListener? = null

    /**
     * Any other state value matches no branch and is dropped, and so is every event while no
     * listener is set.
     */
    private val mPhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> mOnPhoneStateChangeListener?.stateRinging()
                TelephonyManager.CALL_STATE_IDLE -> mOnPhoneStateChangeListener?.stateIdle()
                TelephonyManager.CALL_STATE_OFFHOOK -> mOnPhoneStateChangeListener?.stateOff()
            }
        }
    }

    interface OnPhoneStateChangeListener {
        fun stateRinging()
        fun stateIdle()
        fun stateOff()
    }

    fun setOnPhoneStateChangeListener(listener: OnPhoneStateChangeListener?) {
        mOnPhoneStateChangeListener = listener
    }

    fun registerPhoneStateListener() {
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    fun unRegisterPhoneStateListener() {
        // LISTEN_NONE with the same mPhoneStateListener object removes it from call-state updates.
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE)
    }
}
