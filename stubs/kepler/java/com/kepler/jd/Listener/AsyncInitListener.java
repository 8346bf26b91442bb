/* Stand-in for the JD Kepler SDK's AsyncInitListener (com.kepler.jd, not served). */
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
