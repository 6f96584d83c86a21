/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls. Each abstract method pairs
 * an HTTP verb and path with annotated parameters, and Retrofit generates the implementation that
 * builds an OkHttp request and decodes the reply into the declared model type. Paths without a
 * scheme resolve against the base URL configured on the Retrofit instance; an absolute URL or a
 * @Url argument replaces that base. Every method returns an RxJava Flowable, so no request is sent
 * until something subscribes, and each new subscription sends the request again. Where a method
 * declares a "token" header, the caller supplies it on every call; POST bodies arrive already
 * built as RequestBody.
 */
package com.brabevik.student.http;

import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.model.AllCommentListItem;
import com.brabevik.student.model.ApplyBaseModel;
import com.brabevik.student.model.AppointmentListFragmentItem;
import com.brabevik.student.model.AppointmentListItem;
import com.brabevik.student.model.ArtcleDetailInfoItem;
import com.brabevik.student.model.ArticleLikeListItem;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.model.BaseBean;
import com.brabevik.student.model.BindStudentInfo;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.CCourseDetailItem;
import com.brabevik.student.model.ChooseCourseListItem;
import com.brabevik.student.model.CollectionArtcleListItem;
import com.brabevik.student.model.CollectionCourseListItem;
import com.brabevik.student.model.CollectionSchoolListItem;
import com.brabevik.student.model.CommentDetail;
import com.brabevik.student.model.CommentList;
import com.brabevik.student.model.CommentScoreItem;
import com.brabevik.student.model.CommentTeacherDialog;
import com.brabevik.student.model.CourseDetailListItem;
import com.brabevik.student.model.CourseInfoItem;
import com.brabevik.student.model.CourseListItem;
import com.brabevik.student.model.CourseRemind;
import com.brabevik.student.model.CurrentMedalItem;
import com.brabevik.student.model.DataAllItem;
import com.brabevik.student.model.DataAllListItem;
import com.brabevik.student.model.DataMouthListItem;
import com.brabevik.student.model.DataMouthStudentItem;
import com.brabevik.student.model.DateDetailItem;
import com.brabevik.student.model.DateFinishSchedule;
import com.brabevik.student.model.DatePlanDetailItem;
import com.brabevik.student.model.DmRemind;
import com.brabevik.student.model.FindCourseDetailItem;
import com.brabevik.student.model.FindSchoolLikeList;
import com.brabevik.student.model.FindSchoolListItem;
import com.brabevik.student.model.FindSchoolLoopItem;
import com.brabevik.student.model.FindYzLoopItem;
import com.brabevik.student.model.GrowRecoderListItem;
import com.brabevik.student.model.GrowRecordList;
import com.brabevik.student.model.GrowRecordSingleListItem;
import com.brabevik.student.model.HistoryAppointmentList;
import com.brabevik.student.model.HistoryTaskListItem;
import com.brabevik.student.model.HomeMyCourseItem;
import com.brabevik.student.model.HomePageStasticItem;
import com.brabevik.student.model.HomeRecentlyCourseItem;
import com.brabevik.student.model.HomeWorkDetail;
import com.brabevik.student.model.HomeWorkDetailListItem;
import com.brabevik.student.model.HomeWorkList;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.IncreaseItem;
import com.brabevik.student.model.IntegralBean;
import com.brabevik.student.model.LearnHandlerItem;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.model.MineMyCourseItem;
import com.brabevik.student.model.MouthViewItem;
import com.brabevik.student.model.MyCourseDetailItem;
import com.brabevik.student.model.MyCourseDetailListItem;
import com.brabevik.student.model.MyGradeItem;
import com.brabevik.student.model.MyInfoItem;
import com.brabevik.student.model.MySCourseDetailItem;
import com.brabevik.student.model.MySelfItem;
import com.brabevik.student.model.NeedDoItem;
import com.brabevik.student.model.NotifyStatus;
import com.brabevik.student.model.RecordAllItem;
import com.brabevik.student.model.RecordAllList;
import com.brabevik.student.model.RecordMouthItem;
import com.brabevik.student.model.RecordMouthListItem;
import com.brabevik.student.model.SaasCourseDetailItem;
import com.brabevik.student.model.ScheduleListItem;
import com.brabevik.student.model.ScheduleTagItem;
import com.brabevik.student.model.SchoolDetailInfoItem;
import com.brabevik.student.model.SchoolListItem;
import com.brabevik.student.model.SchoolRemind;
import com.brabevik.student.model.SplashInfo;
import com.brabevik.student.model.StudentInfoItem;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.Tags;
import com.brabevik.student.model.TokenBean;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.model.WxInfoItem;
import com.brabevik.student.model.WxLoginItem;
import com.brabevik.student.update.UpdateEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit parses each method's annotations the first time that method is invoked and caches the
 * result per java.lang.reflect.Method. That is why overloads sharing a name, such as
 * getAppointmentList or getSchoolList, can map to different paths and models without clashing.
 */
public interface ApiService {

    /**
     * The first of two getAppointmentList overloads; Java picks between them by argument count.
     * Retrofit drops a null studentId from the query string instead of sending the text "null",
     * and it likewise omits the header when token is null.
     */
    @GET("api/parent/appointment/course/list")
    Flowable<AppointmentListItem> getAppointmentList(
            @Header("token") String token,
            @Query("studentId") String studentId);

