/*
 * Wraps the health backend's HTTP endpoints as static calls, each returning an RxJava Observable
 * of BaseRes. Every method gets a HealthService from RetrofitClient.getInstance().create, resolves
 * its URL with ServerUrls.getFullUrl and a fixed integer index, and forwards its arguments
 * together with the caller's token. Most arguments pass through unchanged; the methods that do
 * work build request bodies: JSON strings become UTF-8 application/json bodies, file lists become
 * multipart parts, and string maps become maps of text parts. No state is kept between calls, so
 * they can be made in any order; login and checkVersion are the only calls sent without a token.
 */
package app.api;

import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.model.bean.AreaBean;
import com.lannorex.android.healthdoctor.model.bean.CircleRecord;
import com.lannorex.android.healthdoctor.model.bean.DictionaryBean;
import com.lannorex.android.healthdoctor.model.bean.RankBean;
import com.lannorex.android.healthdoctor.model.bean.VersionBean;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDept;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDisease;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDoctor;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvSick;
import com.lannorex.android.healthdoctor.model.bean.adv.BindDisease;
import com.lannorex.android.healthdoctor.model.bean.login.LoginInfo;
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluate;
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluateChild;
import com.lannorex.android.healthdoctor.model.bean.news.HistorySend;
import com.lannorex.android.healthdoctor.model.bean.news.MsgReceiver;
import com.lannorex.android.healthdoctor.model.bean.news.NewsCenter;
import com.lannorex.android.healthdoctor.model.bean.news.UnRead;
import com.lannorex.android.healthdoctor.model.bean.option.OptionDept;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;
import com.lannorex.android.healthdoctor.model.bean.option.OptionOrg;
import com.lannorex.android.healthdoctor.model.bean.option.OptionSick;
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.model.bean.service.ApptInfo;
import com.lannorex.android.healthdoctor.model.bean.service.EditLabel;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;
import com.lannorex.android.healthdoctor.model.bean.service.OnSiteBean;
import com.lannorex.android.healthdoctor.model.bean.service.ResFileRecord;
import com.lannorex.android.healthdoctor.model.bean.service.RezVisit;
import com.lannorex.android.healthdoctor.model.bean.service.TodoBean;
import com.lannorex.android.healthdoctor.model.bean.service.VisitRecord;
import com.lannorex.android.healthdoctor.model.bean.sick.AdvRecord;
import com.lannorex.android.healthdoctor.model.bean.sick.LevelLabel;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo2;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSignsDetail;
import com.lannorex.android.healthdoctor.model.bean.sick.SignsParam;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;

import app.frame.base.core.util.DeviceUtils;
import e.h.a.a.net.RetrofitClient;
import e.h.a.a.net.upload.UploadRequestBody;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only holder with no fields; each call asks RetrofitClient for the service instead of
 * keeping a reference here, so changing how the service is obtained means touching every method.
 */
public class HealthApi {

    /**
     * The content is passed to saveSickInfo at index 53 although the result is read as SickInfo;
     * getSickInfoById uses a different endpoint for the same bean.
     */
    public static Observable<BaseRes<SickInfo>> getSickInfo(String content, String token) {
        // The content string is handed over as is, not wrapped in a JSON body, and it goes to
        // updateSickInfo2 with the token.
        return RetrofitClient.getInstance().create(HealthService.class).updateSickInfo2(ServerUrls.getFullUrl(53), content, token);
    }

