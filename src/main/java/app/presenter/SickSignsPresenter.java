/*
 * Loads a patient's sign detail, upload records and a list of SickExSigns through HealthApi,
 * reporting each result to its own optional listener. The three requests share one RxJava shape.
 * The id is wrapped in Observable.just and flatMapped into the API call on a new thread. It is
 * then unwrapped on an io thread, where code 200 yields the data and any other code throws
 * ApiException 406 with the server message. Delivery happens on the main thread. Every
 * subscription lands in the shared CompositeDisposable that dispose() clears, and failures go to
 * ErrorDispatcher with codes 16, 31 and 78 before the matching listener's failure callback.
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
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSignsDetail;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;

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
 * 病人体征相关请求，结果通过各监听器回调
 */
public class SickSignsPresenter extends ImErrorReporter {
    public CompositeDisposable disposables;
    public Context context;
    /**
     * Listeners are optional, looked up only when a result arrives, and replaced wholesale by
     * their setters.
     */
    public SickDetailListener detailListener;
    public UploadRecordListener uploadListener;
    public ExSignsListener exSignsListener;

    /**
     * Captured once at construction from UserSession; later token changes are not seen by this
     * instance.
     */
    public String token;


    /**
     * No method here casts context, so any Context works; it supplies the token and is used for
     * toasts.
     */
    public SickSignsPresenter(Context context){
        this.context = context;
        disposables = new CompositeDisposable();
        token = UserSession.getUserToken(context);
    }

    public void setDetailListener(SickDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setUploadListener(UploadRecordListener listener) {
        this.uploadListener = listener;
    }

    public void setExSignsListener(ExSignsListener exSignsListener) {
        this.exSignsListener = exSignsListener;
    }

    /**
     * startTime and endTime are captured by the inner function and passed straight to
     * getSickSigns, so only sickID travels through the stream.
     */
    public void loadSickSignsDetail(String sickID, Long startTime, Long endTime) {
        Observable.just(sickID)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<String,ObservableSource<BaseRes<SickSignsDetail>>>() {

                    @Override
                    public ObservableSource<BaseRes<SickSignsDetail>> apply(String ID) throws Exception {
                        return HealthApi.getSickSigns(ID,startTime,endTime,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<SickSignsDetail>, SickSignsDetail>() {
                    @Override
                    public SickSignsDetail apply(BaseRes<SickSignsDetail> sickSignsBaseRes) throws Exception {
                        // A 200 reply with null data still fails, since RxJava 2's map rejects
                        // null and routes a NullPointerException to onError.
                        if(sickSignsBaseRes.getCode() == 200) {
                            return sickSignsBaseRes.getData();
                        }
                        throw new ApiException(406,sickSignsBaseRes.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SickSignsDetail>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SickSignsDetail detail) {
                        if (detailListener!=null) detailListener.onDetailLoaded(detail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 16 identifies this request to ErrorDispatcher; the listener hears
                        // of the failure afterwards.
                        ErrorDispatcher.dispatch(16,e,SickSignsPresenter.this);

                        if (detailListener!=null) detailListener.onFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches upload records for ID in pages of 10 starting at start, bounded by the startDate and
     * endDate strings. type is never sent and only comes back in the callbacks so the caller can
     * match the reply. For example loadUploadRecords("p1", 20, d1, d2, 2) calls
     * getUploadRecords("p1", 20, 10, d1, d2, token) and then onListLoaded(2, records).
     */
    public void loadUploadRecords(String ID, int start, String startDate, String endDate, int type) {
        Observable.just(ID)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<String,ObservableSource<BaseRes<List<UploadRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<UploadRecord>>> apply(String ID) throws Exception {
                        return HealthApi.getUploadRecords(ID,start,10,startDate,endDate,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<List<UploadRecord>>, List<UploadRecord>>() {
                    @Override
                    public List<UploadRecord> apply(BaseRes<List<UploadRecord>> Res) throws Exception {
                        if(Res.getCode() == 200) {
                            return Res.getData();
                        }
                        throw new ApiException(406,Res.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UploadRecord>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<UploadRecord> uploadRecords) {
                        if (uploadListener!=null) uploadListener.onListLoaded(type,uploadRecords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(31,e,SickSignsPresenter.this);

                        if (uploadListener!=null) uploadListener.onListFailed(type);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same pattern as loadUploadRecords, but the caller sets the page size through count and gives
     * the range as Long times. type is echoed to exSignsListener, whose parameter calls it taskId.
     */
    public void loadExSigns(String ID, Long startTime, Long endTime, int start, int count, int type) {
        Observable.just(ID)
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<String,ObservableSource<BaseRes<List<SickExSigns>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickExSigns>>> apply(String ID) throws Exception {
                        return HealthApi.getSickExSigns(ID,startTime,endTime,start,count,token).subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseRes<List<SickExSigns>>, List<SickExSigns>>() {
                    @Override
                    public List<SickExSigns> apply(BaseRes<List<SickExSigns>> Res) throws Exception {
                        if(Res.getCode() == 200) {
                            return Res.getData();
                        }
                        throw new ApiException(406,Res.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickExSigns>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickExSigns> uploadRecords) {
                        if (exSignsListener!=null) exSignsListener.onListLoaded(type,uploadRecords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 78 marks this request for ErrorDispatcher before exSignsListener is
                        // told.
                        ErrorDispatcher.dispatch(78,e,SickSignsPresenter.this);

                        if (exSignsListener!=null) exSignsListener.onListFailed(type);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Disposes every tracked request while leaving the container reusable for new loads.
     */
    public void dispose(){
        disposables.clear();
    }

    /**
     * Error hooks from ImErrorReporter: base handling runs first, then a toast on the stored
     * context.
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
     * Callbacks run on the main thread; a null listener is skipped silently, so an unheard result
     * raises no error.
     */
    public interface SickDetailListener{
        void onDetailLoaded(SickSignsDetail detail);
        void onFailure();
    }


    /**
     * type is the value handed to loadUploadRecords, returned unchanged.
     */
    public interface UploadRecordListener {

        void onListLoaded(int type, List<UploadRecord> recordList);

        void onListFailed(int type);
    }


    public interface ExSignsListener{
        void onListLoaded(int taskId, List<SickExSigns> exSigns);
        void onListFailed(int taskId);
    }
}
