/*
 * Stand-in for the AMap location client. The real one asks AMap's servers for a fix, and no
 * traffic may leave this machine, so each startLocation reports through the listener, on the main
 * thread, that no fix was had (ERROR_CODE_FAILURE_CONNECTION).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.post(() -> {
            if (mListener != null) {
                AMapLocation location = new AMapLocation("lbs");
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                location.setErrorInfo("网络连接异常，无法连接定位服务器");
                mListener.onLocationChanged(location);
            }
        });
    }

    /** Drops a report not yet delivered. */
    public void stopLocation() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
