/*
 * Runs a set of HealthApi requests for one screen and delivers each result to a listener the
 * screen registers. Every public request method builds the same RxJava chain: just carries the
 * argument into flatMap, which starts the call; map unwraps the BaseRes envelope on a new thread;
 * the Observer then runs on the Android main thread. All requests share the token read at
 * construction and one CompositeDisposable, so dispose() cancels whatever is still in flight.
 * Failures go to ErrorDispatcher with a per-method number. The onNetworkError and onCodeError
 * overrides turn reported errors into toasts.
 */
package app.presenter;

import android.content.Context;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.service.VisitRecord;
import com.lannorex.android.healthdoctor.model.bean.sick.AdvRecord;
import com.lannorex.android.healthdoctor.model.bean.sick.LevelLabel;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.model.bean.sick.SignsParam;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;
import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.util.toast.ToastUtil;
import e.h.a.a.net.ApiException;

import java.io.File;
import java.util.List;

// Each request turns a non-200 response into ApiException(406, msg), hands the result
// to the matching listener on the main thread and reports errors through ErrorDispatcher.
public class SickDetailPresenter extends ImErrorReporter {

    /**
     * Read once from UserSession in the constructor and captured by every request afterwards, so a
     * token that changes later is not picked up by this instance.
     */
    private String token;

    /**
     * Receives the Disposable of every request in its onSubscribe, before the network call is
     * made, so dispose() can cancel a request at any stage.
     */
    private CompositeDisposable disposables;

    /**
     * Used for toasts and, in sendRequest, uploadFiles and submitRemark, cast to ModuleActivity to
     * show and hide progress. Those three methods therefore require a ModuleActivity and throw
     * ClassCastException for any other Context.
     */
    private Context context;

