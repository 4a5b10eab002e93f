/*
 * Shows a new-version prompt that downloads an APK and starts its install. Version name,
 * description, URL, version code and force flag come from the fragment arguments in onCreate;
 * onActivityCreated fills the texts and, when the APK for that version code is already on disk,
 * switches straight to the install state. The confirm button acts on its current label: download
 * or redownload starts the FileDownloader, install launches the saved file. Download callbacks
 * post messages to a Handler that updates the progress text, bar and buttons (0 progress, 1
 * finished, 2 failed). show and obtainDialog reuse a fragment already added under the class-name
 * tag.
 */
package com.lannorex.android.healthdoctor.basic.update;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.download.DownloadListener;
import app.download.FileDownloader;
import lib.frame.android.base.util.AppVersions;
import app.util.toast.ToastUtil;

//apk 更新对话框
public class ApkUpdateDialog extends ModuleDialog{

    @BindView(R.id.txv_title)
    public TextView txvTitle;

    @BindView(R.id.txv_version_des)
    public TextView txvVersionDes ;

    @BindView(R.id.press_bar)
    public ProgressBar pressBar;

    @BindView(R.id.txv_dl_press)
    public TextView txvDlPress;

    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Created on the first download and reused for every retry.
     */
    public FileDownloader downloader;

    public String updateDes;

    public int versionCode;

    /**
     * Last whole percent sent to the handler, so progress messages go out only when it rises.
     */
    public int progress;

    public Handler handler;

    public String versionName;

    public String downloadUrl;

    /**
     * Nonzero makes the update mandatory: cancel shows a toast instead of closing.
     */
    public int forceFlag ;


    @OnClick(R.id.btn_cancel)
    public void cancelUpdate(View v){
        if(forceFlag != 0){
            ToastUtil.showToast(getContext(),"版本有较大调整，不更新将影响您继续使用！");
        }else{
            close(isResumed());
        }
    }

    @OnClick(R.id.btn_confirm)
    public void confirmUpdate(View v){
        // The button label doubles as the state; labels must match the texts set in
        // onActivityCreated and handleMessage exactly, and any other label does nothing.
        switch (btnConfirm.getText().toString()){
            case "立即下载":
            case "重新下载":
                startDownload();
                break;
            case "立即安装":
                AppVersions.installApk(getContext(), AppVersions.getApkFilePath(getContext()));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Fixed width from resources, height wraps content, centered, with the screen behind
        // dimmed to 70%.
        wlp.width =  getResources().getDimensionPixelOffset(R.dimen.dialog_width);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        wlp.alpha = 1f;
        wlp.dimAmount = 0.7f;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep null and 0, so forceFlag 0 leaves the update optional.
        Bundle bundle = getArguments();
        if(bundle!= null){
            versionName = bundle.getString("versionName");
            updateDes = bundle.getString("updateDes");
            downloadUrl = bundle.getString("dlUrl");
            versionCode = bundle.getInt("versionCode");
            forceFlag = bundle.getInt( "isForce",0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        txvTitle.setText("发现新版本\n" + versionName);
        txvVersionDes.setText( updateDes);
        // The handler exists before any click can start a download, since startDownload is only
        // reached from the confirm button.
        initHandler();
        // The check uses the stored file name and versionCode, so an APK saved for an older
        // version does not count as downloaded.
        boolean isDownloaded = AppVersions.isApkDownloaded(getContext(),
                AppVersions.getApkFileName(getContext()),versionCode);
        if(isDownloaded){
            btnCancel.setText("下次再说");
            btnConfirm.setText("立即安装");
            pressBar.setProgress(100);
            txvDlPress.setText("下载完成");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the download and removing queued messages stops later callbacks from updating
        // views of a destroyed dialog.
        if(downloader != null){
            downloader.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    public final void initHandler(){
        // Bound to the looper of the thread running onActivityCreated, so messages posted from
        // download callbacks are handled on that thread.
        handler = new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0: //进度
                        // For example arg1 42 shows "42/100" and sets the bar to 42.
                        String progressInfo = msg.arg1 + "/100";
                        txvDlPress.setText(progressInfo);
                        pressBar.setProgress(msg.arg1);
                        break;
                    case 1://安装
                        btnCancel.setText("下次再说");
                        btnConfirm.setText("立即安装");
                        btnConfirm.setEnabled(true);
                        // Installation starts automatically on completion; the install label stays
                        // so the user can launch it again.
                        AppVersions.installApk(getContext(), AppVersions.getApkFilePath(getContext()));
                        break;
                    case 2://下载失败
                        txvDlPress.setText("下载失败");
                        btnCancel.setText("放弃更新");
                        btnConfirm.setText("重新下载");
                        btnConfirm.setEnabled(true);
                        break;
                }
            }
        };
    }

    //开始下载
    public final void startDownload(){
        if(downloader == null) {
            downloader = new FileDownloader();
        }
        downloader.download(downloadUrl, AppVersions.getApkFilePath(getContext()), new DownloadListener() {
            @Override
            public void onStart() {
                // Reset so a retry reports progress from zero again.
                progress = 0;
                txvDlPress.setText("0/100");
                // Disabled while downloading so a second click cannot start another transfer;
                // messages 1 and 2 enable it again.
                btnConfirm.setEnabled(false);
                pressBar.setProgress(0);
            }

            @Override
            public void onProgress(long current, long totalLength) {
                // Computed in long so large files cannot overflow: 3,500,000 of 10,000,000 bytes
                // gives 350,000,000 / 10,000,000 = 35.
                int pressNow = (int)(current*100L/totalLength);
                // With progress 35, a new value of 35 sends nothing and 36 sends one message.
                if(pressNow - progress >= 1){
                    progress = pressNow;
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onComplete(String filePath) {
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable e) {
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 工具方法，显示对话框
     * @param context 上下文
     * @param fragmentManager FragmentManager
     * @param bundle 参数
     */
    public static void show(Context context, FragmentManager fragmentManager, Bundle bundle,boolean cacelAble){
        // Arguments are set only when a bundle is given, so a reused dialog keeps its previous
        // ones.
        ApkUpdateDialog dialog = obtainDialog(context, fragmentManager);
        if(bundle != null) dialog.setArguments(bundle);
        dialog.showDialog(fragmentManager,ApkUpdateDialog.class.getName(),cacelAble);
    }

    public static ApkUpdateDialog obtainDialog(Context context, FragmentManager fragmentManager){
        final String tag = ApkUpdateDialog.class.getName();
        ApkUpdateDialog dialog = (ApkUpdateDialog)fragmentManager.findFragmentByTag(tag);
        if(dialog == null)  {
            // The class name serves both as tag and as the class to instantiate; style and
            // non-cancelable flag are applied only to a newly created dialog.
            dialog = (ApkUpdateDialog)fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE,0);
            dialog.setCancelable(false);
        }
        return dialog;
    }
}
