/*
 * Fetches consultation data for a screen from HealthApi and the RongIM client, and hands each
 * result to whichever optional callback interface the screen has registered. Most HTTP requests
 * share one RxJava shape: emit on a new thread, run the API call on another scheduler, turn any
 * response whose code is not 200 into an ApiException, and deliver on the main thread. Every
 * subscription joins one CompositeDisposable. A successful symptom list triggers a conversation
 * list load, and a symptom detail triggers a lookup of the matching private conversation. Errors
 * go to ErrorDispatcher together with this presenter, and destroy() should be called when the
 * screen goes away.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDept;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDisease;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDoctor;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvSick;
import com.lannorex.android.healthdoctor.model.bean.adv.BindDisease;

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

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Collections;
import java.util.List;

/**
 * @describe 问诊界面P层
 */

public class ConsultPresenter extends ImErrorReporter {

    /**
     * Must be a ModuleActivity whenever submitConsultText, bindDoctor or submitDisease runs,
     * because those methods cast it to show and hide a progress dialog.
     */
    public Context context;
    /**
     * Every callback field is optional. Each delivery checks for null, so an unset callback
     * silently drops that result.
     */
    public ConsultCallback consultListener;
    public TextCallback textListener;
    public SickCallback sickListener;
    public DiseaseCallback diseaseListener;
    public DoctorCallback doctorListener;
    public BindCallback bindListener;
    /**
     * Holds every pipeline subscription so that destroy() can cancel requests still in flight
     * before their results reach a callback.
     */
    public CompositeDisposable disposables;
    /**
     * Set by destroy(). RongIM callbacks are not tied to the disposables, so the conversation
     * methods check this flag instead.
     */
    public boolean destroyed;
    /**
     * Token read once in the constructor and sent with every API call here. A later change in
     * UserSession is not picked up by this instance.
     */
    public String userId;
    /**
     * Created by initHandler on the constructing thread's Looper. It carries toast text posted by
     * sendMessage.
     */
    public Handler handler;

