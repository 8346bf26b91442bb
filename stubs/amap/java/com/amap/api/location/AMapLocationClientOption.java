/* Stand-in for the AMap location SDK's client options (the app sets none; defaults only). */
package com.amap.api.location;

public class AMapLocationClientOption {
}
