// Stand-in for JVerification (cn.jiguang.verifysdk, vendor SDK with native code, not served):
// events of the one-tap sign-in page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
