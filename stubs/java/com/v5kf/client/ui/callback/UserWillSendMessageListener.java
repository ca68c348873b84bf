// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// lets the app change a message before it is sent.
package com.v5kf.client.ui.callback;

import com.v5kf.client.lib.entity.V5Message;

public interface UserWillSendMessageListener {
    V5Message onUserWillSendMessage(V5Message message);
}
