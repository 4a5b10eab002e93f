/*
 * Wraps six health-service requests as one-shot RxJava 2 chains: form submission, rank list, token
 * status, file upload, a count and a record status call. Every chain starts from Observable.just
 * and calls a HealthApi method inside flatMap. Its map step turns any response whose code is not
 * 200 into an ApiException. All chains but reportStatus deliver on the Android main thread. Each
 * subscription joins one shared CompositeDisposable, so dispose() cancels whatever is still
 * pending. Results go to listeners that must be set before the call, and failures go to
 * ErrorDispatcher with this presenter as the reporter.
 */
package app.presenter;

import android.content.Context;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.RankBean;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;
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

import java.io.File;
import java.util.List;

/**
 * Extending ImErrorReporter is what lets each chain pass ServicePresenter.this to
 * ErrorDispatcher.dispatch, and lets the two overrides at the bottom add toasts on top of the base
 * handling.
 */
public class ServicePresenter extends ImErrorReporter {
    private Context context;
    private CompositeDisposable disposables;
    /**
     * Read once in the constructor and reused by every request, so a token that changes later is
     * not seen until a new presenter is built.
     */
    private String token;
    private RankListener rankListener;
    private ResultListener resultListener;
    private CountListener countListener;

    /**
     * submitForm and uploadFile cast the context to ModuleActivity to show and hide progress, so
     * it must be one for those calls. The other methods only hand it to the toasts.
     */
    public ServicePresenter(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.token = UserSession.getUserToken(context);
    }

    public void setRankListener(RankListener rankListener) {
        this.rankListener = rankListener;
    }

