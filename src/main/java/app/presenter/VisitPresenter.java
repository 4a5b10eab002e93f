/*
 * Loads pages of RezVisit records and hands each page or failure to the abstract onListLoaded and
 * onListFailed, which a subclass must implement. The request takes the same RxJava path as the
 * other presenters: the API call on a new thread, the BaseRes check on io and delivery on the main
 * thread. The subscription is kept in disposables until dispose().
 */
package app.presenter;

import android.content.Context;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;
import e.h.a.a.net.ApiException;
import app.util.toast.ToastUtil;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.service.RezVisit;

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
 * 查询待诊(复诊记录列表)
 */

public abstract class VisitPresenter extends ImErrorReporter {
    public CompositeDisposable disposables;
    public Context context;

    /**
     * Read once from UserSession in the constructor and sent with every request.
     */
    public String token;


    public VisitPresenter(Context context){
        this.context = context;
        disposables = new CompositeDisposable();
        token = UserSession.getUserToken(context);
    }
    /**
     * start is sent as the offset with a fixed page size of 10; type is not sent and comes back in
     * the callbacks. For example loadVisitList(0, 3) requests getRevisitList(0, 10, token), then
     * calls onListLoaded(3, list), or on failure onListFailed(3) followed by dispatch with code 3.
     */
    public void loadVisitList(final int start, final int type){
        Observable.just(start)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<Integer, ObservableSource<BaseRes<List<RezVisit>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<RezVisit>>> apply(Integer page) throws Exception {
                        return HealthApi.getRevisitList(start,10,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<List<RezVisit>>, List<RezVisit>>() {
                    @Override
                    public List<RezVisit> apply(BaseRes<List<RezVisit>> listBaseRes) throws Exception {
                        // Non-200 replies, and a 200 with null data that RxJava 2's map rejects,
                        // both end in onError.
                        if(listBaseRes.getCode() == 200) {

                            return listBaseRes.getData();
                        }
                        throw new ApiException(406,listBaseRes.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RezVisit>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<RezVisit> visitList) {
                        onListLoaded(type,visitList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subclass is told of the failure first, then the error is dispatched.
                        onListFailed(type);
                        // type 同时作为错误分发的请求码
                        ErrorDispatcher.dispatch(type,e,VisitPresenter.this);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    /**
     * Clears the tracked request so no callback reaches the subclass afterwards, while new loads
     * may still be started.
     */
    public void dispose(){
        disposables.clear();
    }

    /**
     * Base handling first, then a toast on the stored context.
     */
    @Override
    public void onNetworkError(int code, Throwable throwable) {
        super.onNetworkError(code, throwable);
        ToastUtil.showToast(context,"");
    }

    @Override
    public void onCodeError(int code, int subCode, String msg) {
        super.onCodeError(code, subCode, msg);
        ToastUtil.showToast(context,msg);
    }
    /**
     * Both abstract callbacks run on the Android main thread.
     */
    public abstract void onListLoaded(int type, List<RezVisit> list);
    public abstract void onListFailed(int type);
}
