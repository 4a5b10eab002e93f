/*
 * Screen for adding a patient's daily sign records. It shows a grid of measurement labels and a
 * list of Bluetooth devices, and lets the user attach a photo or a voice note. The patient id and
 * name come from the launch bundle and are passed on to every screen and dialog it opens. The
 * label grid starts from six built-in defaults: labels loaded through SickApi are shown after
 * them, and if loading fails only the defaults are shown. Photo and voice both end in uploadSign,
 * which opens the upload progress dialog with type "image" or "voice". Devices are listed once the
 * bound Bluetooth service connects, and binding waits until both Bluetooth and fine location
 * permissions are held.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.MonitorDataTransmissionManager;
import com.linktop.whealthService.OnBLEService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;
import com.lannorex.android.healthdoctor.view2.dialog.RecordVoiceDialog;
import com.lannorex.android.healthdoctor.view2.dialog.SendRecordDialog;
import com.lannorex.android.healthdoctor.view2.dialog.UploadPressDialog;
import com.lannorex.android.healthdoctor.view2.linctop.ActLinctop;
import com.lannorex.android.healthdoctor.view2.linctop.ble.LinctopBindService;
import com.lannorex.android.healthdoctor.view2.sick.adapter.AddSignsAdapter;
import com.lannorex.android.healthdoctor.view2.sick.adapter.BtSignsAdapter;

import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import app.presenter.SickApi;
import app.im.session.GlideImageEngine;
import app.bluetooth.BluetoothConnection;
import app.bluetooth.BluetoothListener;
import com.lannorex.android.healthdoctor.device.linctop.ble.BleDeviceEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加日常体征界面
 */