    /**
     * Shows a blocking progress indicator, then posts the JSON with the stored token. The
     * indicator is hidden in both onNext and onError, so it closes whichever way the single
     * request ends. On success the server's message text, not its data, is passed to
     * ResultListener.onSubmitted.
     */
    public void submitForm(String json){
        ((ModuleActivity)this.context).showProgress(null, false);
        // The outer subscribeOn only affects emitting the just value. The inner subscribeOn(io)
        // puts the network call on the IO pool, and the following observeOn moves the code check
        // to a fresh thread before results hop to the main thread.
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonAdd(json, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        // A body with code 500 and msg "x" becomes ApiException(406, "x"). The
                        // observer then sees a failure that carries the server message under the
                        // fixed code 406 rather than the server's own code.
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            return stringBaseRes.getMsg();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding each subscription here is what lets dispose() cancel the request
                        // while it is still in flight.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String msg) {
                        ((ModuleActivity)context).hideProgress();
                        // The listener is optional. When it is null the message is dropped, but
                        // the progress indicator has already been hidden.
                        if (resultListener != null) {
                            resultListener.onSubmitted(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ((ModuleActivity)context).hideProgress();
                        // The constant identifies this request to ErrorDispatcher. The presenter
                        // is passed as the ImErrorReporter that reports the failure.
                        ErrorDispatcher.dispatch(
                                30, throwable, ServicePresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Fetches the rank list without a progress indicator. On success, getData goes to
     * RankListener.onRankLoaded. On failure, the error is dispatched and onRankFailed is called,
     * so the screen gets a callback either way.
     */
    public void loadRankList(){
        Observable.just(this.token)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<RankBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<RankBean>>> apply(String token) throws Exception {
                        return HealthApi.getRankList(token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<RankBean>>, List<RankBean>>() {
                    @Override
                    public List<RankBean> apply(BaseRes<List<RankBean>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        } else {
                            // If getData returns null, RxJava 2's map refuses the null value and
                            // the chain ends in onError, so the listener gets onRankFailed instead
                            // of an empty result.
                            return listBaseRes.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RankBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<RankBean> rankBeans) {
                        if (rankListener != null) {
                            rankListener.onRankLoaded(rankBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Dispatch runs before the listener is told, so the reporter's handling
                        // happens before onRankFailed.
                        ErrorDispatcher.dispatch(
                                26, throwable, ServicePresenter.this);
                        if (rankListener != null) {
                            rankListener.onRankFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the stored token to the token-status endpoint without acting on the outcome, because
     * every observer body below is empty. With no observeOn(mainThread), those callbacks run on
     * the worker thread from the last observeOn.
     */
    public void reportStatus(){
        Observable.just(this.token)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String token) throws Exception {
                        return HealthApi.getTokenStatus(token)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            return stringBaseRes.getData();
                        }
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the file with the stored token behind a progress indicator, hidden again on both
     * success and error. On success the response's data string goes to ResultListener.onUploaded,
     * the same listener submitForm reports to.
     */
    public void uploadFile(File file){
        ((ModuleActivity)this.context).showProgress(null, false);
        Observable.just(file)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<File, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(File file) throws Exception {
                        return HealthApi.uploadFile(file, token)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            // Unlike submitForm, the payload here is getData rather than getMsg.
                            return stringBaseRes.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity)context).hideProgress();
                        if (resultListener != null) {
                            resultListener.onUploaded(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity)context).hideProgress();
                        // Uses its own error code, distinct from submitForm's, so the two requests
                        // can be told apart by the dispatcher.
                        ErrorDispatcher.dispatch(
                                33, e, ServicePresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The empty string emitted by just only starts the chain and is ignored. The token used in
     * flatMap comes from the field.
     */
    public void loadCount(){
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<Integer>>>() {
                    @Override
                    public ObservableSource<BaseRes<Integer>> apply(String s) throws Exception {
                        return HealthApi.getIntegerCount(token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<Integer>, Integer>() {
                    @Override
                    public Integer apply(BaseRes<Integer> integerBaseRes) throws Exception {
                        if (integerBaseRes.getCode() != 200) {
                            throw new ApiException(
                                    406, integerBaseRes.getMsg());
                        } else {
                            // A null data value makes RxJava 2's map signal onError, so onCount is
                            // only reached with a non-null Integer.
                            return integerBaseRes.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // onCount takes an int, so the Integer is unboxed at this call.
                        if (countListener != null) {
                            countListener.onCount(integer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(
                                104, e, ServicePresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Sends msgId with the stored token to the getSickStatus endpoint. Success calls no listener,
     * since onNext is empty. A failure has its stack trace printed and is dispatched with its own
     * code.
     */
    public void submitRecord(String msgId){
        Observable.just(msgId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String s) throws Exception {
                        return HealthApi.getSickStatus(s, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            return stringBaseRes.getMsg();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorDispatcher.dispatch(
                                100, e, ServicePresenter.this);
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
     * After the base handling, the msg argument is shown as a toast on this presenter's context.
     */
    @Override
    public void onCodeError(int errorCode, int codeToStr, String msg) {
        super.onCodeError(errorCode, codeToStr, msg);
        ToastUtil.showToast(this.context, msg);
    }

    /**
     * clear() disposes every tracked request and empties the set. Unlike
     * CompositeDisposable.dispose(), it leaves the container usable, so the presenter can still
     * start new requests afterwards. Calling it when the screen closes stops later callbacks from
     * reaching listeners.
     */
    public void dispose(){
        this.disposables.clear();
    }

    /**
     * Per loadRankList that is not disposed, one of these two methods is called, because the chain
     * emits a single item or an error.
     */
    public interface RankListener {
        void onRankLoaded(List<RankBean> rankList);
        void onRankFailed();
    }

    /**
     * Shared by submitForm, which reports through onSubmitted, and uploadFile, which reports
     * through onUploaded.
     */
    public interface ResultListener {
        void onSubmitted(String msg);
        void onUploaded(String fileUrl);
    }

    /**
     * Receives the number loaded by loadCount. There is no failure callback, so errors reach only
     * ErrorDispatcher.
     */
    public interface CountListener {
        void onCount(int count);
    }
}