    /**
     * The caller must pass JSON that is already serialized; nothing here parses or checks it, and
     * OkHttp encodes it as UTF-8 because of the charset in the media type. It is posted through
     * postCancel at index 57, and the reply carries only a String.
     */
    public static Observable<BaseRes<String>> postJsonSubmit(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postCancel(ServerUrls.getFullUrl(57), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Posts a visit record through insertVisitRecord at index 18, together with zero or more image
     * files.
     */
    public static Observable<BaseRes<String>> uploadImages(String id, String content, String address, String coordinate, int visitType, List<File> files, String token) {
        // The raw ArrayList holds MultipartBody.Part entries and always ends up with at least one
        // element, because the else branch adds one when there are no files.
        ArrayList parts = new ArrayList();
        if (files != null && !files.isEmpty()) {
            for (File file : files) {
                // Each file is sent under the form name file with its own file name, labelled
                // image/png whatever its real format; OkHttp reads the file only when it writes
                // the body, so a missing file fails then and not while the list is built.
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)));
            }
        } else {
            // empty placeholder part when there are no files
            parts.add(MultipartBody.Part.createFormData("", ""));
        }
        // The free-text content goes as its own multipart body, while id, address, coordinate and
        // visitType are passed as plain arguments to the service method.
        return RetrofitClient.getInstance().create(HealthService.class).insertVisitRecord(ServerUrls.getFullUrl(18), id, address, coordinate, visitType, RequestBody.create(MediaType.parse("multipart/form-data"), content), parts, token);
    }

    /**
     * Sends id and type to getHealthData at index 59 and receives a list of MeasureLabel.
     */
    public static Observable<BaseRes<List<MeasureLabel>>> getMeasureLabels(String id, String type, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getHealthData(ServerUrls.getFullUrl(59), id, type, token);
    }

    /**
     * Needs only the token; the String result comes from fetchText at index 36.
     */
    public static Observable<BaseRes<String>> getCodeResult(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).fetchText(ServerUrls.getFullUrl(36), token);
    }

    /**
     * Paged SickEvaluate list from evaluateList at index 85; status is a String here, whereas
     * getApptBeans takes an int status.
     */
    public static Observable<BaseRes<List<SickEvaluate>>> getSickEvaluates(String id, String status, int start, int count, String token) {
        // start and count go straight to the server; no bounds are checked here, so zero or negative
        // values are the server's to handle.
        return RetrofitClient.getInstance().create(HealthService.class).evaluateList(ServerUrls.getFullUrl(85), id, status, start, count, token);
    }

    /**
     * Dictionary entries for one type string, read through listDictionary at index 99.
     */
    public static Observable<BaseRes<List<DictionaryBean>>> getDictionaryList(String type, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listDictionary(ServerUrls.getFullUrl(99), type, token);
    }

    /**
     * Reads through getSickInfoUnit at index 93 and yields SickInfo2, not the SickInfo that
     * getSickInfo and getSickInfoById return.
     */
    public static Observable<BaseRes<SickInfo2>> getSickInfo2(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getSickInfoUnit(ServerUrls.getFullUrl(93), id, token);
    }

    /**
     * Sends both id and deptId to getAdvDoctor at index 41.
     */
    public static Observable<BaseRes<AdvDoctor>> getAdvDoctor(String id, String deptId, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getAdvDoctor(ServerUrls.getFullUrl(41), id, deptId, token);
    }

    /**
     * Builds a mixed multipart request, with image parts from file paths and text parts from the
     * map, and sends it through submitAppointment at index 76; the reply is an ApptBean.
     */
    public static Observable<BaseRes<ApptBean>> submitApptForm(Map<String, String> map, List<String> paths, String token) {
        ArrayList parts = new ArrayList();
        if (paths != null && !paths.isEmpty()) {
            for (String path : paths) {
                // new File only wraps the path string; nothing checks that the path exists before
                // the part is built.
                File file = new File(path);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)));
            }
        } else {
            // empty placeholder part when there are no files
            parts.add(MultipartBody.Part.createFormData("", ""));
        }
        // Each map entry becomes one text body stored under the same key, so a map with two
        // entries yields a two-entry part map sent alongside at least one file part. The map must
        // not be null, because entrySet is called on it directly.
        HashMap partMap = new HashMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // multipart/form-data carries no charset, so OkHttp encodes the value as UTF-8.
            partMap.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        return RetrofitClient.getInstance().create(HealthService.class).submitAppointment(ServerUrls.getFullUrl(76), partMap, parts, token);
    }

    /**
     * appType is the only input taken from the caller; the request goes through versionQuery at
     * index 28.
     */
    public static Observable<BaseRes<VersionBean>> checkVersion(String appType) {
        // The platform string "android" is fixed here, so version checks always ask for the
        // Android release of the given app.
        return RetrofitClient.getInstance().create(HealthService.class).versionQuery(ServerUrls.getFullUrl(28), appType, "android");
    }

    /**
     * Looks the record up by id through getSickInfo3 at index 11.
     */
    public static Observable<BaseRes<SickInfo>> getSickInfoById(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getSickInfo3(ServerUrls.getFullUrl(11), id, token);
    }

    /**
     * Serialized JSON posted through postUpdate at index 22.
     */
    public static Observable<BaseRes<String>> postJsonUpdate(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postUpdate(ServerUrls.getFullUrl(22), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Passes groupName to checkGroupName at index 14; the reply is a bare String.
     */
    public static Observable<BaseRes<String>> getOperationResult(String groupName, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).checkGroupName(ServerUrls.getFullUrl(14), groupName, token);
    }

    /**
     * Single AdvSick by id through getAdvSickUnit at index 37; getAdvSickList reads the list at
     * index 38.
     */
    public static Observable<BaseRes<AdvSick>> getAdvSickDetail(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getAdvSickUnit(ServerUrls.getFullUrl(37), id, token);
    }

    /**
     * The result is a boxed Integer from getCount at index 104, so unboxing it without a null
     * check throws if the body holds no value.
     */
    public static Observable<BaseRes<Integer>> getIntegerCount(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getCount(ServerUrls.getFullUrl(104), token);
    }

    /**
     * Serialized JSON posted through postFamily at index 56.
     */
    public static Observable<BaseRes<String>> postJsonAudit(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postFamily(ServerUrls.getFullUrl(56), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Serialized JSON posted through postData at index 61.
     */
    public static Observable<BaseRes<String>> postJsonRemove(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postData(ServerUrls.getFullUrl(61), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Serialized JSON posted through postSubmit at index 54.
     */
    public static Observable<BaseRes<String>> postJsonSetting(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postSubmit(ServerUrls.getFullUrl(54), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Serialized JSON posted through postNote at index 55.
     */
    public static Observable<BaseRes<String>> postJsonCommit(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postNote(ServerUrls.getFullUrl(55), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Passes id to sickNoteDetail at index 63 and yields a String.
     */
    public static Observable<BaseRes<String>> getSickNote(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).sickNoteDetail(ServerUrls.getFullUrl(63), id, token);
    }

    /**
     * Passes id and type to queryByType at index 87.
     */
    public static Observable<BaseRes<String>> postSignsRecord(String id, String type, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).queryByType(ServerUrls.getFullUrl(87), id, type, token);
    }

    /**
     * Paged upload history; startDate and endDate are strings passed through unchanged, so no date
     * format is enforced here.
     */
    public static Observable<BaseRes<List<UploadRecord>>> getUploadRecords(String id, int start, int count, String startDate, String endDate, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listMyUploadRecords(ServerUrls.getFullUrl(31), id, start, count, startDate, endDate, token);
    }

    /**
     * One VisitRecord by id from index 97; getVisitRecords at index 24 returns a paged list
     * instead.
     */
    public static Observable<BaseRes<VisitRecord>> getVisitRecord(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getVisitRecord(ServerUrls.getFullUrl(97), id, token);
    }

    /**
     * Token-only call to getBindDiseases at index 44.
     */
    public static Observable<BaseRes<List<BindDisease>>> getBindDiseases(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getBindDiseases(ServerUrls.getFullUrl(44), token);
    }

    /**
     * Serialized JSON posted through postChange at index 43.
     */
    public static Observable<BaseRes<String>> postJsonCreate(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postChange(ServerUrls.getFullUrl(43), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Builds the login JSON itself from its arguments instead of taking a string, and sends it to
     * login at index 0 without any token.
     */
    public static Observable<BaseRes<LoginInfo>> login(String workCode, String password, String deviceMac) {
        JSONObject object = new JSONObject();
        try {
            object.put("deptCode", "");
            object.put("workCode", workCode);
            object.put("password", password);
            // The IP is read from DeviceUtils when login is called, while deviceMac comes from the
            // caller.
            object.put("deviceIp", DeviceUtils.getIpAddress());
            object.put("deviceMac", deviceMac);
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with whatever keys were
            // put before the failure.
            e.printStackTrace();
        }
        // object.toString() turns the collected keys into one compact JSON string for the body.
        return RetrofitClient.getInstance().create(HealthService.class).login(ServerUrls.getFullUrl(0), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString()));
    }

    /**
     * Serialized JSON posted through postReport at index 89.
     */
    public static Observable<BaseRes<String>> postJsonReset(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postReport(ServerUrls.getFullUrl(89), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Passes id and tagId to tagSick at index 29.
     */
    public static Observable<BaseRes<String>> getRecordById(String id, String tagId, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).tagSick(ServerUrls.getFullUrl(29), id, tagId, token);
    }

    /**
     * Token-only list from getAdvSicks at index 38.
     */
    public static Observable<BaseRes<List<AdvSick>>> getAdvSickList(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getAdvSicks(ServerUrls.getFullUrl(38), token);
    }

    /**
     * Serialized JSON posted through postPayload at index 30.
     */
    public static Observable<BaseRes<String>> postJsonAdd(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postPayload(ServerUrls.getFullUrl(30), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Serialized JSON posted through postVisit at index 19.
     */
    public static Observable<BaseRes<String>> postJsonDelete(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postVisit(ServerUrls.getFullUrl(19), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Token-only ranking list from rankingList at index 26.
     */
    public static Observable<BaseRes<List<RankBean>>> getRankList(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).rankingList(ServerUrls.getFullUrl(26), token);
    }

    /**
     * The boxed Long bounds let callers pass null for start or end; both are forwarded unchanged
     * to getSickSignsDetail at index 16, together with id.
     */
    public static Observable<BaseRes<SickSignsDetail>> getSickSigns(String id, Long start, Long end, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getSickSignsDetail(ServerUrls.getFullUrl(16), id, start, end, token);
    }

    /**
     * EditLabel list for one id from editLabels at index 80.
     */
    public static Observable<BaseRes<List<EditLabel>>> getEditLabels(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).editLabels(ServerUrls.getFullUrl(80), id, token);
    }

    /**
     * Serialized JSON posted through postCommand at index 10.
     */
    public static Observable<BaseRes<String>> postJsonBody(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postCommand(ServerUrls.getFullUrl(10), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Sends only the token to fetchSickState at index 83.
     */
    public static Observable<BaseRes<String>> getTokenStatus(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).fetchSickState(ServerUrls.getFullUrl(83), token);
    }

    /**
     * LevelLabel list for one sickId from listLevelLabels at index 15.
     */
    public static Observable<BaseRes<List<LevelLabel>>> getLevelLabels(String sickId, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listLevelLabels(ServerUrls.getFullUrl(15), sickId, token);
    }

    /**
     * Paged appointment list; unlike the other paged calls, it takes an int status filter first.
     */
    public static Observable<BaseRes<List<ApptBean>>> getApptBeans(int status, int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).appointList(ServerUrls.getFullUrl(68), status, start, count, token);
    }

    /**
     * Passes id to sickRecord at index 64 and yields a String.
     */
    public static Observable<BaseRes<String>> getSickRecord(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).sickRecord(ServerUrls.getFullUrl(64), id, token);
    }

    /**
     * Paged send history from listSendHistory at index 23, with no filter other than paging.
     */
    public static Observable<BaseRes<List<HistorySend>>> getHistorySend(int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listSendHistory(ServerUrls.getFullUrl(23), start, count, token);
    }

    /**
     * Sends originalPwd and newPwd as separate arguments to updatePassword at index 1, not as a
     * JSON body.
     */
    public static Observable<BaseRes<String>> getRecordList(String originalPwd, String newPwd, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).updatePassword(ServerUrls.getFullUrl(1), originalPwd, newPwd, token);
    }

    public static Observable<BaseRes<TodoBean>> getTodoList(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getTodoSummary(ServerUrls.getFullUrl(2), token);
    }

    /**
     * Token-only receiver list from listMessageReceivers at index 21.
     */
    public static Observable<BaseRes<List<MsgReceiver>>> getMsgReceivers(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listMessageReceivers(ServerUrls.getFullUrl(21), token);
    }

    /**
     * Paged member list filtered by type, sortType and keyword, all passed through unchanged.
     */
    public static Observable<BaseRes<List<MemberBean>>> getMemberList(int start, int count, int type, int sortType, String keyword, String token) {
        // The request goes to listMembers at index 7, with the paging arguments placed first.
        return RetrofitClient.getInstance().create(HealthService.class).listMembers(ServerUrls.getFullUrl(7), start, count, type, sortType, keyword, token);
    }

    /**
     * Members for one id through memberList at index 82, unpaged and unfiltered, unlike
     * getMemberList.
     */
    public static Observable<BaseRes<List<MemberBean>>> getMemberBeans(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).memberList(ServerUrls.getFullUrl(82), id, token);
    }

    /**
     * file.getName() is called before any request is made, so a null file throws
     * NullPointerException here; the single part goes to uploadFile at index 33.
     */
    public static Observable<BaseRes<String>> uploadFile(File file, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).uploadFile(ServerUrls.getFullUrl(33), MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)), token);
    }

    /**
     * Serialized JSON posted through postBody at index 58.
     */
    public static Observable<BaseRes<String>> postJsonSave(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postBody(ServerUrls.getFullUrl(58), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Paged RezVisit list from listRezVisits at index 5.
     */
    public static Observable<BaseRes<List<RezVisit>>> getRevisitList(int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listRezVisits(ServerUrls.getFullUrl(5), start, count, token);
    }

    /**
     * Passes id and groupId to joinGroup at index 20; the reply is a bare String.
     */
    public static Observable<BaseRes<String>> getHistoryCount(String id, String groupId, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).joinGroup(ServerUrls.getFullUrl(20), id, groupId, token);
    }

    /**
     * Same single image part as uploadFile, but tied to an id and sent through uploadSickImage at
     * index 52.
     */
    public static Observable<BaseRes<String>> uploadFileWithName(String id, File file, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).uploadSickImage(ServerUrls.getFullUrl(52), id, MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)), token);
    }

    /**
     * Token-only department list from getAdvDepts at index 40.
     */
    public static Observable<BaseRes<List<AdvDept>>> getAdvDepts(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getAdvDepts(ServerUrls.getFullUrl(40), token);
    }

    /**
     * The last argument to saveSickConfig at index 60 is the constant "signs", so callers choose
     * only the id and value.
     */
    public static Observable<BaseRes<String>> getSignsByType(String id, String value, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).saveSickConfig(ServerUrls.getFullUrl(60), id, value, "signs", token);
    }

    /**
     * Paged list from listOnSitePatients at index 3.
     */
    public static Observable<BaseRes<List<OnSiteBean>>> getOnSiteList(int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listOnSitePatients(ServerUrls.getFullUrl(3), start, count, token);
    }

    /**
     * Returns one level of areas per call, selected by the int parentId and read from listArea at
     * index 67.
     */
    public static Observable<BaseRes<List<AreaBean>>> getAreas(int parentId, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listArea(ServerUrls.getFullUrl(67), parentId, token);
    }

    /**
     * SignsParam list for one id from listSignsParams at index 9.
     */
    public static Observable<BaseRes<List<SignsParam>>> getSignsParams(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listSignsParams(ServerUrls.getFullUrl(9), id, token);
    }

    /**
     * Serialized JSON posted through postAssign at index 73.
     */
    public static Observable<BaseRes<String>> postJsonChange(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postAssign(ServerUrls.getFullUrl(73), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Token-only disease list from getAdvDiseases at index 42.
     */
    public static Observable<BaseRes<List<AdvDisease>>> getAdvDiseases(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getAdvDiseases(ServerUrls.getFullUrl(42), token);
    }

    /**
     * Same assembly of paths and map as submitApptForm, but sent through uploadAttachments at
     * index 74, with only a String reply.
     */
    public static Observable<BaseRes<String>> uploadFormWithFiles(Map<String, String> map, List<String> paths, String token) {
        ArrayList parts = new ArrayList();
        if (paths != null && !paths.isEmpty()) {
            for (String path : paths) {
                File file = new File(path);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)));
            }
        } else {
            // empty placeholder part when there are no files
            parts.add(MultipartBody.Part.createFormData("", ""));
        }
        // A null map throws NullPointerException here, after the file parts are already built.
        HashMap partMap = new HashMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            partMap.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        return RetrofitClient.getInstance().create(HealthService.class).uploadAttachments(ServerUrls.getFullUrl(74), partMap, parts, token);
    }

    /**
     * The file handling matches uploadImages; id and type are plain arguments, while content
     * travels as a multipart text body sent through unbindSick at index 48.
     */
    public static Observable<BaseRes<String>> uploadFilesMultipart(String id, int type, String content, List<File> files, String token) {
        ArrayList parts = new ArrayList();
        if (files != null && !files.isEmpty()) {
            for (File file : files) {
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)));
            }
        } else {
            // empty placeholder part when there are no files
            parts.add(MultipartBody.Part.createFormData("", ""));
        }
        return RetrofitClient.getInstance().create(HealthService.class).unbindSick(ServerUrls.getFullUrl(48), id, type, RequestBody.create(MediaType.parse("multipart/form-data"), content), parts, token);
    }

    /**
     * Paged group list for one sickId from groupList at index 12.
     */
    public static Observable<BaseRes<List<SickGroup>>> getSickGroups(String sickId, int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).groupList(ServerUrls.getFullUrl(12), sickId, start, count, token);
    }

    /**
     * Paged disease list filtered by diseaseName from diseaseList at index 49.
     */
    public static Observable<BaseRes<List<SickDisease>>> getSickDiseases(String diseaseName, int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).diseaseList(ServerUrls.getFullUrl(49), diseaseName, start, count, token);
    }

    /**
     * Paged message-center list from getMsgList at index 27.
     */
    public static Observable<BaseRes<List<NewsCenter>>> getNewsCenter(int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getMsgList(ServerUrls.getFullUrl(27), start, count, token);
    }

    /**
     * Unlike the other uploads, the file goes through an UploadRequestBody built from a path plus
     * the caller's listener, not a plain OkHttp file body; id, type and content are plain
     * arguments to uploadFileRecord at index 77.
     */
    public static Observable<BaseRes<ResFileRecord>> uploadMeasureFile(String id, String type, String content, String filePath, String token, UploadRequestBody.ProgressListener progressListener) {
        UploadRequestBody.Builder builder = new UploadRequestBody.Builder();
        builder.setFilePath(filePath);
        builder.setListener(progressListener);
        // builder.build() is called only after both the path and the listener are set, so the body
        // it builds receives both.
        return RetrofitClient.getInstance().create(HealthService.class).uploadFileRecord(ServerUrls.getFullUrl(77), id, type, content, builder.build(), token);
    }

    /**
     * The type is a boxed Integer, so callers may pass null; it is forwarded unchanged to
     * getOptionManagers at index 45.
     */
    public static Observable<BaseRes<List<OptionManager>>> getOptionManagers(Integer type, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getOptionManagers(ServerUrls.getFullUrl(45), type, token);
    }

    /**
     * Paged circle records for one groupId and month, both strings passed unchanged to
     * listCircleRecords at index 65.
     */
    public static Observable<BaseRes<List<CircleRecord>>> getCircleRecords(int start, int count, String groupId, String month, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listCircleRecords(ServerUrls.getFullUrl(65), start, count, groupId, month, token);
    }

    /**
     * Departments for one orgId from getOptionDepts at index 72; the orgId can come from
     * getOptionOrgs at index 71.
     */
    public static Observable<BaseRes<List<OptionDept>>> getDeptList(String orgId, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getOptionDepts(ServerUrls.getFullUrl(72), orgId, token);
    }

    /**
     * Child rows of one evaluation by id from evaluateDetail at index 92, complementing the paged
     * list from getSickEvaluates.
     */
    public static Observable<BaseRes<List<SickEvaluateChild>>> getEvaluateChildren(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).evaluateDetail(ServerUrls.getFullUrl(92), id, token);
    }

    /**
     * Paged AdvRecord history for one id from listHistoryRecord at index 34.
     */
    public static Observable<BaseRes<List<AdvRecord>>> getAdvRecords(String id, int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listHistoryRecord(ServerUrls.getFullUrl(34), id, start, count, token);
    }

    /**
     * Serialized JSON posted through postAction at index 51.
     */
    public static Observable<BaseRes<String>> postJsonSync(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postAction(ServerUrls.getFullUrl(51), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Token-only organisation list from getOptionOrgs at index 71.
     */
    public static Observable<BaseRes<List<OptionOrg>>> getOptionOrgs(String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getOptionOrgs(ServerUrls.getFullUrl(71), token);
    }

    /**
     * Paged OptionSick search by keyword from listOptionSicks at index 90.
     */
    public static Observable<BaseRes<List<OptionSick>>> getOptionSicks(String keyword, int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listOptionSicks(ServerUrls.getFullUrl(90), keyword, start, count, token);
    }

    /**
     * One ApptInfo by id from getAppointmentInfo at index 70.
     */
    public static Observable<BaseRes<ApptInfo>> getApptInfo(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getAppointmentInfo(ServerUrls.getFullUrl(70), id, token);
    }

    /**
     * The content string goes to saveNote at index 17 as is, not wrapped in a JSON request body.
     */
    public static Observable<BaseRes<String>> postSignsInfo(String content, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).saveNote(ServerUrls.getFullUrl(17), content, token);
    }

    /**
     * Passes id to readMessage at index 100; the reply is a bare String.
     */
    public static Observable<BaseRes<String>> getSickStatus(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).readMessage(ServerUrls.getFullUrl(100), id, token);
    }

    /**
     * Passes id to deleteRecord at index 39; the reply is a bare String.
     */
    public static Observable<BaseRes<String>> getSickAdvice(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).deleteRecord(ServerUrls.getFullUrl(39), id, token);
    }

    /**
     * Serialized JSON posted through postRecord at index 81.
     */
    public static Observable<BaseRes<String>> postJsonRecord(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postRecord(ServerUrls.getFullUrl(81), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Serialized JSON posted through postRemove at index 98.
     */
    public static Observable<BaseRes<String>> postJsonModify(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postRemove(ServerUrls.getFullUrl(98), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * Serialized JSON posted through postDelete at index 46.
     */
    public static Observable<BaseRes<String>> postJsonSend(String json, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).postDelete(ServerUrls.getFullUrl(46), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), token);
    }

    /**
     * One UnRead result for an id from getUnreadCount at index 62.
     */
    public static Observable<BaseRes<UnRead>> getUnreadCount(String id, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).getUnreadCount(ServerUrls.getFullUrl(62), id, token);
    }

    /**
     * Paged VisitRecord list for one id from listVisitRecords at index 24.
     */
    public static Observable<BaseRes<List<VisitRecord>>> getVisitRecords(String id, int start, int count, String token) {
        return RetrofitClient.getInstance().create(HealthService.class).listVisitRecords(ServerUrls.getFullUrl(24), id, start, count, token);
    }

    /**
     * Paged variant of getSickSigns with the same nullable startTime and endTime bounds.
     */
    public static Observable<BaseRes<List<SickExSigns>>> getSickExSigns(String id, Long startTime, Long endTime, int start, int count, String token) {
        // Reads from listSickExSigns at index 78, with the time bounds placed before the paging
        // arguments.
        return RetrofitClient.getInstance().create(HealthService.class).listSickExSigns(ServerUrls.getFullUrl(78), id, startTime, endTime, start, count, token);
    }
}