    /**
     * The token is fetched here rather than per request, so a presenter built while UserSession
     * has no token keeps that value for its whole life.
     */
    public SickDetailPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        this.token = UserSession.getUserToken(context);
    }

    /**
     * Replaces any earlier listener; setting null makes both the result and the onEmpty failure
     * call of loadSickInfo silently dropped.
     */
    public void setSickInfoListener(final SickInfoListener sickInfoListener) {
        this.sickInfoListener = sickInfoListener;
    }

    /**
     * On success hands the SickInfo to onInfoLoaded; on any failure, network or envelope, calls
     * onEmpty first and then dispatches the error with 11.
     */
    public void loadSickInfo(final String id) {
        // Observable.just emits the id exactly once, so each call makes one request. Two calls
        // start two independent chains whose results may arrive in either order. The outer
        // subscribeOn only moves the just/flatMap step off the caller's thread; the request itself
        // is subscribed on the io scheduler inside flatMap.
        Observable.just(id).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<SickInfo>>>() {
            @Override
            public ObservableSource<BaseRes<SickInfo>> apply(String id) throws Exception {
                return HealthApi.getSickInfoById(id, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).map(new Function<BaseRes<SickInfo>, SickInfo>() {
            @Override
            public SickInfo apply(BaseRes<SickInfo> sickInfoBaseRes) throws Exception {
                // A response counts as a success only when its code is exactly 200: 201 or 500
                // both throw. When the code is 200 but getData() is null, RxJava 2's map rejects
                // the null with a NullPointerException. That error also ends in onError, so the
                // listener sees onEmpty rather than onInfoLoaded(null).
                if (sickInfoBaseRes.getCode() != 200) {
                    throw new ApiException(406, sickInfoBaseRes.getMsg());
                } else {
                    return sickInfoBaseRes.getData();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SickInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // After dispose() clears this Disposable, neither onNext nor onError runs for this
                // request, so no listener is called.
                disposables.add(d);
            }

            @Override
            public void onNext(SickInfo sickInfo) {
                if (sickInfoListener != null) {
                    sickInfoListener.onInfoLoaded(sickInfo);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (sickInfoListener != null) {
                    sickInfoListener.onEmpty();
                }
                // Reached for every failure kind. The listener is notified before the dispatcher
                // so the screen can switch to its empty state even if the dispatcher's handling
                // shows a toast.
                ErrorDispatcher.dispatch(11, t, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a single VisitRecord, unlike loadVisitRecordPage, which fetches a list page. Failure
     * calls onNoRecord and then dispatches with 97.
     */
    public void loadVisitRecord(final String id) {
        Observable.just(id).subscribeOn(Schedulers.newThread()).
                flatMap(new Function<String, ObservableSource<BaseRes<VisitRecord>>>() {
                    @Override
                    public ObservableSource<BaseRes<VisitRecord>> apply(String id) throws Exception {
                        return HealthApi.getVisitRecord(id, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread()).map(
                new Function<BaseRes<VisitRecord>, VisitRecord>() {
                    @Override
                    public VisitRecord apply(BaseRes<VisitRecord> bean) throws Exception {
                        if (bean.getCode() != 200) {
                            throw new ApiException(406, bean.getMsg());
                        } else {
                            return bean.getData();
                        }
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VisitRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(VisitRecord visitRecord) {
                // A null listener drops the record; there is no buffering, so a listener set later
                // will not receive it.
                if (visitRecordListener != null) {
                    visitRecordListener.onRecordLoaded(visitRecord);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (visitRecordListener != null) {
                    visitRecordListener.onNoRecord();
                }
                ErrorDispatcher.dispatch(97, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Delivers the member list to onMembersLoaded. MemberListListener has no failure method, so on
     * error the screen is not told and keeps whatever it showed; the only effect is the dispatch
     * with 82.
     */
    public void loadMembers(final String id) {
        Observable.just(id).subscribeOn(Schedulers.newThread()).
                flatMap(new Function<String, ObservableSource<BaseRes<List<MemberBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MemberBean>>> apply(String id) throws Exception {
                        return HealthApi.getMemberBeans(id, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread()).map(new Function<BaseRes<List<MemberBean>>, List<MemberBean>>() {
            @Override
            public List<MemberBean> apply(BaseRes<List<MemberBean>> listBaseRes) throws Exception {
                if (listBaseRes.getCode() != 200) {
                    throw new ApiException(406, listBaseRes.getMsg());
                } else {
                    return listBaseRes.getData();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MemberBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<MemberBean> memberBeans) {
                if (memberListener != null) {
                    memberListener.onMembersLoaded(memberBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorDispatcher.dispatch(82, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same shape as loadSickInfo but for a list. Here the error is dispatched before onEmpty is
     * called, the reverse order of loadSickInfo.
     */
    public void loadLevelLabels(final String id) {
        Observable.just(id).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<List<LevelLabel>>>>() {
            @Override
            public ObservableSource<BaseRes<List<LevelLabel>>> apply(String momentId) throws Exception {
                // Uses the captured id instead of the lambda's momentId argument; both hold the
                // same string because just(id) emitted it.
                return HealthApi.getLevelLabels(id, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).
                map(new Function<BaseRes<List<LevelLabel>>, List<LevelLabel>>() {
                    @Override
                    public List<LevelLabel> apply(BaseRes<List<LevelLabel>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        } else {
                            return listBaseRes.getData();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<LevelLabel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<LevelLabel> labels) {
                if (levelLabelListener != null) {
                    levelLabelListener.onLabelsLoaded(labels);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorDispatcher.dispatch(15, e, SickDetailPresenter.this);
                if (levelLabelListener != null) {
                    levelLabelListener.onEmpty();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Delivers the signs list to onSignsLoaded. SignsListener has no failure method, so errors
     * only reach the dispatcher with 9.
     */
    public void loadSigns(final String id) {
        Observable.just(id).subscribeOn(Schedulers.newThread()).
                flatMap(new Function<String, ObservableSource<BaseRes<List<SignsParam>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SignsParam>>> apply(String id) throws Exception {
                        return HealthApi.getSignsParams(id, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread()).map(
                new Function<BaseRes<List<SignsParam>>, List<SignsParam>>() {
                    @Override
                    public List<SignsParam> apply(BaseRes<List<SignsParam>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        } else {
                            return listBaseRes.getData();
                        }
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<SignsParam>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<SignsParam> signsParams) {
                if (signsListener != null) {
                    signsListener.onSignsLoaded(signsParams);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorDispatcher.dispatch(9, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests one page of upload records: the offset start, a fixed size of 10, and the
     * startDate/endDate range. position is never sent to the server. It is handed back unchanged
     * in onPageLoaded or onPageError so the caller can tell which page a response belongs to when
     * several pages are in flight.
     */
    public void loadUploadRecords(final String id, final int start, final String startDate, final String endDate, final int position) {
        Observable.just(id).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<List<UploadRecord>>>>() {
            @Override
            public ObservableSource<BaseRes<List<UploadRecord>>> apply(String momentId) throws Exception {
                // Uses the captured id rather than the lambda's momentId argument, as in
                // loadLevelLabels. The page size 10 is fixed here and is not a parameter.
                return HealthApi.getUploadRecords(id, start, 10, startDate, endDate, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).map(
                new Function<BaseRes<List<UploadRecord>>, List<UploadRecord>>() {
                    @Override
                    public List<UploadRecord> apply(BaseRes<List<UploadRecord>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        } else {
                            return listBaseRes.getData();
                        }
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<UploadRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<UploadRecord> uploadRecords) {
                if (uploadListener != null) {
                    uploadListener.onPageLoaded(position, uploadRecords);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Dispatches with 31 first, then tells the listener which position failed, so a
                // list can reset its loading state for that page.
                ErrorDispatcher.dispatch(31, e, SickDetailPresenter.this);
                if (uploadListener != null) {
                    uploadListener.onPageError(position);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages AdvRecords 10 at a time. Unlike the other loaders it emits start, not id, into
     * flatMap, and reads the offset from the emitted Integer. position is echoed back to
     * advListener as in loadUploadRecords.
     */
    public void loadAdvRecords(final String id, final int start, final int position) {
        Observable.just(start).subscribeOn(Schedulers.newThread()).flatMap(new Function<Integer, ObservableSource<BaseRes<List<AdvRecord>>>>() {
            @Override
            public ObservableSource<BaseRes<List<AdvRecord>>> apply(Integer integer) throws Exception {
                // Subscribed on a new thread rather than the io scheduler used by most calls here;
                // either way the request stays off the main thread.
                return HealthApi.getAdvRecords(id, integer, 10, token)
                        .subscribeOn(Schedulers.newThread());
            }
        }).observeOn(Schedulers.newThread()).map(new Function<BaseRes<List<AdvRecord>>, List<AdvRecord>>() {
            @Override
            public List<AdvRecord> apply(BaseRes<List<AdvRecord>> listBaseRes) throws Exception {
                if (listBaseRes.getCode() != 200) {
                    throw new ApiException(406, listBaseRes.getMsg());
                } else {
                    return listBaseRes.getData();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AdvRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<AdvRecord> advRecords) {
                if (advListener != null) {
                    advListener.onPageLoaded(position, advRecords);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The listener hears about the failed position before the dispatch with 34, the
                // opposite order to loadUploadRecords.
                if (advListener != null) {
                    advListener.onPageError(position);
                }
                ErrorDispatcher.dispatch(34, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts jsonBody and toasts the server's message on success. Progress is opened before the
     * request and closed in both onNext and onError. If dispose() cancels the request first,
     * neither callback runs and hideProgress is not called from here.
     */
    public void sendRequest(final String jsonBody) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(jsonBody).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
            @Override
            public ObservableSource<BaseRes<String>> apply(String jsonBody) throws Exception {
                return HealthApi.postJsonBody(jsonBody, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).map(
                new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            // Success yields getMsg(), not getData(), so the toast shows the
                            // envelope's message text. A null message with code 200 is rejected by
                            // map and takes the onError path instead.
                            return stringBaseRes.getMsg();
                        }
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                ((ModuleActivity) context).hideProgress();
                // Runs on the main thread because of the preceding observeOn, which showing a
                // toast needs.
                ToastUtil.showToast(context, s);
            }

            @Override
            public void onError(Throwable e) {
                ((ModuleActivity) context).hideProgress();
                // Progress is hidden before dispatching with 10, so any toast from the error
                // handling appears without the progress indicator.
                ErrorDispatcher.dispatch(10, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts content through HealthApi.postSignsInfo and, like sendRequest, passes the response
     * message rather than its data to onMessage. Errors reach only the dispatcher with 17, because
     * MessageListener has no failure method.
     */
    public void loadMessage(final String content) {
        Observable.just(content).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
            @Override
            public ObservableSource<BaseRes<String>> apply(String content) throws Exception {
                return HealthApi.postSignsInfo(content, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).
                map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            return stringBaseRes.getMsg();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                if (messageListener != null) {
                    messageListener.onMessage(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorDispatcher.dispatch(17, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the text fields, visitType and files in one HealthApi.uploadImages call. Progress is
     * shown first and hidden on either outcome, as in sendRequest. On success the returned data
     * string is discarded and only onDone is signalled.
     */
    public void uploadFiles(final String sickId, final String content, final String address, final String coordinate, final int visitType, final List<File> files) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(sickId).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
            @Override
            public ObservableSource<BaseRes<String>> apply(String sickId) throws Exception {
                return HealthApi.uploadImages(sickId, content, address, coordinate, visitType, files, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).
                map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            // A code-200 response whose data is null is turned by map into an
                            // error, so the upload then reaches onError and dispatch 18, and
                            // onDone is not called.
                            return stringBaseRes.getData();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                ((ModuleActivity) context).hideProgress();
                if (doneListener != null) {
                    doneListener.onDone();
                }
            }

            @Override
            public void onError(Throwable e) {
                ((ModuleActivity) context).hideProgress();
                e.printStackTrace();
                // Besides printing the stack trace, the error goes to the dispatcher with 18.
                // DoneListener has no failure method, so the screen itself is not told.
                ErrorDispatcher.dispatch(18, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends sickId and tagId through HealthApi.getRecordById and gives the returned data string to
     * onResult. Progress handling matches sendRequest, and failures dispatch with 29.
     */
    public void submitRemark(final String sickId, final String tagId) {
        ((ModuleActivity) context).showProgress(null, false);
        Observable.just(sickId).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
            @Override
            public ObservableSource<BaseRes<String>> apply(String sickId) throws Exception {
                return HealthApi.getRecordById(sickId, tagId, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).
                map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            return stringBaseRes.getData();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                ((ModuleActivity) context).hideProgress();
                if (resultListener != null) {
                    resultListener.onResult(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                ((ModuleActivity) context).hideProgress();
                ErrorDispatcher.dispatch(29, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads one list page of VisitRecords, 10 per page from start, with position echoed as in
     * loadUploadRecords. On failure the dispatch with 24 happens before onPageError.
     */
    public void loadVisitRecordPage(final String sickId, final int start, final int position) {
        Observable.just(sickId).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<VisitRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<VisitRecord>>> apply(String sickId) throws Exception {
                        // Subscribed on a new thread rather than io, like loadAdvRecords.
                        return HealthApi.getVisitRecords(sickId, start, 10, token)
                                .subscribeOn(Schedulers.newThread());
                    }
                }).observeOn(Schedulers.newThread()).
                map(new Function<BaseRes<List<VisitRecord>>, List<VisitRecord>>() {
                    @Override
                    public List<VisitRecord> apply(BaseRes<List<VisitRecord>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        } else {
                            return listBaseRes.getData();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<VisitRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<VisitRecord> visitRecords) {
                if (visitListListener != null) {
                    visitListListener.onPageLoaded(position, visitRecords);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorDispatcher.dispatch(24, e, SickDetailPresenter.this);
                if (visitListListener != null) {
                    visitListListener.onPageError(position);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Posts json through HealthApi.postJsonDelete and hands the data string to onTextUpdated. It
     * dispatches errors with 19, the same value as submitTag, so the dispatched number alone
     * cannot tell which of the two failed.
     */
    public void updateText(final String json) {
        Observable.just(json).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
            @Override
            public ObservableSource<BaseRes<String>> apply(String jsonBody) throws Exception {
                // Uses the captured json rather than the lambda's jsonBody argument; both hold the
                // same string.
                return HealthApi.postJsonDelete(json, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            return stringBaseRes.getData();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String value) {
                if (textListener != null) {
                    textListener.onTextUpdated(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorDispatcher.dispatch(19, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Calls HealthApi.getHistoryCount with id and groupId and delivers the data string to
     * textListener.onText. This is the second method of the same TextListener that updateText
     * uses, so one listener object receives both results.
     */
    public void submitTag(final String id, final String groupId) {
        Observable.just(id).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
            @Override
            public ObservableSource<BaseRes<String>> apply(String id) throws Exception {
                return HealthApi.getHistoryCount(id, groupId, token).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).
                map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        } else {
                            return stringBaseRes.getData();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                if (textListener != null) {
                    textListener.onText(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorDispatcher.dispatch(19, e, SickDetailPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Each setter replaces the single slot for its listener type, so a later call overwrites an
     * earlier listener, and null turns delivery off.
     */
    public void setUploadListener(UploadRecordListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setAdvListener(AdvRecordListener advListener) {
        this.advListener = advListener;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setSignsListener(SignsListener signsListener) {
        this.signsListener = signsListener;
    }

    public void setLevelLabelListener(LevelLabelListener levelLabelListener) {
        this.levelLabelListener = levelLabelListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setVisitListListener(VisitListListener visitListListener) {
        this.visitListListener = visitListListener;
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public void setMemberListener(MemberListListener memberListener) {
        this.memberListener = memberListener;
    }

    public void setVisitRecordListener(VisitRecordListener visitRecordListener) {
        this.visitRecordListener = visitRecordListener;
    }


    public void attachView(EmptyView view) {
    }

    /**
     * Runs the inherited handling first, then shows a toast whose text is fixed and does not
     * depend on code or e.
     */
    @Override
    public void onNetworkError(int code, Throwable e) {
        super.onNetworkError(code, e);
        ToastUtil.showToast(context, "");
    }

    /**
     * Runs the inherited handling, then toasts the message argument as given.
     */
    @Override
    public void onCodeError(int code, int status, String message) {
        super.onCodeError(code, status, message);
        ToastUtil.showToast(context, message);
    }

    /**
     * clear() disposes every tracked request but, unlike CompositeDisposable.dispose(), leaves the
     * container open, so the presenter can still start requests afterwards. Cleared requests fire
     * no callbacks, including the hideProgress calls in onNext and onError.
     */
    public void dispose() {
        disposables.clear();
    }

    public interface EmptyView {

    }

    /**
     * Null until setSickInfoListener is called. Every use checks for null, so a result arriving
     * before the listener is set is lost.
     */
    private SickInfoListener sickInfoListener;

    /**
     * onEmpty is loadSickInfo's failure path: it is called for non-200 codes, a null data field
     * and network errors alike.
     */
    public interface SickInfoListener {
        void onInfoLoaded(SickInfo sickInfo);

        void onEmpty();
    }

    private LevelLabelListener levelLabelListener;

    /**
     * onEmpty covers every failure of loadLevelLabels and is called after the error has already
     * been dispatched.
     */
    public interface LevelLabelListener {
        void onLabelsLoaded(List<LevelLabel> levelLabels);

        void onEmpty();
    }

    private MessageListener messageListener;

    /**
     * Receives the envelope's message text from loadMessage, not its data.
     */
    public interface MessageListener {
        void onMessage(String message);
    }

    private TextListener textListener;

    /**
     * onTextUpdated receives updateText results and onText receives submitTag results.
     */
    public interface TextListener {
        void onTextUpdated(String text);

        void onText(String text);
    }

    private VisitListListener visitListListener;

    /**
     * position is the value the caller passed to loadVisitRecordPage, returned unchanged in both
     * methods.
     */
    public interface VisitListListener {
        void onPageLoaded(int position, List<VisitRecord> data);

        void onPageError(int position);
    }

    private DoneListener doneListener;

    /**
     * Signals only a successful uploadFiles; there is no failure method.
     */
    public interface DoneListener {
        void onDone();
    }

    private SignsListener signsListener;

    public interface SignsListener {
        void onSignsLoaded(List<SignsParam> signs);
    }

    private ResultListener resultListener;

    /**
     * Receives the data string from submitRemark, called after progress has been hidden.
     */
    public interface ResultListener {
        void onResult(String data);
    }

    private UploadRecordListener uploadListener;

    /**
     * Both methods carry the position given to loadUploadRecords; exactly one of them is called
     * per request unless it is disposed first.
     */
    public interface UploadRecordListener {
        void onPageLoaded(int position, List<UploadRecord> data);

        void onPageError(int position);
    }


    private AdvRecordListener advListener;

    /**
     * Same contract as UploadRecordListener, fed by loadAdvRecords.
     */
    public interface AdvRecordListener {
        void onPageLoaded(int position, List<AdvRecord> data);

        void onPageError(int position);
    }

    private MemberListListener memberListener;

    public interface MemberListListener {
        void onMembersLoaded(List<MemberBean> data);
    }

    private VisitRecordListener visitRecordListener;

    /**
     * onNoRecord is loadVisitRecord's failure path, called before the error is dispatched.
     */
    public interface VisitRecordListener {
        void onRecordLoaded(VisitRecord data);

        void onNoRecord();
    }

}
