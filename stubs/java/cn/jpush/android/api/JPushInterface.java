// Stand-in for JPush (cn.jpush.android, vendor SDK with native code, not served):
// no push service can be reached here; notification settings are the platform's.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class JPushInterface {

    private static final Map<Integer, BasicPushNotificationBuilder> BUILDERS = new HashMap<>();
    private static final Set<String> TAGS = new HashSet<>();

    private JPushInterface() {
    }

    /** Nothing to start: the push service is not reachable here. */
    public static void init(Context context) {
    }

    /** No launcher badge is shown for pushes here. */
    public static void setBadgeNumber(Context context, int number) {
    }

    /** 1 when the app may show notifications, 0 when not. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        // The builder is kept but never read, unlike JPush, which styles notifications sent with
        // this builder id this way.
        BUILDERS.put(id, builder);
    }

    /** The push service is not reachable here, so the tags only replace the local set. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        TAGS.clear();
        TAGS.addAll(tags);
    }

    public static void cleanTags(Context context, int sequence) {
        TAGS.clear();
    }
}
