/*
 * Loads patient groups page by page and submits new group names through HealthApi, reporting
 * results to abstract methods that a subclass implements. Both requests emit on a new thread, call
 * the API on io, turn any non-200 response into an ApiException, and deliver on the main thread.
 * Each subscription is kept in one CompositeDisposable that destroy() clears. Errors go to
 * ErrorDispatcher with this presenter, and the error overrides show toasts directly on the
 * context.
 */
package app.presenter;

import android.content.Context;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;

import e.h.a.a.net.ApiException;
import app.util.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @describe 病友群P层
 */

public abstract class SickGroupPresenter extends ImErrorReporter {

    /**
     * Must be a ModuleActivity whenever submitGroup is called, because it is cast to show and hide
     * progress.
     */
    public Context context;
    public CompositeDisposable disposables;
    /**
     * Token read once at construction and sent with both requests.
     */
    public String userId;

    public SickGroupPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        userId = UserSession.getUserToken(context);
    }

    /**
     * 加载病友群列表（每页100条）
     *
     * @param sickId      患者Id
     * @param start       起始位置
     * @param sheetNumber 请求标记
     */
    @SuppressWarnings("all")
    public void loadSickGroups(String sickId, int start, int sheetNumber) {
        // The page size is fixed at 100. sheetNumber is not sent to the server; it is returned
        // with the result or the failure so the subclass can tell which request answered.
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<SickGroup>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickGroup>>> apply(String s) throws Exception {
                        // Uses the captured sickId parameter rather than the emitted s. Both hold
                        // the same value.
                        return HealthApi.getSickGroups(sickId, start, 100, userId)
                                .subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<SickGroup>>, List<SickGroup>>() {
                    @Override
                    public List<SickGroup> apply(BaseRes<List<SickGroup>> listBaseRes) throws Exception {
                        // Non-200 codes become an ApiException, and a null data list also ends in
                        // onError.
                        if (listBaseRes.getCode() != 200)
                            throw new ApiException(406, listBaseRes.getMsg());
                        return listBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickGroup>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickGroup> sickGroupList) {
                        onGroupsLoaded(sheetNumber, sickGroupList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subclass is told about the failure before the error is dispatched.
                        onLoadFailed(sheetNumber);
                        ErrorDispatcher.dispatch(12, e, SickGroupPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 病友群录入
     */
    public void submitGroup(String groupName) {
        ((ModuleActivity) context).showProgress(null, false);
        // Submits the name and passes the returned id to onSubmitted. The progress dialog shown
        // above is hidden on both outcomes.
        Observable.just(groupName)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String s) throws Exception {
                        return HealthApi.getOperationResult(s, userId).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> baseRes) throws Exception {
                        if (baseRes.getCode() != 200)
                            throw new ApiException(406, baseRes.getMsg());
                        return baseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String desId) {
                        ((ModuleActivity) context).hideProgress();
                        onSubmitted(desId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(10, e, SickGroupPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onNetworkError(int requestType, Throwable throwable) {
        super.onNetworkError(requestType, throwable);
        // Shows a toast on the context directly after the parent handling, without posting through
        // a Handler.
        ToastUtil.showToast(context, "");
    }

    @Override
    public void onCodeError(int requestType, int errorCode, String message) {
        super.onCodeError(requestType, errorCode, message);
        // The message argument is toasted right after the parent handling.
        ToastUtil.showToast(context, message);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // There is no destroyed flag here. Clearing disposes requests in flight, so no abstract
        // callback fires for them, yet the container stays usable for new loads.
        disposables.clear();
    }

    /**
     * Called on the main thread with one page and the sheetNumber it was requested with.
     */
    public abstract void onGroupsLoaded(int sheetNumber, List<SickGroup> sickGroups);

    /**
     * Called on the main thread when loading the page for that sheetNumber fails.
     */
    public abstract void onLoadFailed(int sheetNumber);

    /**
     * Called on the main thread with the string returned for a successful submitGroup.
     */
    public abstract void onSubmitted(String desId);

}
