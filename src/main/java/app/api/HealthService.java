/*
 * Declares the client's HTTP calls as Retrofit method signatures. No method fixes a path: each
 * takes the target address as its first argument through @Url, and Retrofit resolves a relative
 * string against the base URL it was built with. Arguments become query parameters, form fields,
 * multipart parts, a raw body or headers, as the annotations say. Each call yields an Observable
 * of BaseRes wrapping the typed payload. login and versionQuery are the only methods without the
 * outer-staff-app-token header, so every other call needs the caller to supply that token.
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HealthService {
    /**
     * The body is a prebuilt RequestBody, so the caller chooses its media type and encoding, for
     * example JSON text wrapped with a content type. No token header is sent here.
     */
    @POST()
    Observable<BaseRes<LoginInfo>> login(@Url String endUrl, @Body RequestBody body);

    /**
     * The Java names page and size are only local names. Their values go out under the query keys
     * start and count exactly as passed; no conversion from page to offset happens here. Both are
     * primitive ints, so both keys are always present, even when they are 0.
     */
    @GET()
    Observable<BaseRes<List<NewsCenter>>> getMsgList(@Url String endUrl, @Query("start") int page, @Query("count") int size, @Header("outer-staff-app-token") String token);

    @PUT()
    Observable<BaseRes<String>> readMessage(@Url String endUrl, @Query("msgId") String msgId, @Header("outer-staff-app-token") String token);

    /**
     * The second call without a token header. Retrofit omits a query parameter whose value is
     * null, so a null appType or os drops that key from the URL instead of sending the text null.
     */
    @GET()
    Observable<BaseRes<VersionBean>> versionQuery(@Url String endUrl, @Query("appType") String appType, @Query("os") String os);

    /**
     * The four int parameters are always sent. userName is a String, so passing null leaves it out
     * of the query. This is one way to request the list unfiltered by name.
     */
    @GET()
    Observable<BaseRes<List<MemberBean>>> listMembers(@Url String endUrl,
                                             @Query("start") int start,
                                             @Query("count") int count,
                                             @Query("type") int type,
                                             @Query("sortType") int sortType,
                                             @Query("userName") String userName,
                                             @Header("outer-staff-app-token") String token);

    /**
     * Only the address and token go out, so any selection beyond what the server does by default
     * has to be encoded into the url string by the caller.
     */
    @GET()
    Observable<BaseRes<List<AdvSick>>> getAdvSicks(@Url String endUrl, @Header("outer-staff-app-token") String token);

    /**
     * Same AdvSick type as getAdvSicks but returns a single object, selected by the sickId query
     * value.
     */
    @GET()
    Observable<BaseRes<AdvSick>> getAdvSickUnit(@Url String endUrl,
                                       @Query("sickId") String sickId,
                                       @Header("outer-staff-app-token") String token);

    @POST()
    Observable<BaseRes<AdvDoctor>> getAdvDoctor(@Url String endUrl,
                                       @Query("sickId") String sickId,
                                       @Query("deptId") String deptId,
                                       @Header("outer-staff-app-token") String token);

    /**
     * The address and token are the only inputs; the result is the full list the server returns.
     */
    @GET()
    Observable<BaseRes<List<AdvDept>>> getAdvDepts(@Url String endUrl,
                                          @Header("outer-staff-app-token") String token);

    /**
     * The same shape as getAdvDepts, but the payload is a list of AdvDisease.
     */
    @GET()
    Observable<BaseRes<List<AdvDisease>>> getAdvDiseases(@Url String endUrl,
                                                @Header("outer-staff-app-token") String token);

    /**
     * Paging keys start and count follow the same convention as the other list calls. The sickId
     * value is sent before them but is independent of them.
     */
    @GET()
    Observable<BaseRes<List<SickGroup>>> groupList(@Url String endUrl, @Query("sickId") String sickId,
                                          @Query("start") int start,
                                          @Query("count") int count,
                                          @Header("outer-staff-app-token") String token);

    /**
     * month is a free-form String sent as written, so the caller must already format it the way
     * the server parses it.
     */
    @GET()
    Observable<BaseRes<List<CircleRecord>>> listCircleRecords(@Url String url,
                                                     @Query("start") int start,
                                                     @Query("count") int count,
                                                     @Query("groupId") String groupId,
                                                     @Query("month") String month,
                                                     @Header("outer-staff-app-token") String token);

    /**
     * parentId is a primitive int and so is always present. A caller cannot express "no parent" by
     * omission, only by choosing a value.
     */
    @GET()
    Observable<BaseRes<List<AreaBean>>> listArea(@Url String url,
                                        @Query("parentId") int parentId, @Header("outer-staff-app-token") String token);

    /**
     * dictType chooses which dictionary list comes back. A null dictType drops the key.
     */
    @GET()
    Observable<BaseRes<List<DictionaryBean>>> listDictionary(@Url String url,
                                                    @Query("dictType") String dictType,
                                                    @Header("outer-staff-app-token") String token);

    @Multipart
    @POST()
    Observable<BaseRes<ResFileRecord>> uploadFileRecord(@Url String url,
                                               @Query("sickId") String sickId,
                                               @Query("type") String type,
                                               @Query("content") String content,
                                               @Part MultipartBody.Part file,
                                               @Header("outer-staff-app-token") String token);

    /**
     * The time bounds here are Strings, unlike the Long bounds in listSickExSigns. Their format is
     * whatever the caller passes.
     */
    @GET()
    Observable<BaseRes<List<UploadRecord>>> listMyUploadRecords(@Url String url,
                                                       @Query("sickId") String sickId,
                                                       @Query("start") int start,
                                                       @Query("count") int count,
                                                       @Query("startTime") String startTime,
                                                       @Query("endTime") String endTime,
                                                       @Header("outer-staff-app-token") String token);

    /**
     * startTime and endTime are boxed Longs. A null value omits that bound from the query, and a
     * non-null value is sent as its decimal text, for example 1000 becomes startTime=1000.
     */
    @GET()
    Observable<BaseRes<List<SickExSigns>>> listSickExSigns(@Url String url,
                                                  @Query("sickId") String sickId,
                                                  @Query("startTime") Long startTime,
                                                  @Query("endTime") Long endTime,
                                                  @Query("start") int start,
                                                  @Query("count") int count,
                                                  @Header("outer-staff-app-token") String token);

    /**
     * Uses the same nullable Long time window as listSickExSigns, but returns one detail object
     * rather than a paged list.
     */
    @GET()
    Observable<BaseRes<SickSignsDetail>> getSickSignsDetail(@Url String url,
                                                   @Query("sickId") String sickId,
                                                   @Query("startTime") Long startTime,
                                                   @Query("endTime") Long endTime,
                                                   @Header("outer-staff-app-token") String token);

    /**
     * As in getMsgList, the page and size arguments are sent under the keys start and count.
     */
    @GET()
    Observable<BaseRes<List<VisitRecord>>> listVisitRecords(@Url String url,
                                                   @Query("sickId") String sickId,
                                                   @Query("start") int page,
                                                   @Query("count") int size,
                                                   @Header("outer-staff-app-token") String token);

    @Multipart
    @POST()
    Observable<BaseRes<String>> unbindSick(@Url String url,
                                  @Query("sickId") String sickId,
                                  @Query("unbindStatus") int unbindStatus,
                                  @Part("unbindRemark") RequestBody remark,
                                  @Part List<MultipartBody.Part> parts,
                                  @Header("outer-staff-app-token") String token);

    /**
     * content travels in the query string, not in a body, so it is URL-encoded and limited by URL
     * length. An empty POST body is sent.
     */
    @POST()
    Observable<BaseRes<String>> saveNote(@Url String endUrl,
                                @Query(value = "content") String content,
                                @Header("outer-staff-app-token") String token);

    /**
     * Takes only a sickId and returns a list of SignsParam.
     */
    @GET()
    Observable<BaseRes<List<SignsParam>>> listSignsParams(@Url String url,
                                                 @Query("sickId") String sickId,
                                                 @Header("outer-staff-app-token") String token);

    @FormUrlEncoded
    @POST()
    Observable<BaseRes<String>> updatePassword(@Url String url,
                                      @Field("originalPwd") String originalPwd,
                                      @Field("newPwd") String newPwd,
                                      @Header("outer-staff-app-token") String token);

    @Multipart
    @POST()
    Observable<BaseRes<String>> uploadAttachments(@Url String url,
                                         @PartMap Map<String, RequestBody> params,
                                         @Part List<MultipartBody.Part> file,
                                         @Header("outer-staff-app-token") String token);

    /**
     * Same request shape as uploadAttachments, but the server's reply is read as an ApptBean
     * rather than a String.
     */
    @Multipart
    @POST()
    Observable<BaseRes<ApptBean>> submitAppointment(@Url String url,
                                           @PartMap Map<String, RequestBody> params,
                                           @Part List<MultipartBody.Part> file,
                                           @Header("outer-staff-app-token") String token);

    /**
     * A GET that carries all three values in the query string. The Java parameter type is sent
     * under the key configType, the same key getHealthData uses.
     */
    @GET()
    Observable<BaseRes<String>> saveSickConfig(@Url String url,
                                      @Query("sickId") String sickId,
                                      @Query("content") String content,
                                      @Query("configType") String type,
                                      @Header("outer-staff-app-token") String token);

    /**
     * Returns the list of MsgReceiver with no inputs beyond the address and token.
     */
    @GET()
    Observable<BaseRes<List<MsgReceiver>>> listMessageReceivers(@Url String url,
                                                       @Header("outer-staff-app-token") String token);

    /**
     * Paged by start and count like the other list calls.
     */
    @GET()
    Observable<BaseRes<List<HistorySend>>> listSendHistory(@Url String url,
                                                  @Query("start") int start,
                                                  @Query("count") int count,
                                                  @Header("outer-staff-app-token") String token);

    /**
     * The name filter key here is username in lower case, unlike userName in listMembers. Each key
     * is sent exactly as written.
     */
    @GET()
    Observable<BaseRes<List<OptionSick>>> listOptionSicks(@Url String url,
                                                 @Query("username") String username,
                                                 @Query("start") int start,
                                                 @Query("count") int count,
                                                 @Header("outer-staff-app-token") String token);

    /**
     * Takes no filter and returns every OptionOrg the server lists.
     */
    @GET()
    Observable<BaseRes<List<OptionOrg>>> getOptionOrgs(@Url String url,
                                              @Header("outer-staff-app-token") String token);

    /**
     * orgId narrows the department list. A null orgId removes the key from the query.
     */
    @GET()
    Observable<BaseRes<List<OptionDept>>> getOptionDepts(@Url String url,
                                                @Query("orgId") String orgId,
                                                @Header("outer-staff-app-token") String token);

    /**
     * userType is a boxed Integer, so null omits it, while 0 is sent as userType=0.
     */
    @GET()
    Observable<BaseRes<List<OptionManager>>> getOptionManagers(@Url String url,
                                                      @Query("userType") Integer userType,
                                                      @Header("outer-staff-app-token") String token);

    /**
     * sickId goes in the query and the image is the only part. Its name comes from the
     * MultipartBody.Part itself.
     */
    @Multipart
    @POST()
    Observable<BaseRes<String>> uploadSickImage(@Url String url, @Query("sickId") String sickId,
                                       @Part MultipartBody.Part file,
                                       @Header("outer-staff-app-token") String token);

    /**
     * The smallest multipart call: one self-named part, and no other data besides the address and
     * token.
     */
    @Multipart
    @POST()
    Observable<BaseRes<String>> uploadFile(@Url String url, @Part MultipartBody.Part file,
                                  @Header("outer-staff-app-token") String token);

    /**
     * Location and type go in the query string. The visit text is a multipart part named content,
     * so it is not limited by URL length the way query values are. The list adds any attachment
     * parts after it.
     */
    @Multipart
    @POST()
    Observable<BaseRes<String>> insertVisitRecord(@Url String url,
                                         @Query("sickId") String sickId,
                                         @Query("address") String address,
                                         @Query("coordinate") String coordinate,
                                         @Query("visitType") int visitType,
                                         @Part("content") RequestBody content,
                                         @Part List<MultipartBody.Part> file,
                                         @Header("outer-staff-app-token") String token);

    /**
     * Returns SickInfo2, a different type from the SickInfo returned by getSickInfo3 and
     * updateSickInfo2.
     */
    @GET()
    Observable<BaseRes<SickInfo2>> getSickInfoUnit(@Url String endUrl,
                                          @Query("sickId") String sickId,
                                          @Header("outer-staff-app-token") String token);

    /**
     * page and size are sent as start and count.
     */
    @GET()
    Observable<BaseRes<List<AdvRecord>>> listHistoryRecord(@Url String endUrl,
                                          @Query("sickId") String sickId,
                                          @Query("start")int page,
                                          @Query("count")int size,
                                          @Header("outer-staff-app-token") String token);

    /**
     * Takes only a sickId and returns the list of LevelLabel for it.
     */
    @GET()
    Observable<BaseRes<List<LevelLabel>>> listLevelLabels(@Url String endUrl,
                                                 @Query("sickId") String sickId,
                                                 @Header("outer-staff-app-token") String token);

    /**
     * Selects a single VisitRecord by the query key id, the same type listVisitRecords returns in
     * pages.
     */
    @GET()
    Observable<BaseRes<VisitRecord>> getVisitRecord(@Url String endUrl,
                                           @Query("id") String id,
                                           @Header("outer-staff-app-token") String token);

    /**
     * Both identifiers are sent as query values on a GET, and the reply payload is read as a
     * String.
     */
    @GET()
    Observable<BaseRes<String>> joinGroup(@Url String endUrl,
                                 @Query("sickId") String sickId,
                                 @Query("groupId") String groupId,
                                 @Header("outer-staff-app-token") String token);

    /**
     * The reply is a raw String payload, so any structure inside it must be parsed by the caller.
     */
    @GET()
    Observable<BaseRes<String>> queryByType(@Url String endUrl,
                                   @Query("sickId") String sickId,
                                   @Query("type") String type,
                                   @Header("outer-staff-app-token") String token);

    /**
     * sickNoteDetail, sickRecord and memberList share one request shape: the address, a sickId
     * query value and the token.
     */
    @GET()
    Observable<BaseRes<String>> sickNoteDetail(@Url String endUrl,
                                      @Query("sickId") String sickId,
                                      @Header("outer-staff-app-token") String token);

    @GET()
    Observable<BaseRes<String>> sickRecord(@Url String endUrl,
                                  @Query("sickId") String sickId,
                                  @Header("outer-staff-app-token") String token);

    /**
     * Returns the same MemberBean type as listMembers, but takes a single sickId instead of paging
     * and sorting arguments.
     */
    @GET()
    Observable<BaseRes<List<MemberBean>>> memberList(@Url String endUrl,
                                            @Query("sickId") String sickId,
                                            @Header("outer-staff-app-token") String token);

    /**
     * diseaseName filters by text. A null name drops the key, while start and count are always
     * sent.
     */
    @GET()
    Observable<BaseRes<List<SickDisease>>> diseaseList(@Url String endUrl,
                                              @Query("diseaseName") String name,
                                              @Query("start") int page,
                                              @Query("count") int size,
                                              @Header("outer-staff-app-token") String token);

    /**
     * status is a primitive int, so a status filter is always sent with the paging keys.
     */
    @GET()
    Observable<BaseRes<List<ApptBean>>> appointList(@Url String endUrl,
                                           @Query("status") int status,
                                           @Query("start") int page,
                                           @Query("count") int count,
                                           @Header("outer-staff-app-token") String token);

    /**
     * Links a tag to a patient through two query values on a GET and returns a String payload.
     */
    @GET()
    Observable<BaseRes<String>> tagSick(@Url String endUrl,
                               @Query("sickId") String sickId,
                               @Query("tagId") String tagId,
                               @Header("outer-staff-app-token") String token);

    /**
     * Sends the candidate group name as a query value, URL-encoded by Retrofit, and returns a
     * String payload.
     */
    @GET()
    Observable<BaseRes<String>> checkGroupName(@Url String endUrl,
                                      @Query("groupName") String groupName,
                                      @Header("outer-staff-app-token") String token);

    @GET
    Observable<BaseRes<String>> fetchSickState(@Url String url, @Header("outer-staff-app-token") String token);

    /**
     * postData and the later post methods share one signature: address, raw RequestBody and token,
     * with a String payload back. Which server action runs depends only on the url and body the
     * caller passes, not on the method chosen.
     */
    @POST
    Observable<BaseRes<String>> postData(@Url String url, @Body RequestBody body, @Header("outer-staff-app-token") String token);

    /**
     * Takes no query values and returns the list of BindDisease.
     */
    @GET
    Observable<BaseRes<List<BindDisease>>> getBindDiseases(@Url String url, @Header("outer-staff-app-token") String token);

    /**
     * The UnRead payload is requested per patient through sickId.
     */
    @GET()
    Observable<BaseRes<UnRead>> getUnreadCount(@Url String url, @Query("sickId") String sickId, @Header("outer-staff-app-token") String token);

    /**
     * A GET that returns the payload as a plain String.
     */
    @GET()
    Observable<BaseRes<String>> fetchText(@Url String endUrl, @Header("outer-staff-app-token") String token);

    /**
     * Same request shape as postData. The body's media type is whatever the caller set when
     * building the RequestBody.
     */
    @POST()
    Observable<BaseRes<String>> postBody(@Url String endUrl,
                                @Body RequestBody body,
                                @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postSubmit(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postPayload(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postChange(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postRemove(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postCommand(@Url String url, @Body RequestBody body, @Header("outer-staff-app-token") String token);

    /**
     * Unlike the neighboring post methods, this sends no body. The recordId argument goes out
     * under the query key id, and Retrofit supplies an empty POST body.
     */
    @POST
    Observable<BaseRes<String>> deleteRecord(@Url String url, @Query("id") String recordId, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postFamily(@Url String url, @Body RequestBody body, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postUpdate(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postAction(@Url String url, @Body RequestBody body, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postRecord(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postAssign(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postDelete(@Url String url, @Body RequestBody body, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postVisit(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postNote(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postReport(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    @POST
    Observable<BaseRes<String>> postCancel(@Url String url, @Body RequestBody data, @Header("outer-staff-app-token") String token);

    /**
     * The payload is read as an Integer, so the response converter must be able to produce a
     * number from the server's data field.
     */
    @GET
    Observable<BaseRes<Integer>> getCount(@Url String url, @Header("outer-staff-app-token") String token);

    /**
     * Selects one appointment by the query key appointId.
     */
    @GET
    Observable<BaseRes<ApptInfo>> getAppointmentInfo(@Url String url, @Query("appointId") String appointId, @Header("outer-staff-app-token") String token);

    /**
     * page and count are sent as start and count.
     */
    @GET
    Observable<BaseRes<List<RezVisit>>> listRezVisits(@Url String url,
                                             @Query("start") int page,
                                             @Query("count") int count,
                                             @Header("outer-staff-app-token") String token);

    /**
     * Takes only the address and token and returns the list of RankBean.
     */
    @GET
    Observable<BaseRes<List<RankBean>>> rankingList(@Url String url, @Header("outer-staff-app-token") String token);

    @GET
    Observable<BaseRes<TodoBean>> getTodoSummary(@Url String url, @Header("outer-staff-app-token") String token);

    /**
     * configType uses the same key that saveSickConfig writes, so a caller reading back stored
     * settings passes the same type value it saved with.
     */
    @GET
    Observable<BaseRes<List<MeasureLabel>>> getHealthData(@Url String url,
                                                 @Query("sickId") String sickId,
                                                 @Query("configType") String configType,
                                                 @Header("outer-staff-app-token") String token);

    /**
     * Despite the name, this is a GET that only fetches EditLabel entries for a patient.
     */
    @GET
    Observable<BaseRes<List<EditLabel>>> editLabels(@Url String url, @Query("sickId") String sickId, @Header("outer-staff-app-token") String token);

    /**
     * Fetches a SickInfo by sickId, the same type that updateSickInfo2 returns.
     */
    @GET
    Observable<BaseRes<SickInfo>> getSickInfo3(@Url String url, @Query("sickId") String sickId, @Header("outer-staff-app-token") String token);

    /**
     * The update text travels in the query string and is URL-encoded by Retrofit, with an empty
     * POST body. The reply is parsed as a full SickInfo.
     */
    @POST
    Observable<BaseRes<SickInfo>> updateSickInfo2(@Url String url, @Query("content") String content, @Header("outer-staff-app-token") String token);

    /**
     * Paged with the same start and count keys, returning OnSiteBean items.
     */
    @GET
    Observable<BaseRes<List<OnSiteBean>>> listOnSitePatients(@Url String url,
                                                    @Query("start") int page,
                                                    @Query("count") int count,
                                                    @Header("outer-staff-app-token") String token);

    /**
     * status is a String here, so null omits it, unlike the int status of appointList, which is
     * always sent.
     */
    @GET
    Observable<BaseRes<List<SickEvaluate>>> evaluateList(@Url String url,
                                                @Query("sickId") String sickId,
                                                @Query("status") String status,
                                                @Query("start") int page,
                                                @Query("count") int count,
                                                @Header("outer-staff-app-token") String token);

    /**
     * Returns the child entries of one evaluation, selected by the query key recordId.
     */
    @GET
    Observable<BaseRes<List<SickEvaluateChild>>> evaluateDetail(@Url String url,
                                                       @Query("recordId") String recordId,
                                                       @Header("outer-staff-app-token") String token);
}
