/* Stand-in for the old EaseUI 3.x emoji entity (no emoji panel here, so none is ever made). */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private String mName;
    private String mIdentityCode;

    public String getName() {
        return mName;
    }

    public String getIdentityCode() {
        return mIdentityCode;
    }
}
