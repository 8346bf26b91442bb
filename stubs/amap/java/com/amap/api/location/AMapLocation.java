/* Stand-in for the AMap location SDK's result: a Location with AMap's error code and address parts. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** AMap's "network connection failed" code: its location servers can't be reached. */
    public static final int ERROR_CODE_FAILURE_CONNECTION = 4;

    private int mErrorCode;
    private String mErrorInfo = "success";
    private String mProvince = "";
    private String mCity = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A fix at the given position, with no address yet. */
    public AMapLocation(Location position) {
        super(position);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
