/* Stand-in for the AMap location SDK's listener (reports come from the device's position here). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
