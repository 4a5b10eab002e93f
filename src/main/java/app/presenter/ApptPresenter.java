/*
 * Wraps the appointment endpoints of HealthApi in RxJava chains whose results reach the UI only
 * through optional listener fields. Each request wraps its argument in Observable.just and
 * flatMaps it into the HealthApi call on a new thread. The BaseRes is then unwrapped on an io
 * thread: code 200 yields the payload, and any other code becomes an ApiException with code 406
 * and the server message. The result is delivered on the Android main thread. Every subscription
 * joins the shared CompositeDisposable that dispose() clears, and failures go to ErrorDispatcher
 * with a per-request code and this presenter as the ImErrorReporter.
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
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.model.bean.service.ApptInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 预约相关请求，结果通过各监听器回调
 */

public class ApptPresenter extends ImErrorReporter {

    /**
     * Collects the Disposable of every request started here; dispose() clears it, cancelling
     * whatever is still in flight.
     */
    public CompositeDisposable disposables;
    /**
     * Read once from UserSession in the constructor and sent with every request, so a token change
     * after construction is not seen by this instance.
     */
    public String token ;
    public Context context;

    /**
     * Each listener is optional and checked for null only at delivery time, so one set after a
     * request starts still receives its result; there is one slot per type, and setting a new
     * listener replaces the old one for all later deliveries.
     */
    public InfoListener infoListener;
    public ListListener listListener;
    public CallbackListener callbackListener;
    public MessageListener messageListener;
    public ApptBeanListener beanListener;


