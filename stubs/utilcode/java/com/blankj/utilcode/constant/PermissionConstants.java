/* Stand-in for Blankj AndroidUtilCode's PermissionConstants (support-library build 1.27+, not
 * served): permission group names and the permissions each stands for. */
package com.blankj.utilcode.constant;

import android.Manifest;

public final class PermissionConstants {

    public static final String CAMERA = "CAMERA";
    public static final String CONTACTS = "CONTACTS";
    public static final String LOCATION = "LOCATION";
    public static final String MICROPHONE = "MICROPHONE";
    public static final String PHONE = "PHONE";
    public static final String SMS = "SMS";
    /**
     * The library also defines CALENDAR and SENSORS groups, which this stub lacks, so those names
     * fall to the default case.
     */
    public static final String STORAGE = "STORAGE";

    private PermissionConstants() {
    }

    /** The permissions of a group; an unknown name stands for itself as one permission. */
    public static String[] getPermissions(String group) {
        switch (group) {
            case CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case CONTACTS:
                return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
            case LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case MICROPHONE:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case PHONE:
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP};
            case SMS:
                return new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};
            case STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[]{group};
        }
    }
}
