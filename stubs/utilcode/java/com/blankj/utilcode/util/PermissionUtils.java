/* Stand-in for Blankj AndroidUtilCode's PermissionUtils (support-library build, not served):
 * request() checks the groups' permissions with ContextCompat and reports granted or denied; it
 * shows no request dialog of its own. */
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PermissionUtils {

    private final Set<String> mPermissions = new LinkedHashSet<>();
    private SimpleCallback mSimpleCallback;

    private PermissionUtils(String... permissions) {
        for (String group : permissions) {
            // The library keeps only permissions the app's manifest declares; this stub keeps all
            // of them, so an undeclared one makes request() report denied.
            for (String permission : PermissionConstants.getPermissions(group)) mPermissions.add(permission);
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mSimpleCallback = callback;
        return this;
    }

    public void request() {
        boolean granted = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (mSimpleCallback == null) return;
        if (granted) mSimpleCallback.onGranted();
        else mSimpleCallback.onDenied();
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