    /**
     * Uses the courseDetail path and decodes into a different model from the two-argument
     * overload. With studentId "5", courseId "9" and type "1", the URL becomes
     * api/parent/appointment/courseDetail/list?studentId=5&courseId=9&type=1, with parameters in
     * declaration order.
     */
    @GET("api/parent/appointment/courseDetail/list")
    Flowable<AppointmentListFragmentItem> getAppointmentList(
            @Header("token") String token,
            @Query("studentId") String studentId,
            @Query("courseId") String courseId,
            @Query("type") String type);

    /**
     * A GET whose ids ride in the query string. Resubscribing to the returned Flowable, for
     * example through a retry operator, sends the same request again, so callers should subscribe
     * once per action.
     */
    @GET("api/parent/appointment/courseDetail/upload")
    Flowable<SuccessItem> doAppointment(
            @Header("token") String token,
            @Query("studentId") String studentId,
            @Query("courseTimeDetailId") String courseTimeDetailId);

    //取消预约
    @GET("api/parent/appointment/courseDetail/delete")
    Flowable<SuccessItem> cancelAppointment(
            @Header("token") String token,
            @Query("appointmentCourseId") String appointmentCourseId);

    /**
     * page is a String, so the caller formats the number; passing "2" yields page=2. Passing null
     * omits page entirely, which leaves the default to the server.
     */
    @GET("api/parent/appointment/course/list/last")
    Flowable<HistoryAppointmentList> getHistoryAppointmentList(
            @Header("token") String token,
            @Query("courseId") String courseId,
            @Query("studentId") String studentId,
            @Query("page") String page);

    /**
     * Retrofit replaces {studentId} with the URL-encoded value, so "15" gives
     * api/parent/prompt/15/attend/v2. A "/" inside the value is encoded and stays within one
     * segment. Unlike a query value, a null path value makes Retrofit throw
     * IllegalArgumentException instead of building a URL.
     */
    @GET("api/parent/prompt/{studentId}/attend/v2")
    Flowable<CourseRemind> getCourseRemindList(
            @Header("token") String token,
            @Path("studentId") String studentId);

    /**
     * Same shape as the attend prompt above, but with a different segment and version suffix; the
     * suffix is part of the literal path and must match the server's route exactly.
     */
    @GET("api/parent/prompt/{studentId}/school/v3")
    Flowable<SchoolRemind> getSchoolRemindList(
            @Header("token") String token,
            @Path("studentId") String studentId);

    /**
     * Third prompt endpoint in this family; each one decodes into its own model, so the replies
     * are not interchangeable.
     */
    @GET("api/parent/prompt/{studentId}/rollCall/v2")
    Flowable<DmRemind> getDmRemindList(
            @Header("token") String token,
            @Path("studentId") String studentId);

    /**
     * Paged by a String page and authorised through the token header. It reaches a different path
     * and model from getGrowRecordList further down, despite the similar name.
     */
    @GET("api/parent/grow/student/record/list")
    Flowable<GrowRecordList> getGrowthRecordList(
            @Header("token") String token,
            @Query("studentId") String studentId,
            @Query("page") String page);

    /**
     * Overloads getCommentList below, which takes two arguments and calls a comment path instead.
     * This one sends only studentGrowId in the query and declares no token header.
     */
    @GET("api/parent/grow/student/record/detail")
    Flowable<GrowRecordSingleListItem> getCommentList(
            @Query("studentGrowId") String studentGrowId);

    /**
     * A RequestBody parameter passes through Retrofit's built-in converter unchanged, so the
     * caller who builds it sets the media type, for instance JSON, and the body's serialised
     * content.
     */
    @POST("api/parent/grow/student/record/add")
    Flowable<SuccessItem> uploadGrowRecordInfo(
            @Body RequestBody route);

    /**
     * Mixes locations: studentId fills the path and taskId goes to the query, so studentId "7"
     * with taskId "3" produces api/parent/task/7/course/student/detail?taskId=3.
     */
    @GET("api/parent/task/{studentId}/course/student/detail")
    Flowable<HomeWorkDetail> getHomeWorkDetail(
            @Header("token") String token,
            @Path("studentId") String studentId,
            @Query("taskId") String taskId);

    /**
     * Reads from the scheduletask resource by id. The method below reads from schedule and adds a
     * type segment, so a caller must pick the method that matches the kind of id it holds.
     */
    @GET("api/parent/study/scheduletask/query/{id}")
    Flowable<DatePlanDetailItem> getScheduleDetail(
            @Path("id") String id);

    /**
     * Both id and type are path segments; neither may be null, or Retrofit throws before any
     * request is made.
     */
    @GET("api/parent/study/schedule/query/{id}/{type}")
    Flowable<DateDetailItem> getScheduleEditDetail(
            @Path("id") String id,
            @Path("type") String type);

    /**
     * Only the student id is sent and there is no token header, so any access rule rests on what
     * the server does with that id.
     */
    @GET("api/parent/comment/{studentId}/count/v1")
    Flowable<CommentScoreItem> getCommentScore(
            @Path("studentId") String studentId);

    //获取对老师点评的列表
    @GET("api/parent/comment/{studentId}/course/student/list")
    Flowable<CommentList> getCommentList(
            @Path("studentId") String studentId,
            @Query("page") String page);

