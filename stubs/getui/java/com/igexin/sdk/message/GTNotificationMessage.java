/* Stand-in for the Getui push SDK's GTNotificationMessage (com.igexin.sdk, not served). */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
