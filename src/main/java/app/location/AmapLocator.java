/*
 * Wraps an AMap location client and passes each location result or error from its listener to a
 * LocationCallback. The constructor creates the client and registers the listener. configure or
 * applyOption sets the options, restartLocation stops and starts the client so that they take
 * effect, and destroy stops and releases the client. The callback is read each time a result
 * arrives, so setCallback may be called at any time. Without a callback, successful results are
 * dropped without being logged.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.utils.Logger;

public class AmapLocator {

    public AMapLocationClient client;
    public LocationCallback callback;

    public AmapLocator(Context context) {
        client = new AMapLocationClient(context);
        // locationListener is a field initializer, so it has already been assigned by the time the
        // constructor body runs.
        client.setLocationListener(locationListener);
    }

    /**
     * Stopping before starting restarts the location requests, for example after new options have
     * been set.
     */
    public void restartLocation() {
        if (client != null) {
            client.stopLocation();
            client.startLocation();
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void configure(AMapLocationClientOption option) {
        applyOption(option, false);
    }

    public void applyOption(AMapLocationClientOption option, boolean once) {
        if (client == null) {
            return;
        }
        // A null option is replaced by a default one: sign-in purpose, high-accuracy mode, address
        // lookup on, and single-shot only when once is true. An option passed in by the caller
        // keeps its own settings, and once is ignored.
        if (option == null) {
            option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(once);
            option.setNeedAddress(true);
        }
        client.setLocationOption(option);
    }

    public void destroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null == location) {
                return;
            }
            // An error code of 0 means success. The address joins street, street number and floor
            // with no separator, so "Main St", "12" and "" become "Main St12".
            if (location.getErrorCode() == 0) {
                if (callback != null) {
                    Logger.getInstance().info("location",location.toStr());
                    callback.onLocation(location.getLatitude(), location.getLongitude(), location.getStreet() + location.getStreetNum() + location.getFloor());
                }
            } else {
                Logger.getInstance().error("AmapError","location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                if (callback != null) {
                    callback.onLocationError(location.getErrorCode(), location.getErrorInfo());
                }
            }
        }
    };

    public interface LocationCallback {
        void onLocation(double latitude, double longitude, String address);

        void onLocationError(int code, String error);

    }
}
