/*
 * Signs a user in with a work code, password and this device's id, and hands the resulting
 * LoginInfo to the subclass through onLoginSuccess. login shows a blocking progress indicator,
 * runs the request on RxJava background schedulers, unwraps the response envelope, and delivers
 * the result or the error on the Android main thread. Each subscription is collected in a
 * CompositeDisposable so that dispose can cancel an unfinished login. The context must be a
 * ModuleActivity, because it is cast to one to show and hide progress.
 */
package app.presenter;

import android.content.Context;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.doctor.base.core.mapping.DeviceMapper;
import e.h.a.a.net.ApiException;
import app.util.toast.ToastUtil;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.login.LoginInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class LoginPresenter extends ImErrorReporter {

    /**
     * Used both as a ModuleActivity for progress and as a plain Context for the device id and
     * toasts.
     */
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onRequestError(int requestCode, Throwable throwable) {
        super.onRequestError(requestCode, throwable);
        ((ModuleActivity) context).hideProgress();
    }

    @Override
    public void onCodeError(int requestCode, int code, String msg) {
        super.onCodeError(requestCode, code, msg);
        // Prefixing an empty string turns a null message into the text "null" instead of passing
        // null to the toast.
        ToastUtil.showToast(context, "" + msg);
    }

    /**
     * 登录
     */
    public void login(String workCode, String userPass) {
        ((ModuleActivity) context).showProgress(null, false);
        String deviceId = DeviceMapper.getDeviceId(context);
        HealthApi.login(workCode, userPass, deviceId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<LoginInfo>, LoginInfo>() {
                    @Override
                    public LoginInfo apply(BaseRes<LoginInfo> loginInfoBaseRes) throws Exception {
                        // Only code 200 counts as success. Any other code becomes an ApiException
                        // carrying the server message, so it skips onNext and arrives at onError.
                        if (loginInfoBaseRes.getCode() == 200) {
                            return loginInfoBaseRes.getData();
                        }
                        throw new ApiException(406, loginInfoBaseRes.getMsg());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription lets dispose cancel it. After that, neither
                        // onNext nor onError runs.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        ((ModuleActivity) context).hideProgress();
                        onLoginSuccess(loginInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(0, e, LoginPresenter.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public abstract void onLoginSuccess(LoginInfo loginInfo);

    private CompositeDisposable disposables;

    public void dispose() {
        disposables.clear();
    }

}
