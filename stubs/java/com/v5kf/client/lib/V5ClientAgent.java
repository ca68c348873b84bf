// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// no chat service can be reached here: init reports failure, the chat screen opens without a
// connection, and messages are not delivered.
package com.v5kf.client.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.v5kf.client.lib.callback.V5InitCallback;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.ChatActivityFuncIconClickListener;
import com.v5kf.client.ui.callback.OnChatActivityListener;
import com.v5kf.client.ui.callback.OnURLClickListener;
import com.v5kf.client.ui.callback.UserWillSendMessageListener;

public class V5ClientAgent {

    public enum ClientOpenMode {
        clientOpenModeDefault, clientOpenModeNone, clientOpenModeQuestion, clientOpenModeAutoHuman
    }

    public enum ClientServingStatus {
        clientServingStatusRobot, clientServingStatusQueue, clientServingStatusWorker, clientServingStatusInTrust
    }

    public enum ClientLinkType {
        clientLinkTypeURL, clientLinkTypeArticle, clientLinkTypeEmail, clientLinkTypePhoneNumber
    }

    private static final V5ClientAgent INSTANCE = new V5ClientAgent();

    private OnChatActivityListener chatActivityListener;
    private UserWillSendMessageListener userWillSendMessageListener;
    private OnURLClickListener urlClickListener;
    private ChatActivityFuncIconClickListener funcIconClickListener;

    public static V5ClientAgent getInstance() {
        return INSTANCE;
    }

    /** The V5 service is not reachable from here, so initialisation fails. */
    public static void init(Context context, String siteId, String appId, V5InitCallback callback) {
        if (callback != null) {
            callback.onFailure("V5 service not available");
        }
    }

    public void startV5ChatActivityWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ClientChatActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Not connected: nothing is delivered. */
    public void transferHumanService(int type, long workerId) {
    }

    /** Not connected: the message is not delivered. */
    public void sendMessage(V5Message message, Object callback) {
    }

    public void setChatActivityListener(OnChatActivityListener chatActivityListener) {
        this.chatActivityListener = chatActivityListener;
    }

    public OnChatActivityListener getChatActivityListener() {
        return chatActivityListener;
    }

    /**
     * The send, URL and function-icon listeners are only stored here and never called; the real
     * SDK calls them from its chat screen.
     */
    public void setUserWillSendMessageListener(UserWillSendMessageListener userWillSendMessageListener) {
        this.userWillSendMessageListener = userWillSendMessageListener;
    }

    public void setURLClickListener(OnURLClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    public void setChatActivityFuncIconClickListener(ChatActivityFuncIconClickListener funcIconClickListener) {
        this.funcIconClickListener = funcIconClickListener;
    }
}
