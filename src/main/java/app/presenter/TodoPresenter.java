/*
 * Loads the to-do summary and pages of on-site items for the signed-in user as one-shot RxJava 2
 * chains. Each chain calls a HealthApi method on the IO pool and turns a non-200 response into an
 * ApiException. Results are delivered on the main thread. The token is read once at construction,
 * and all subscriptions share one CompositeDisposable that dispose() clears. Each outcome goes to
 * whichever listener was set; a failure is also dispatched to ErrorDispatcher with this presenter
 * as the reporter and then reported to the listener.
 */
package app.presenter;

import android.content.Context;

import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.service.OnSiteBean;
import com.lannorex.android.healthdoctor.model.bean.service.TodoBean;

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

import java.util.List;

public class TodoPresenter extends ImErrorReporter {
    private Context context;
    private CompositeDisposable disposables;
    private String token;
    /**
     * Public as well as settable through setTodoListener. Both paths assign the same field, and
     * while it is null, results and failures are simply dropped.
     */
    public TodoListener todoListener;
    public OnSiteListener onSiteListener;

    public TodoPresenter(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.token = UserSession.getUserToken(this.context);
    }

    public void setTodoListener(TodoListener todoListener) {
        this.todoListener = todoListener;
    }

    /**
     * Fetches the to-do summary with the stored token and no progress indicator. Success passes
     * getData to onTodoLoaded. Failure is dispatched with its own code and then reported through
     * onTodoFailed.
     */
    public void loadTodo(){
        Observable.just(token)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<TodoBean>>>() {
                    @Override
                    public ObservableSource<BaseRes<TodoBean>> apply(String token) throws Exception {
                        return HealthApi.getTodoList(token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<TodoBean>, TodoBean>() {
                    @Override
                    public TodoBean apply(BaseRes<TodoBean> todoBeanBaseRes) throws Exception {
                        // A body with code 500 and msg "x" becomes ApiException(406, "x"), so the
                        // observer sees the server message under the fixed code 406.
                        if (todoBeanBaseRes.getCode() != 200) {
                            throw new ApiException(406, todoBeanBaseRes.getMsg());
                        } else {
                            return todoBeanBaseRes.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TodoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(TodoBean todoBean) {
                        if (todoListener != null) {
                            todoListener.onTodoLoaded(todoBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dispatch happens before onTodoFailed, so the reporter's toast is
                        // triggered first.
                        ErrorDispatcher.dispatch(
                                2, e, TodoPresenter.this);
                        if (todoListener != null) {
                            todoListener.onTodoFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setOnSiteListener(OnSiteListener onSiteListener) {
        this.onSiteListener = onSiteListener;
    }

    /**
     * Requests a page of ten items beginning at start. The caller-chosen errorCode is returned
     * unchanged to both onSiteLoaded and onSiteFailed, and it is also the dispatch code. That lets
     * a caller that issues several of these requests match each callback to the one that produced
     * it.
     */
    public void loadOnSite(int start, int errorCode){
        Observable.just(start)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<OnSiteBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<OnSiteBean>>> apply(Integer integer) throws Exception {
                        // Reads start from the method parameter rather than the emitted integer;
                        // both hold the same value. The page size is fixed at 10.
                        return HealthApi.getOnSiteList(start, 10, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<OnSiteBean>>, List<OnSiteBean>>() {
                    @Override
                    public List<OnSiteBean> apply(BaseRes<List<OnSiteBean>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        } else {
                            return listBaseRes.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OnSiteBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OnSiteBean> onSiteBeans) {
                        if (onSiteListener != null) {
                            onSiteListener.onSiteLoaded(errorCode, onSiteBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other requests, the dispatch code here is whatever the caller
                        // passed in.
                        ErrorDispatcher.dispatch(errorCode, e, TodoPresenter.this);
                        if (onSiteListener != null) {
                            onSiteListener.onSiteFailed(errorCode);
                        }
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
     * Disposes every tracked request but keeps the container reusable, so loadTodo and loadOnSite
     * still work afterwards. Cleared requests never call back.
     */
    public void dispose(){
        this.disposables.clear();
    }

    public interface TodoListener {
        void onTodoLoaded(TodoBean beanList);
        void onTodoFailed();
    }

    /**
     * Both methods receive the errorCode that was passed to loadOnSite.
     */
    public interface OnSiteListener {
        void onSiteLoaded(int errorCode, List<OnSiteBean> beanList);
        void onSiteFailed(int errorCode);
    }
}
