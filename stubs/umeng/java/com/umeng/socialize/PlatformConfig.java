/* Stand-in for the Umeng share SDK's PlatformConfig (not served): no share platform is reachable
 * here, so the platform keys are not kept. */
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setWeixin(String id, String secret) {
    }
}
