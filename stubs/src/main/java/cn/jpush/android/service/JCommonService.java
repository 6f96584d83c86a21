// Stand-in for JPush's JCommonService (not served by any registry): the app-side service the push SDK binds to.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service an app extends so the push SDK has a process of the app's to run in. This
 * stand-in has no push connection to keep alive, so the service offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
