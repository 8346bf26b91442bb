/* Stand-in for the AMap location SDK's listener (the location service can't be reached here). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
