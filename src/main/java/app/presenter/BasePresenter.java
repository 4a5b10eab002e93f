/*
 * Base for screens that fetch one string payload from HealthApi.getRecordList. request shows the
 * activity's progress indicator, runs the call off the main thread, unwraps the BaseRes envelope
 * and hands the data to the subclass through onResult on the main thread. Failures hide the
 * indicator and go to ErrorDispatcher with this presenter as the reporter, whose overridden
 * callbacks add a toast. Every subscription is collected in one CompositeDisposable, so dispose
 * cancels all pending requests together.
 */
package app.presenter;

import android.content.Context;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;
import e.h.a.a.net.ApiException;
import app.util.toast.ToastUtil;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter extends ImErrorReporter {

    /**
     * Must be a ModuleActivity for request to work, because it is cast to one to show and hide
     * progress.
     */
    private Context context;
    private CompositeDisposable disposables;
    /**
     * Read once in the constructor, so a token that changes later is not picked up by this
     * presenter.
     */
    private String token;

    public BasePresenter(Context context){
        this.context = context;
        disposables = new CompositeDisposable();
        token = UserSession.getUserToken(context);
    }

    public void request(String userId, String patientId){

        // Throws ClassCastException if the presenter was built with a context that is not a
        // ModuleActivity.
        ModuleActivity ac = (ModuleActivity)context;
        ac.showProgress(null, false);

        // The HTTP call runs on the io scheduler, the unwrapping map on a fresh thread, and the
        // observer on the main thread so it can touch views.
        HealthApi.getRecordList(userId, patientId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> res) throws Exception {

                        // Any code other than 200 becomes an ApiException, so it reaches onError
                        // rather than onResult; a reply with code 500 hides progress and is
                        // dispatched as an error.
                        if(res.getCode()!=200) {
                            throw new ApiException(406,res.getMsg());
                        }
                        return res.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here is what lets dispose cancel a request still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String res) {
                        ModuleActivity ac = (ModuleActivity)context;
                        // Progress is hidden on both the success and the error path, so the
                        // indicator shown at the start of request is closed whichever way the call
                        // ends.
                        ac.hideProgress();
                        onResult(res);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ModuleActivity ac = (ModuleActivity)context;
                        ac.hideProgress();
                        ErrorDispatcher.dispatch(1,
                                throwable,
                                BasePresenter.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Called on the main thread with the data of a response whose code was 200.
     */
    abstract public void onResult(String json);

    @Override
    public void onNetworkError(int requestCode, Throwable throwable){
        // The parent's handling runs first, then the toast.
        super.onNetworkError(requestCode,throwable);
        ToastUtil.showToast(context, "");
    }

    @Override
    public void onCodeError(int domain, int method, String msg){
        super.onCodeError(domain, method, msg);
        ToastUtil.showToast(context,msg);
    }

    public void dispose(){
        // clear disposes every registered subscription but leaves the container usable, so request
        // can still be called after dispose.
        disposables.clear();
    }

}
