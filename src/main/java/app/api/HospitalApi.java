/*
 * Wraps each server endpoint in one static method that returns an RxJava Observable of BaseRes, so
 * callers never touch the Retrofit service directly. Every method looks up its relative path with
 * ApiConfig.getPath(index), gets the SickApi service through RetrofitClient.getInstance().create,
 * and passes its arguments to the matching SickApi method with the path first. Requests take one
 * of three shapes: plain arguments, JSON strings or beans turned into UTF-8 JSON bodies, or
 * multipart parts built from files for uploads. The class has no fields, so calls can be made in
 * any order. Most calls take the caller's access token as their last argument; login, sign-up,
 * verification-code and a few browsing calls send none.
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

import com.shawbe.androidx.basicframe.json.JsonUtils;
import frame.net.RetrofitClient;
import frame.net.upload.UploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * api
 */
public class HospitalApi {
    /**
     * 获取 移动端主页
     */
    public static Observable<BaseRes<HomeData>> getHomeData() {
        // Takes no arguments. The request carries only the path from index 2 and no access token.
        return RetrofitClient.getInstance().create(SickApi.class).getHome(ApiConfig.getPath(2));
    }

    /**
     * Fetches VItalMattress data from path index 3. No user or device id is sent with it; the
     * token is the only argument after the path.
     */
    public static Observable<BaseRes<VItalMattress>> getVitalMattress(String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getVitalMattress(ApiConfig.getPath(3), accessToken);
    }

    /**
     * 获取 系统信息列表
     */
    public static Observable<BaseRes<List<NewsSystem>>> getSystemNewsList(int page,
                                                                   int number,
                                                                   String type,
                                                                   String startTime,
                                                                   String endTime,
                                                                   Boolean isRead,
                                                                   String accessToken) {
        // The Boolean isRead is boxed and may be null. It is forwarded with the other filters
        // unchanged.
        return RetrofitClient.getInstance().create(SickApi.class).getNewsSystem(ApiConfig.getPath(18),
                page, number, type, startTime, endTime, isRead, accessToken);
    }

    /**
     * 获取 健康资讯列表
     */
    public static Observable<BaseRes<List<NewsHK>>> getHkNews(int page,
                                                       int number,
                                                       String type,
                                                       String startTime,
                                                       String endTime,
                                                       Boolean isRead,
                                                       String accessToken) {
        // Same boxed isRead handling as getSystemNewsList.
        return RetrofitClient.getInstance().create(SickApi.class).getNewsHk(ApiConfig.getPath(19),
                page, number, type, startTime, endTime, isRead, accessToken);
    }

    /**
     * Sends a caller-built JSON string as the body to path index 42 through sendRequest. The
     * string is not checked or reformatted here, so it must already be valid JSON.
     */
    public static Observable<BaseRes<String>> updateSickInfo(String payload, String accessToken) {
        // The charset parameter makes OkHttp encode the payload as UTF-8 and send that content
        // type. A null payload would make RequestBody.create throw before any request is built.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, payload);
        return RetrofitClient.getInstance().create(SickApi.class).sendRequest(ApiConfig.getPath(42), requestBody, accessToken);
    }

    /**
     * 获取 数字字典
     */
    public static Observable<BaseRes<List<DictionaryBean>>> getDictionaries(String type, String accessToken) {
        // Passes type and token to path index 80 unchanged. This method does no validation or
        // caching of dictionary entries.
        return RetrofitClient.getInstance().create(SickApi.class).getDictionaries(ApiConfig.getPath(80), type, accessToken);
    }

    /**
     * The time range uses primitive long, so both bounds are always sent and neither can be null.
     */
    public static Observable<BaseRes<List<SickExSigns>>> getSickExSigns(String sickId, long startTime, long endTime, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getSickExSigns(ApiConfig.getPath(64), sickId, startTime, endTime, accessToken);
    }

    /**
     * Paging goes through page and size, and diseaseName narrows the search.
     */
    public static Observable<BaseRes<List<SickDisease>>> getSickDiseases(String diseaseName, int page, int size, String accessToken) {
        // Sends diseaseName, page and size in that order after the path at index 34, through
        // searchSickDiseases.
        return RetrofitClient.getInstance().create(SickApi.class)
                .searchSickDiseases(ApiConfig.getPath(34), diseaseName, page, size, accessToken);
    }

