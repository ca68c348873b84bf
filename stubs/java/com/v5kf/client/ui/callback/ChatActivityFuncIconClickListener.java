// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// a button of the chat screen's function panel; true means the app handled it.
package com.v5kf.client.ui.callback;

public interface ChatActivityFuncIconClickListener {
    boolean onChatActivityFuncIconClick(String buttonName);
}
