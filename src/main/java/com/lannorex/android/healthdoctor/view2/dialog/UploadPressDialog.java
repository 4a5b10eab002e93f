/*
 * Shows a non-cancelable dialog with a circular progress view while one file uploads, then closes
 * itself. getInstance reuses the dialog held under the class-name tag, or creates one with the
 * caller's bundle as arguments. onCreate copies four strings out of those arguments.
 * onActivityCreated creates the Handler and then calls uploadFile, which sends the file with a
 * progress callback, checks the response code and delivers the result on the main thread. On
 * success the circle is filled and a delayed message closes the dialog; on error a toast is shown
 * and the dialog closes at once.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import java.net.HttpURLConnection;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.ResFileRecord;
import com.lannorex.android.healthdoctor.view2.custom.CirclePressView;

import e.h.a.a.net.ApiException;
import e.h.a.a.net.upload.UploadRequestBody;
import app.util.toast.ToastUtil;
import app.api.HealthApi;
import app.im.session.UserSession;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class UploadPressDialog extends ModuleDialog {

    public String sickId;
    public String path;
    public String type;
    public String content;

    // 监听上传的进度
    public int progress;

    @BindView(R.id.view_press)
    public CirclePressView viewPress;

    /**
     * Created in initHandler on the looper of the thread running onActivityCreated. Any message it
     * receives closes the dialog, whatever its what value.
     */
    public Handler handler;
    /**
     * Kept so onDestroyView can cancel the upload chain if the view goes away first.
     */
    public Disposable disposable;

    /**
     * Must run before uploadFile, because onNext posts to this handler.
     */
    public final void initHandler() {
        handler = new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                close(isResumed());
            }
        };
    }

    public static void show(Context context, FragmentManager fragmentManager, Bundle bundle, boolean allowingStateLoss) {
        getInstance(context, fragmentManager, bundle).showDialog(
                fragmentManager, UploadPressDialog.class.getName(), allowingStateLoss);
    }

    public static UploadPressDialog getInstance(Context context, FragmentManager fragmentManager, Bundle bundle) {
        String tag = UploadPressDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {

            FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
            ClassLoader classLoader = context.getClassLoader();
            UploadPressDialog dialog = (UploadPressDialog) fragmentFactory.instantiate(classLoader, tag);

            // With a null bundle no arguments are set, and the four string fields stay null.
            if (bundle != null) {
                dialog.setArguments(bundle);
            }

            dialog.setStyle(STYLE_NO_TITLE, 0);
            // Together with setCancelable(false), the user cannot dismiss the dialog. Only the
            // handler message or the error path closes it.
            dialog.setCancelOnOutside(false);
            dialog.setCancelable(false);

            return dialog;
        }
        // An existing dialog is returned as is, so the bundle passed in this call is ignored.
        return (UploadPressDialog) fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_press, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHandler();
        uploadFile();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to the empty string, so these fields are non-null whenever
            // arguments exist.
            sickId = args.getString("sickId", "");
            path = args.getString("path", "");
            type = args.getString("type", "");
            content = args.getString("content", "");
        }
    }

    public final void uploadFile() {

        // Observable.just reads the token on the calling thread; the upload itself runs on the new
        // thread chosen by subscribeOn.
        Observable.just(UserSession.getUserToken(getContext()))
                .subscribeOn(Schedulers.newThread())
                .flatMap((Function<String, ObservableSource<BaseRes<ResFileRecord>>>) token -> HealthApi.uploadMeasureFile(
                        sickId, type, content, path, token,
                        new UploadRequestBody.ProgressListener() {

                            @Override
                            public void onProgress(long current, long total) {
                                // Dividing in double avoids integer truncation: 512 of 2048 bytes
                                // gives 25.
                                int percent = (int) (1.0d * current / total * 100);
                                // Only a rise above the last recorded percent updates the view.
                                // 100 is held back for onNext, so the circle fills only once the
                                // server has replied.
                                if ((percent - progress) > 0) {
                                    progress = percent;
                                    if (progress < 100) {
                                        viewPress.setPress(percent);
                                    }
                                }
                            }
                        }))
                .observeOn(Schedulers.newThread())
                .map(res -> {
                    int code = res.getCode();
                    // Codes 200 through 206 count as success. Any other code, for example 500,
                    // becomes an ApiException that carries the server message.
                    if (HttpURLConnection.HTTP_OK <= code && code <= 206) {
                        return res.getData();
                    }
                    throw new ApiException(406, res.getMsg());

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResFileRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException shows the server message; any other error, such as a
                        // network failure, shows a fixed text.
                        if (e instanceof ApiException) {
                            ToastUtil.showToast(getContext(), "" + e.getMessage());
                        } else {
                            ToastUtil.showToast(getContext(), "上传文件发生异常");
                        }
                        close(isResumed());
                    }

                    @Override
                    public void onNext(ResFileRecord fileRecord) {
                        viewPress.setPress(100);
                        // The one-second delay keeps the full circle visible before the handler
                        // closes the dialog.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the callbacks from touching viewPress once the view is gone. Clearing
        // the queue stops a pending close message from firing.
        if (disposable != null) {
            disposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
