/* Stand-in for the old EaseUI 3.x constants (Hyphenate chat UI kit). */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
}
