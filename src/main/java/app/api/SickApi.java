/*
 * Declares a Retrofit service in which each method describes one HTTP call and returns an RxJava
 * Observable of a BaseRes wrapper around the typed payload. No method annotation carries a
 * relative path; each method takes its full target through @Url, such as a string built by
 * ApiConfig.getPath, so the target is chosen per call. Most methods send the session token in the
 * outer-sick-app-token header. Data travels as query parameters, as a caller-built RequestBody, or
 * as multipart parts. Retrofit builds the implementation as a proxy, which needs an RxJava call
 * adapter and a converter able to read BaseRes.
 */
package app.api;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.ArticleBean;
import com.lannorex.android.hospitaloutside.model.bean.CollectBox;
import com.lannorex.android.hospitaloutside.model.bean.DictionaryBean;
import com.lannorex.android.hospitaloutside.model.bean.VersionBean;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvDoctor;
import com.lannorex.android.hospitaloutside.model.bean.adv.DoctorBean;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKData;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKDetail;
import com.lannorex.android.hospitaloutside.model.bean.hk.HkModule;
import com.lannorex.android.hospitaloutside.model.bean.home.HomeData;
import com.lannorex.android.hospitaloutside.model.bean.home.VItalMattress;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluate;
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluateChild;
import com.lannorex.android.hospitaloutside.model.bean.news.NewsHK;
import com.lannorex.android.hospitaloutside.model.bean.news.NewsSystem;
import com.lannorex.android.hospitaloutside.model.bean.option.AreaBean;
import com.lannorex.android.hospitaloutside.model.bean.option.DeptBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.AdvRecord;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptRecord;
import com.lannorex.android.hospitaloutside.model.bean.sick.ChildVisitRecord;
import com.lannorex.android.hospitaloutside.model.bean.sick.CurVisitBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.EditLabel;
import com.lannorex.android.hospitaloutside.model.bean.sick.HManagerBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrNewsBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrVisitBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickDisease;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickExSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSignsDetail;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSleepReport;
import com.lannorex.android.hospitaloutside.model.bean.sick.UploadRecord;
import com.lannorex.android.hospitaloutside.model.bean.sick.VisitRecord;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureAction;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureDevice;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;
import com.lannorex.android.hospitaloutside.model.bean.upload.UploadHR;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SickApi {

    /**
     * Takes only the URL and sends no token header, unlike most methods below.
     */
    @GET
    Observable<BaseRes<List<HkModule>>> getHkModules(@Url String url);

    /**
     * The argument named count is sent under the query name end, so a call with start 0 and count
     * 10 adds start=0&end=10 to the URL.
     */
    @GET
    Observable<BaseRes<List<MrVisitBean>>> getMrVisits(@Url String url,
                                                @Query("start") int start,
                                                @Query("end") int count,
                                                @Header("outer-sick-app-token") String token);


    /**
     * Pages with start and count rather than end; both are primitive ints and so are always sent,
     * while Retrofit omits a null sickId or token.
     */
    @GET
    Observable<BaseRes<List<AdvRecord>>> getAdvRecords(@Url String url,
                                                @Query("start") int start,
                                                @Query("count") int count,
                                                @Query("sickId") String sickId,
                                                @Header("outer-sick-app-token") String token);

    /**
     * Sends no token. Retrofit leaves out whichever of title, module or the type value is null, so
     * a search with only a title sends start, end and title.
     */
    @GET
    Observable<BaseRes<List<HKData>>> searchHkData(@Url String url,
                                            @Query("start") int start,
                                            @Query("end") int end,
                                            @Query("title") String title,
                                            @Query("module") String module,
                                            @Query("type") String EduType);

    /**
     * isRead is a boxed Boolean: null drops the isRead parameter entirely, while true or false
     * sends it. startTime and endTime are plain strings, so their format is whatever the caller
     * builds.
     */
    @GET
    Observable<BaseRes<List<NewsHK>>> getNewsHk(@Url String url,
                                         @Query("start") int start,
                                         @Query("end") int end,
                                         @Query("type") String type,
                                         @Query("startTime") String startTime,
                                         @Query("endTime") String endTime,
                                         @Query("isRead") Boolean isRead,
                                         @Header("outer-sick-app-token") String token);

    /**
     * Like getAdvRecords plus a string time range; null time strings are left out of the query.
     */
    @GET
    Observable<BaseRes<List<UploadRecord>>> getUploadRecords(@Url String url,
                                                      @Query("start") int start,
                                                      @Query("count") int count,
                                                      @Query("startTime") String startTime,
                                                      @Query("endTime") String endTime,
                                                      @Query("sickId") String sickId,
                                                      @Header("outer-sick-app-token") String token);

    /**
     * parentId is a primitive int and is therefore always sent; this method cannot issue the
     * request without it.
     */
    @GET
    Observable<BaseRes<List<AreaBean>>> getAreas(@Url String url, @Query("parentId") int parentId, @Header("outer-sick-app-token") String token);

    /**
     * Generic GET whose payload is read as a String; the URL alone decides what is fetched.
     */
    @GET
    Observable<BaseRes<String>> getText(@Url String url, @Header("outer-sick-app-token") String token);

    /**
     * Sends no token; a null keyword is omitted, while the int type is always present.
     */
    @GET
    Observable<BaseRes<List<AdvCommonBlm>>> searchAdvCommon(@Url String url,
                                                     @Query("keyword") String keyword,
                                                     @Query("type") int type);

    /**
     * Parameter order here is sickId, start, count, unlike getAdvRecords; Retrofit appends query
     * values in declaration order, so the URL follows this order.
     */
    @GET
    Observable<BaseRes<List<VisitRecord>>> getVisitRecords(@Url String url,
                                                    @Query("sickId") String sickId,
                                                    @Query("start") int start,
                                                    @Query("count") int count,
                                                    @Header("outer-sick-app-token") String token);

    /**
     * Time bounds are primitive longs, so both are always sent; compare getSickSignsDetail, which
     * takes boxed Longs.
     */
    @GET
    Observable<BaseRes<List<SickExSigns>>> getSickExSigns(@Url String url,
                                                        @Query("sickId") String sickId,
                                                        @Query("startTime") long startTime,
                                                        @Query("endTime") long endTime,
                                                        @Header("outer-sick-app-token") String token);

    /**
     * Boxed Long bounds may be null, in which case Retrofit omits them and the request carries
     * only sickId and the token.
     */
    @GET
    Observable<BaseRes<SickSignsDetail>> getSickSignsDetail(@Url String url,
                                                     @Query("sickId") String sickId,
                                                     @Query("startTime") Long startTime,
                                                     @Query("endTime") Long endTime,
                                                     @Header("outer-sick-app-token") String token);

    /**
     * Sends phone and verification_code in the query string with no token header; with no body
     * parameter, Retrofit sends an empty POST body.
     */
    @POST
    Observable<BaseRes<LoginInfo>> loginByCode(@Url String url,
                         @Query("phone") String phone,
                         @Query("verification_code") String code);

    /**
     * status is a string query value; a null status is omitted from the query.
     */
    @GET
    Observable<BaseRes<List<SickEvaluate>>> getSickEvaluates(@Url String url,
                                                      @Query("sickId") String sickId,
                                                      @Query("status") String status,
                                                      @Query("start") int start,
                                                      @Query("count") int count,
                                                      @Header("outer-sick-app-token") String token);

    /**
     * Another query-only POST; its AdvDoctor result type is shared with bindMemberDoctor and
     * getMemberDoctor.
     */
    @POST
    Observable<BaseRes<AdvDoctor>> bindDoctor(@Url String url,
                                       @Query("deptId") String deptId,
                                       @Query("problemId") String problemId,
                                       @Header("outer-sick-app-token") String token);

    /**
     * This is a GET, so sickId, content and configType all travel URL-encoded in the query string
     * rather than in a body.
     */
    @GET
    Observable<BaseRes<String>> saveSickConfig(@Url String url,
                                        @Query("sickId") String sickId,
                                        @Query("content") String content,
                                        @Query("configType") String configType,
                                        @Header("outer-sick-app-token") String token);

    /**
     * file is an unnamed MultipartBody.Part, so the caller must build it with its form name, for
     * example via MultipartBody.Part.createFormData. sickId, type and content still go in the
     * query string, not as parts.
     */
    @Multipart
    @POST
    Observable<BaseRes<UploadHR>> uploadHeartRate(@Url String url,
                                     @Query("sickId") String sickId,
                                     @Query("type") String type,
                                     @Query("content") String content,
                                     @Part MultipartBody.Part file,
                                     @Header("outer-sick-app-token") String token);

    /**
     * Same shape as uploadHeartRate with only sickId in the query; the result is read as a plain
     * String.
     */
    @Multipart
    @POST
    Observable<BaseRes<String>> uploadFile(@Url String url,
                                   @Query("sickId") String sickId,
                                   @Part MultipartBody.Part file,
                                   @Header("outer-sick-app-token") String token);

    /**
     * Each map entry becomes one form part named by its key, and each element of files becomes its
     * own part, so three files yield three file parts after the map parts.
     */
    @Multipart
    @POST
    Observable<BaseRes<String>> uploadFiles(@Url String url,
                                     @PartMap Map<String, RequestBody> params,
                                     @Part List<MultipartBody.Part> files,
                                     @Header("outer-sick-app-token") String token);

    /**
     * The caller supplies the whole RequestBody, including its content type; no token header is
     * sent.
     */
    @POST
    Observable<BaseRes<LoginInfo>> loginByBody(@Url String url, @Body RequestBody requestDataBody);

    /**
     * submitData, submitRequest, sendRequest, updateRequest, submitPayload and updateBody share
     * this shape: a POST of a caller-built RequestBody plus the token, returning a String payload;
     * they differ only in name, and the URL picks the endpoint.
     */
    @POST
    Observable<BaseRes<String>> submitData(@Url String url,
                                    @Body RequestBody requestDataBody,
                                    @Header("outer-sick-app-token") String token);

    /**
     * Fetches HomeData with no query parameters and no token header.
     */
    @GET
    Observable<BaseRes<HomeData>> getHome(@Url String url);

    /**
     * Pages with start and count and carries the token; it has no other query parameter.
     */
    @GET
    Observable<BaseRes<List<MrNewsBean>>> getMrNews(@Url String url,
                                             @Query("start") int start,
                                             @Query("count") int count,
                                             @Header("outer-sick-app-token") String token);

    /**
     * Mirrors getNewsHk in every parameter and differs only in the element type NewsSystem.
     */
    @GET
    Observable<BaseRes<List<NewsSystem>>> getNewsSystem(@Url String url,
                                                 @Query("start") int start,
                                                 @Query("end") int end,
                                                 @Query("type") String type,
                                                 @Query("startTime") String startTime,
                                                 @Query("endTime") String endTime,
                                                 @Query("isRead") Boolean isRead,
                                                 @Header("outer-sick-app-token") String token);

    /**
     * Only the URL and token are sent.
     */
    @GET
    Observable<BaseRes<List<CollectBox>>> getCollectBoxes(@Url String url, @Header("outer-sick-app-token") String token);

    /**
     * The return type is split across lines but is the same Observable of BaseRes; a null
     * diseaseName is omitted, leaving only paging and token.
     */
    @GET
    Observable<BaseRes<List<SickDisease>>>
    searchSickDiseases(@Url String url,
                       @Query("diseaseName") String diseaseName,
                       @Query("start") int start,
                       @Query("count") int count,
                       @Header("outer-sick-app-token") String token);

    /**
     * A POST carrying only an id query value; the URL decides which endpoint receives it.
     */
    @POST
    Observable<BaseRes<String>> removeById(@Url String url, @Query("id") String id, @Header("outer-sick-app-token") String token);

    /**
     * sickId and labelType are both optional strings, and null values are left out of the query.
     */
    @GET
    Observable<BaseRes<List<EditLabel>>> getEditLabels(@Url String url,
                                                @Query("sickId") String sickId,
                                                @Query("labelType") String labelType,
                                                @Header("outer-sick-app-token") String token);

    @POST
    Observable<BaseRes<String>> updateBody(@Url String url,
                                    @Body RequestBody body,
                                    @Header("outer-sick-app-token") String token);

    /**
     * Returns MeasureAction items for the given URL, sending only the token.
     */
    @GET
    Observable<BaseRes<List<MeasureAction>>> getMeasureActions(@Url String url, @Header("outer-sick-app-token") String token);

    /**
     * Same query layout as getVisitRecords: sickId first, then start and count.
     */
    @GET
    Observable<BaseRes<List<ApptRecord>>> getApptRecords(@Url String url,
                                                  @Query("sickId") String sickId,
                                                  @Query("start") int start,
                                                  @Query("count") int count,
                                                  @Header("outer-sick-app-token") String token);

    /**
     * The Java argument is named type but goes out as dictType.
     */
    @GET
    Observable<BaseRes<List<DictionaryBean>>> getDictionaries(@Url String url,
                                                       @Query("dictType") String type,
                                                       @Header("outer-sick-app-token") String token);

    /**
     * Either deviceSort or dictCode may be null and is then left out of the query.
     */
    @GET
    Observable<BaseRes<List<MeasureDevice>>> getMeasureDevices(@Url String url,
                                                        @Query("deviceSort") String deviceSort,
                                                        @Query("dictCode") String dictCode,
                                                        @Header("outer-sick-app-token") String token);

    /**
     * Body and token are both required in practice: a null body throws before any request is made.
     */
    @POST
    Observable<BaseRes<String>> submitRequest(@Url String url,
                                       @Body RequestBody requestDataBody,
                                       @Header("outer-sick-app-token") String token);

    /**
     * Returns the FamilyMember list with only the token; getFamilyMember fetches a single one by
     * memberId.
     */
    @GET
    Observable<BaseRes<List<FamilyMember>>> getFamilyMembers(@Url String url, @Header("outer-sick-app-token") String token);

    /**
     * Pages ChildVisitRecord items by sickId with start and count, in the same order as
     * getVisitRecords.
     */
    @GET
    Observable<BaseRes<List<ChildVisitRecord>>> getChildVisitRecords(@Url String url,
                                                              @Query("sickId") String sickId,
                                                              @Query("start") int start,
                                                              @Query("count") int count,
                                                              @Header("outer-sick-app-token") String token);

    /**
     * A DELETE with memberId as a query parameter and no request body.
     */
    @DELETE
    Observable<BaseRes<String>> deleteMember(@Url String url,
                                      @Query("memberId") String memberId,
                                      @Header("outer-sick-app-token") String token);

    /**
     * Both values are sent as query parameters of a POST, newPwd first in declaration order.
     */
    @POST
    Observable<BaseRes<String>> changePassword(@Url String url,
                                        @Query("newPwd") String newPwd,
                                        @Query("originalPwd") String originalPwd,
                                        @Header("outer-sick-app-token") String token);

    /**
     * Same body-plus-token POST shape as submitData, with a String result.
     */
    @POST
    Observable<BaseRes<String>> sendRequest(@Url String url,
                                     @Body RequestBody requestDataBody,
                                     @Header("outer-sick-app-token") String token);

    /**
     * Needs only phone and sends no token header.
     */
    @POST
    Observable<BaseRes<String>> sendVerificationCode(@Url String url, @Query("phone") String phone);

    /**
     * Same DELETE shape as deleteMember, keyed by deviceId.
     */
    @DELETE
    Observable<BaseRes<String>> deleteDevice(@Url String url,
                                      @Query("deviceId") String deviceId,
                                      @Header("outer-sick-app-token") String token);

    /**
     * The argument deviceMac is sent as deviceMacOrSn; passing null for either lookup value sends
     * just the other one.
     */
    @GET
    Observable<BaseRes<DeviceInfo>> getDeviceInfo(@Url String url,
                                           @Query("deviceId") String deviceId,
                                           @Query("deviceMacOrSn") String deviceMac,
                                           @Header("outer-sick-app-token") String token);

    /**
     * Device data goes in a caller-built body rather than as query values.
     */
    @POST
    Observable<BaseRes<String>> bindDevice(@Url String url,
                                    @Body RequestBody body,
                                    @Header("outer-sick-app-token") String token);

    /**
     * Fetches one ArticleBean by id without a token header.
     */
    @GET
    Observable<BaseRes<ArticleBean>> getArticle(@Url String url, @Query("id") String id);

    /**
     * Returns UserInfo for sickId; a null sickId is omitted, leaving only the token.
     */
    @GET
    Observable<BaseRes<UserInfo>> getUserInfo(@Url String url,
                                       @Query("sickId") String sickId,
                                       @Header("outer-sick-app-token") String token);

    /**
     * A query-only POST with userId and memberId; its result type matches getMemberDoctor.
     */
    @POST
    Observable<BaseRes<AdvDoctor>> bindMemberDoctor(@Url String url,
                                             @Query("userId") String userId,
                                             @Query("memberId") String memberId,
                                             @Header("outer-sick-app-token") String token);

    /**
     * Same body-plus-token POST shape as submitData.
     */
    @POST
    Observable<BaseRes<String>> updateRequest(@Url String url,
                                       @Body RequestBody requestDataBody,
                                       @Header("outer-sick-app-token") String token);

    /**
     * Like getText, reads a String payload, here with the token attached.
     */
    @GET
    Observable<BaseRes<String>> getStatus(@Url String url, @Header("outer-sick-app-token") String token);

    /**
     * The argument parentId is sent under the query name recordId.
     */
    @GET
    Observable<BaseRes<List<SickEvaluateChild>>> getSickEvaluateChildren(@Url String url,
                                                                  @Query("recordId") String parentId,
                                                                  @Header("outer-sick-app-token") String token);

    /**
     * Sends the same sickId and configType pair as saveSickConfig but returns MeasureLabel items.
     */
    @GET
    Observable<BaseRes<List<MeasureLabel>>> getMeasureLabels(@Url String url,
                                                      @Query("sickId") String sickId,
                                                      @Query("configType") String configType,
                                                      @Header("outer-sick-app-token") String token);

    /**
     * Same body-plus-token POST shape as submitData.
     */
    @POST
    Observable<BaseRes<String>> submitPayload(@Url String url,
                                       @Body RequestBody requestDataBody,
                                       @Header("outer-sick-app-token") String token);

    /**
     * Returns a single VItalMattress object, not a list.
     */
    @GET
    Observable<BaseRes<VItalMattress>> getVitalMattress(@Url String url, @Header("outer-sick-app-token") String token);

    /**
     * A PUT with msgId in the query and no body parameter; Retrofit sends an empty body for it.
     */
    @PUT
    Observable<BaseRes<String>> markMessageRead(@Url String url,
                                         @Query("msgId") String msgId,
                                         @Header("outer-sick-app-token") String token);

    /**
     * Also a GET that carries data: the note text goes in the query string next to sickId.
     */
    @GET
    Observable<BaseRes<String>> addSickNote(@Url String url,
                                     @Query("sickId") String sickId,
                                     @Query("note") String note,
                                     @Header("outer-sick-app-token") String token);

    /**
     * Returns DeviceInfo items as a list, whereas getDeviceInfo returns one.
     */
    @GET
    Observable<BaseRes<List<DeviceInfo>>> getDeviceList(@Url String url, @Header("outer-sick-app-token") String token);

    /**
     * orgId is a string query value; null omits it.
     */
    @GET
    Observable<BaseRes<List<DeptBean>>> getDepts(@Url String url, @Query("orgId") String orgId, @Header("outer-sick-app-token") String token);

    /**
     * Looks up the AdvDoctor for a memberId, the same type bindMemberDoctor returns.
     */
    @GET
    Observable<BaseRes<AdvDoctor>> getMemberDoctor(@Url String url,
                                            @Query("memberId") String memberId,
                                            @Header("outer-sick-app-token") String token);

    /**
     * Unlike searchHkData, this detail call sends the token.
     */
    @GET
    Observable<BaseRes<HKDetail>> getHkDetail(@Url String url,
                                       @Query("id") String id,
                                       @Header("outer-sick-app-token") String token);

    /**
     * Sends appType and os with no token header.
     */
    @GET
    Observable<BaseRes<VersionBean>> getVersionInfo(@Url String url, @Query("appType") String appType, @Query("os") String os);

    /**
     * Returns one HManagerBean for the given sickId.
     */
    @GET
    Observable<BaseRes<HManagerBean>> getHManager(@Url String url, @Query("sickId") String sickId, @Header("outer-sick-app-token") String token);

    @GET
    Observable<BaseRes<FamilyMember>> getFamilyMember(@Url String url,
                                               @Query("memberId") String memberId,
                                               @Header("outer-sick-app-token") String token);

    /**
     * Looks up one ApptInfo by its id.
     */
    @GET
    Observable<BaseRes<ApptInfo>> getApptInfo(@Url String url, @Query("id") String id, @Header("outer-sick-app-token") String token);

    /**
     * Returns one CurVisitBean for sickId.
     */
    @GET
    Observable<BaseRes<CurVisitBean>> getCurVisit(@Url String url,
                                           @Query("sickId") String sickId,
                                           @Header("outer-sick-app-token") String token);

    /**
     * Returns a DoctorBean for userId, not the AdvDoctor type that the bind calls return.
     */
    @GET
    Observable<BaseRes<DoctorBean>> getDoctorInfo(@Url String url,
                                           @Query("userId") String userId,
                                           @Header("outer-sick-app-token") String token);

    /**
     * Returns a list of SickSleepReport for sickId with no paging or time range.
     */
    @GET
    Observable<BaseRes<List<SickSleepReport>>> getSleepReports(@Url String url,
                                                        @Query("sickId") String sickId,
                                                        @Header("outer-sick-app-token") String token);

}
