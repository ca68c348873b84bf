// Stand-in for the JD Kepler SDK (com.kepler.jd, vendor SDK, not served):
// extra parameters of a JD page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