    //获取点评对话框的测评的弹窗内容
    @GET("api/parent/comment/course/teacher")
    Flowable<CommentTeacherDialog> getCommentInfo();

    /**
     * The posted body is sent exactly as the caller built it; the reply is decoded into
     * SuccessItem like most write endpoints here.
     */
    @POST("api/parent/comment/course/teacher/upload")
    Flowable<SuccessItem> uploadComment(@Body RequestBody body);

    /**
     * Needs the token header plus the commentDetailId query; a null commentDetailId is dropped
     * from the URL instead of raising an error.
     */
    @GET("api/parent/comment/course/teacher/info")
    Flowable<CommentDetail> getCommentTeacherDetail(
            @Header("token") String token,
            @Query("commentDetailId") String commentDetailId);

    /**
     * A GET with a single query id, so it is repeated on every resubscription to the returned
     * Flowable.
     */
    @GET("api/parent/comment/course/teacher/detele")
    Flowable<SuccessItem> cancelComment(
            @Header("token") String token,
            @Query("commentDetailId") String commentDetailId);

    /**
     * The student id goes only in the path, so for "5" the URL is
     * api/parent/study/home/query/weekStudyTime/5.
     */
    @GET("api/parent/study/home/query/weekStudyTime/{stuId}")
    Flowable<HomePageStasticItem> getHomePageStastic(@Path("stuId") String stuId);

