/*
 * Handler that forwards each message it handles to a listener held only weakly, so a pending
 * message does not keep the listener alive. Once the listener has been collected, messages are
 * dropped.
 */
package com.calrolix.lib.base.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class HandlerUtils {

    private HandlerUtils() {
    }

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    public static class WeakReferenceHandler extends Handler {

        WeakReference<OnReceiveMessageListener> mListenerWeakReference;

        public WeakReferenceHandler(OnReceiveMessageListener listener) {
            mListenerWeakReference = new WeakReference<OnReceiveMessageListener>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }
    }
}
