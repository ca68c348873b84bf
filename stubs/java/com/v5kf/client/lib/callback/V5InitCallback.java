// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// the result of V5ClientAgent.init.
package com.v5kf.client.lib.callback;

public interface V5InitCallback {
    void onSuccess(String tmpToken);

    void onFailure(String errMsg);
}
