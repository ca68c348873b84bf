// Stand-in for JVerification (cn.jiguang.verifysdk, vendor SDK with native code, not served):
// the result of a one-tap sign-in: code 6000 with a token on success.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
