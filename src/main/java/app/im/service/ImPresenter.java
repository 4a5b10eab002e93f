/*
 * Fetches the signed-in user's IM token from the backend and queries the total unread count,
 * reporting both through an ImTokenCallback. It extends ImErrorReporter so it can pass itself to
 * ErrorDispatcher as the callback for its own failures; its onRequestError override schedules
 * another fetch after 3 seconds, so retries repeat as long as failures are routed there. Results
 * arriving with no callback set are dropped, so setCallback should come before fetching. release
 * disposes the tracked token requests and the most recent retry timer.
 */
package app.im.service;

import android.content.Context;

import e.h.a.a.net.ApiException;
import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;

import com.quararo.androidx.basicframe.json.bean.BaseRes;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.rong.imlib.RongIMClient;

import java.util.concurrent.TimeUnit;

/**
 * description:IM 业务操作
 */

public class ImPresenter extends ImErrorReporter {

    /**
     * Holds only the latest retry timer; each fetchTokenDelayed call overwrites the previous one.
     */
    public Disposable disposable;
    public CompositeDisposable compositeDisposable;
    /**
     * Null until setCallback; every use is null-checked, so results before then are lost.
     */
    public ImTokenCallback callback;
    /**
     * Read once in the constructor; fetchImToken sends this cached value, so a token saved later
     * is not seen unless this field is updated.
     */
    public String userToken;

    // SDK 获取消息未读数回调
    public RongIMClient.ResultCallback<Integer> mtrc = new RongIMClient.ResultCallback<Integer>() {
        @Override
        public void onSuccess(Integer integer) {
            if (callback != null) {
                // A null count is reported as 0.
                callback.onUnreadCount(integer == null ? 0 : integer);
            }
        }

        // Errors are ignored, so onUnreadCount is never called on failure.
        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {

        }
    };

    public interface ImTokenCallback {
        void onTokenLoaded(String imToken);

        void onUnreadCount(int unreadCount);
    }

    public ImPresenter(Context context) {
        userToken = UserSession.getUserToken(context);
        compositeDisposable = new CompositeDisposable();
    }

    // 获取消息未读总数
    public void loadUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(mtrc);
    }

    /**
     * 延时3s后重试获取IM Token
     */
    public final void fetchTokenDelayed() {
        // The timer emits one value after 3 seconds and then completes; the fetch starts from
        // onComplete, on a new thread.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        fetchImToken();
                    }
                });
    }

    /**
     * 用用户 token 获取IM token
     */
    public void fetchImToken() {
        Observable.just(userToken)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String token) throws Exception {
                        // The HTTP call runs on the io scheduler regardless of the outer newThread
                        // subscription.
                        return HealthApi.getCodeResult(token).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        // Any code other than 200 becomes an ApiException with code 406 and the
                        // server message, sending the chain to onError; e.g. a response with code
                        // 500 is reported as ApiException(406, msg).
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());// 自定义异常
                        }
                        // RxJava 2 forbids null from map, so a 200 response with null data also
                        // ends in onError, with a NullPointerException.
                        return stringBaseRes.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so release can cancel an in-flight request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Runs on the main thread because of the preceding observeOn.
                        if (callback != null) callback.onTokenLoaded(s);
                    }

                    // Passes this presenter as the ErrorCallback, so if the dispatcher reports the
                    // failure as a request error, the onRequestError override below schedules a
                    // retry.
                    @Override
                    public void onError(Throwable e) {
                        // 错误上报
                        ErrorDispatcher.dispatch(36, e, ImPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setCallback(ImTokenCallback callback) {
        this.callback = callback;
    }

    public void release() {
        // clear disposes the tracked requests but leaves the composite usable, so fetchImToken can
        // still be called afterwards.
        compositeDisposable.clear();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onRequestError(int method, Throwable throwable) {
        // The super hook is empty; the only effect is the delayed retry.
        super.onRequestError(method, throwable);
        fetchTokenDelayed();// 请求失败后延时重试
    }
}
