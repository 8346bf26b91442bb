/* Stand-in for the JD Kepler SDK's OpenAppAction (com.kepler.jd, not served): the status of a
 * page opening (1: opening started). */
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status, String url);
}
