// Stand-in for the JD Kepler SDK (com.kepler.jd, vendor SDK, not served):
// the scheme URL a JD page was opened with.
package com.kepler.jd.Listener;

public interface OpenSchemeCallback {
    void callback(String url);
}
