// Stand-in for JPush (cn.jpush.android, vendor SDK with native code, not served):
// how a pushed notification looks, kept as given (no pushes arrive here).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;
    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
