/*
 * Fetches the current version information for a given app type and hands it to a subclass through
 * the abstract onVersionLoaded. loadVersion wraps the request in a progress indicator, so its
 * context must be a ModuleActivity. loadVersionQuietly runs the same request without one. Both
 * turn non-200 responses into ApiException, deliver on the main thread and dispatch failures with
 * the same code and this presenter as reporter. Pending requests share one CompositeDisposable
 * that dispose() clears.
 */
package app.presenter;

import android.content.Context;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.VersionBean;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.util.toast.ToastUtil;
import e.h.a.a.net.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Must be subclassed to receive results. Unlike the other presenters, it holds no user token,
 * because checkVersion only takes the app type.
 */
public abstract class VersionPresenter extends ImErrorReporter {
    private CompositeDisposable disposables;
    private Context context;

    public VersionPresenter(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Shows a blocking progress indicator and hides it on success before calling onVersionLoaded,
     * or on failure before dispatching. The cast means the context must be a ModuleActivity.
     */
    public void loadVersion(String appType){
        ((ModuleActivity)this.context).showProgress(null, false);
        Observable.just(appType)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<VersionBean>>>() {
                    @Override
                    public ObservableSource<BaseRes<VersionBean>> apply(String appType) throws Exception {
                        return HealthApi.checkVersion(appType)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<VersionBean>, VersionBean>() {
                    @Override
                    public VersionBean apply(BaseRes<VersionBean> versionBeanBaseRes) throws Exception {
                        // A body with code 500 and msg "x" becomes ApiException(406, "x"). A null
                        // data value is rejected by RxJava 2's map and also ends in onError.
                        if (versionBeanBaseRes.getCode() != 200) {
                            throw new ApiException(406, versionBeanBaseRes.getMsg());
                        } else {
                            return versionBeanBaseRes.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        ((ModuleActivity)context).hideProgress();
                        // The indicator is hidden before the subclass runs, so a dialog opened in
                        // onVersionLoaded is not covered by it.
                        onVersionLoaded(versionBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity)context).hideProgress();
                        ErrorDispatcher.dispatch(
                                28, e, VersionPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called on the main thread by both load methods with the response data, so an implementation
     * cannot tell which method started the request.
     */
    public abstract void onVersionLoaded(VersionBean versionBean);

    /**
     * Same request as loadVersion without showProgress or hideProgress, so the context need not be
     * a ModuleActivity here. Failures are still dispatched with this presenter as reporter.
     */
    public void loadVersionQuietly(String appType){
        Observable.just(appType)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<VersionBean>>>() {
                    @Override
                    public ObservableSource<BaseRes<VersionBean>> apply(String appType) throws Exception {
                        return HealthApi.checkVersion(appType)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<VersionBean>, VersionBean>() {
                    @Override
                    public VersionBean apply(BaseRes<VersionBean> versionBeanBaseRes) throws Exception {
                        if (versionBeanBaseRes.getCode() != 200) {
                            throw new ApiException(406, versionBeanBaseRes.getMsg());
                        } else {
                            return versionBeanBaseRes.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        onVersionLoaded(versionBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(
                                28, e, VersionPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs the base reporter's handling first, then shows a toast on this presenter's context.
     */
    @Override
    public void onNetworkError(int errorCode, Throwable t) {
        super.onNetworkError(errorCode, t);
        ToastUtil.showToast(this.context, "");
    }

    /**
     * After the base handling, msg is shown as a toast on this presenter's context.
     */
    @Override
    public void onCodeError(int errorCode, int codeToStr, String msg) {
        super.onCodeError(errorCode, codeToStr, msg);
        ToastUtil.showToast(this.context, msg);
    }

    /**
     * Disposes every tracked request but keeps the container reusable. A cancelled loadVersion
     * never calls hideProgress, so clear only after the screen no longer shows the indicator.
     */
    public void dispose(){
        this.disposables.clear();
    }
}
