// Stand-in for JVerification (cn.jiguang.verifysdk, vendor SDK with native code, not served):
// one-tap sign-in through the carrier is not available here: loginAuth reports code 6001
// (no token), so the app falls back to its other sign-in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {

    /** No token could be had. */
    public static final int CODE_GET_TOKEN_FAILED = 6001;

    private static JVerifyUIConfig customUIConfig;

    private JVerificationInterface() {
    }

    /** Nothing to start: the carrier service is not reachable here. */
    public static void init(Context context) {
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        loginAuth(context, true, listener, null);
    }

    /**
     * Always posts code 6001 with null token and operator to the main looper, ignoring context,
     * autoFinish and the event listener; the real SDK opens the carrier's sign-in page and can
     * answer with a token.
     */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult(CODE_GET_TOKEN_FAILED, "one-tap sign-in not available", null, null));
    }

    /** No sign-in page is ever shown, so there is none to close. */
    public static void dismissLoginAuthActivity() {
    }
}