    /**
     * Attaches a free-text note to the patient identified by sickId through path index 36. The
     * note goes as a plain string argument, not as a JSON body.
     */
    public static Observable<BaseRes<String>> addSickNote(String sickId, String note, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).addSickNote(ApiConfig.getPath(36), sickId, note, accessToken);
    }

    /**
     * Calls the generic getStatus method at path index 69 with only the token. The server's reply
     * comes back as a raw string inside BaseRes, and any parsing is left to the caller.
     */
    public static Observable<BaseRes<String>> getLoginStatistics(String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getStatus(ApiConfig.getPath(69), accessToken);
    }

    /**
     * The config type is fixed to "signs". Only the content and sickId vary.
     */
    public static Observable<BaseRes<String>> submitSigns(String sickId, String content, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).saveSickConfig(ApiConfig.getPath(54), sickId, content, "signs", accessToken);
    }

    /**
     * Same JSON body handling as updateSickInfo, sent to path index 66 through updateBody.
     */
    public static Observable<BaseRes<String>> createMember(String json, String accessToken) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        return RetrofitClient.getInstance().create(SickApi.class).updateBody(ApiConfig.getPath(66), requestBody, accessToken);
    }

    /**
     * Requests one ArticleBean from path index 30. Only the token is sent, so no id picks a
     * specific article.
     */
    public static Observable<BaseRes<ArticleBean>> getArticle(String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getArticle(ApiConfig.getPath(30), accessToken);
    }

    /**
     * Loads the CollectBox list from path index 9, with the token as its only parameter.
     */
    public static Observable<BaseRes<List<CollectBox>>> getCollectBoxes(String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getCollectBoxes(ApiConfig.getPath(9), accessToken);
    }

    /**
     * 获取 当前用户的家庭成员
     */
    public static Observable<BaseRes<List<FamilyMember>>> getFamilyMembers(String accessToken) {
        // Only the token is sent to path index 14. getFamilyMember, at index 15, fetches a single
        // member by id instead.
        return RetrofitClient.getInstance().create(SickApi.class).getFamilyMembers(ApiConfig.getPath(14), accessToken);
    }

    /**
     * Pages through child visit records for userId from path index 67. page and number pass
     * straight through with no bounds check, so the caller must use whatever paging base the
     * server expects.
     */
    public static Observable<BaseRes<List<ChildVisitRecord>>> getChildVisitRecords(String userId,
                                                                            int page,
                                                                            int number,
                                                                            String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getChildVisitRecords(ApiConfig.getPath(67), userId, page, number, accessToken);
    }

    /**
     * Returns the MeasureAction list from path index 26 with no filter. getMeasureDevices and
     * getMeasureLabels, by contrast, narrow their results by measureType and uploadType.
     */
    public static Observable<BaseRes<List<MeasureAction>>> getMeasureActions(String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getMeasureActions(ApiConfig.getPath(26), accessToken);
    }

    /**
     * The parameters arrive as title, module, eduType, page, number but are passed on as page,
     * number, title, module, eduType. Keep this mapping if either signature changes.
     */
    public static Observable<BaseRes<List<HKData>>> getHkDataList(String title, String module, String eduType, int page, int number) {
        return RetrofitClient.getInstance().create(SickApi.class).searchHkData(ApiConfig.getPath(5), page, number, title, module, eduType);
    }

    /**
     * Sends only the phone number to path index 0, with no token. loginByAccount later takes the
     * same phone together with a code.
     */
    public static Observable<BaseRes<String>> sendVerificationCode(String phone) {
        return RetrofitClient.getInstance().create(SickApi.class).sendVerificationCode(ApiConfig.getPath(0), phone);
    }

    /**
     * measureType and uploadType are sent in that order to path index 27.
     */
    public static Observable<BaseRes<List<MeasureDevice>>> getMeasureDevices(String measureType,
                                                                      String uploadType,
                                                                      String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getMeasureDevices(ApiConfig.getPath(27),
                measureType, uploadType, accessToken);
    }

    /**
     * Looks up the HManagerBean for userId at path index 32.
     */
    public static Observable<BaseRes<HManagerBean>> getHManager(String userId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getHManager(ApiConfig.getPath(32), userId, accessToken);
    }

    /**
     * Fetches the HkModule list from path index 6 with neither token nor arguments.
     */
    public static Observable<BaseRes<List<HkModule>>> getHkModules() {
        return RetrofitClient.getInstance().create(SickApi.class).getHkModules(ApiConfig.getPath(6));
    }

    /**
     * Loads a single HKDetail by id from path index 7. It sends the token, unlike the list call
     * getHkDataList, which sends none.
     */
    public static Observable<BaseRes<HKDetail>> getHkDetail(String id, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getHkDetail(ApiConfig.getPath(7), id, accessToken);
    }

    /**
     * Gets the EditLabel list for one record id and uploadType from path index 63.
     */
    public static Observable<BaseRes<List<EditLabel>>> getEditLabels(String id,
                                                              String uploadType,
                                                              String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getEditLabels(ApiConfig.getPath(63),
                id, uploadType, accessToken);
    }

    /**
     * Takes the same filter pair as getMeasureDevices but sends it to path index 53 and returns
     * MeasureLabel items.
     */
    public static Observable<BaseRes<List<MeasureLabel>>> getMeasureLabels(String measureType,
                                                                    String uploadType,
                                                                    String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getMeasureLabels(ApiConfig.getPath(53),
                measureType, uploadType, accessToken);
    }

    /**
     * Uploads a heart-rate file as multipart to path index 20. sickId, type and content travel as
     * separate arguments beside the single file part.
     */
    public static Observable<BaseRes<UploadHR>> uploadHeartRate(String sickId,
                                                         String type,
                                                         String content,
                                                         String path,
                                                         String accessToken,
                                                         UploadHelper.ProgressListener listener) {
        // A new builder is made on each call, so no builder state is shared between uploads.
        UploadHelper.PartBuilder builder = new UploadHelper.PartBuilder();
        // The part is built from the value in path. The separate content argument goes to the
        // call unchanged.
        builder.setFilePath(path);
        // The listener is set on the builder before build(), so it is part of the state the
        // builder holds when it produces the part.
        builder.setListener(listener);
        // build() produces the one MultipartBody.Part for the file. The other request fields are
        // not in this part.
        MultipartBody.Part file = builder.build();
        return RetrofitClient.getInstance().create(SickApi.class).uploadHeartRate(ApiConfig.getPath(20),
                sickId, type, content, file, accessToken);
    }

    /**
     * Sends one file as the multipart part named "file" to path index 47, together with userId.
     */
    public static Observable<BaseRes<String>> uploadImage(String userId, File files, String accessToken) {
        // The media type is always image/png, whatever the file really is; a photo.jpg is still
        // declared as image/png. OkHttp reads the file only when the body is written, so the file
        // must still exist at that point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), files);
        // The file's own name becomes the filename in the part's Content-Disposition header.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", files.getName(), requestBody);
        return RetrofitClient.getInstance().create(SickApi.class).uploadFile(ApiConfig.getPath(47), userId, part, accessToken);
    }

    /**
     * Builds a multipart request for path index 58 from the text fields in parameters and the
     * image files named in files. parameters must not be null, because its entries are iterated
     * directly.
     */
    public static Observable<BaseRes<String>> uploadFiles(Map<String, String> parameters,
                                                   List<String> files,
                                                   String accessToken) {
        // Holds one part per file, in the same order as the files list.
        List<MultipartBody.Part> part = new ArrayList<>();

        // 图片上传
        if (files != null && files.size() > 0) {
            // Each path string becomes a File with no check that it exists. A missing file shows
            // up only when OkHttp tries to read it while writing the request.
            for (String file : files) {
                File uploadedFile = new File(file);
                // As in uploadImage, every file is labelled image/png.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), uploadedFile);
                // All files share the field name "file". For example, "/a/x.jpg" and "/b/y.png"
                // give two "file" parts with filenames x.jpg and y.png.
                part.add(MultipartBody.Part.createFormData("file", uploadedFile.getName(), requestBody));
            }
        } else {
            // 没有图片时提交一个空的表单部分
            part.add(MultipartBody.Part.createFormData("", ""));
        }

        // Turns each text parameter into its own RequestBody, keyed by field name, and passes the
        // result to uploadFiles as a map.
        Map<String, RequestBody> body = new HashMap<>();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            // Each value is sent with media type multipart/form-data. A null value would make
            // RequestBody.create throw.
            body.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }

        // The token goes last, after the text-field map and the list of file parts.
        return RetrofitClient.getInstance().create(SickApi.class).uploadFiles(ApiConfig.getPath(58), body, part, accessToken);
    }

    /**
     * Fetches the current visit for sickId from path index 40.
     */
    public static Observable<BaseRes<CurVisitBean>> getCurVisit(String sickId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getCurVisit(ApiConfig.getPath(40), sickId, accessToken);
    }

    /**
     * Pages the visit records of userId from path index 50. It takes its arguments in the same
     * order as getChildVisitRecords, which uses index 67.
     */
    public static Observable<BaseRes<List<VisitRecord>>> getVisitRecords(String userId,
                                                                  int page,
                                                                  int number,
                                                                  String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getVisitRecords(ApiConfig.getPath(50),
                userId, page, number, accessToken);
    }

    /**
     * Sends phone and code through loginByCode with no access token.
     */
    public static Observable<BaseRes<LoginInfo>> loginByAccount(String phone, String code) {
        return RetrofitClient.getInstance().create(SickApi.class).loginByCode(ApiConfig.getPath(1), phone, code);
    }

    /**
     * Same loginByBody call as signUp, but with path index 70 instead of 4. The string
     * must already be JSON. It is sent as a UTF-8 JSON body with no access token.
     */
    public static Observable<BaseRes<LoginInfo>> loginByPassword(String json) {
        // Uses the same JSON media type as every other JSON body in this class.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        return RetrofitClient.getInstance().create(SickApi.class).loginByBody(ApiConfig.getPath(70), requestBody);
    }

    /**
     * Same as loginByPassword, but with path index 4.
     */
    public static Observable<BaseRes<LoginInfo>> signUp(String json) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        return RetrofitClient.getInstance().create(SickApi.class).loginByBody(ApiConfig.getPath(4), requestBody);
    }

    /**
     * 获取 科室信息
     */
    public static Observable<BaseRes<List<DeptBean>>> getDepartments(String pid, String accessToken) {
        // pid goes unchanged to path index 57 to choose which department list comes back. A null
        // or empty pid is not handled here.
        return RetrofitClient.getInstance().create(SickApi.class).getDepts(ApiConfig.getPath(57), pid, accessToken);
    }

    /**
     * Takes the area id as an int, unlike most ids in this class, and sends it to path index 55.
     */
    public static Observable<BaseRes<List<AreaBean>>> getAreas(int id, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getAreas(ApiConfig.getPath(55), id, accessToken);
    }

    /**
     * Here page and number come before sickId, the reverse of getApptRecords, which takes sickId
     * first. Keep each order at its call sites.
     */
    public static Observable<BaseRes<List<AdvRecord>>> getAdvRecords(int page, int number, String sickId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getAdvRecords(ApiConfig.getPath(45), page, number, sickId, accessToken);
    }

    /**
     * Sends userId and memberId to path index 48 through bindMemberDoctor and returns the
     * AdvDoctor from the reply.
     */
    public static Observable<BaseRes<AdvDoctor>> createConsult(String userId, String memberId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).bindMemberDoctor(ApiConfig.getPath(48), userId, memberId, accessToken);
    }

    /**
     * Shares path index 24 with getAdvDoctor but goes through bindDoctor.
     */
    public static Observable<BaseRes<AdvDoctor>> getAdvDoctorByTag(String deptId, String problemId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).bindDoctor(ApiConfig.getPath(24), deptId, problemId, accessToken);
    }

    /**
     * Looks up the doctor for userId through getMemberDoctor. It returns the same AdvDoctor type
     * as createConsult and getAdvDoctorByTag.
     */
    public static Observable<BaseRes<AdvDoctor>> getAdvDoctor(String userId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getMemberDoctor(ApiConfig.getPath(24), userId, accessToken);
    }

    /**
     * Calls the generic getText method at path index 22 and returns the result as a String. The
     * caller's access token is the only argument.
     */
    public static Observable<BaseRes<String>> getImToken(String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getText(ApiConfig.getPath(22), accessToken);
    }

    /**
     * 版本更新 最新记录
     */
    public static Observable<BaseRes<VersionBean>> getVersionInfo(String appType) {
        // The platform value is fixed to "android", so only appType varies between calls. No
        // access token is sent.
        return RetrofitClient.getInstance().create(SickApi.class).getVersionInfo(ApiConfig.getPath(31), appType, "android");
    }

    public static Observable<BaseRes<String>> starEducation(String id, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).removeById(ApiConfig.getPath(8), id, accessToken);
    }

    /**
     * Marks one message as read, by msgId, at path index 49.
     */
    public static Observable<BaseRes<String>> markMessageRead(String msgId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).markMessageRead(ApiConfig.getPath(49), msgId, accessToken);
    }

    /**
     * Removes a family member by memberId at path index 17. saveFamilyMember (index 16) and
     * getFamilyMember (index 15) deal with the same kind of record.
     */
    public static Observable<BaseRes<String>> deleteMember(String memberId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).deleteMember(ApiConfig.getPath(17), memberId, accessToken);
    }

    public static Observable<BaseRes<FamilyMember>> getFamilyMember(String memberId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getFamilyMember(ApiConfig.getPath(15), memberId, accessToken);
    }

    /**
     * Same JSON body handling as updateSickInfo, sent to path index 41.
     */
    public static Observable<BaseRes<String>> evaluateVisit(String payload, String accessToken) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, payload);
        return RetrofitClient.getInstance().create(SickApi.class).submitRequest(ApiConfig.getPath(41), requestBody, accessToken);
    }

    /**
     * Fetches one DoctorBean by doctorId from path index 77.
     */
    public static Observable<BaseRes<DoctorBean>> getDoctorBean(String doctorId, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getDoctorInfo(ApiConfig.getPath(77), doctorId, accessToken);
    }

    /**
     * newPwd comes before originalPwd both in this signature and in the SickApi call. Swapping the
     * arguments at a call site would put each password in the other's field.
     */
    public static Observable<BaseRes<String>> changePassword(String newPwd, String originalPwd, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).changePassword(ApiConfig.getPath(71), newPwd, originalPwd, accessToken);
    }

    /**
     * Path index 11 is also used by deleteDevice. This call identifies the device by both deviceId
     * and deviceMacOrSn.
     */
    public static Observable<BaseRes<DeviceInfo>> getDeviceInfo(String deviceId, String deviceMacOrSn, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getDeviceInfo(ApiConfig.getPath(11), deviceId, deviceMacOrSn, accessToken);
    }

    /**
     * Uses the same path index 11 as getDeviceInfo but sends a single code through deleteDevice.
     */
    public static Observable<BaseRes<String>> deleteDevice(String code, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).deleteDevice(ApiConfig.getPath(11), code, accessToken);
    }

    /**
     * Pages MrNewsBean items from path index 37 by page and number.
     */
    public static Observable<BaseRes<List<MrNewsBean>>> getMrNews(int page, int number, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getMrNews(ApiConfig.getPath(37), page, number, accessToken);
    }

    /**
     * Uses the same paging arguments as getMrNews but sends them to path index 38 and returns
     * MrVisitBean items.
     */
    public static Observable<BaseRes<List<MrVisitBean>>> getMrVisits(int page, int number, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getMrVisits(ApiConfig.getPath(38), page, number, accessToken);
    }

    /**
     * All filters are passed through unchanged.
     */
    public static Observable<BaseRes<List<UploadRecord>>> getUploadRecords(int page,
                                                                    int number,
                                                                    String startTime,
                                                                    String endTime,
                                                                    String sickId,
                                                                    String accessToken) {
        // The paging pair comes first, then startTime, endTime and sickId. The times are Strings
        // here, whereas getSickExSigns takes long values.
        return RetrofitClient.getInstance().create(SickApi.class).getUploadRecords(ApiConfig.getPath(43), page, number,
                startTime, endTime, sickId, accessToken);
    }

    public static Observable<BaseRes<SickSignsDetail>> getSickSignsDetail(String userId,
                                                                   Long startTime,
                                                                   Long endTime,
                                                                   String accessToken) {
        // The boxed Long bounds may be null and are sent to path index 29 as they are.
        return RetrofitClient.getInstance().create(SickApi.class).getSickSignsDetail(ApiConfig.getPath(29), userId, startTime, endTime, accessToken);
    }

    /**
     * Searches by keyword and an int type at path index 21 and sends no access token.
     */
    public static Observable<BaseRes<List<AdvCommonBlm>>> getAdvCommonBlms(String keyword, int type) {
        return RetrofitClient.getInstance().create(SickApi.class).searchAdvCommon(ApiConfig.getPath(21), keyword, type);
    }

    /**
     * Fetches one appointment's ApptInfo by id from path index 61.
     */
    public static Observable<BaseRes<ApptInfo>> getApptInfo(String id, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getApptInfo(ApiConfig.getPath(61), id, accessToken);
    }

    /**
     * Pages this patient's appointments from path index 59. The page size is called rows here.
     */
    public static Observable<BaseRes<List<ApptRecord>>> getApptRecords(String sickId, int page, int rows, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getApptRecords(ApiConfig.getPath(59), sickId, page, rows, accessToken);
    }

    /**
     * Fetches UserInfo for uid from path index 52.
     */
    public static Observable<BaseRes<UserInfo>> getUserInfo(String uid, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getUserInfo(ApiConfig.getPath(52), uid, accessToken);
    }

    /**
     * 设备列表 获取
     */
    public static Observable<BaseRes<List<DeviceInfo>>> getDeviceList(String accessToken) {
        // Returns the device list from path index 10. getDeviceInfo and deleteDevice act on single
        // devices at index 11.
        return RetrofitClient.getInstance().create(SickApi.class).getDeviceList(ApiConfig.getPath(10), accessToken);
    }

    /**
     * Same JSON body handling as updateSickInfo, sent to path index 65.
     */
    public static Observable<BaseRes<String>> saveChronicLabels(String payload, String accessToken) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, payload);
        return RetrofitClient.getInstance().create(SickApi.class).submitPayload(ApiConfig.getPath(65), requestBody, accessToken);
    }

    /**
     * The caller supplies the JSON string, which is sent as a UTF-8 JSON body to path index 28.
     */
    public static Observable<BaseRes<String>> uploadCollectedSigns(String payload, String accessToken) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, payload);
        return RetrofitClient.getInstance().create(SickApi.class).bindDevice(ApiConfig.getPath(28), requestBody, accessToken);
    }

    /**
     * Unlike the string-based JSON senders, this method turns the DeviceInfo bean into JSON itself
     * with JsonUtils before posting it to path index 12.
     */
    public static Observable<BaseRes<String>> saveDeviceInfo(DeviceInfo info, String accessToken) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body holds the string that JsonUtils.toJson returns at the moment of the call, so
        // later changes to info are not sent.
        RequestBody requestBody = RequestBody
                .create(mediaType, JsonUtils.toJson(info, false));
        return RetrofitClient.getInstance().create(SickApi.class).updateRequest(ApiConfig.getPath(12), requestBody, accessToken);
    }

    /**
     * Converts the FamilyMember with JsonUtils the same way saveDeviceInfo does and posts it to
     * path index 16 through submitData.
     */
    public static Observable<BaseRes<String>> saveFamilyMember(FamilyMember member, String accessToken) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody
                .create(mediaType, JsonUtils.toJson(member, false));
        return RetrofitClient.getInstance().create(SickApi.class).submitData(ApiConfig.getPath(16), requestBody, accessToken);
    }

    /**
     * Fetches the SickSleepReport list for id from path index 81.
     */
    public static Observable<BaseRes<List<SickSleepReport>>> getSickSleepReports(String id, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getSleepReports(ApiConfig.getPath(81), id, accessToken);
    }

    /**
     * This call names its page size pageSize. It is passed after sickId and status.
     */
    public static Observable<BaseRes<List<SickEvaluate>>> getSickEvaluates(String sickId,
                                                                    String status,
                                                                    int page,
                                                                    int pageSize,
                                                                    String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class)
                .getSickEvaluates(ApiConfig.getPath(72), sickId, status, page, pageSize, accessToken);
    }

    /**
     * Loads the SickEvaluateChild list for one id from path index 74.
     */
    public static Observable<BaseRes<List<SickEvaluateChild>>> getSickEvaluateChildren(String id, String accessToken) {
        return RetrofitClient.getInstance().create(SickApi.class).getSickEvaluateChildren(ApiConfig.getPath(74), id, accessToken);
    }
}
