// Stand-in for JPush (cn.jpush.android, vendor SDK with native code, not served):
// a notification look from the app's own layout and its view ids, kept as given.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;
    public String developerArg0;
    private final int layoutId;
    private final int iconId;
    private final int titleId;
    private final int textId;
    private final int timeId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId, int timeId) {
        super(context);
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
        this.timeId = timeId;
    }
}
