/*
 * Declares the server endpoints as a Retrofit interface, whose implementation Retrofit generates
 * at run time. Every path is relative, so it resolves against the base URL given to NetworkClient.
 * Most calls POST a RequestBody the caller has already built, so the caller sets its content type.
 * JSON replies are read into the model classes by the Gson converter, since the scalars converter
 * handles only strings and primitives. Each returned Call runs once; CallbackForRetry clones it to
 * try again.
 */
package com.veltavex.parent.webservicecalls;

import com.veltavex.parent.ELearning.Models.ResourceUtilizationList;
import com.veltavex.parent.Models.SchoolList;
import com.veltavex.parent.Models.SocialLoginList;
import com.veltavex.parent.academics.modelclass.AssignmentDeleteList;
import com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList;
import com.veltavex.parent.academics.modelclass.AssignmentQuestionsList;
import com.veltavex.parent.academics.modelclass.AssignmentSaveList;
import com.veltavex.parent.academics.modelclass.CurriculumSubjectList;
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;
import com.veltavex.parent.academics.modelclass.DailyTimetableList;
import com.veltavex.parent.academics.modelclass.StudentAssignmentList;
import com.veltavex.parent.academics.modelclass.WeeklyTimetableList;
import com.veltavex.parent.activity.ParentRegisterActivity;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;
import com.veltavex.parent.assessment.modelclass.AssessmentRankList;
import com.veltavex.parent.assessment.modelclass.AssessmentResultList;
import com.veltavex.parent.assessment.modelclass.AssessmentSubmitList;
import com.veltavex.parent.communication.modelclass.CommunicationConferenceInfoList;
import com.veltavex.parent.communication.modelclass.VideoConferenceStatusUpdateList;
import com.veltavex.parent.educationworldnews.models.EduNewsDetailsList;
import com.veltavex.parent.educationworldnews.models.EduNewsMainList;
import com.veltavex.parent.educationworldnews.models.LatestEduNewsList;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface RetrofitApis {
    /**
     * RequestBody passes through Retrofit without conversion, so the caller must encode the fields
     * the server expects and pick the media type.
     */
    @POST("api/veltavex/conference/info")
    Call<CommunicationConferenceInfoList> getConferenceInfoList(@Body RequestBody body);

    @POST("api/veltavex/timetable")
    Call<WeeklyTimetableList> getTimetableListResponse(@Body RequestBody body);

    @POST("api/veltavex/timetable/daily")
    Call<DailyTimetableList> getDailyTimetableList(@Body RequestBody body);

    @POST("api/student/attachment/list")
    Call<StudentDocumentList> getDocumentList(@Body RequestBody body);


    @POST("api/veltavex/subject/list")
    Call<CurriculumSubjectList> getCurriculumSubjectList(@Body RequestBody body);

    @POST("api/veltavex/syllabus/lesson")
    Call<CurriculumSyllabusList> getCurriculumSyllabusList(@Body RequestBody body);

    @POST("api/veltavex/assignments/assignments")
    Call<StudentAssignmentList> getAssignmentList(@Body RequestBody body);

    @POST("api/veltavex/assignments/assignments/details")
    Call<AssignmentQuestionsList> getAssignmentQuestionsList(@Body RequestBody body);

    /**
     * Multipart form post. Each named String part becomes a plain-text part through the scalars
     * converter. The list is added as it is, with each MultipartBody.Part carrying its own name
     * and file content. An empty list sends only the text fields.
     */
    @Multipart
    @POST("api/veltavex/assignments/assignments/save")
    Call<AssignmentSaveList> getAssignmentSaveList(@Part("customer_id") String customer_id,@Part("api_key") String api_key,@Part("student_id") String student_id,@Part("assignment_id") String assignment_id,@Part("parent_id") String parent_id,@Part("submission_type") String submission_type,@Part List<MultipartBody.Part> fields);


    /**
     * Same path as the multipart save above, used for text input. Here the caller sends one
     * prebuilt body instead of separate parts.
     */
    @POST("api/veltavex/assignments/assignments/save")
    Call<AssignmentSaveList> getAssignmentSaveListForTextInput(@Body RequestBody body);

    @POST("api/veltavex/assignments/assignments/deletefile")
    Call<AssignmentDeleteList> getAssignmentDeleteList(@Body RequestBody body);

    @POST("api/veltavex/assessment/alldetails")
    Call<AssessmentAllDetailsList> getAssessmentAlldetailsList(@Body RequestBody body);

    @POST("api/veltavex/assignments/assignments/list")
    Call<AssignmentDetailsMainList> getAssignmentDetailsList(@Body RequestBody body);

    @POST("api/veltavex/assessment/rank")
    Call<AssessmentRankList> getAssessmentRankList(@Body RequestBody body);
    @POST("api/veltavex/assessment/submit")
    Call<AssessmentSubmitList> getAssessmentSubmitList(@Body RequestBody body);

    @POST("api/veltavex/assessment/attendedlist")
    Call<AssessmentResultList> getAssessmentResultList(@Body RequestBody body);

    @POST("api/veltavex/login/social_login")
    Call<SocialLoginList> getSocialLoginDetailsList(@Body RequestBody body);

    @POST("api/veltavex/conference/markattendance")
    Call<VideoConferenceStatusUpdateList> getVideoConferenceStatusList(@Body RequestBody body);

    /**
     * Plain GET with no parameters or body; only the path is sent.
     */
    @GET("api/veltavex/parentregisterschools")
    Call<SchoolList> getSchoolList();

    /**
     * Both registration responses are nested types of ParentRegisterActivity, read by Gson like
     * the other models.
     */
    @POST("api/veltavex/user/verify_email")
    Call<ParentRegisterActivity.ParentEmailVerificationList> getParentEmailVerification(@Body RequestBody body);

    @POST("api/parent/register")
    Call<ParentRegisterActivity.ParentRegisterList> getParentRegisterList(@Body RequestBody body);

    @POST("api/veltavex/edirectory/utilization")
    Call<ResourceUtilizationList> getUtilizationResponse(@Body RequestBody body);

    /**
     * The news endpoints are plain GETs under api/ rather than api/veltavex/, still relative to
     * the same base URL.
     */
    @GET("api/news/details")
    Call<EduNewsDetailsList> getEduNewsDetailsList();

    @GET("api/latest/news")
    Call<LatestEduNewsList> getLatestEduNewsList();

    /**
     * The page string replaces {page_no} in the path, URL-encoded by Retrofit. For example, "2"
     * gives api/news/page/2, and a null value makes Retrofit reject the request.
     */
    @GET("api/news/page/{page_no}")
    Call<EduNewsMainList> getEduNewsMainList(@Path("page_no") String page_no);





}
