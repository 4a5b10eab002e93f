/*
 * Screen for adding a visit record for the patient whose id arrives in the launch bundle. onCreate
 * binds the views and then sets up listeners, the image grid, the arguments and the presenter, in
 * that order. Location starts from clearFirstLoad: after a permission check, AmapLocator's
 * callback fills the address text and a "lng,lat" string. On submit, the text is checked, image
 * files and the visit type are gathered, and everything goes to SickDetailPresenter, whose done
 * callback goes back a page. The keyboard and focus listeners share locationView so they can pad
 * and scroll the form under the focused field.
 */
package com.lannorex.android.healthdoctor.view2.visit;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClientOption;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.service.adapter.AddImgAdapter;

import app.presenter.SickDetailPresenter;
import app.im.session.GlideImageEngine;
import app.im.session.UserSession;
import app.location.AmapLocator;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ActVisitAdd extends ActBase implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.txv_head_left)
    public TextView txvHeadLeft;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.imv_more)
    public ImageView imvMore;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.scrollChildLayout)
    public ConstraintLayout scrollChildLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.keyboardLayout)
    public KeyboardConstraintLayout keyboardLayout;
    @BindView(R.id.imv_location)
    public ImageView imvLocation;
    @BindView(R.id.txv_location)
    public TextView txvLocation;
    @BindView(R.id.txv_1)
    public TextView txv1;
    @BindView(R.id.edt_msg)
    public EditText edtMsg;
    @BindView(R.id.cardViewMsg)
    public CardView cardViewMsg;
    @BindView(R.id.txv_2)
    public TextView txv2;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.cardViewPicture)
    public CardView cardViewPicture;
    @BindView(R.id.txv_3)
    public TextView txv3;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.cardViewLocation)
    public CardView cardViewLocation;
    @BindView(R.id.txv_4)
    public TextView txv4;
    @BindView(R.id.switchMental)
    public SwitchButton switchMental;
    @BindView(R.id.txvMental1)
    public TextView txvMental1;
    @BindView(R.id.txvMental2)
    public TextView txvMental2;
    @BindView(R.id.radioMental10)
    public RadioButton radioMental10;
    @BindView(R.id.radioMental11)
    public RadioButton radioMental11;
    @BindView(R.id.radioMental12)
    public RadioButton radioMental12;
    @BindView(R.id.radioMental20)
    public RadioButton radioMental20;
    @BindView(R.id.radioMental21)
    public RadioButton radioMental21;
    @BindView(R.id.radioMental22)
    public RadioButton radioMental22;
    @BindView(R.id.radioMental1)
    public RadioGroup radioMental1;
    @BindView(R.id.radioMental2)
    public RadioGroup radioMental2;
    @BindView(R.id.groupMental)
    public Group groupMental;
    @BindView(R.id.txvMental3)
    public TextView txvMental3;
    @BindView(R.id.edtMental3)
    public EditText edtMental3;
    @BindView(R.id.txvMental4)
    public TextView txvMental4;
    @BindView(R.id.edtMental4)
    public EditText edtMental4;
    @BindView(R.id.txvMental5)
    public TextView txvMental5;
    @BindView(R.id.edtMental5)
    public EditText edtMental5;
    @BindView(R.id.cardViewMental)
    public CardView cardViewMental;
    /**
     * Read from the launch bundle with "" as the default. It stays null when there is no bundle.
     */
    public String sickId;//病人的id
    public SickDetailPresenter presenter;
    public AmapLocator locationHelper;
    public AddImgAdapter imgAdapter;
    /**
     * Set by the location callback as longitude then latitude. For example, lat 31.2 and lng 121.5
     * give "121.5,31.2". It stays null until a location arrives.
     */
    public String location;//地理位置
    /**
     * Comes from the user session. When it is 2, the mental-state card is shown.
     */
    public int workType;//工种

    /**
     * The last of edtMental3, edtMental4 or edtMental5 to gain focus. It is not cleared when focus
     * is lost.
     */
    public View locationView;

    /**
     * 键盘事件监听
     */
    public KeyboardConstraintLayout.KeyboardListener keyboardListener = new KeyboardConstraintLayout.KeyboardListener() {
        @Override
        public void onKeyboardChanged(View view, boolean keyboardShown, boolean isPortrait, int keyboardHeight,
                      int screenHeight) {

            // Hiding the keyboard returns early, so any bottom padding added earlier stays in
            // place.
            if (!keyboardShown) {
                return;
            }

            //弹出软键盘
            if (isPortrait) {

                // Nothing has gained focus yet, so there is no field to keep visible.
                if (locationView == null) {
                    return;
                }

                int[] location = new int[2];
                locationView.getLocationOnScreen(location);
                // Gap between the field's bottom and the screen bottom. For example, screenHeight
                // 2000 and a field bottom at 1500 give 500.
                int keyboardTop = screenHeight - (location[1] + locationView.getHeight());//输入框下边到屏幕底部的距离

                // With keyboardHeight 800 and a gap of 500, the keyboard covers the field by 300.
                if (keyboardHeight - keyboardTop > 0) {
                    // Room below that the scroll view can still scroll into: the child height
                    // minus the frame height minus the current scroll.
                    int emptyHeight = scrollChildLayout.getHeight() - frameLayout.getHeight() - scrollView.getScrollY();

                    if (emptyHeight < keyboardHeight - keyboardTop) {//不够，调整padding高度
                        // With 100 of room against a 300 overlap, the padding becomes 200 plus
                        // padding_12dp. That is enough extra scroll range to lift the field above
                        // the keyboard.
                        int dr = keyboardHeight - keyboardTop - emptyHeight + getResources().getDimensionPixelOffset(R.dimen.padding_12dp);
                        scrollChildLayout.setPadding(0, 0, 0, dr);
                    }
                }

                //延迟200毫秒
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the delay, so the padding set above has had a layout
                        // pass before getBottom is read.
                        scrollView.smoothScrollTo(0, scrollChildLayout.getBottom());//滑动至最底部
                    }
                }, 200);

            } else {
                //横屏
                scrollChildLayout.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.padding_24dp));
            }
        }
    };

    /**
     * 输入框焦点事件监听
     */
    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            if (hasFocus) {
                // Only gaining focus updates the shared view. Losing focus keeps the previous one.
                locationView = view;
            }
        }
    };

    /**
     * 精神状态开关切换
     */
    public SwitchButton.OnCheckedChangeListener mentalSwitchListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {

            // groupMental shows or hides all of its referenced views together.
            groupMental.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * 上传图片选择的监听.
     */
    public OnResultCallbackListener<LocalMedia> pictureResultListener =
            new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia localMedia : result) {
                String path;
                // On API 29 and above the picker's sandbox copy is used (isAndroidQTransform is
                // enabled). Writing it back into path means submitRecord's getPath reads the file
                // that gets uploaded.
                if (Build.VERSION.SDK_INT >= 29) {//android 图片地址，修改为沙盒路径
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                }

                localMedia.setPath(path);
            }

            imgAdapter.addImages(result);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 单选框切换.
     */
    public RadioGroup.OnCheckedChangeListener radioCheckedListener =
            new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getCheckedRadioButtonId();
            // The location card is visible only for radioIn.
            cardViewLocation.setVisibility(id == R.id.radioIn ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * 开始定位.
     */
    @AfterPermissionGranted(1001)
    private void checkLocationPermissions() {
        // Request code 1001 links this request to the annotation above, which runs this method
        // again once the permissions are granted, and to onPermissionsGranted.
        String[] perms = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startLocation();
        } else {
            EasyPermissions.requestPermissions(this,
                    "添加访视记录需要定位",
                    1001,
                    perms);
        }
    }

    public final void initView() {
        txvTitle.setText("添加访视记录");

        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("提交");

        //软键盘事件
        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
        //输入框焦点监听
        edtMental3.setOnFocusChangeListener(focusChangeListener);
        edtMental4.setOnFocusChangeListener(focusChangeListener);
        edtMental5.setOnFocusChangeListener(focusChangeListener);
        //精神状态切换开关
        switchMental.setOnCheckedChangeListener(mentalSwitchListener);
        //默认选项
        radioGroup.check(R.id.radioIn);
        // check runs before the listener is attached, so the default choice does not trigger
        // radioCheckedListener.
        radioGroup.setOnCheckedChangeListener(radioCheckedListener);
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        // The permission check and location start run here rather than in onCreate.
        checkLocationPermissions();
    }

    public final void initImgAdapter() {
        imgAdapter = new AddImgAdapter(this, new AddImgAdapter.ImgAdapterListener() {
            @Override
            public void onAddClick() {
                PictureSelector.create(ActVisitAdd.this)
                        .openGallery(PictureMimeType.ofImage())//相册
                        .imageEngine(GlideImageEngine.getInstance())
                        .maxSelectNum((3 - imgAdapter.getImageCount()))//最大选择数量
                        .isAndroidQTransform(true)
                        .isCompress(true)
                        .forResult(pictureResultListener);
            }

            @Override
            public void onImgClick(String url) {

                // An empty url opens no dialog.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                BigImgDialog.show(ActVisitAdd.this, getSupportFragmentManager(), url, null, isPageResumed());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imgAdapter);
    }

    public final void loadVisitArgs() {
        Bundle b = getLaunchBundle();
        if (b != null) {
            sickId = b.getString("sickId", "");
        }

        workType = UserSession.getUserInfo(this).getWorkType();//用户当前工种
        //精神状态
        cardViewMental.setVisibility(workType == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visit_add);
        // Binding has to come first because every init method below uses the bound views.
        // initImgAdapter has to run before any picker result reaches pictureResultListener.
        ButterKnife.bind(this);
        initView();
        initImgAdapter();
        loadVisitArgs();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // locationHelper exists only if startLocation has run.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handing the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        // ClickUtil.isValidClick is given a 1000 ms window. A click it rejects does nothing.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    /**
     * 请求接口.
     */
    public final void initPresenter() {
        presenter = new SickDetailPresenter(this);
        presenter.setDoneListener(new SickDetailPresenter.DoneListener() {
            @Override
            public void onDone() {//返回上一级
                // Called through the presenter's done listener, which returns to the previous
                // screen.
                ActVisitAdd.this.onBackPressed();
            }
        });
    }

    public final void startLocation() {
        // The helper and its callback are created once. Later calls only restart location on the
        // same instance.
        if (locationHelper == null) {
            locationHelper = new AmapLocator(this);
            locationHelper.configure((AMapLocationClientOption) null);
            locationHelper.setCallback(new AmapLocator.LocationCallback() {
                @Override
                public void onLocation(double lat, double lng, String address) {

                    txvLocation.setText(address);
                    location = lng + "," + lat;
                }

                @Override
                public void onLocationError(int errorCode, String errorInfo) {

                }
            });
        }
        // Runs both on first creation and on every later call, including after permission is
        // granted.
        locationHelper.restartLocation();
    }

    /**
     * 提交.
     */
    @OnClick(R.id.txv_head_right)
    public void submitRecord(View v) {
        if(!ClickUtil.isValidClick(v, 1000L)){
            return;
        }

        String visitInfo = edtMsg.getText().toString();
        // An empty message shows a toast and stops here, so no upload is started.
        if(TextUtils.isEmpty(visitInfo)){
            ToastUtil.showToast(this, "访视记录信息不能为空");
            return;
        }

        //获取图片
        List<File> data = new ArrayList<>();
        List<LocalMedia> images = imgAdapter.getImages();
        // No selected images gives an empty list, and the upload still goes ahead without files.
        for(LocalMedia m : images){
            data.add(new File(m.getPath()));
        }

        // Whatever the location text view shows at this moment is sent as the detail address.
        String detailAddress = txvLocation.getText().toString();
        // radioIn maps to 1, and any other checked button maps to 2.
        int visitType = radioGroup.getCheckedRadioButtonId() == R.id.radioIn ? 1 : 2;

        // presenter is set in onCreate through initPresenter, so this check fails only if submit
        // runs before that.
        if(presenter != null){
            //上传
            presenter.uploadFiles(this.sickId, visitInfo, detailAddress, location, visitType, data);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // Only request 1001 starts location.
        if (requestCode == 1001) {
            startLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog. Otherwise nothing happens and
        // location is not started.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
