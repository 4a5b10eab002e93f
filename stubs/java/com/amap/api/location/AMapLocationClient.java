package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Amap location client (com.amap.api:location 5.5.0 is served, but its client gets its fixes
 * and addresses from Amap's servers, which can't be had here). It takes the device's last known fix from the
 * platform LocationManager, gives it the address of the nearest place in its data (within 2 km), and hands it
 * to the listener as an AMapLocation (the served class) on the main thread, once per startLocation. Without a
 * fix it reports Amap's error 12 (no location permission) or 13 (no fix).
 */
public class AMapLocationClient {
    /** The places whose addresses it knows: latitude, longitude, province, city, district, street, number. */
    static final String[][] PLACES = {
            {"39.958", "116.417", "北京市", "北京市", "东城区", "和平里东街", "1号"},
            {"39.913", "116.345", "北京市", "北京市", "西城区", "月坛北街", "2号"},
            {"39.995", "116.470", "北京市", "北京市", "朝阳区", "望京西路", "3号"},
    };

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * This gives one fix per call whatever the option's interval. Amap's client keeps locating at
     * that interval unless the option asks for a single fix.
     */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) fix = last;
            }
        } catch (SecurityException e) {
            return error(12, "缺少定位权限");
        }
        if (fix == null) return error(13, "定位失败，GPS和网络定位当前不可用");
        AMapLocation location = new AMapLocation(fix);
        location.setErrorCode(0);
        if (option.isNeedAddress()) {
            for (String[] place : PLACES) {
                float[] metres = new float[1];
                Location.distanceBetween(fix.getLatitude(), fix.getLongitude(),
                        Double.parseDouble(place[0]), Double.parseDouble(place[1]), metres);
                if (metres[0] > 2000) continue;
                location.setProvince(place[2]);
                location.setCity(place[3]);
                location.setDistrict(place[4]);
                location.setStreet(place[5]);
                location.setNumber(place[6]);
                location.setAddress(place[2] + place[4] + place[5] + place[6]);
                break;
            }
        }
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
