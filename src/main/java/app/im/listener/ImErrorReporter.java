/*
 * Default ErrorCallback that posts an UnauthorizedEvent on the default EventBus when a request is
 * unauthorized and ignores every other error kind; subclasses override the hooks they need.
 */
package app.im.listener;

import app.api.ErrorCallback;
import com.health.android.doctor.event.UnauthorizedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * description:错误回调的默认实现
 */

public class ImErrorReporter implements ErrorCallback{
    /**
     * Empty, so request errors are dropped unless a subclass overrides this.
     */
    @Override
    public void onRequestError(int method, Throwable throwable) {

    }

    @Override
    public void onUnauthorized(int method, Throwable throwable) {
        EventBus.getDefault().post(new UnauthorizedEvent());
    }

    @Override
    public void onCodeError(int method, int code, String desc) {

    }

    @Override
    public void onNetworkError(int method, Throwable throwable) {

    }

    @Override
    public void onExpectationFailed(int method, Throwable throwable) {

    }
}
