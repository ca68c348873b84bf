// Stand-in for the JD Kepler SDK (com.kepler.jd, vendor SDK, not served):
// the outcome of opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    /** The JD app and service are not available. */
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status, String url);
}