    /**
     * Context must be a ModuleActivity before submitForm, submitText or loadAppointment is called,
     * since those cast it to show and hide progress.
     */
    public ApptPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        token = UserSession.getUserToken(context);
    }

    /**
     * Fetches one appointment's details by id and passes them to infoListener; on failure the
     * error is dispatched with code 70 before infoListener.onFailure runs.
     */
    public void loadApptInfo(final String id){
        Observable.just(id)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<String,ObservableSource<BaseRes<ApptInfo>>>() {
                    @Override
                    public ObservableSource<BaseRes<ApptInfo>> apply(String u) throws Exception {
                        return HealthApi.getApptInfo(u,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<ApptInfo>, ApptInfo>() {
                    @Override
                    public ApptInfo apply(BaseRes<ApptInfo> userInfoBaseRes) throws Exception {
                        // A 200 reply with null data still fails: RxJava 2's map rejects a null
                        // result with a NullPointerException, which reaches onError like the
                        // ApiException below.
                        if(userInfoBaseRes.getCode() == 200 ) {
                            return userInfoBaseRes.getData();
                        }
                        // 406 is a fixed local code carrying the server message, not the status of
                        // the response.
                        throw new ApiException(406,userInfoBaseRes.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApptInfo>() {



                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ApptInfo info) {
                        if (infoListener!=null) infoListener.onInfoLoaded(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(70,e,ApptPresenter.this);

                        if (infoListener!=null) infoListener.onFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one page of appointments filtered by stat; taskId is not sent and only comes back in
     * the callbacks so the caller can match a result to its request. For example loadApptList(1,
     * 2, 5) requests getApptBeans(1, 2, 10, token) and later calls onListLoaded(5, list) or
     * onListFailed(5).
     */
    public void loadApptList(final int stat,final int page,final int taskId){
        Observable.just(stat)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<Integer,ObservableSource<BaseRes<List<ApptBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<ApptBean>>> apply(Integer a) throws Exception {
                        // Page size is fixed at 10; page is passed through unchanged.
                        return HealthApi.getApptBeans(a,page,10,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<List<ApptBean>>,List<ApptBean>>() {
                    @Override
                    public List<ApptBean> apply(BaseRes<List<ApptBean>> a) throws Exception {
                        if(a.getCode() == 200) {
                            return a.getData();
                        }
                        throw new ApiException(406, a.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ApptBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<ApptBean> a) {
                        if (listListener!=null) listListener.onListLoaded(taskId,a);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadApptInfo, the listener is told of the failure before the
                        // error is dispatched with code 68.
                        if (listListener!=null) listListener.onListFailed(taskId);
                        ErrorDispatcher.dispatch(68,e,ApptPresenter.this);

                    }
                    @Override
                    public void onComplete() {

                    }
                });

    }




    /**
     * Uploads string form fields plus a list of files, showing progress on the ModuleActivity
     * first; progress is hidden in both onNext and onError, since onComplete does nothing. On
     * success the message is shown as a toast and forwarded to messageListener.
     */
    public void submitForm(final Map<String ,String > form, final List<String> files ){
        ((ModuleActivity) context).showProgress(null,false);
        Observable.just(form)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<Map<String,String>,ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(Map<String, String> u) throws Exception {
                        return HealthApi.uploadFormWithFiles(u,files,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<String>,String>() {
                    @Override
                    public String apply(BaseRes<String> u) throws Exception {
                        // The emitted value is the server's message, not its data, so both the
                        // toast and onMessage receive that text.
                        if(u.getCode() == 200)
                            return  u.getMsg();
                        throw new ApiException(406,u.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String u) {
                        ((ModuleActivity) context).hideProgress();
                        ToastUtil.showToast(context,u);
                        if (messageListener!=null) messageListener.onMessage(u);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // Failure only hides progress and dispatches with code 74; messageListener
                        // has no failure callback and is not called.
                        ErrorDispatcher.dispatch(74,e,ApptPresenter.this);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Posts a string through postJsonChange with the same progress handling as submitForm; success
     * and failure both reach callbackListener, failure only after dispatch with code 73.
     */
    public void submitText(final String data){
        ((ModuleActivity) context).showProgress(null,false);
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<String,ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String u) throws Exception {
                        return HealthApi.postJsonChange(u,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<String>,String>() {
                    @Override
                    public String apply(BaseRes<String> u) throws Exception {
                        // As in submitForm, the emitted value is getMsg(), so onSuccess receives
                        // the server message.
                        if(u.getCode() == 200)
                            return  u.getMsg();
                       throw new ApiException(406,u.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String u) {
                        ((ModuleActivity) context).hideProgress();
                        if (callbackListener!=null) callbackListener.onSuccess(u);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(73,e,ApptPresenter.this);
                        if (callbackListener!=null) callbackListener.onFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Sends the form and files through submitApptForm with the progress handling of submitForm,
     * and hands the ApptBean from the response to beanListener. Failures are only dispatched with
     * code 76, because ApptBeanListener has no failure callback.
     */
    public void loadAppointment(final Map<String ,String> form, final List<String> files){
        ((ModuleActivity) context).showProgress(null,false);
        Observable.just(form)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<Map<String,String>,ObservableSource<BaseRes<ApptBean>>>() {
                    @Override
                    public ObservableSource<BaseRes<ApptBean>> apply(Map<String ,String> form) throws Exception {
                        // The inner form shadows the outer parameter but is the same map emitted
                        // by Observable.just; files is captured from the outer call.
                        return HealthApi.submitApptForm(form,files,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<ApptBean>,ApptBean>() {
                    @Override
                    public ApptBean apply(BaseRes<ApptBean> u) throws Exception {
                        if (u.getCode() == 200)
                            return u.getData();
                        throw new ApiException(406, u.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApptBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ApptBean u) {
                        ((ModuleActivity) context).hideProgress();
                        if (beanListener!=null) beanListener.onBeanLoaded(u);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(76,e,ApptPresenter.this);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    /**
     * CompositeDisposable.clear disposes every tracked request but keeps the container usable, so
     * this presenter can still start new requests afterwards.
     */
    public void dispose(){
        disposables.clear();
    }

    /**
     * Hooks from ImErrorReporter: each runs the base handling first and then shows a toast through
     * the stored context.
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

    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setListListener(ListListener listListener) {
        this.listListener = listListener;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setBeanListener(ApptBeanListener beanListener) {
        this.beanListener = beanListener;
    }

    /**
     * All listener callbacks run on the Android main thread because of the last observeOn in each
     * request.
     */
    public interface InfoListener{
        void onInfoLoaded(ApptInfo info);
        void onFailure();
    }

    /**
     * taskId is the value given to loadApptList, returned unchanged.
     */
    public interface ListListener{
        void onListLoaded(int taskId, List<ApptBean> apptList);
        void onListFailed(int taskId);
    }

    /**
     * With no failure method, a failed loadAppointment surfaces only through ErrorDispatcher and
     * the error hooks.
     */
    public interface ApptBeanListener{
        void  onBeanLoaded(ApptBean bean);
    }


    public interface MessageListener{
        void onMessage(String message);
    }

    /**
     * onSuccess receives the server message from submitText, not response data.
     */
    public interface CallbackListener {
        void onSuccess(String data);
        void onFailure();
    }

}
