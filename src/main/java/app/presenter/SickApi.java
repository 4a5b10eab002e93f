/*
 * Issues authenticated requests through HealthApi and hands each decoded result to a listener
 * registered on this object. Every request method builds the same RxJava chain. The argument is
 * wrapped in an Observable and the HealthApi call runs on the io scheduler. A mapping step turns
 * any response whose code is not 200 into an ApiException, and the observer receives the payload
 * or message on the Android main thread. The stored context, token and CompositeDisposable are
 * shared by every request, and each subscription goes into the composite so clearDisposables can
 * cancel all of them. Failures go to ErrorDispatcher with this object as the reporter, and the two
 * overrides at the end add toasts.
 */
package app.presenter;

import android.content.Context;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.CircleRecord;
import com.lannorex.android.healthdoctor.model.bean.DictionaryBean;
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluate;
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluateChild;
import com.lannorex.android.healthdoctor.model.bean.news.UnRead;
import com.lannorex.android.healthdoctor.model.bean.service.EditLabel;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo2;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;
import e.h.a.a.net.ApiException;
import app.utils.Logger;
import app.util.toast.ToastUtil;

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
 * Extends ImErrorReporter so the instance itself can be handed to ErrorDispatcher as the reporter
 * argument. The two overrides at the end keep the inherited handling and add a toast on top of it.
 */
public class SickApi extends ImErrorReporter {

    /**
     * Holds every subscription started by this instance. Each observer's onSubscribe adds its
     * Disposable here, and clearDisposables clears them all. The field is public, so code outside
     * this class can also add to it or clear it.
     */
    public CompositeDisposable disposables;
    /**
     * Every method that shows progress casts this to ModuleActivity when it is called. Those
     * methods throw ClassCastException if the context is any other kind. The toasts in the error
     * overrides only need a plain Context.
     */
    public Context context;
    /**
     * Read once in the constructor and sent with every HealthApi call. It is not read again from
     * UserSession, so a later token change is only seen if this public field is reassigned.
     */
    public String token;

    /**
     * No request starts here. The composite is created before any method can subscribe, so
     * onSubscribe never finds the field null.
     */
    public SickApi(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        token = UserSession.getUserToken(context);
    }

    /**
     * Receives the data returned by loadVisitRecord. Like every listener field in this class it
     * may be null. Each observer checks it only when the result arrives, so a result with no
     * listener set is dropped without error. A listener set after the request starts but before
     * the response comes back still receives it.
     */
    public TextListener textListener;

    /**
     * Replaces any earlier listener, because only one listener of each kind is held. Passing null
     * stops delivery for later results.
     */
    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    /**
     * Callback for one string result, always invoked on the Android main thread.
     */
    public interface TextListener {
        void onSuccess(String value);
    }

