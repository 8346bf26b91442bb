/*
 * Stand-in for the AMap location client, a device service. The real one asks AMap's servers for a
 * fix, and no traffic may leave this machine, so this one reports the device's position as Android
 * knows it: the newest last known location of LocationManager's enabled providers, then each update
 * they give while started, with province and city from Android's Geocoder for that position. No
 * place is fixed in here. Reports come through the listener on the main thread; with no position,
 * a start reports that no fix was had (ERROR_CODE_FAILURE_CONNECTION).
 */
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LocationManager mManager;
    private final Geocoder mGeocoder;
    private final LocationListener mUpdates = this::report;
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mGeocoder = new Geocoder(context, Locale.CHINA);
    }

    /**
     * The option is ignored in this stub, unlike AMap's client, which applies it; every start here
     * asks each enabled provider for updates at most every 2 seconds.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** The app starts location only once the location permission is granted. */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        Location newest = null;
        for (String provider : mManager.getProviders(true)) {
            Location last = mManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            mManager.requestLocationUpdates(provider, 2000, 0, mUpdates, Looper.getMainLooper());
        }
        Location position = newest;
        mHandler.post(() -> report(position));
    }

    private void report(Location position) {
        if (mListener == null) return;
        AMapLocation location;
        if (position == null) {
            location = new AMapLocation("lbs");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            location.setErrorInfo("网络连接异常，无法连接定位服务器");
        } else {
            location = new AMapLocation(position);
            try {
                List<Address> found = mGeocoder.getFromLocation(position.getLatitude(), position.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.setProvince(found.get(0).getAdminArea());
                    location.setCity(found.get(0).getLocality());
                }
            } catch (IOException e) {
                // No geocoder service: the fix goes without its address.
            }
        }
        mListener.onLocationChanged(location);
    }

    /** Drops a report not yet delivered and the updates asked for. */
    public void stopLocation() {
        mHandler.removeCallbacksAndMessages(null);
        mManager.removeUpdates(mUpdates);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
