package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search's Inputtips (the served SDK asks AMap's servers, which can't be had here):
 * answers a query from a small table of places instead, matching the keyword against the place's name
 * and address (and, with city limit, the city against its district), and delivers the tips on the main
 * thread with code 1000 as the SDK does. Only the members the app calls.
 */
public final class Inputtips {
    /** name, district, adcode, address, longitude, latitude */
    static final String[][] PLACES = {
            {"望京SOHO", "北京市朝阳区", "110105", "阜通东大街1号", "116.4806", "39.9968"},
            {"朝阳公园", "北京市朝阳区", "110105", "朝阳公园南路1号", "116.4782", "39.9334"},
            {"和平里医院", "北京市东城区", "110101", "和平里北街18号", "116.4182", "39.9570"},
            {"地坛公园", "北京市东城区", "110101", "安定门外大街", "116.4107", "39.9522"},
            {"月坛公园", "北京市西城区", "110102", "月坛北街6号", "116.3492", "39.9160"},
            {"西湖文化广场", "浙江省杭州市下城区", "330103", "中山北路", "120.1653", "30.2775"},
            {"西溪湿地", "浙江省杭州市西湖区", "330106", "天目山路518号", "120.0720", "30.2691"},
    };

    private final Context context;
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public final void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public final void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword();
        String city = query.getCity() == null ? "" : query.getCity();
        for (String[] p : PLACES) {
            if (!(p[0].contains(keyword) || p[3].contains(keyword))) continue;
            if (query.getCityLimit() && !city.isEmpty() && !p[1].contains(city)) continue;
            Tip tip = new Tip();
            tip.setName(p[0]);
            tip.setDistrict(p[1]);
            tip.setAdcode(p[2]);
            tip.setAddress(p[3]);
            tip.setPostion(new LatLonPoint(Double.parseDouble(p[5]), Double.parseDouble(p[4])));
            tips.add(tip);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, 1000);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
