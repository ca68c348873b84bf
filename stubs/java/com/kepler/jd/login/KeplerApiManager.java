// Stand-in for the JD Kepler SDK (com.kepler.jd, vendor SDK, not served):
// the JD app and web service are not available here: opening a page reports
// OpenAppAction_result_NoJDAPP, so the app opens its own web view.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

public final class KeplerApiManager {

    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    private KeplerApiManager() {
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    /** Opens JD pages in the JD app or the Kepler web view. */
    public static final class WebViewService {

        private WebViewService() {
        }

        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                       OpenAppAction action, int timeout, OpenSchemeCallback callback) throws JSONException {
            // Unlike the Kepler SDK, which opens the page, this stub opens nothing and ignores
            // every other argument; it only reports the no-app status, and a null action gets
            // nothing.
            if (action != null) {
                action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP, url);
            }
        }
    }
}