    /**
     * Posts json through HealthApi.postJsonSync and hands the data field of a successful response
     * to textListener. showProgress runs on the caller's thread before the chain is built, so this
     * must be called where ModuleActivity may update its views. json must not be null, because
     * Observable.just rejects a null item with a NullPointerException thrown straight from this
     * call.
     */
    public void loadVisitRecord(String json) {
        ((ModuleActivity) context).showProgress(null, false);
        // subscribeOn(newThread) moves the subscription, and with it the flatMap that builds the
        // request, off the caller's thread. The inner subscribeOn(io) runs the request itself on
        // the io pool. observeOn(newThread) runs the code check on a fresh thread, and the last
        // observeOn(mainThread) moves every observer callback onto the Android main thread.
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        // The token field is read when this function runs on the background
                        // thread, not when loadVisitRecord was called. A reassignment made in
                        // between is therefore already used by this request.
                        return HealthApi.postJsonSync(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        // Any code other than 200 becomes an ApiException carrying the server
                        // message. Throwing inside map ends the stream and routes it to onError,
                        // so onNext only ever sees responses whose code is 200.
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // RxJava 2 does not allow null items. A 200 response whose data is
                            // null therefore reaches onError as a NullPointerException instead of
                            // onNext.
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets clearDisposables cancel this request.
                        // Once it is disposed neither onNext nor onError runs, so nothing they
                        // would do, such as hiding progress, takes place.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        // The last observeOn put this on the main thread, so the listener may
                        // touch views directly.
                        if (textListener != null) {
                            textListener.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // The outer instance, not this anonymous observer, is passed as the
                        // reporter. The number is a fixed tag written into this call; other
                        // methods pass other constants, except that updateReport(String) and
                        // loadReport share one.
                        ErrorDispatcher.dispatch(51, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Notified only by uploadFile: onSuccess receives the server message, and onFailure runs after
     * the error has been dispatched.
     */
    public MemberListener memberListener;

    public void setMemberListener(MemberListener memberListener) {
        this.memberListener = memberListener;
    }

    public interface MemberListener {
        void onSuccess(String model);
        void onFailure();
    }

    /**
     * Uploads one file for sickId without showing progress. On success the response message, not
     * its data, is passed to memberListener.onSuccess. file must not be null, for the same
     * Observable.just reason given for loadVisitRecord.
     */
    public void uploadFile(String sickId, File file) {
        // Before Java 8, an anonymous class could capture only final locals. The parameter is
        // therefore copied into a final variable for the flatMap function to read.
        final String fSickId = sickId;
        Observable.just(file)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<File, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(File file) throws Exception {
                        // uploadFileWithName receives the captured id together with the file
                        // emitted by just, so both the id and the file reach the upload from this
                        // one call.
                        return HealthApi.uploadFileWithName(fSickId, file, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // getMsg is returned here instead of getData. A 200 response with a
                            // null message would likewise end in onError, because map may not emit
                            // null.
                            return result.getMsg();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added before the request is built, so clearDisposables called
                        // immediately after uploadFile already cancels the upload.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        if (memberListener != null) {
                            // The string received here is the server's message text. Nothing in
                            // this method parses it or decodes it as data.
                            memberListener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dispatcher runs first and the listener's onFailure second. Any
                        // screen reset done in onFailure therefore happens after the error report.
                        ErrorDispatcher.dispatch(52, e, SickApi.this);
                        if (memberListener != null) {
                            memberListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the SickInfo decoded by loadSickInfo. There is no failure callback, so an error
     * reaches only the dispatcher.
     */
    public SickInfoListener sickInfoListener;

    public void setSickInfoListener(SickInfoListener sickInfoListener) {
        this.sickInfoListener = sickInfoListener;
    }

    public interface SickInfoListener {
        void onSuccess(SickInfo model);
    }

    /**
     * Fetches a SickInfo for content with the progress indicator shown, and hides it on both the
     * success path and the error path. On success the indicator is hidden before the listener
     * runs, even when no listener is set.
     */
    public void loadSickInfo(String content) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(content)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<SickInfo>>>() {
                    @Override
                    public ObservableSource<BaseRes<SickInfo>> apply(String content) throws Exception {
                        // content is sent as the first argument and the token as the second. The
                        // method passes the caller's string through unchanged.
                        return HealthApi.getSickInfo(content, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<SickInfo>, SickInfo>() {
                    @Override
                    public SickInfo apply(BaseRes<SickInfo> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // The decoded SickInfo object is handed on as it is. Because map
                            // rejects null, a 200 response without data goes to onError, which
                            // hides progress and dispatches.
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SickInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SickInfo model) {
                        ((ModuleActivity) context).hideProgress();
                        // Reached only after hideProgress, so the listener sees no active
                        // indicator when it runs.
                        if (sickInfoListener != null) {
                            sickInfoListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // Progress was hidden just above, so a failed load leaves the screen
                        // without the indicator before the dispatcher reports.
                        ErrorDispatcher.dispatch(53, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the response message from submitComment.
     */
    public CommentListener commentListener;

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public interface CommentListener {
        void onSuccess(String model);
    }

    /**
     * Posts json via postJsonSave without a progress indicator and returns the response message to
     * commentListener. A failure is only dispatched, because CommentListener has no failure
     * callback.
     */
    public void submitComment(String json) {
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonSave(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // The message text of a 200 response is the result here. The data
                            // field of the response is not read at all.
                            return result.getMsg();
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
                        if (commentListener != null) {
                            commentListener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No listener is told about the failure, so a screen waiting on
                        // commentListener gets no callback when the request fails.
                        ErrorDispatcher.dispatch(19, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives each page from loadMembers together with the caller's requestCode, or on failure
     * that code alone.
     */
    public MemberPageListener memberPageListener;

    public void setMemberPageListener(MemberPageListener memberPageListener) {
        this.memberPageListener = memberPageListener;
    }

    /**
     * onSuccess gets the whole BaseRes rather than only its data. The listener can therefore read
     * the code and message along with the list.
     */
    public interface MemberPageListener {
        void onSuccess(int requestCode, BaseRes<List<MemberBean>> model);
        void onFailure(int requestCode);
    }

    /**
     * Requests one page of members, with the page size fixed at 10 in the HealthApi call. start,
     * type, sortType and keyword are passed through unchanged. requestCode is never sent to the
     * server; it is handed back to the listener so a caller running several loads can match each
     * response to its request.
     */
    public void loadMembers(int start, int type, int sortType, String keyword, int requestCode) {
        final int fStart = start;
        final int fType = type;
        final int fSortType = sortType;
        final String fKeyword = keyword;
        final int fRequestCode = requestCode;
        // The item emitted by just is ignored inside flatMap, which reads the captured fStart
        // instead. just only serves to start the chain on a background thread.
        Observable.just(fStart)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<MemberBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MemberBean>>> apply(Integer integer) throws Exception {
                        // Example: loadMembers(20, 1, 0, "", 7) sends start 20, size 10, type 1,
                        // sort 0 and an empty keyword. The listener later receives 7 with the
                        // page.
                        return HealthApi.getMemberList(fStart, 10, fType, fSortType, fKeyword, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MemberBean>>, BaseRes<List<MemberBean>>>() {
                    @Override
                    public BaseRes<List<MemberBean>> apply(BaseRes<List<MemberBean>> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // The whole response is passed on rather than getData. A 200 response
                            // whose data is null therefore still reaches onNext here, unlike the
                            // other list loaders.
                            return result;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRes<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseRes<List<MemberBean>> model) {
                        if (memberPageListener != null) {
                            memberPageListener.onSuccess(fRequestCode, model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener is told first. The error is then dispatched with the
                        // caller's requestCode as the tag instead of a fixed constant.
                        if (memberPageListener != null) {
                            memberPageListener.onFailure(fRequestCode);
                        }
                        ErrorDispatcher.dispatch(requestCode, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the response message from submitArchive.
     */
    public ResultListener resultListener;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void onSuccess(String model);
    }

    /**
     * Posts json via postJsonSend with progress shown, and hides it on both paths. On success
     * resultListener gets the response message.
     */
    public void submitArchive(String json) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        // The request is built inside flatMap on a background thread. A network
                        // call is therefore never started on the caller's thread, even though
                        // showProgress was.
                        return HealthApi.postJsonSend(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                        ((ModuleActivity) context).hideProgress();
                        if (resultListener != null) {
                            resultListener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // Progress is hidden before the dispatch, so any toast the reporter shows
                        // appears without the indicator over it.
                        ErrorDispatcher.dispatch(54, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the response message from loadNotes.
     */
    public ContentListener contentListener;

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public interface ContentListener {
        void onSuccess(String model);
    }

    /**
     * Posts json via postJsonAudit without progress. The response message goes to contentListener,
     * and failures are only dispatched.
     */
    public void loadNotes(String json) {
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonAudit(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // The message, not the data, is delivered, even though the listener
                            // parameter is named content.
                            return result.getMsg();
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
                    public void onNext(String content) {
                        if (contentListener != null) {
                            // Runs on the main thread, so the listener may update views with the
                            // text directly.
                            contentListener.onSuccess(content);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(56, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled by loadRecord, not by sendPhoto. sendPhoto reports to measureLabelListener instead.
     */
    public ImageListener imageListener;

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public interface ImageListener {
        void onSuccess(String model);
    }

    /**
     * Sends content for sickId through getSignsByType with progress shown. The response message is
     * delivered to measureLabelListener.onSaved, so a MeasureLabelListener must be set for the
     * result to be seen. content is declared final because the anonymous function reads the
     * parameter directly.
     */
    public void sendPhoto(String sickId, final String content) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String sickId) throws Exception {
                        // sickId comes from the emitted item and content from the captured
                        // parameter. Both reach HealthApi unchanged.
                        return HealthApi.getSignsByType(sickId, content, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                        ((ModuleActivity) context).hideProgress();
                        if (measureLabelListener != null) {
                            // onSaved is the only MeasureLabelListener method this request calls.
                            // onFailure is not called when sendPhoto fails.
                            measureLabelListener.onSaved(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // Only the dispatcher learns of a failure here. The listener is not
                        // called, even though MeasureLabelListener has an onFailure method.
                        ErrorDispatcher.dispatch(60, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the response message from submitReply.
     */
    public DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        void onSuccess(String model);
    }

    /**
     * Posts json via postJsonSubmit without progress and reports the response message to
     * deleteListener. No listener is told of a failure.
     */
    public void submitReply(String json) {
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonSubmit(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // As in the other posting methods, the message of a 200 response is
                            // the success value.
                            return result.getMsg();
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
                    public void onNext(String model) {
                        if (deleteListener != null) {
                            deleteListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(58, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the response message from submitReminder, which is declared further down.
     */
    public ReminderListener reminderListener;

    public void setReminderListener(ReminderListener reminderListener) {
        this.reminderListener = reminderListener;
    }

    public interface ReminderListener {
        void onSuccess(String model);
    }

    /**
     * Sends sickId and type through postSignsRecord with progress shown. The response data, not
     * the message, goes to replyListener. Both parameters are final so the flatMap function can
     * read type directly.
     */
    public void updateSetting(final String sickId, final String type) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String sickId) throws Exception {
                        return HealthApi.postSignsRecord(sickId, type, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // getData is used here, so a 200 response without data ends in onError
                            // rather than in replyListener.
                            return result.getData();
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
                    public void onNext(String model) {
                        ((ModuleActivity) context).hideProgress();
                        // replyListener is declared after this method. Java allows that for
                        // fields, and the field is read only when the result arrives.
                        if (replyListener != null) {
                            replyListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(87, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled only by updateSetting, with the response data.
     */
    public ReplyListener replyListener;

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public interface ReplyListener {
        void onSuccess(String model);
    }

    /**
     * Filled only by saveSickInfo, with the response message.
     */
    public NoteListener noteListener;

    public void setNoteListener(NoteListener noteListener) {
        this.noteListener = noteListener;
    }

    public interface NoteListener {
        void onSuccess(String model);
    }

    /**
     * Posts json via postJsonRecord with progress shown and hands the response message to
     * reminderListener.
     */
    public void submitReminder(String json) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonRecord(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                        ((ModuleActivity) context).hideProgress();
                        if (reminderListener != null) {
                            reminderListener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // Progress is hidden first, then the failure is dispatched.
                        // reminderListener is not told.
                        ErrorDispatcher.dispatch(81, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shared by three requests, each calling a different method. loadMeasureLabels calls onLoaded
     * or onFailure, sendPhoto calls onSaved, and loadWithProgress calls onSuccess. Setting it
     * replaces the target for all three, so the one listener must implement all four methods even
     * if a screen issues only some of the requests.
     */
    public MeasureLabelListener measureLabelListener;

    public void setMeasureLabelListener(MeasureLabelListener measureLabelListener) {
        this.measureLabelListener = measureLabelListener;
    }

    /**
     * onFailure is reached only from loadMeasureLabels. The other two users of this interface
     * report failures only to the dispatcher.
     */
    public interface MeasureLabelListener {
        void onSuccess(String model);
        void onFailure();
        void onLoaded(List<MeasureLabel> models);
        void onSaved(String model);
    }

    /**
     * Fetches via getSickRecord and passes the response data to unReadListener.onSaved. It is
     * called directly or from updateReport(int, String) with status 1. No progress is shown, and
     * failures use the same dispatch tag as loadReport.
     */
    public void updateReport(final String sickId) {
            Observable.just(sickId)
            .subscribeOn(Schedulers.newThread())
            .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                @Override
                public ObservableSource<BaseRes<String>> apply(String sickId) throws Exception {
                    return HealthApi.getSickRecord(sickId, SickApi.this.token)
                            .subscribeOn(Schedulers.io());
                }
            })
            .observeOn(Schedulers.newThread())
            .map(new Function<BaseRes<String>, String>() {
                @Override
                public String apply(BaseRes<String> result) throws Exception {
                    if (result.getCode() != 200) {
                        throw new ApiException(406, result.getMsg());
                    } else {
                        // The data field is delivered. A 200 response without it goes to onError,
                        // not to onSaved.
                        return result.getData();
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
                public void onNext(String model) {
                    if (unReadListener != null) {
                        // onSaved distinguishes this result from loadReport, which uses onSuccess
                        // on the same listener.
                        unReadListener.onSaved(model);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ErrorDispatcher.dispatch(64, e, SickApi.this);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Fetches via getSickNote and passes the response data to unReadListener.onSuccess. It is
     * called directly or from updateReport(int, String) with status 3.
     */
    public void loadReport(final String sickId) {
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String sickId) throws Exception {
                        return HealthApi.getSickNote(sickId, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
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
                    public void onNext(String model) {
                        if (unReadListener != null) {
                            unReadListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same tag as updateReport(String). A report from either method
                        // therefore carries the same first argument.
                        ErrorDispatcher.dispatch(64, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shared by updateReport(String) (onSaved), loadReport (onSuccess) and loadUnRead
     * (onUnReadLoaded). None of them has a failure callback, so errors reach only the dispatcher.
     */
    public UnReadListener unReadListener;

    public void setUnReadListener(UnReadListener unReadListener) {
        this.unReadListener = unReadListener;
    }

    public interface UnReadListener {
        void onSuccess(String model);
        void onUnReadLoaded(UnRead model);
        void onSaved(String model);
    }

    /**
     * Fetches the UnRead model for sickId via getUnreadCount and passes the decoded data to
     * onUnReadLoaded. No progress is shown.
     */
    public void loadUnRead(final String sickId) {
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<UnRead>>>() {
                    @Override
                    public ObservableSource<BaseRes<UnRead>> apply(String sickId) throws Exception {
                        return HealthApi.getUnreadCount(sickId, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<UnRead>, UnRead>() {
                    @Override
                    public UnRead apply(BaseRes<UnRead> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnRead>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UnRead model) {
                        if (unReadListener != null) {
                            // Only loadUnRead calls this method of the listener, so it can be told
                            // apart from the two string callbacks.
                            unReadListener.onUnReadLoaded(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(62, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled by loadCircleRecords, with the caller's requestCode on both paths.
     */
    public CircleListener circleListener;

    public void setCircleListener(CircleListener circleListener) {
        this.circleListener = circleListener;
    }

    public interface CircleListener {
        void onSuccess(int requestCode, List<CircleRecord> models);
        void onFailure(int requestCode);
    }

    /**
     * Requests up to 10 CircleRecord items from start for groupId and month. requestCode is not
     * sent; it is handed back to the listener. Unlike loadMembers, the listener gets only the data
     * list, and the dispatcher receives a fixed tag rather than requestCode.
     */
    public void loadCircleRecords(int start, final String groupId, final String month, final int requestCode) {
        final int fStart = start;
        // As in loadMembers, the emitted start is ignored and the captured fStart is what gets
        // sent.
        Observable.just(fStart)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<CircleRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<CircleRecord>>> apply(Integer integer) throws Exception {
                        return HealthApi.getCircleRecords(fStart, 10, groupId, month, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<CircleRecord>>, List<CircleRecord>>() {
                    @Override
                    public List<CircleRecord> apply(BaseRes<List<CircleRecord>> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            // An empty list is a normal result and reaches onSuccess. A response
                            // without a data list becomes an error in map and ends in onFailure
                            // with the same requestCode.
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CircleRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<CircleRecord> models) {
                        if (circleListener != null) {
                            circleListener.onSuccess(requestCode, models);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dispatcher runs before onFailure, the reverse of the order in
                        // loadMembers.
                        ErrorDispatcher.dispatch(65, e, SickApi.this);
                        if (circleListener != null) {
                            circleListener.onFailure(requestCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the EditLabel list from loadEditLabels. There is no failure callback.
     */
    public EditLabelListener editLabelListener;

    public void setEditLabelListener(EditLabelListener editLabelListener) {
        this.editLabelListener = editLabelListener;
    }

    public interface EditLabelListener {
        void onSuccess(List<EditLabel> models);
    }

    /**
     * Loads the EditLabel list for sickId without progress and passes it to editLabelListener.
     * Errors are only dispatched.
     */
    public void loadEditLabels(String sickId) {
        // Observable.just throws NullPointerException for a null item. A null id is therefore sent
        // as the empty string, and the request is still made instead of failing in the caller.
        if (sickId == null) {
            sickId = "";
        }
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<EditLabel>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<EditLabel>>> apply(String sickId) throws Exception {
                        return HealthApi.getEditLabels(sickId, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<EditLabel>>, List<EditLabel>>() {
                    @Override
                    public List<EditLabel> apply(BaseRes<List<EditLabel>> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EditLabel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<EditLabel> models) {
                        if (editLabelListener != null) {
                            editLabelListener.onSuccess(models);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(80, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled by loadSickEvaluates with the caller's requestCode on both paths.
     */
    public SickEvaluateListener sickEvaluateListener;

    public void setSickEvaluateListener(SickEvaluateListener sickEvaluateListener) {
        this.sickEvaluateListener = sickEvaluateListener;
    }

    public interface SickEvaluateListener {
        void onSuccess(int requestCode, List<SickEvaluate> models);
        void onFailure(int requestCode);
    }

    /**
     * Requests up to 10 SickEvaluate items from start, filtered by status. requestCode is handed
     * back to the listener and is not sent. On failure the error is dispatched first and onFailure
     * follows.
     */
    public void loadSickEvaluates(String sickId, final String status, final int start, final int requestCode) {
        final String fSickId = sickId;
        Observable.just(fSickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<SickEvaluate>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickEvaluate>>> apply(String sickId) throws Exception {
                        // The argument order is id, status, start, page size, token.
                        // getCircleRecords instead takes start and size first, so each call keeps
                        // its own order.
                        return HealthApi.getSickEvaluates(fSickId, status, start, 10, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<SickEvaluate>>, List<SickEvaluate>>() {
                    @Override
                    public List<SickEvaluate> apply(BaseRes<List<SickEvaluate>> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickEvaluate>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickEvaluate> models) {
                        if (sickEvaluateListener != null) {
                            sickEvaluateListener.onSuccess(requestCode, models);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(85, e, SickApi.this);
                        if (sickEvaluateListener != null) {
                            sickEvaluateListener.onFailure(requestCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled by loadSickEvaluateChildren. onFailure carries no code, so a caller with several
     * pending loads cannot tell them apart from it.
     */
    public SickEvaluateChildListener sickEvaluateChildListener;

    public void setSickEvaluateChildListener(SickEvaluateChildListener sickEvaluateChildListener) {
        this.sickEvaluateChildListener = sickEvaluateChildListener;
    }

    public interface SickEvaluateChildListener {
        void onSuccess(List<SickEvaluateChild> models);
        void onFailure();
    }

    /**
     * Loads the child entries of one record by recordId, without progress. On error the dispatcher
     * runs, then onFailure.
     */
    public void loadSickEvaluateChildren(String recordId) {
        Observable.just(recordId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<SickEvaluateChild>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickEvaluateChild>>> apply(String recordId) throws Exception {
                        return HealthApi.getEvaluateChildren(recordId, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<SickEvaluateChild>>, List<SickEvaluateChild>>() {
                    @Override
                    public List<SickEvaluateChild> apply(BaseRes<List<SickEvaluateChild>> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickEvaluateChild>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickEvaluateChild> models) {
                        if (sickEvaluateChildListener != null) {
                            sickEvaluateChildListener.onSuccess(models);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(92, e, SickApi.this);
                        if (sickEvaluateChildListener != null) {
                            sickEvaluateChildListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled by loadSickInfo2: onSuccess with the decoded model, or onFailure after the dispatch.
     */
    public SickInfo2Listener sickInfo2Listener;

    public void setSickInfo2Listener(SickInfo2Listener sickInfo2Listener) {
        this.sickInfo2Listener = sickInfo2Listener;
    }

    public interface SickInfo2Listener {
        void onSuccess(SickInfo2 model);
        void onFailure();
    }

    /**
     * Loads SickInfo2 for sickId without a progress indicator, unlike loadSickInfo, which shows
     * one. A failure reaches the listener after it has been dispatched.
     */
    public void loadSickInfo2(String sickId) {
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<SickInfo2>>>() {
                    @Override
                    public ObservableSource<BaseRes<SickInfo2>> apply(String sickId) throws Exception {
                        return HealthApi.getSickInfo2(sickId, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<SickInfo2>, SickInfo2>() {
                    @Override
                    public SickInfo2 apply(BaseRes<SickInfo2> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SickInfo2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SickInfo2 model) {
                        if (sickInfo2Listener != null) {
                            sickInfo2Listener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(93, e, SickApi.this);
                        if (sickInfo2Listener != null) {
                            sickInfo2Listener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts json via postJsonCommit and hands the response message to imageListener. No progress
     * is shown, and failures are only dispatched.
     */
    public void loadRecord(String json) {
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonCommit(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                    public void onNext(String model) {
                        if (imageListener != null) {
                            imageListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(57, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts json via postJsonSetting with progress shown and delivers the response message to
     * noteListener. Progress is hidden on both paths before anything else runs.
     */
    public void saveSickInfo(String json) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonSetting(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                    public void onNext(String model) {
                        ((ModuleActivity) context).hideProgress();
                        if (noteListener != null) {
                            noteListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(89, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts json via postJsonReset with progress shown and sends the response message to
     * confirmListener, which is declared after this method.
     */
    public void removeRecord(String json) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonReset(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                    public void onNext(String model) {
                        ((ModuleActivity) context).hideProgress();
                        if (confirmListener != null) {
                            confirmListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(45, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled only by removeRecord, with the response message.
     */
    public ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onSuccess(String model);
    }

    /**
     * Uploads the list of files for sickId in one multipart call, passing type and var through
     * unchanged, with progress shown. The response message goes to archiveListener.
     */
    public void uploadFiles(String sickId, final int type, final String var, List<File> files) {
        // The caller's own list is captured, not copied. It is read later on a background thread
        // when the request is built, so it should stay unchanged until then.
        final List<File> fFiles = files;
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String sickId) throws Exception {
                        return HealthApi.uploadFilesMultipart(sickId, type, var, fFiles, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                    public void onNext(String value) {
                        ((ModuleActivity) context).hideProgress();
                        if (archiveListener != null) {
                            archiveListener.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // The progress indicator has been hidden by this point. archiveListener
                        // has no failure callback, so only the dispatcher learns of the error.
                        ErrorDispatcher.dispatch(48, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled only by uploadFiles, with the response message.
     */
    public ArchiveListener archiveListener;

    public void setArchiveListener(ArchiveListener archiveListener) {
        this.archiveListener = archiveListener;
    }

    public interface ArchiveListener {
        void onSuccess(String model);
    }

    /**
     * Filled by submitRecord. onFailure is called after progress has been hidden and the error
     * dispatched.
     */
    public ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onSuccess(String model);
        void onFailure();
    }

    /**
     * Posts json via postJsonModify with progress shown. On success progress is hidden, then the
     * message goes to progressListener.
     */
    public void submitRecord(String json) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonModify(json, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                    public void onNext(String value) {
                        ((ModuleActivity) context).hideProgress();
                        if (progressListener != null) {
                            progressListener.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // Order on failure: hide progress, dispatch, then onFailure. A listener
                        // that reads screen state in onFailure sees the indicator already gone.
                        ErrorDispatcher.dispatch(98, e, SickApi.this);
                        if (progressListener != null) {
                            progressListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled by loadDictionary: the list on success, or onFailure after the dispatch.
     */
    public DictionaryListener dictionaryListener;

    public void setDictionaryListener(DictionaryListener dictionaryListener) {
        this.dictionaryListener = dictionaryListener;
    }

    public interface DictionaryListener {
        void onSuccess(List<DictionaryBean> models);
        void onFailure();
    }

    /**
     * Loads the DictionaryBean list for var without progress. var must not be null, for the same
     * Observable.just reason given for loadVisitRecord.
     */
    public void loadDictionary(String var) {
        Observable.just(var)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<DictionaryBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<DictionaryBean>>> apply(String var) throws Exception {
                        return HealthApi.getDictionaryList(var, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<DictionaryBean>>, List<DictionaryBean>>() {
                    @Override
                    public List<DictionaryBean> apply(BaseRes<List<DictionaryBean>> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictionaryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<DictionaryBean> value) {
                        // The list is delivered as decoded. Whether it is empty is left to the
                        // listener.
                        if (dictionaryListener != null) {
                            dictionaryListener.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(99, e, SickApi.this);
                        if (dictionaryListener != null) {
                            dictionaryListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the MeasureLabel list for sickId and delivers it to onLoaded. On error the listener's
     * onFailure runs before the dispatcher, the reverse of loadDictionary and
     * loadSickEvaluateChildren.
     */
    public void loadMeasureLabels(String sickId) {
        final String fSickId = sickId;
        Observable.just(fSickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<MeasureLabel>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MeasureLabel>>> apply(String sickId) throws Exception {
                        // The second argument is a fixed string for every call, so this method
                        // always requests the same label kind.
                        return HealthApi.getMeasureLabels(fSickId, "signs", SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MeasureLabel>>, List<MeasureLabel>>() {
                    @Override
                    public List<MeasureLabel> apply(BaseRes<List<MeasureLabel>> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getData();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MeasureLabel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MeasureLabel> value) {
                        if (measureLabelListener != null) {
                            measureLabelListener.onLoaded(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (measureLabelListener != null) {
                            measureLabelListener.onFailure();
                        }
                        ErrorDispatcher.dispatch(59, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts var via postJsonRemove and gives the response message to
     * measureLabelListener.onSuccess. withProgress decides both whether the indicator is shown and
     * whether it is hidden later, so the two calls stay paired. With false the context is never
     * cast and need not be a ModuleActivity.
     */
    public void loadWithProgress(String var, final boolean withProgress) {
        if (withProgress) {
            ((ModuleActivity) context).showProgress(null, false);
        }
        Observable.just(var)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String var) throws Exception {
                        return HealthApi.postJsonRemove(var, SickApi.this.token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(406, result.getMsg());
                        } else {
                            return result.getMsg();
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
                    public void onNext(String value) {
                        // withProgress was captured as a final parameter. The value checked here
                        // is therefore the one the call started with.
                        if (withProgress) {
                            ((ModuleActivity) context).hideProgress();
                        }
                        if (measureLabelListener != null) {
                            measureLabelListener.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (withProgress) {
                            ((ModuleActivity) context).hideProgress();
                        }
                        // The listener is not told of a failure here, even though
                        // MeasureLabelListener has an onFailure method.
                        ErrorDispatcher.dispatch(61, e, SickApi.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The overload with a status chooses between updateReport(String) and loadReport. Any status
     * other than 1 or 3 only logs the value and starts no request.
     */
    public void updateReport(int status, String sickId) {
        // The log call runs for every status, before the check, with an empty tag and the status
        // as text, for example 3 becomes "3".
        Logger.getInstance().log("", String.valueOf(status));
        // status 1 marks the news read, status 3 fetches the history count
        if (status == 1) {
            updateReport(sickId);
        } else if (status == 3) {
            loadReport(sickId);
        }
    }

    /**
     * Keeps the inherited handling and then shows message as a toast on the stored context. The
     * message is passed to ToastUtil unchanged.
     */
    @Override
    public void onCodeError(int what, int code, String message) {
        super.onCodeError(what, code, message);
        ToastUtil.showToast(context, message);
    }

    /**
     * Keeps the inherited handling, then shows a toast whose fixed text does not depend on error.
     */
    @Override
    public void onNetworkError(int what, Throwable error) {
        super.onNetworkError(what, error);
        ToastUtil.showToast(context, "");
    }

    /**
     * CompositeDisposable.clear disposes every tracked request and leaves the composite usable, so
     * requests started afterwards are tracked as before. A cleared request calls neither its
     * listener nor hideProgress, so a progress indicator it showed stays as it was.
     */
    public void clearDisposables() {
        disposables.clear();
    }
}