public class ActAddSigns extends ActBase implements EasyPermissions.PermissionCallbacks
{
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and must not be used earlier.
     */
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.cardPhoto)
    public CardView cardPhoto;
    @BindView(R.id.cardVoice)
    public CardView cardVoice;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerViewBt)
    public RecyclerView recyclerViewBt;

    public AddSignsAdapter addSignsAdapter;              //日常体征适配器
    public BtSignsAdapter btSignsAdapter;                //蓝牙体征适配器
    public SickApi presenter;                            //病人网络监护服务
    /**
     * Stays null until bindBluetoothService runs; a non-null value means bindService was already
     * issued, and onDestroy uses that to decide whether to unbind.
     */
    public BluetoothConnection bluetoothConnection;      //蓝牙连接服务

    /**
     * Set to "" when the launch bundle lacks the key, and left null when there is no launch bundle
     * at all.
     */
    public String sickId;                                //病人id
    public String sickName;                              //病人姓名

    //默认体征标签
    public List<MeasureLabel> labels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_signs);

        // Binding must come before initView and initAdapters, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        initAdapters();
        // Only reads the launch values and fills the defaults; the network load of saved labels
        // starts later, from clearFirstLoad.
        loadLabels();
        // The presenter is created after the adapters because its callbacks write into
        // addSignsAdapter.
        initPresenter();
    }

    //初始化控件
    public final void initView()
    {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("日常记录");
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("新增类型");
    }

    //初始化适配器
    public final void initAdapters()
    {
        //日常体征
        addSignsAdapter = new AddSignsAdapter(new AddSignsAdapter.SignSelectListener() {
            @Override
            public void onSelect(MeasureLabel label) {
                // The tapped label's configKey and configContent are handed to ActSignsUpload; for
                // blood pressure the configKey is the two-part string "sbp,dbp".
                Bundle bundle = new Bundle();
                bundle.putString("sickId", sickId);
                bundle.putString("configKey", label.getConfigKey());
                bundle.putString("configContent", label.getConfigContent());
                bundle.putString("sickName",sickName);
                startModule(ActSignsUpload.class, bundle, false);
            }
        });
        // Three columns, so the six default labels fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(addSignsAdapter);
        //蓝牙体征
        btSignsAdapter = new BtSignsAdapter(new BtSignsAdapter.DeviceSelectListener() {
            @Override
            public void onSelect(BluetoothDevice bluetoothDevice) {
                //通过EventBus发送选中的设备
                EventBus.getDefault().post(new BleDeviceEvent(bluetoothDevice));
                //启动蓝牙连接页面
                Bundle bundle = new Bundle();
                bundle.putString("deviceName", bluetoothDevice.getName());
                bundle.putString("deviceMac", bluetoothDevice.getAddress());
                bundle.putString("sickId", sickId);
                bundle.putString("sickName",sickName);
                // The device's name and MAC also go into the bundle, alongside the event posted
                // above.
                startModule(ActLinctop.class, bundle, false);
            }
        });
        recyclerViewBt.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBt.setAdapter(btSignsAdapter);
    }

    //加载数据标签
    public final void loadLabels()
    {
        // If getLaunchBundle returns null, sickId and sickName stay null.
        Bundle bundle = getLaunchBundle();
        if (bundle!=null)
        {      //获取病人id
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
        }

        //初始化默认标签
        labels.add(new MeasureLabel("temp","体温"));
        labels.add(new MeasureLabel("heartRate","心率"));
        // Blood pressure and blood sugar each pack two comma-separated keys into one label.
        labels.add(new MeasureLabel("sbp,dbp","血压"));
        labels.add(new MeasureLabel("breathRate","呼吸"));
        labels.add(new MeasureLabel("bloodSugar,bloodSugarAfter","血糖"));
        labels.add(new MeasureLabel("bloodOxygen","血氧饱和"));
    }

    //初始化网络访问对象
    public final void initPresenter()
    {
        presenter = new SickApi(this);
        presenter.setMeasureLabelListener(new SickApi.MeasureLabelListener() {
            @Override
            public void onSaved(String callSource) {
                //重新加载标签数据
                if(null!=presenter)
                    presenter.loadMeasureLabels(sickId);
            }

            @Override
            public void onLoaded(List<MeasureLabel> list) {
                // Inserts the defaults in front of the loaded list itself. For example, two loaded
                // labels give the adapter 6 + 2 = 8 items, with the defaults first.
                list.addAll(0,labels);
                addSignsAdapter.setItems(list);
            }

            @Override
            public void onSuccess(String callSource) {
            }

            @Override
            public void onFailure() {
                //加载标签出错，加载默认标签
                addSignsAdapter.setItems(labels);
            }
        });
    }

    @Override
    public void clearFirstLoad()
    {
        super.clearFirstLoad();
        //加载数据标签
        if(null!=presenter)
            presenter.loadMeasureLabels(sickId);
        //检测权限
        mCheckBluetoothPerm();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(null!=presenter)
            presenter.clearDisposables();
        // Unbinds only if a bind was attempted, since unbinding a connection that was never bound
        // is not valid.
        if(null!=bluetoothConnection)
            unbindService(bluetoothConnection);
    }

    //选择照片回调
    public OnResultCallbackListener<LocalMedia> photoResultCallback = new OnResultCallbackListener<LocalMedia>()
    {
        @Override
        public void onResult(List<LocalMedia> result)
        {
            // A null or empty selection shows a toast and uploads nothing.
            if(null==result||result.isEmpty())
            {
                ToastUtil.showToast(ActAddSigns.this,"获取照片失败");
                return;
            }

            //获取第一张照片，并上传
            LocalMedia localMedia = result.get(0);
            // On API 29 and above, the path produced by isAndroidQTransform(true) in mIMgRecord is
            // used; below that, the plain media path.
            String path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)?localMedia.getAndroidQToPath():localMedia.getPath();
            // Only the first item is used, which matches the single-selection mode set in
            // mIMgRecord.
            uploadSign(path, "image");
        }

        @Override
        public void onCancel() {}
    };

    //从相册选择照片
    @OnClick(R.id.cardPhoto)
    public void mIMgRecord(View view)
    {
        // Ignores the tap when ClickUtil.isValidClick rejects it with the 1000 ms argument; the
        // other click handlers use the same guard.
        if(!ClickUtil.isValidClick(view, 1000L)) return;

        // Opens the gallery for one image, loaded with Glide, and the result goes to
        // photoResultCallback.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideImageEngine.getInstance())
                .isAndroidQTransform(true)
                .forResult(photoResultCallback);
    }

    //录音
    @OnClick(R.id.cardVoice)
    public void mRecordVoice(View view)
    {
        if(!ClickUtil.isValidClick(view, 1000L)) return;

        //检测录音功能
        openRecordAudioPermission();
    }

    /**
     * 检测录音功能
     */
    @AfterPermissionGranted(1001)
    private void openRecordAudioPermission()
    {
        // Both microphone and storage must be held, or the dialog will not open. Request code 1001
        // links this method to onPermissionsGranted.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms))
        {// Have permission, do the thing!
            //显示录音对话框
            showRecordVoiceDialog();
        }
        else
        {// Ask for permissions
            EasyPermissions.requestPermissions(this,
                    "录制语音需要打开麦克风和存储的权限", 1001, perms);
        }
    }

    //开启蓝牙功能
    @AfterPermissionGranted(1002)
    private void mCheckBluetoothPerm()
    {
        // Request code 1002 links this Bluetooth and location request to onPermissionsGranted.
        String[] perms = {Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {// Have permission, do the thing!
            //绑定蓝牙服务
            bindBluetoothService();
        } else {// Ask for permissions
            EasyPermissions.requestPermissions(this,
                    "健康检测仪需要蓝牙权限和定位权限", 1002, perms);
        }
    }

    //新类型
    @OnClick(R.id.txvHeadRight)
    public void addLabel(View view)
    {
        if(!ClickUtil.isValidClick(view, 1000L)) return;

        //添加标签
        Bundle bundle = new Bundle();
        // Opens a text-entry dialog with input type 1. Only value1 is used: it is sent with sickId
        // through presenter.sendPhoto, and value2 is ignored.
        bundle.putString("title", "创建标签");
        bundle.putString("msg", "");
        bundle.putInt("inputType", 1);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String value1, String value2)
            {
                if(null!=presenter)
                    presenter.sendPhoto(sickId, value1);
            }
        },isResumed());
    }

    //打开录音对话框
    public final void showRecordVoiceDialog()
    {
        // The third argument, 0, is passed to RecordVoiceDialog as it stands.
        RecordVoiceDialog.show(this, getSupportFragmentManager(), 0,
                new RecordVoiceDialog.OnRecordFinishedListener() {
                    @Override
                    public void onRecordFinished(RecordVoiceDialog dialog, File file, long duration) {
                        //关闭录音对话框
                        dialog.close(isResumed());
                        // The recording dialog is closed first; then the file path and duration go
                        // to SendRecordDialog, where the user confirms sending.
                        sendVoiceRecord(file.getPath(), duration);
                    }
                }, isResumed());
    }

    /**
     * 发送语音记录
     */
    public final void sendVoiceRecord(String path, long longtime)
    {
        //提交并发送录音文件
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // The recording duration travels under the key "longtime".
        bundle.putLong("longtime", longtime);
        SendRecordDialog.show(this, getSupportFragmentManager(), bundle, new SendRecordDialog.OnSendListener() {
            @Override
            public void onSend(SendRecordDialog dialog, String filePath)
            {
                dialog.dismiss();
                // The send dialog hands back the recorded file's path, which is uploaded with type
                // "voice".
                uploadSign(filePath,"voice");
            }
        },isResumed());
    }

    /**
     * 上传病人记录
     */
    public final void uploadSign(String path, String type)
    {
        //显示上传进度对话框
        Bundle bundle = new Bundle();
        // All inputs travel to UploadPressDialog in the bundle; content is always "", and this
        // method performs no upload of its own.
        bundle.putString("sickId", sickId);
        bundle.putString("path", path);
        bundle.putString("type", type);
        bundle.putString("content","");
        UploadPressDialog.show(this, getSupportFragmentManager(), bundle,isResumed());
    }

    //绑定蓝牙服务
    public final void bindBluetoothService()
    {
        // Stops a second bind when both the direct path in mCheckBluetoothPerm and the
        // permission-granted path reach this method.
        if(null!=bluetoothConnection) return;

        bluetoothConnection = new BluetoothConnection(new BluetoothListener() {
            @Override
            public void onConnected() {
                //显示蓝牙设备列表
                List<OnBLEService.DeviceSort> devices = MonitorDataTransmissionManager.getInstance().getDeviceList();
                btSignsAdapter.setDevices(devices);
            }

            @Override
            public void onNoAdapter() {
                ToastUtil.showToast(ActAddSigns.this,"当前设备没有蓝牙模块");
            }

            @Override
            public void onRequestEnable() {
                //提示用户开启手机蓝牙功能
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Asks the system to turn Bluetooth on, using request code 35.
                startActivityForResult(enableBtIntent, 35);
            }
        });

        //绑定蓝牙服务
        Intent intent = new Intent(this, LinctopBindService.class);
        // BIND_AUTO_CREATE starts LinctopBindService if it is not already running.
        bindService(intent,bluetoothConnection, Context.BIND_AUTO_CREATE);
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View view)
    {
        if(!ClickUtil.isValidClick(view, 1000L)) return;

        //返回上一页面
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Acts only when both permissions of the matching request were granted in this callback; a
        // partial grant does nothing.
        if(1001==requestCode && 2==perms.size())
        {           //录音申请成功，显示录音对话框
            showRecordVoiceDialog();
        }else if(1002==requestCode && 2==perms.size())
        {           //蓝牙申请成功，绑定蓝牙服务
            bindBluetoothService();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial opens the app settings dialog. Otherwise nothing happens here, and
        // the voice card can be tapped again to ask once more.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
