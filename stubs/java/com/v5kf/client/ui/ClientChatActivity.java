// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// the chat screen: shows its title and reports its life cycle to the chat listener; it never
// connects.
package com.v5kf.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.ui.callback.OnChatActivityListener;

public class ClientChatActivity extends Activity {

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = new TextView(this);
        setContentView(titleView);
        // Only the life-cycle callbacks reach the listener here; onChatActivityConnect and the
        // serving-status and message callbacks never come, unlike the real screen, which makes
        // them once connected.
        OnChatActivityListener listener = V5ClientAgent.getInstance().getChatActivityListener();
        if (listener != null) {
            listener.onChatActivityCreate(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        OnChatActivityListener listener = V5ClientAgent.getInstance().getChatActivityListener();
        if (listener != null) {
            listener.onChatActivityStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        OnChatActivityListener listener = V5ClientAgent.getInstance().getChatActivityListener();
        if (listener != null) {
            listener.onChatActivityStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnChatActivityListener listener = V5ClientAgent.getInstance().getChatActivityListener();
        if (listener != null) {
            listener.onChatActivityDestroy(this);
        }
    }

    public void setChatTitle(String title) {
        titleView.setText(title);
        setTitle(title);
    }
}
