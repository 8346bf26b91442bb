/* Stand-in for the Hyphenate (Easemob) chat SDK options (the app passes null; no member is called). */
package com.hyphenate.chat;

public class EMOptions {
}
