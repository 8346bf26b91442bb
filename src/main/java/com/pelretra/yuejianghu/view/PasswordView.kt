/*
 * Six-box password entry: a single EditText holds the real input, and after every edit its
 * characters are copied one per box into six text views, so the boxes only show what the field
 * holds. When the text reaches six characters, the listener (if set) gets the whole string. reset
 * and clearEtFocus empty the field, which runs the same watcher and blanks every box.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import com.pelretra.yuejianghu.databinding.ViewPasswordBinding

class PasswordView : ConstraintLayout {

    var onAutoCompleteListener: OnAutoCompleteListener? = null

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child; it must be
     * declared before mTvs because property initializers run in order.
     */
    private val mBinding = ViewPasswordBinding.inflate(LayoutInflater.from(context), this, true)
    private val mTvs =
        listOf(mBinding.tv1, mBinding.tv2, mBinding.tv3, mBinding.tv4, mBinding.tv5, mBinding.tv6)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    val password: String get() = mBinding.et.text.toString()

    init {
        mBinding.et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // mirror each typed character into its own box
                (0..5).forEach { i ->
                    val tv = mTvs[i]
                    // Indexes past the current length clear their box, so deleting blanks the
                    // trailing boxes; for example, length 4 fills boxes 0–3 and clears 4 and 5.
                    tv.text = if (i < p0!!.length) "${p0[i]}" else null
                }

                // Fires only when the length equals exactly 6, so longer text does not trigger it
                // again.
                if (p0!!.length == 6) onAutoCompleteListener?.onComplete(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
    }

    fun clearEtFocus() {
        mBinding.et.text = null
        mBinding.et.clearFocus()
    }

    fun reset() {
        mBinding.et.text = null
    }

    val et: EditText get() = mBinding.et

    interface OnAutoCompleteListener {
        fun onComplete(pwd: String)
    }

}
