// Stand-in for JPush (cn.jpush.android, vendor SDK with native code, not served):
// the service the app subclasses for JPush; it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
