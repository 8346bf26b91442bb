/* Stand-in for the old EaseUI 3.x custom chat row provider (the app passes null; no member is called). */
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
