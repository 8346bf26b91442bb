/* Stand-in for the JD Kepler SDK's KeplerAttachParameter (com.kepler.jd, not served): extra
 * parameters of a page opening. */
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
