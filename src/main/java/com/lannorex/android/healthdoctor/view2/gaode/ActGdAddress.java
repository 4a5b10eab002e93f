package com.lannorex.android.healthdoctor.view2.gaode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.google.gson.reflect.TypeToken;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.AreaBean;
import com.lannorex.android.healthdoctor.view.option.adapter.OptionAreaAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.OptionPresenter;
import app.util.toast.ToastUtil;
import app.utils.ClickUtil;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import e.h.a.a.json.JsonUtils;

/**
 * 详细地址: the area (province, city, district from /rest/public/address/province), the located
 * place (ActGdSearch) and the house number. Opened for a result with areaJson, locationAddress,
 * longitude, latitude and houseText; returns them with detailedAddress in the Bundle "data".
 */
public class ActGdAddress extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.txv_area_text)
    public TextView txvAreaText;
    @BindView(R.id.txv_location)
    public TextView txvLocation;
    @BindView(R.id.edt_house)
    public EditText edtHouse;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * The chosen path, province first. Each pick appends the next level.
     */
    public List<AreaBean> areas = new ArrayList<>();
    public String locationAddress;
    public double longitude;
    public double latitude;
    public OptionAreaAdapter adapter;
    public OptionPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gd_address);
        ButterKnife.bind(this);
        txvTitle.setText("详细地址");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("确定");

        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            List<AreaBean> chosen = JsonUtils.fromJson(bundle.getString("areaJson"),
                    new TypeToken<List<AreaBean>>() {
                    }.getType(), false);
            // When chosen is null the path starts empty.
            if (chosen != null) {
                areas.addAll(chosen);
            }
            locationAddress = bundle.getString("locationAddress");
            // Bundle.getDouble gives 0.0 for a missing key.
            longitude = bundle.getDouble("longitude");
            latitude = bundle.getDouble("latitude");
            edtHouse.setText(bundle.getString("houseText"));
        }
        txvAreaText.setText(getAreaNames());
        txvLocation.setText(locationAddress);

        adapter = new OptionAreaAdapter(new OptionAreaAdapter.OnAreaClickListener() {
            @Override
            public void onAreaSelected(AreaBean area) {
                // A pick always appends, so the path grows one level per pick until it is reset.
                areas.add(area);
                txvAreaText.setText(getAreaNames());
                // Loads the children of the picked area, and an empty result hides the list.
                presenter.loadAreas(area.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        presenter = new OptionPresenter(this);
        presenter.setAreaListener(new OptionPresenter.AreaListener() {
            @Override
            public void onSuccess(List<AreaBean> result) {
                // No lower level: the area is complete
                adapter.setAllAreas(result);
                recyclerView.setVisibility(result == null || result.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * Names are joined with no separator, e.g. "A", "B", "C" gives "ABC".
     */
    public String getAreaNames() {
        StringBuilder builder = new StringBuilder();
        for (AreaBean area : areas) {
            builder.append(area.getName());
        }
        return builder.toString();
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        if (ClickUtil.isValidClick(view, 1000)) {
            onBackPressed();
        }
    }

    /**
     * 选择所在地区: starts again from the provinces
     */
    @OnClick(R.id.txv_area_text)
    public void optionArea(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        // Clears the path so new picks do not append to the old one. The location and house number
        // are kept.
        areas.clear();
        txvAreaText.setText("");
        presenter.loadAreas(0);
    }

    /**
     * 搜索定位地址
     */
    @OnClick(R.id.txv_location)
    public void searchLocation(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The search gets the last chosen level's name, or "" before any pick.
        bundle.putString("areaText", areas.isEmpty() ? "" : areas.get(areas.size() - 1).getName());
        // Request code 100 is the one onActivityResult accepts.
        startModuleForResult(ActGdSearch.class, 100, bundle);
    }

    @OnClick(R.id.txv_head_right)
    public void confirmAddress(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        // Area and location are required, but the house number may be empty.
        if (areas.isEmpty()) {
            ToastUtil.showToast(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(locationAddress)) {
            ToastUtil.showToast(this, "请搜索定位地址");
            return;
        }
        String houseText = edtHouse.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("areaJson", JsonUtils.toJson(areas, false));
        bundle.putString("locationAddress", locationAddress);
        bundle.putString("houseText", houseText);
        // e.g. areas "A", "B", "C", location "Road 5" and house "Room 2" give "ABCRoad 5Room 2".
        bundle.putString("detailedAddress", getAreaNames() + locationAddress + houseText);
        bundle.putDouble("longitude", longitude);
        bundle.putDouble("latitude", latitude);
        // Unlike ActOptionDept's string extra, "data" here is a Bundle.
        setResult(RESULT_OK, new Intent().putExtra("data", bundle));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the search request is taken. Anything else keeps the current
        // location.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null) {
            return;
        }
        Tip tip = data.getParcelableExtra("data");
        LatLonPoint point = tip.getPoint();
        // The shown address is the tip's address followed by its name, with no separator.
        locationAddress = tip.getAddress() + tip.getName();
        longitude = point.getLongitude();
        latitude = point.getLatitude();
        txvLocation.setText(locationAddress);
    }
}