    /**
     * initHandler captures the calling thread's Looper, so construct this on a thread that has
     * one, normally the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public ConsultPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        userId = UserSession.getUserToken(context);
        initHandler();
    }

    /**
     * 加载病症列表
     */
    public void loadSickList() {
        // On success the symptom list goes to consultListener first, and then the conversation
        // list is requested.
        Observable.just(userId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<AdvSick>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<AdvSick>>> apply(String s) throws Exception {
                        // The real request is subscribed on the io scheduler. The outer new thread
                        // only emits the user id.
                        return HealthApi.getAdvSickList(s).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<AdvSick>>, List<AdvSick>>() {
                    @Override
                    public List<AdvSick> apply(BaseRes<List<AdvSick>> listBaseRes) throws Exception {
                        // A non-200 code becomes an ApiException carrying the server message, so
                        // it reaches onError instead of onNext. A null data field also ends in
                        // onError, because RxJava 2 rejects null from map.
                        if (listBaseRes.getCode() != 200)
                            throw new ApiException(406, listBaseRes.getMsg());
                        return listBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AdvSick>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable here is what lets destroy() cancel this
                        // request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<AdvSick> advSickList) {
                        if (consultListener != null) {
                            consultListener.onSickList(advSickList);
                        }
                        // Chained here so that conversations are fetched only after the symptom
                        // list has succeeded.
                        loadConversationList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first argument is the request type passed to ErrorDispatcher, and
                        // this presenter is passed as the reporter.
                        ErrorDispatcher.dispatch(38, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载问诊会话列表
     */
    public void loadConversationList() {
        // A call made after destroy() is skipped, because this request cannot be disposed.
        if (destroyed) return;
        // The conversation list is passed to consultListener unfiltered.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (consultListener != null) {
                    consultListener.onConversationList(conversations);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Failures are only logged. The screen receives no callback.
                Logger.getInstance().error("Conversation List", "" + errorCode);
            }
        });
    }

    /**
     * 问诊病症详情
     *
     * @param id 病症Id
     */
    public void loadSickDetail(String id) {
        // Same pipeline as loadSickList, but for a single symptom record. userId is read from the
        // field when the inner request is built.
        Observable.just(id)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<AdvSick>>>() {
                    @Override
                    public ObservableSource<BaseRes<AdvSick>> apply(String s) throws Exception {
                        // Unlike the list call, the inner request subscribes on a new thread
                        // rather than on io.
                        return HealthApi.getAdvSickDetail(s, userId).subscribeOn(Schedulers.newThread());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<AdvSick>, AdvSick>() {
                    @Override
                    public AdvSick apply(BaseRes<AdvSick> advSickBaseRes) throws Exception {
                        if (advSickBaseRes.getCode() != 200)
                            throw new ApiException(406, advSickBaseRes.getMsg());
                        return advSickBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvSick>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvSick advSick) {
                        if (consultListener != null) {
                            consultListener.onSickDetail(advSick);
                        }
                        // The symptom's sickId is used as the target id of a private conversation,
                        // which links the detail to its chat.
                        loadConversation(advSick.getSickId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(37, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 问诊聊天会话详情
     *
     * @param conversationId 会话Id
     */
    public void loadConversation(String conversationId) {
        // Skipped after destroy(), for the same reason as in loadConversationList.
        if (destroyed) return;
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, conversationId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // Checked again here because the callback can arrive after destroy(). A null
                // conversation is dropped without notifying anyone.
                if (destroyed) return;
                if (conversation == null) return;
                if (consultListener != null) {
                    consultListener.onConversation(conversation);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Failures are only logged. consultListener is not told.
                Logger.getInstance().error("Conversation", "" + errorCode);
            }
        });
    }

    /**
     * 录入意向病症
     *
     * @param recordId 问诊记录Id
     */
    public void submitConsultText(String recordId) {
        ((ModuleActivity) context).showProgress(null, false);
        // Sends the record id and passes the returned string to textListener. The progress dialog
        // shown above is hidden in both onNext and onError.
        Observable.just(recordId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String s) throws Exception {
                        return HealthApi.getSickAdvice(s, userId).subscribeOn(Schedulers.newThread());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200)
                            throw new ApiException(406, stringBaseRes.getMsg());
                        return stringBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideProgress();
                        if (textListener != null) {
                            textListener.onTextSubmitted(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        // The progress dialog is hidden before dispatching, so it does not stay on
                        // screen behind any error message.
                        ErrorDispatcher.dispatch(39, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定问诊医生
     */
    public void bindDoctor(String sickId, String deptId) {
        ((ModuleActivity) context).showProgress(null, false);
        // Builds the request directly instead of going through just/flatMap. getAdvDoctor is
        // therefore invoked on the calling thread, while subscription moves to io.
        HealthApi.getAdvDoctor(sickId, deptId, userId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<AdvDoctor>, AdvDoctor>() {
                    @Override
                    public AdvDoctor apply(BaseRes<AdvDoctor> advDoctorBaseRes) throws Exception {
                        // Same non-200 to ApiException conversion as the other requests.
                        if (advDoctorBaseRes.getCode() != 200)
                            throw new ApiException(406, advDoctorBaseRes.getMsg());
                        return advDoctorBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvDoctor>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvDoctor advDoctor) {
                        ((ModuleActivity) context).hideProgress();
                        if (doctorListener != null) {
                            // Receives the doctor for the given symptom and department pair.
                            doctorListener.onDoctorLoaded(advDoctor);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(41, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载推荐科室列表
     */
    public void loadDepartments() {
        // Department list for the user. Results go to the same doctorListener that bindDoctor
        // uses.
        Observable.just(userId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<AdvDept>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<AdvDept>>> apply(String s) throws Exception {
                        return HealthApi.getAdvDepts(s).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<AdvDept>>, List<AdvDept>>() {
                    @Override
                    public List<AdvDept> apply(BaseRes<List<AdvDept>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200)
                            throw new ApiException(406, listBaseRes.getMsg());
                        return listBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AdvDept>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<AdvDept> advDepts) {
                        if (doctorListener != null) {
                            doctorListener.onDeptsLoaded(advDepts);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(40, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the disease list and prepares it for an alphabetical index before delivery. The list
     * is sorted, each item gets an initial letter, and the first item of each run of equal letters
     * is marked as a header. All of this work runs on the new-thread scheduler, off the main
     * thread.
     */
    public void loadDiseases() {
        Observable.just(userId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<AdvDisease>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<AdvDisease>>> apply(String s) throws Exception {
                        return HealthApi.getAdvDiseases(s).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<AdvDisease>>, List<AdvDisease>>() {
                    @Override
                    public List<AdvDisease> apply(BaseRes<List<AdvDisease>> listBaseRes) throws Exception {
                        // A failing code is rejected before sorting. A null data list then fails
                        // in Collections.sort, and that failure also reaches onError.
                        if (listBaseRes.getCode() != 200)
                            throw new ApiException(406, listBaseRes.getMsg());
                        List<AdvDisease> diseaseList = listBaseRes.getData();
                        // Sorts in place by AdvDisease's natural order. The header pass marks a
                        // header at every change of initial in this order, so equal initials that
                        // are not adjacent would each get a header.
                        Collections.sort(diseaseList);
                        // Initial of the most recent header. It starts empty so that the first
                        // disease differs from it and becomes a header.
                        String firstHead = "";
                        for (AdvDisease disease : diseaseList) {
                            /* 设置字母开头 */
                            String disPinyin = disease.getPinyin();
                            // A null or empty pinyin files the disease under "#". Otherwise the
                            // first character after trimming is used, upper-cased: for example, "
                            // ganmao" gives "G".
                            if (TextUtils.isEmpty(disPinyin))
                                disease.setFirstPinYin("#");
                            else
                                disease.setFirstPinYin(disPinyin.trim().substring(0, 1).toUpperCase());
                            /* 设置标题行 */
                            String firstPinyin = disease.getFirstPinYin();
                            // Example: the initials A, A, B, B, C mark headers on items 0, 2 and
                            // 4.
                            if (!TextUtils.equals(firstHead, firstPinyin)) {
                                disease.setTitle(true);
                                firstHead = firstPinyin;
                            }
                        }
                        // The same list instance is returned, now sorted and annotated.
                        return diseaseList;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AdvDisease>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<AdvDisease> advDiseases) {
                        // Delivered on the main thread, ready for an indexed list.
                        if (diseaseListener != null) {
                            diseaseListener.onDiseasesLoaded(advDiseases);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(42, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 录入病症
     *
     * @param desc 病症描述
     */
    public void submitDisease(String desc) {
        ((ModuleActivity) context).showProgress(null, false);
        // Posts the description and hands the returned id to diseaseListener. The progress dialog
        // is hidden on either outcome.
        Observable.just(desc)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String s) throws Exception {
                        // The description and the user token are both sent in this one call.
                        return HealthApi.postJsonCreate(s, userId).subscribeOn(Schedulers.io());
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
                    public void onNext(String diseaseId) {
                        ((ModuleActivity) context).hideProgress();
                        if (diseaseListener != null) {
                            diseaseListener.onDiseaseSubmitted(diseaseId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(43, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the bound diseases. Unlike the other loads, a failure also notifies the listener
     * through onBindFailed, after the error has been dispatched.
     */
    public void loadBindDiseases() {
        Observable.just(userId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<BindDisease>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<BindDisease>>> apply(String s) throws Exception {
                        return HealthApi.getBindDiseases(s).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<BindDisease>>, List<BindDisease>>() {
                    @Override
                    public List<BindDisease> apply(BaseRes<List<BindDisease>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200)
                            throw new ApiException(406, listBaseRes.getMsg());
                        return listBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BindDisease>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BindDisease> bindDiseaseList) {
                        if (bindListener != null) {
                            bindListener.onBindLoaded(bindDiseaseList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(42, e, ConsultPresenter.this);
                        if (bindListener != null) {
                            // Lets the screen leave its loading state even when the request fails.
                            bindListener.onBindFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request as loadSickDetail, but the result goes only to sickListener and no conversation
     * lookup follows.
     */
    public void loadSickById(String sickId) {
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<AdvSick>>>() {
                    @Override
                    public ObservableSource<BaseRes<AdvSick>> apply(String s) throws Exception {
                        return HealthApi.getAdvSickDetail(s, userId).subscribeOn(Schedulers.newThread());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<AdvSick>, AdvSick>() {
                    @Override
                    public AdvSick apply(BaseRes<AdvSick> advSickBaseRes) throws Exception {
                        if (advSickBaseRes.getCode() != 200)
                            throw new ApiException(406, advSickBaseRes.getMsg());
                        return advSickBaseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvSick>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvSick advSick) {
                        if (sickListener != null) {
                            sickListener.onSickInfo(advSick);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(37, e, ConsultPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Set first, so RongIM callbacks that arrive later see the flag.
        destroyed = true;
        // clear() disposes the current subscriptions but leaves the container usable, so later
        // load calls still register and run.
        disposables.clear();
        /* 注意：界面停止时移除所有handler回调 */
        if (handler != null) {
            // Passing null removes every pending toast message and posted callback on this
            // handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置咨询回调监听
     */
    public void setConsultListener(ConsultCallback consultListener) {
        // A callback can be set or replaced at any time. The next delivery reads whatever the
        // field holds then.
        this.consultListener = consultListener;
    }

    public void setTextListener(TextCallback textListener) {
        this.textListener = textListener;
    }

    public void setSickListener(SickCallback sickListener) {
        this.sickListener = sickListener;
    }

    public void setDiseaseListener(DiseaseCallback diseaseListener) {
        this.diseaseListener = diseaseListener;
    }

    public void setDoctorListener(DoctorCallback doctorListener) {
        this.doctorListener = doctorListener;
    }

    public void setBindListener(BindCallback bindListener) {
        this.bindListener = bindListener;
    }

    /* 初始化Handler */
    @SuppressLint("HandlerLeak")
    public final void initHandler() {
        // Bound to the Looper of the thread that calls this method. The constructor calls it once.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Casts obj to String. sendMessage always posts a String, so the cast holds for
                // messages from this class.
                ToastUtil.showToast(context, (String) msg.obj);
            }
        };
    }

    public final void sendMessage(String info) {
        // Null or empty text is ignored, so no blank toast is queued.
        if (TextUtils.isEmpty(info)) return;
        // Message.obtain reuses a pooled message. handleMessage never reads the what field.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = info;
        handler.sendMessage(message);
    }

    @Override
    public void onNetworkError(int requestType, Throwable throwable) {
        // The parent handling runs first, then a toast request is posted through sendMessage.
        super.onNetworkError(requestType, throwable);
        sendMessage("");
    }

    @Override
    public void onCodeError(int requestType, int errorCode, String message) {
        super.onCodeError(requestType, errorCode, message);
        // The message argument is shown as a toast through the Handler, after the parent handling.
        sendMessage(message);
    }

    /**
     * Receives the single symptom record loaded by loadSickById.
     */
    public interface SickCallback {
        void onSickInfo(AdvSick advSick);
    }

    /**
     * Receives the prepared list from loadDiseases and the id returned by submitDisease.
     */
    public interface DiseaseCallback {
        void onDiseasesLoaded(List<AdvDisease> diseaseList);

        void onDiseaseSubmitted(String diseaseId);
    }

    /**
     * Receives bindDoctor's doctor and the department list from loadDepartments.
     */
    public interface DoctorCallback {
        void onDoctorLoaded(AdvDoctor advDoctor);

        void onDeptsLoaded(List<AdvDept> advDeptList);
    }

    /**
     * Receives the string returned by submitConsultText.
     */
    public interface TextCallback {
        void onTextSubmitted(String advSickId);
    }

    /**
     * Receives the list from loadBindDiseases, or a failure signal with no details.
     */
    public interface BindCallback {
        void onBindLoaded(List<BindDisease> bindDiseaseList);

        void onBindFailed();
    }

    /**
     * Receives the symptom list and detail from HTTP and conversation data from RongIM.
     * loadSickList and loadSickDetail each end up calling two of its methods in turn.
     */
    public interface ConsultCallback {
        void onSickList(List<AdvSick> advSickList);

        void onSickDetail(AdvSick advSick);

        void onConversation(Conversation conversation);

        void onConversationList(List<Conversation> conversationList);
    }

}