    /**
     * Paging is passed as text: organId "2", page "1" and pageSize "10" give
     * ?organId=2&page=1&pageSize=10.
     */
    @GET("api/parent/find/school/comment/list")
    Flowable<AllCommentListItem> getAllCommentListInfo(
            @Query("organId") String organId,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * Posts a caller-built body; no token header is declared here.
     */
    @POST("api/parent/find/school/comment/add")
    Flowable<SuccessItem> uploadNetCommentInfo(@Body RequestBody route);

    /**
     * userId is optional from Retrofit's side, because a null value is simply omitted from the
     * query.
     */
    @GET("api/parent/find/school/detail")
    Flowable<SchoolDetailInfoItem> getSchoolDetailInfo(
            @Query("organId") String organId,
            @Query("userId") String userId);

    /**
     * Same query shape as the school detail above, applied to courses.
     */
    @GET("api/parent/find/course/detail")
    Flowable<FindCourseDetailItem> getFindCourseDetailInfo(
            @Query("courseId") String courseId,
            @Query("userId") String userId);

    /**
     * Declaration order puts userId before id in the query string; the server reads them by name,
     * not by position.
     */
    @GET("api/parent/find/artstep/id")
    Flowable<ArtcleDetailInfoItem> getArtcleDetailInfo(
            @Query("userId") String userId,
            @Query("id") String id);

    /**
     * Shares this path with getArticleLikeList below. This variant sends a type key, the other
     * sends pageviews, and the converter decodes the same endpoint's reply into whichever model
     * the called method declares.
     */
    @GET("api/parent/find/artstep/article/list")
    Flowable<CourseDetailListItem> getArticleListInfo(
            @Query("title") String title,
            @Query("type") String type,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * A null pageviews or title is left out of the URL, so the request then differs from the
     * variant above only in its decoding target.
     */
    @GET("api/parent/find/artstep/article/list")
    Flowable<ArticleLikeListItem> getArticleLikeList(
            @Query("title") String title,
            @Query("pageviews") String pageviews,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * articleSubjectType is an int, formatted with String.valueOf, so 3 becomes
     * articleSubjectType=3. As a primitive it can never be omitted the way a null String can.
     */
    @GET("api/parent/find/artstep/articleSubject/list")
    Flowable<ArticleListItem> getArticleList(
            @Query("articleSubjectType") int articleSubjectType,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * A GET that records a like; each subscription repeats it.
     */
    @GET("api/parent/find/likes")
    Flowable<SuccessItem> addLike(
            @Query("articleId") String articleId,
            @Query("userId") String userId);

    /**
     * Takes no arguments, so every call requests the same URL.
     */
    @GET("api/parent/find/artstep/list")
    Flowable<FindYzLoopItem> getLoopList();

    /**
     * The five-argument getSchoolList calls api/parent/find/page. Because both overloads take only
     * Strings, the compiler tells them apart solely by argument count.
     */
    @GET("api/parent/find/page")
    Flowable<SchoolListItem> getSchoolList(
            @Query("userId") String userId,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * The ten-argument overload calls a different path and model. Filters such as distance,
     * organGrade or scope can be passed as null to leave them out of the query entirely.
     */
    @GET("api/parent/find/school/list")
    Flowable<FindSchoolListItem> getSchoolList(
            @Query("city") String city,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize,
            @Query("organGrade") String organGrade,
            @Query("distance") String distance,
            @Query("ifArtstep") String ifArtstep,
            @Query("type") String type,
            @Query("scope") String scope);

    /**
     * The province filter is a single query key; null omits it.
     */
    @GET("api/parent/find/advert/list")
    Flowable<FindSchoolLoopItem> getSchoolLoopList(
            @Query("province") String province);

    /**
     * Takes the same arguments as the five-argument getSchoolList, but calls the best/list path
     * and decodes into the same model as the ten-argument overload.
     */
    @GET("api/parent/find/school/best/list")
    Flowable<FindSchoolListItem> getChooseSchoolList(
            @Query("city") String city,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * Coordinates are passed as longti and lati strings, formatted by the caller.
     */
    @GET("api/parent/find/course/list")
    Flowable<CourseListItem> getCourseList(
            @Query("type") String type,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * Three methods call this same collect/list endpoint with identical parameters. For equal
     * arguments they send identical requests, so the type value decides what the server returns,
     * while the chosen method decides which model parses it.
     */
    @GET("api/parent/myself/home/collect/list")
    Flowable<CollectionSchoolListItem> getCollectionSchoolList(
            @Query("parentId") String parentId,
            @Query("type") String type,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * Second of the three collect/list methods; it differs from the first only in its return type.
     */
    @GET("api/parent/myself/home/collect/list")
    Flowable<CollectionCourseListItem> getCollectionCourseList(
            @Query("parentId") String parentId,
            @Query("type") String type,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * Third of the three; the same request, decoded into the article collection model.
     */
    @GET("api/parent/myself/home/collect/list")
    Flowable<CollectionArtcleListItem> getCollectionArtcleList(
            @Query("parentId") String parentId,
            @Query("type") String type,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * The leading "/" makes Retrofit resolve this path against the host root, discarding any path
     * segment the base URL carries, unlike the relative paths elsewhere here.
     */
    @GET("/api/parent/find/school/query")
    Flowable<FindSchoolLikeList> getSchoolLikeList(
            @Query("keyword") String keyword,
            @Query("city") String city,
            @Query("longti") String longti,
            @Query("lati") String lati,
            @Query("page") String page,
            @Query("pageSize") String pageSize);

    /**
     * All four values are path segments, so none may be null. With stuId "5", page "1" and
     * pageSize "20", the URL ends in /5/{date}/1/20 once date is filled in, and date is encoded as
     * given.
     */
    @GET("api/parent/study/coursetask/query/list/{stuId}/{date}/{page}/{pageSize}")
    Flowable<HomeRecentlyCourseItem> getRecentlyCourseList(
            @Path("stuId") String stuId,
            @Path("date") String date,
            @Path("page") String page,
            @Path("pageSize") String pageSize);

    /**
     * Paging lives in the path here, unlike the query-based paging of the find endpoints.
     */
    @GET("api/parent/study/course/query/list/{stuId}/{page}/{pageSize}")
    Flowable<HomeMyCourseItem> getMyCourseList(
            @Path("stuId") String stuId,
            @Path("page") String page,
            @Path("pageSize") String pageSize);

    /**
     * type is an int and is always sent, while the String arguments, including fromTime and
     * toTime, are dropped when null.
     */
    @GET("api/parent/study/scheduletask/home/page")
    Flowable<HomeWorkList> getHomeWorkList(
            @Header("token") String token,
            @Query("studentId") String studentId,
            @Query("fromTime") String fromTime,
            @Query("toTime") String toTime,
            @Query("page") String page,
            @Query("type") int type);

    /**
     * The student id is the only input; the reply is the whole-history model.
     */
    @GET("api/parent/study/schedule/query/hisTask/{stuId}")
    Flowable<DataAllListItem> getAllStudyList(@Path("stuId") String stuId);

    /**
     * taskDetailId is a query value on a comment path, with no token header.
     */
    @GET("api/parent/comment/task/info")
    Flowable<HomeWorkDetailListItem> getHomeWorkDetailList(@Query("taskDetailId") String taskDetailId);

    /**
     * Returns the subject list for one student, read from the path.
     */
    @GET("api/parent/study/subject/query/list/{stuId}")
    Flowable<ChooseCourseListItem> getChooseCourseList(@Path("stuId") String stuId);

    /**
     * Shares this path with getCCourseDetail below; only the declared model differs, so the
     * caller's choice of method, not the request, selects how the reply is parsed.
     */
    @GET("api/parent/study/coursetask/query/{stuId}/{id}/{type}")
    Flowable<SaasCourseDetailItem> getSaasCourseDetail(@Path("stuId") String stuId,
                                                       @Path("id") String id,
                                                       @Path("type") String type);

    /**
     * Sends a request identical to getSaasCourseDetail for the same arguments.
     */
    @GET("api/parent/study/coursetask/query/{stuId}/{id}/{type}")
    Flowable<CCourseDetailItem> getCCourseDetail(@Path("stuId") String stuId,
                                                 @Path("id") String id,
                                                 @Path("type") String type);

    /**
     * Like the pair above, this path is shared with getSCourseDetailInfo and differs only in the
     * decoding target.
     */
    @GET("api/parent/study/course/query/{stuId}/{courseId}/{type}")
    Flowable<MyCourseDetailItem> getCourseDetailInfo(@Path("stuId") String stuId,
                                                     @Path("courseId") String courseId,
                                                     @Path("type") String type);

    /**
     * Second model for the course query path above.
     */
    @GET("api/parent/study/course/query/{stuId}/{courseId}/{type}")
    Flowable<MySCourseDetailItem> getSCourseDetailInfo(@Path("stuId") String stuId,
                                                       @Path("courseId") String courseId,
                                                       @Path("type") String type);

    /**
     * Year and month are path text, so month "3" is inserted as "3"; any zero padding has to be
     * done by the caller.
     */
    @GET("api/parent/study/coursetask/query/monthHistCourseTask/{stuId}/{courseId}/{type}/{year}/{month}")
    Flowable<RecordMouthListItem> getRecordMonthList(@Path("stuId") String stuId,
                                                     @Path("courseId") String courseId,
                                                     @Path("type") String type,
                                                     @Path("year") String year,
                                                     @Path("month") String month);

    /**
     * The all-history counterpart of the month list above, without the year and month segments.
     */
    @GET("api/parent/study/coursetask/query/allHistCourseTask/{stuId}/{courseId}/{type}")
    Flowable<RecordAllList> getRecordAllList(@Path("stuId") String stuId,
                                             @Path("courseId") String courseId,
                                             @Path("type") String type);

    /**
     * Month-level statistics over the same stuId/courseId/type key used by the record lists.
     */
    @GET("api/parent/study/coursetask/query/monthHourStatists/{stuId}/{courseId}/{type}/{year}/{month}")
    Flowable<RecordMouthItem> getRecordMouth(@Path("stuId") String stuId,
                                             @Path("courseId") String courseId,
                                             @Path("type") String type,
                                             @Path("year") String year,
                                             @Path("month") String month);

    /**
     * Totals counterpart of the month statistics above.
     */
    @GET("api/parent/study/coursetask/query/totalStatists/{stuId}/{courseId}/{type}")
    Flowable<RecordAllItem> getRecordAll(@Path("stuId") String stuId,
                                         @Path("courseId") String courseId,
                                         @Path("type") String type);

    /**
     * Paged through path segments, like getMyCourseList, but on the myCourses path.
     */
    @GET("api/parent/study/course/query/myCourses/{stuId}/{page}/{pageSize}")
    Flowable<MineMyCourseItem> getMineCourseList(@Path("stuId") String stuId,
                                                 @Path("page") String page,
                                                 @Path("pageSize") String pageSize);

    /**
     * Month view keyed by student, year and month, all of them path segments.
     */
    @GET("api/parent/study/schedule/monthview/{stuId}/{year}/{month}")
    Flowable<MouthViewItem> getMonthView(@Path("stuId") String stuId,
                                         @Path("year") String year,
                                         @Path("month") String month);

    /**
     * Adds a courseId segment before the paging segments.
     */
    @GET("api/parent/study/course/query/registerClass/{stuId}/{courseId}/{page}/{pageSize}")
    Flowable<MyCourseDetailListItem> getMyCourseDetailList(@Path("stuId") String stuId,
                                                           @Path("courseId") String courseId,
                                                           @Path("page") String page,
                                                           @Path("pageSize") String pageSize);

    /**
     * Only the student id is sent; the reply decodes into NeedDoItem.
     */
    @GET("api/parent/study/scheduletask/query/undealcount/{stuId}")
    Flowable<NeedDoItem> getUndealcount(@Path("stuId") String stuId);

    /**
     * Shares its year and month segment convention with getMonthView.
     */
    @GET("api/parent/study/schedule/query/monthHisTask/{stuId}/{year}/{month}")
    Flowable<DataMouthListItem> getMonthStudyList(@Path("stuId") String stuId,
                                                  @Path("year") String year,
                                                  @Path("month") String month);

    /**
     * Month study time; a missing year or month throws instead of falling back to a default.
     */
    @GET("api/parent/study/home/query/monthStudyTime/{stuId}/{year}/{month}")
    Flowable<DataMouthStudentItem> getMonthStudyTime(@Path("stuId") String stuId,
                                                     @Path("year") String year,
                                                     @Path("month") String month);

    /**
     * Paging via path segments on the undeallist route.
     */
    @GET("api/parent/study/schedule/query/undeallist/{stuId}/{page}/{pageSize}")
    Flowable<HistoryTaskListItem> getHistoryTaskList(@Path("stuId") String stuId,
                                                     @Path("page") String page,
                                                     @Path("pageSize") String pageSize);

    /**
     * A single path id selects the subject.
     */
    @GET("api/parent/study/subject/query/{id}")
    Flowable<CourseInfoItem> getCourseInfo(@Path("id") String id);

    /**
     * Changes status through a GET whose new status sits in the path, so resubscribing resends it.
     */
    @GET("api/parent/study/coursetask/update/status/{id}/{status}")
    Flowable<SuccessItem> updateCourseStatus(@Path("id") String id,
                                             @Path("status") String status);

    /**
     * Writes subject changes from a caller-built body.
     */
    @POST("api/parent/study/subject/addormodify")
    Flowable<SuccessItem> modifyCourseTag(
            @Body RequestBody editor);

    /**
     * Deletion by GET on the schedule resource; the next method targets scheduletask instead.
     */
    @GET("api/parent/study/schedule/del/{id}")
    Flowable<SuccessItem> deleteSchedule(@Path("id") String id);

    /**
     * Deletes from scheduletask, so an id taken from one resource should not be passed to the
     * other's delete.
     */
    @GET("api/parent/study/scheduletask/del/{id}")
    Flowable<SuccessItem> deleteDetailSchedule(@Path("id") String id);

    /**
     * Course deletion by id, also sent as a GET.
     */
    @GET("api/parent/study/course/del/{id}")
    Flowable<SuccessItem> deleteCourse(@Path("id") String id);

    /**
     * The one-argument getScheduleList reads schedule tags; the two-argument overload reads the
     * schedule list itself.
     */
    @GET("api/parent/study/scheduletag/query/list/{stuId}")
    Flowable<ScheduleTagItem> getScheduleList(@Path("stuId") String stuId);

    /**
     * Keyed by student id in the path; there is no token header.
     */
    @GET("api/parent/startup/page/query/{studentId}")
    Flowable<SplashInfo> getSplashInfo(@Path("studentId") String studentId);

    /**
     * Returns DateFinishSchedule rather than SuccessItem, so callers parse a different reply shape
     * from the other write calls.
     */
    @GET("api/parent/study/schedule/setToFinish/{id}")
    Flowable<DateFinishSchedule> finishSchedule(@Path("id") String id);

    /**
     * dateMillis is inserted into the path as text, so the caller converts the number to a String
     * before calling.
     */
    @GET("api/parent/study/schedule/query/list/{stuId}/{dateMillis}")
    Flowable<ScheduleListItem> getScheduleList(@Path("stuId") String stuId,
                                               @Path("dateMillis") String dateMillis);

    /**
     * Posts course data from a caller-built body.
     */
    @POST("api/parent/study/course/addormodify")
    Flowable<SuccessItem> uploadCourseInfo(
            @Body RequestBody editor);

    /**
     * Only studentId is sent, as a query value.
     */
    @GET("api/parent/myself/file")
    Flowable<StudentInfoItem> getStudentInfo(@Query("studentId") String studentId);

    /**
     * Lists the students linked to parentId.
     */
    @GET("api/parent/myself/bind/student/list")
    Flowable<StudentListInfo> getStudentList(@Query("parentId") String parentId);

    /**
     * Combines the token header with a caller-built body.
     */
    @POST("api/parent/myself/file/update")
    Flowable<SuccessItem> sendStudentInfo(@Header("token") String token,
                                          @Body RequestBody editor);

    /**
     * Needs both the token header and the studentId query.
     */
    @GET("api/parent/myself/page")
    Flowable<MySelfItem> getMyselfInfo(@Header("token") String token,
                                       @Query("studentId") String studentId);

    /**
     * The photo arrives as whatever RequestBody the caller built; this method adds no multipart
     * framing.
     */
    @POST("api/parent/self/save/photo")
    Flowable<SuccessItem> sendPic(@Header("token") String token,
                                  @Body RequestBody editor);

    /**
     * Declares no token header, as this call is made before any token is held; credentials travel
     * in the body.
     */
    @POST("api/parent/login")
    Flowable<LoginItem> login(
            @Body RequestBody route);

    /**
     * Same pattern as login, on the loginWeChat path, decoding into WxLoginItem.
     */
    @POST("api/parent/loginWeChat")
    Flowable<WxLoginItem> doWXLogin(
            @Body RequestBody route);

    /**
     * The reply decodes into BindStudentInfo instead of SuccessItem.
     */
    @POST("api/parent/study/student/binding/v1")
    Flowable<BindStudentInfo> uploadStudentInfo(
            @Body RequestBody route);

    /**
     * Adds or modifies a plan from a caller-built body.
     */
    @POST("api/parent/study/scheduletask/addormodify")
    Flowable<SuccessItem> uploadDatePlan(
            @Body RequestBody route);

    /**
     * Keyed only by student id.
     */
    @GET("api/parent/study/home/query/studyMinutePercent/{stuId}")
    Flowable<DataAllItem> getAllStudyTime(@Path("stuId") String stuId);

    /**
     * Same keying as the study time call above.
     */
    @GET("api/parent/study/home/query/increaseOfEfficiency/{stuId}")
    Flowable<IncreaseItem> getIncreaseOfEfficiency(@Path("stuId") String stuId);

    /**
     * Because this URL is absolute, Retrofit uses it in place of the base URL and sends the
     * request to the external host. Interceptors on the shared OkHttp client still run, and
     * access_token travels in the query string.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Flowable<WxInfoItem> getWXData(
            @Query("access_token") String accessToken,
            @Query("openid") String openid);

    /**
     * A POST used for a lookup; the query criteria travel in the body.
     */
    @POST("api/parent/study/student/binding/query")
    Flowable<BindStudentList> getInfo(
            @Body RequestBody route);

    /**
     * stuId fills the path and type goes to the query.
     */
    @GET("api/parent/myself/medal/query/select/medal/{stuId}")
    Flowable<CurrentMedalItem> getCurrentMedal(@Path("stuId") String stuId,
                                               @Query("type") String type);

    /**
     * Posts the share data and expects a SuccessItem reply.
     */
    @POST("api/parent/study/share/createPicture")
    Flowable<SuccessItem> createPicture(
            @Body RequestBody route);

    /**
     * Medal variant of createPicture, with the same body-in and SuccessItem-out contract.
     */
    @POST("api/parent/study/share/createMedalPicture")
    Flowable<SuccessItem> createMedalPicture(
            @Body RequestBody route);

    /**
     * Medal list keyed by student id.
     */
    @GET("api/parent/myself/medal/query/student/{stuId}")
    Flowable<MedalListItem> getMedalList(@Path("stuId") String stuId);

    /**
     * Keyed by student id in the path.
     */
    @GET("api/parent/myself/learn/query/student/{stuId}")
    Flowable<MyGradeItem> getMyGrade(@Path("stuId") String stuId);

    /**
     * Distinct from getGrowthRecordList: stuId is a path segment here, while paging goes through
     * the query.
     */
    @GET("api/parent/myself/learn/query/group/{stuId}")
    Flowable<GrowRecoderListItem> getGrowRecordList(@Path("stuId") String stuId,
                                                    @Query("page") String page,
                                                    @Query("pageSize") String pageSize);

    /**
     * Only studentId is sent.
     */
    @GET("api/parent/myself/student/appointment")
    Flowable<SuccessItem> isAppointment(@Query("studentId") String studentId);

    /**
     * Both type and parentId are optional query keys from Retrofit's side.
     */
    @GET("api/parent/find/school/switch")
    Flowable<SuccessItem> isShowSchool(@Query("type") String type,
                                       @Query("parentId") String parentId);

    /**
     * These two psbs-prefixed calls decode into DemoModel; this one posts a caller-built body.
     */
    @POST("api/psbs/add/update/address")
    Flowable<DemoModel> getData(@Body RequestBody route);

    /**
     * Paged lookup on the psbs address list path.
     */
    @GET("api/psbs/query/address/list")
    Flowable<DemoModel> getData1(@Query("id") String id,
                                 @Query("page") String page,
                                 @Query("pageSize") String pageSize);

    /**
     * Uses the token header plus a caller-built body.
     */
    @POST("api/parent/self/save/info")
    Flowable<SuccessItem> uploadMyInfo(
            @Header("token") String token,
            @Body RequestBody route);

    /**
     * parentId travels in the query and the token in a header.
     */
    @GET("api/parent/myself/info")
    Flowable<MyInfoItem> getMyInfoInfo(@Header("token") String token,
                                       @Query("parentId") String parentId);

    /**
     * Returns the same MySelfItem model as getMyselfInfo but takes stuId and type as path
     * segments.
     */
    @GET("api/parent/myself/home/getInfo/{stuId}/{type}")
    Flowable<MySelfItem> getMineInfo(@Header("token") String token,
                                     @Path("stuId") String stuId,
                                     @Path("type") String type);

    @POST("get-access-token")
    @FormUrlEncoded
    Flowable<TokenBean> getToken(@Field("mobileType") String mobileType,
                                 @Field("mobileId") String mobileId);

    /**
     * Calls the same "api" endpoint with the same six fields as queryHomeData. This one returns
     * the raw ResponseBody without decoding, so the subscriber must read and close it. The long
     * timestamp is written as decimal text, and sign is sent exactly as given.
     */
    @POST("api")
    @FormUrlEncoded
    Flowable<ResponseBody> queryData(
            @Field("accessToken") String accessToken,
            @Field("actionName") String actionName,
            @Field("payload") String payloadStr,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("from") String from);

    /**
     * Identical request to queryData; the difference is that the reply is decoded into BaseBean by
     * the configured converter.
     */
    @POST("api")
    @FormUrlEncoded
    Flowable<BaseBean> queryHomeData(
            @Field("accessToken") String accessToken,
            @Field("actionName") String actionName,
            @Field("payload") String payloadStr,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("from") String from);

    /**
     * type is a query value; the reply is decoded into UpdateEntity.
     */
    @GET("api/parent/version")
    Flowable<UpdateEntity> getVersion(@Query("type") String type);

    //通过接口下载文件
    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String url);

    /**
     * Unlike the GET variants below, which carry the mobile number in the query string, this one
     * sends its input in a caller-built body under the token header.
     */
    @POST("api/parent/verify/code")
    Flowable<VercodeItem> getNVercode(@Header("token") String token,
                                      @Path("uuid") String uuid,
                                      @Body RequestBody editor);

    /**
     * uuid fills the path and mobile goes to the query; uuid "a1" with mobile "100" gives
     * api/parent/verify/code/a1/negative?mobile=100.
     */
    @GET("api/parent/verify/code/{uuid}/negative")
    Flowable<VercodeItem> getVercode(@Header("token") String token,
                                     @Path("uuid") String uuid,
                                     @Query("mobile") String mobile);

    /**
     * Differs from getVercode only by the v1 suffix on the path; both decode into VercodeItem.
     */
    @GET("api/parent/verify/code/{uuid}/negative/v1")
    Flowable<VercodeItem> getVercodeV1(@Header("token") String token,
                                       @Path("uuid") String uuid,
                                       @Query("mobile") String mobile);

    /**
     * Reverses the placement used above: mobile is a path segment and uuid a query value, under
     * the api/bims prefix, with a SuccessItem reply.
     */
    @GET("api/bims/verify/code/{mobile}")
    Flowable<SuccessItem> getVercodeForRegist(@Path("mobile") String mobile,
                                              @Query("uuid") String uuid);

    /**
     * Declares no token header; everything the server needs arrives in the body.
     */
    @POST("api/parent/update/password/v1")
    Flowable<SuccessItem> updatePassword(
            @Body RequestBody route);

    /**
     * The email counterpart of getNVercode: token header plus body.
     */
    @POST("api/parent/verify/code/email")
    Flowable<VercodeItem> getNEmail(@Header("token") String token,
                                    @Body RequestBody editor);

    /**
     * Email verify code: uuid fills the path and email is a query value encoded by Retrofit.
     */
    @GET("api/parent/verify/code/{uuid}/email")
    Flowable<VercodeItem> getEmailVercode(@Header("token") String token,
                                          @Path("uuid") String uuid,
                                          @Query("email") String email);

    /**
     * Same as getEmailVercode apart from the v1 suffix.
     */
    @GET("api/parent/verify/code/{uuid}/email/v1")
    Flowable<VercodeItem> getEmailVercodeV1(@Header("token") String token,
                                            @Path("uuid") String uuid,
                                            @Query("email") String email);

    @POST("api/parent/image/upload")
    @Multipart
    Flowable<Image> uploadImage(@PartMap Map<String, RequestBody> map);

    /**
     * Posts under the api/bims prefix with a token header; the reply is decoded into
     * ApplyBaseModel.
     */
    @POST("api/bims/message/board/handler")
    Flowable<ApplyBaseModel> doApplyAccount(@Header("token") String token,
                                            @Body RequestBody editor);

    /**
     * Posts the request body with no token header.
     */
    @POST("api/parent/find/appointment")
    Flowable<SuccessItem> doAppointmentCourse(
            @Body RequestBody route);

    /**
     * A GET that carries both ids in the path, so each subscription sends it again.
     */
    @GET("api/parent/study/schedule/addLearnViewDetail/{stuId}/{bizId}")
    Flowable<SuccessItem> addLearnViewDetail(@Path("stuId") String stuId,
                                             @Path("bizId") String bizId);

    /**
     * Caller-built body on the student record addormodify path.
     */
    @POST("api/parent/study/student/record/addormodify")
    Flowable<SuccessItem> uploadInfo(
            @Body RequestBody route);

    /**
     * Posts a comment body for a grow record.
     */
    @POST("api/parent/grow/student/record/comment/add")
    Flowable<SuccessItem> doComment(
            @Body RequestBody route);

    /**
     * Body-only POST on the leave/apply path.
     */
    @POST("api/parent/leave/apply")
    Flowable<SuccessItem> doApplyQj(
            @Body RequestBody route);

    /**
     * Posts work data as a caller-built body.
     */
    @POST("api/parent/task/upload")
    Flowable<SuccessItem> uploadHomeWorkInfo(
            @Body RequestBody route);

    /**
     * The reply decodes into LearnHandlerItem rather than SuccessItem.
     */
    @POST("api/parent/myself/learn/handler")
    Flowable<LearnHandlerItem> doLearnHandler(
            @Body RequestBody route);

    /**
     * Token header plus body; the reply decodes into Tags.
     */
    @POST("api/parent/jpush/tag")
    Flowable<Tags> getTags(@Header("token") String token,
                           @Body RequestBody editor);

    /**
     * Like login, it declares no token header; whatever the server checks must be in the body.
     */
    @POST("api/parent/login/nopassword")
    Flowable<LoginItem> noPasswordLogin(
            @Body RequestBody route);

    /**
     * JPushOn, JPushOff and queryJPushStatus share one contract: a token header and a caller-built
     * body, each on its own path.
     */
    @POST("api/parent/jpush/on")
    Flowable<SuccessItem> JPushOn(@Header("token") String token,
                                  @Body RequestBody editor);

    /**
     * The off counterpart of JPushOn.
     */
    @POST("api/parent/jpush/off")
    Flowable<SuccessItem> JPushOff(@Header("token") String token,
                                   @Body RequestBody editor);

    /**
     * Reports the current state, decoded into NotifyStatus.
     */
    @POST("api/parent/jpush/get/status")
    Flowable<NotifyStatus> queryJPushStatus(@Header("token") String token,
                                            @Body RequestBody editor);

    /**
     * Removes a binding with a GET whose ids are query values; a null id is dropped, not rejected.
     */
    @GET("api/parent/study/student/binding/delete")
    Flowable<SuccessItem> unBindStudent(@Query("parentId") String parentId,
                                        @Query("studentId") String studentId);

    /**
     * Token header plus body on the myself/binding path.
     */
    @POST("api/parent/myself/binding")
    Flowable<SuccessItem> bindPhone(@Header("token") String token,
                                    @Body RequestBody editor);

    //添加收藏
    @POST("api/parent/find/collect")
    Flowable<SuccessItem> addCollection(@Body RequestBody editor);

    //取消收藏
    @GET("api/parent/myself/collect/delete")
    Flowable<SuccessItem> deleteCollection(@Query("userId") String userId,
                                           @Query("collectId") String collectId);

    //取消点赞
    @GET("api/parent/myself/like/delete")
    Flowable<SuccessItem> deleteLike(@Query("userId") String userId,
                                     @Query("collectId") String collectId);

    //获取点数
    @GET("api/parent/integral/student/detail")
    Flowable<IntegralBean> integral_detail(@Query("studentId") String studentId,
                                           @Query("type") String type,
                                           @Query("page") int page,
                                           @Query("pageSize") int pageSize);

    /**
     * The write side of integral_detail above, which takes page and pageSize as int, so 0 is sent
     * as "0" and can never be omitted. This call takes only a caller-built body.
     */
    @POST("api/parent/integral/add")
    Flowable<SuccessItem> integral_add(@Body RequestBody editor);
}
