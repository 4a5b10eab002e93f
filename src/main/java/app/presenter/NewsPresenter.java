/*
 * Loads the message receiver groups, sends a health message, and pages through the sent history
 * and the message centre for the signed-in user, reporting results through four optional callback
 * interfaces. Every request follows the same chain: it starts on a new thread, calls HealthApi on
 * the IO scheduler, rejects any response whose code is not 200 on another new thread, then
 * delivers on the Android main thread. Each subscription goes into one shared CompositeDisposable
 * that dispose clears. The user token is read once at construction, and the context must be a
 * ModuleActivity for sendMessage, which shows and hides a progress indicator.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.api.ErrorDispatcher;
import app.api.HealthApi;
import app.im.listener.ImErrorReporter;
import app.im.session.UserSession;
import e.h.a.a.net.ApiException;
import app.util.toast.ToastUtil;

import com.quararo.androidx.basicframe.act.ModuleActivity;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.news.HistorySend;
import com.lannorex.android.healthdoctor.model.bean.news.MsgReceiver;
import com.lannorex.android.healthdoctor.model.bean.news.NewsCenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewsPresenter extends ImErrorReporter {
    /**
     * The token is taken from UserSession at construction and sent with every request. It is not
     * read again later.
     */
    private String userId;
    private Context context;
    /**
     * All four request methods share this container, so dispose cancels every request still in
     * flight at once.
     */
    private CompositeDisposable disposables;

    public NewsPresenter(Context context) {
        disposables = new CompositeDisposable();
        userId = UserSession.getUserToken(context);
        this.context = context;
    }

    /**
     * Receives the msg text of a successful send response, not its data payload.
     */
    public interface SendCallback {
        void onMessageSent(String msg);
    }

    /**
     * Optional. When it is null, a successful send still hides the progress indicator but reports
     * nothing.
     */
    private SendCallback sendCallback;

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * Receives the receiver list after loadReceivers has filled in the first letters and the group
     * headers.
     */
    public interface ReceiverCallback {
        void onReceiversLoaded(List<MsgReceiver> receivers);
    }

    private ReceiverCallback receiverCallback;

    public void setReceiverCallback(ReceiverCallback receiverCallback) {
        this.receiverCallback = receiverCallback;
    }

    /**
     * pageNum receives the requestCode passed to loadHistory, in both the success method and the
     * failure method.
     */
    public interface HistoryCallback {
        void onHistoryLoaded(int pageNum, List<HistorySend> histories);
        void onHistoryLoadFailed(int pageNum);
    }

    /**
     * Optional. A null callback silently drops both the history page and its failure notice.
     */
    private HistoryCallback historyCallback;

    public void setHistoryCallback(HistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    /**
     * As with HistoryCallback, pageNum carries the requestCode of loadNews through unchanged.
     */
    public interface NewsCallback {
        void onNewsLoaded(int pageNum, List<NewsCenter> newsCenterList);
        void onNewsLoadFailed(int pageNum);
    }

    private NewsCallback newsCallback;

    public void setNewsCallback(NewsCallback newsCallback) {
        this.newsCallback = newsCallback;
    }

    /**
     * 加载消息的接收群组
     */
    public void loadReceivers() {
        // The token emitted here is the one handed to getMsgReceivers inside flatMap.
        Observable.just(userId).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<MsgReceiver>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MsgReceiver>>> apply(String token) throws Exception {
                        return HealthApi.getMsgReceivers(token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MsgReceiver>>, List<MsgReceiver>>() {
                    @Override
                    public List<MsgReceiver> apply(BaseRes<List<MsgReceiver>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() == 200) {
                            // getData must be non-null here, because the loop iterates over it
                            // directly.
                            List<MsgReceiver> msgReceiverList = listBaseRes.getData();
                            // Starts empty, so the first receiver with a non-empty first letter is
                            // always marked as a header. Receivers at the start of the list whose
                            // letter is also empty get no header.
                            String lastFirstPinYin = "";
                            for (MsgReceiver msgReceiver: msgReceiverList) {
                                String pinYin = msgReceiver.getPinYin();
                                if (TextUtils.isEmpty(pinYin)) {
                                    msgReceiver.setFirstPinYin("");
                                } else {
                                    // Keeps only the upper-cased first character of the trimmed
                                    // pinyin, so " wang" becomes "W".
                                    msgReceiver.setFirstPinYin(pinYin.trim().substring(0, 1).toUpperCase());
                                }
                                String firstPinYin = msgReceiver.getFirstPinYin();

                                // A header marks only the points where the letter changes from the
                                // previous receiver. For pinyin wang, wu, li and wei, the letters
                                // are W, W, L and W, and headers go on wang, li and wei, so a
                                // letter that appears in two separate runs gets two headers.
                                if (!TextUtils.equals(lastFirstPinYin, firstPinYin)) {
                                    lastFirstPinYin = firstPinYin;
                                    msgReceiver.setTitle(true);
                                }
                            }
                            // Returns the same list object, changed in place.
                            return msgReceiverList;
                        }
                        throw new ApiException(406, listBaseRes.getMsg());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MsgReceiver>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MsgReceiver> msgReceiverList) {
                        // The field is read only when the result arrives, so a callback registered
                        // after the request started still receives the result.
                        if (receiverCallback != null) {
                            receiverCallback.onReceiversLoaded(msgReceiverList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 21 is this method's own request code, distinct from those used by
                        // sendMessage, loadHistory and loadNews. There is no receiver failure
                        // callback.
                        ErrorDispatcher.dispatch(21, e, NewsPresenter.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onNetworkError(int typeMethod, Throwable exception) {
        super.onNetworkError(typeMethod, exception);
        ToastUtil.showToast(context, "");
    }

    /**
     * 发送健康消息
     */
    public void sendMessage(String json) {
        ((ModuleActivity) context).showProgress(null, false);
        // The json passed in is emitted and reaches flatMap as its parameter of the same name.
        // That parameter hides the method argument but holds the same value.
        Observable.just(json).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HealthApi.postJsonUpdate(json, userId).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() == 200) {
                            // On success the result is the response's msg text, not getData.
                            return stringBaseRes.getMsg();
                        }
                        throw new ApiException(406, stringBaseRes.getMsg());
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
                        if (sendCallback != null) {
                            sendCallback.onMessageSent(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideProgress();
                        ErrorDispatcher.dispatch(22, e, NewsPresenter.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCodeError(int typeMethod, int errorCode, String errorMsg) {
        super.onCodeError(typeMethod, errorCode, errorMsg);
        ToastUtil.showToast(context, errorMsg);
    }

    /**
     * 平台发送历史记录
     */
    public void loadHistory(final int start, final int requestCode) {
        Observable.just(userId).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<HistorySend>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<HistorySend>>> apply(String token) throws Exception {
                        // Page size is fixed at 10. start is forwarded unchanged, and the request
                        // code is not sent to the server.
                        return HealthApi.getHistorySend(start, 10, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<HistorySend>>, List<HistorySend>>() {
                    @Override
                    public List<HistorySend> apply(BaseRes<List<HistorySend>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() == 200) {
                            return listBaseRes.getData();
                        }
                        throw new ApiException(406, listBaseRes.getMsg());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HistorySend>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<HistorySend> histories) {
                        if (historyCallback != null) {
                            historyCallback.onHistoryLoaded(requestCode, histories);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the member loader, this dispatches the error first and tells the
                        // callback of the failure afterwards.
                        ErrorDispatcher.dispatch(23, e, NewsPresenter.this);
                        if (historyCallback != null) {
                            historyCallback.onHistoryLoadFailed(requestCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 消息中心是接受的所有数据
     */
    public void loadNews(final int start, final int requestCode) {
        // Same chain as loadHistory, differing only in the endpoint, the result type, the request
        // code 27 and the callback.
        Observable.just(userId).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<NewsCenter>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<NewsCenter>>> apply(String token) throws Exception {
                        return HealthApi.getNewsCenter(start, 10, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<NewsCenter>>, List<NewsCenter>>() {
                    @Override
                    public List<NewsCenter> apply(BaseRes<List<NewsCenter>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() == 200) {
                            return listBaseRes.getData();
                        }
                        throw new ApiException(406, listBaseRes.getMsg());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewsCenter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<NewsCenter> newsCenterList) {
                        if (newsCallback != null) {
                            newsCallback.onNewsLoaded(requestCode, newsCenterList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorDispatcher.dispatch(27, e, NewsPresenter.this);
                        if (newsCallback != null) {
                            newsCallback.onNewsLoadFailed(requestCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * clear disposes every tracked subscription but leaves the container open, so the presenter
     * can still start new requests afterwards. Pending results are not delivered once cleared.
     */
    public void dispose() {
        disposables.clear();
    }

}
