/*
 * On binding, casts the binder to IMBindService.ServiceBinder and asks the service to connect to
 * IM; a binder of another type throws ClassCastException.
 */
package app.im.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannorex.android.healthdoctor.basic.im.IMBindService;

/**
 * description:IM 服务绑定回调，连接后发起 IM 连接
 */
public class ImServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IMBindService.ServiceBinder binder = (IMBindService.ServiceBinder) service;
        IMBindService imtokenService = binder.getService();
        imtokenService.connectIm();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
