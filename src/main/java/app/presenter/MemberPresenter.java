/*
 * Fetches a page of member records for the signed-in user and reports the list, or a failure, to
 * the subclass along with the caller's request code. Each fetch starts on a new thread, makes the
 * HTTP call on the IO scheduler, checks the envelope code on another new thread and calls back on
 * the main thread. The user token is read once in the constructor, so a presenter keeps the token
 * that was current when it was created. Subscriptions are added to a CompositeDisposable owned by
 * the presenter.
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
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class MemberPresenter extends ImErrorReporter {

    private Context context;
    private CompositeDisposable disposables;
    private String userId;

    public MemberPresenter(Context context) {
        disposables = new CompositeDisposable();
        userId = UserSession.getUserToken(context);
        this.context = context;
    }

    @Override
    public void onNetworkError(int requestCode, Throwable throwable) {
        super.onNetworkError(requestCode, throwable);
        ToastUtil.showToast(context, "");
    }

    public void loadMembers(int start, int type, int requestCode) {
        // Uses a fixed count of 10 per request and passes start through unchanged.
        fetchMembers(start, type, requestCode, 10);
    }

    public void fetchMembers(final int start, final int type, final int requestCode, final int count) {
        // The emitted value is ignored because flatMap uses the captured start, so Observable.just
        // only serves to start the chain on a new thread.
        Observable.just(start).subscribeOn(Schedulers.newThread()).flatMap(new Function<Integer, ObservableSource<BaseRes<List<MemberBean>>>>() {
            @Override
            public ObservableSource<BaseRes<List<MemberBean>>> apply(Integer integer) throws Exception {
                return HealthApi.getMemberList(start, count, type, 1, "", userId).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).map(new Function<BaseRes<List<MemberBean>>, List<MemberBean>>() {
            @Override
            public List<MemberBean> apply(BaseRes<List<MemberBean>> listBaseRes) throws Exception {
                // Any code other than 200 is turned into an ApiException with the server message,
                // which sends the stream to onError instead of onNext.
                if (listBaseRes.getCode() == 200) {
                    return listBaseRes.getData();
                }
                throw new ApiException(406, listBaseRes.getMsg());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MemberBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MemberBean> memberBeanList) {
                        // The request code given to fetchMembers arrives here as the first
                        // argument, so the subclass can route results for several lists through
                        // one method.
                        onMembersLoaded(requestCode, memberBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subclass is told of the failure first, before the error is handed to
                        // ErrorDispatcher together with this presenter and the same request code.
                        onLoadFailed(requestCode);
                        ErrorDispatcher.dispatch(requestCode, e, MemberPresenter.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCodeError(int requestCode, int code, String msg) {
        super.onCodeError(requestCode, code, msg);
        ToastUtil.showToast(context, msg);
    }

    public abstract void onMembersLoaded(int memberType, List<MemberBean> memberBeanList);

    public abstract void onLoadFailed(int memberType);
}
