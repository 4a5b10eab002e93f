/*
 * Loads option lists from HealthApi: organisations, departments by organisation, managers by user
 * type, paged diseases and sick entries by keyword, and areas by parent id. Each is delivered to
 * its own listener on the main thread. Every load builds the same chain. Observable.just emits the
 * argument on a new thread, and flatMap turns it into the API call subscribed on the io scheduler.
 * A fresh thread unwraps the BaseRes, with non-200 codes thrown as ApiException, and the observer
 * runs on the main thread. Errors go first to ErrorDispatcher with a per-load request code and
 * this presenter as reporter, then to the listener's onFailure. All subscriptions share one
 * CompositeDisposable that dispose clears.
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
import com.lannorex.android.healthdoctor.model.bean.AreaBean;
import com.lannorex.android.healthdoctor.model.bean.option.OptionDept;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;
import com.lannorex.android.healthdoctor.model.bean.option.OptionOrg;
import com.lannorex.android.healthdoctor.model.bean.option.OptionSick;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OptionPresenter extends ImErrorReporter {

    private Context context;
    private CompositeDisposable disposables;
    /**
     * Snapshot taken in the constructor and passed to every API call; a later token change is not
     * seen.
     */
    private String token;

    /**
     * Listeners are optional and read only when a result or error arrives, so a listener set after
     * a load starts still receives it, and setting null silences that load.
     */
    private OrgListener orgListener;
    private DeptListener deptListener;
    private ManagerListener managerListener;
    private DiseaseListener diseaseListener;
    private AreaListener areaListener;
    private SickListener sickListener;

    public OptionPresenter(Context context){

        this.context = context;
        disposables = new CompositeDisposable();
        token = UserSession.getUserToken(context);
    }

    public void setOrgListener(OrgListener l){
        this.orgListener = l;
    }

    /**
     * The seeded value is ignored; flatMap only uses the emission as a trigger to start the
     * organisation call.
     */
    public void loadOrgs() {

        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<OptionOrg>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<OptionOrg>>> apply(String req) throws Exception {
                        // The inner subscribeOn moves the network call onto the io scheduler
                        // instead of the new thread that only emitted the seed.
                        return HealthApi.getOptionOrgs(token).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<OptionOrg>>, List<OptionOrg>>() {
                    @Override
                    public List<OptionOrg> apply(BaseRes<List<OptionOrg>> res) throws Exception {

                        // A non-200 code is thrown as an exception so it lands in onError, giving
                        // the listener onFailure instead of onSuccess.
                        if(res.getCode()!=200) {
                            throw new ApiException(406,res.getMsg());
                        }
                        return res.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OptionOrg>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering each subscription lets dispose cancel it if the screen goes
                        // away before the reply.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OptionOrg> orgs) {
                        if (orgListener != null) {
                            orgListener.onSuccess(orgs);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Dispatch runs before the listener is told, so the reporter callbacks
                        // (such as the toast in onCodeError) have fired by the time onFailure is
                        // called.
                        ErrorDispatcher.dispatch(71,
                                throwable,
                                OptionPresenter.this);
                        if (orgListener != null) {
                            orgListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onNetworkError(int requestCode, Throwable throwable){
        // Parent handling first, then a toast.
        super.onNetworkError(requestCode,throwable);
        ToastUtil.showToast(context,"");
    }

    public void setDeptListener(DeptListener l){
        this.deptListener = l;
    }

    public void setManagerListener(ManagerListener l){
        this.managerListener = l;
    }

    public void setDiseaseListener(DiseaseListener l){
        this.diseaseListener = l;
    }

    public void setAreaListener(AreaListener l){
        this.areaListener = l;
    }

    public void setSickListener(SickListener l){
        this.sickListener = l;
    }

    /**
     * orgId travels through the chain as req and is sent with the token to getDeptList.
     */
    public void loadDepts(String orgId) {

        Observable.just(orgId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<OptionDept>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<OptionDept>>> apply(String req) throws Exception {
                        // Same shape as loadOrgs, except the emitted value is used as the request
                        // argument.
                        return HealthApi.getDeptList(req,token).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<OptionDept>>, List<OptionDept>>() {
                    @Override
                    public List<OptionDept> apply(BaseRes<List<OptionDept>> res) throws Exception {

                        if(res.getCode()!=200) {
                            throw new ApiException(406,res.getMsg());
                        }
                        return res.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OptionDept>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OptionDept> depts) {
                        if (deptListener != null) {
                            deptListener.onSuccess(depts);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorDispatcher.dispatch(72,
                                throwable,
                                OptionPresenter.this);
                        if (deptListener != null) {
                            deptListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * userType is boxed by Observable.just and passed as req to getOptionManagers.
     */
    public void loadManagers(int userType) {

        Observable.just(userType)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<OptionManager>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<OptionManager>>> apply(Integer req) throws Exception {
                        return HealthApi.getOptionManagers(req,token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<OptionManager>>, List<OptionManager>>() {
                    @Override
                    public List<OptionManager> apply(BaseRes<List<OptionManager>> res) throws Exception {

                        if(res.getCode()!=200) {
                            throw new ApiException(406,res.getMsg());
                        }
                        return res.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OptionManager>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OptionManager> managers) {
                        if (managerListener != null) {
                            managerListener.onSuccess(managers);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorDispatcher.dispatch(45,
                                throwable,
                                OptionPresenter.this);
                        if (managerListener != null) {
                            managerListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * start is forwarded with a fixed size of 20 per call, and position is only echoed back to the
     * listener so the caller can tie each reply to the slot that asked. For example,
     * loadDiseases("flu", 40, 3) calls getSickDiseases("flu", 40, 20, token) and ends in
     * onSuccess(3, list) or onFailure(3).
     */
    public void loadDiseases(final String diseaseName,
                             int start, final int position){

        Observable.just(start)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<SickDisease>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickDisease>>> apply(Integer req) throws Exception {
                        return HealthApi.getSickDiseases(diseaseName,req,20,token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<SickDisease>>, List<SickDisease>>() {
                    @Override
                    public List<SickDisease> apply(BaseRes<List<SickDisease>> res) throws Exception {

                        if(res.getCode()!=200) {
                            // This load raises ApiException with 405 where the other loads use
                            // 406.
                            throw new ApiException(405,res.getMsg());
                        }
                        return res.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickDisease>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickDisease> diseases) {
                        if (diseaseListener != null) {
                            // position is the value captured at call time, so overlapping requests
                            // for different slots report to the right one even if replies arrive
                            // out of order.
                            diseaseListener.onSuccess(position,diseases);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorDispatcher.dispatch(49,
                                throwable,
                                OptionPresenter.this);
                        if (diseaseListener != null) {
                            diseaseListener.onFailure(position);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Like loadDiseases but with a size of 10 per call. For example, loadSicks("k", 0, 2) calls
     * getOptionSicks("k", 0, 10, token) and reports onSuccess(2, list) or onFailure(2).
     */
    public void loadSicks(final String keyword,
                          int start, final int position){

        Observable.just(start)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<OptionSick>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<OptionSick>>> apply(Integer req) throws Exception {
                        return HealthApi.getOptionSicks(keyword,req,10,token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<OptionSick>>, List<OptionSick>>() {
                    @Override
                    public List<OptionSick> apply(BaseRes<List<OptionSick>> res) throws Exception {

                        if(res.getCode()!=200) {
                            throw new ApiException(406,res.getMsg());
                        }
                        return res.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OptionSick>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OptionSick> sicks) {
                        if (sickListener != null) {
                            sickListener.onSuccess(position,sicks);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Each load passes its own request code to ErrorDispatcher; the codes
                        // differ between loads, so a failure can be traced to the call that raised
                        // it.
                        ErrorDispatcher.dispatch(90,
                                throwable,
                                OptionPresenter.this);
                        if (sickListener != null) {
                            sickListener.onFailure(position);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * parentId is sent to getAreas, so calling again with an id taken from a returned area fetches
     * the next level down.
     */
    public void loadAreas(int parentId) {

        Observable.just(parentId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<AreaBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<AreaBean>>> apply(Integer req) throws Exception {
                        return HealthApi.getAreas(req,token).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<AreaBean>>, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> apply(BaseRes<List<AreaBean>> res) throws Exception {

                        if(res.getCode()!=200) {
                            throw new ApiException(406,res.getMsg());
                        }
                        return res.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AreaBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<AreaBean> areas) {
                        if (areaListener != null) {
                            areaListener.onSuccess(areas);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorDispatcher.dispatch(67,
                                throwable,
                                OptionPresenter.this);
                        if (areaListener != null) {
                            areaListener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCodeError(int domain, int method, String msg){
        // The parent's handling runs first, then the message carried with the error is shown as a
        // toast.
        super.onCodeError(domain, method, msg);
        ToastUtil.showToast(context,msg);
    }

    public void dispose(){
        // clear rather than dispose keeps the container open, so loads started after this call are
        // still tracked and cancellable.
        disposables.clear();
    }

    /**
     * onSuccess receives the data of a 200 response on the main thread; onFailure follows error
     * dispatch for any failure, including non-200 codes.
     */
    public interface OrgListener {
        void onSuccess(List<OptionOrg> orgs);
        void onFailure();
    }

    public interface DeptListener {
        void onSuccess(List<OptionDept> depts);
        void onFailure();
    }

    public interface ManagerListener {
        void onSuccess(List<OptionManager> managers);
        void onFailure();
    }

    /**
     * The position passed to loadDiseases comes back unchanged in both callbacks.
     */
    public interface DiseaseListener {
        void onSuccess(int position, List<SickDisease> diseases);
        void onFailure(int position);
    }

    /**
     * The position passed to loadSicks comes back unchanged in both callbacks.
     */
    public interface SickListener {
        void onSuccess(int position, List<OptionSick> sicks);
        void onFailure(int position);
    }

    /**
     * Receives the areas under the parentId given to loadAreas.
     */
    public interface AreaListener {
        void onSuccess(List<AreaBean> areas);
        void onFailure();
    }
}
