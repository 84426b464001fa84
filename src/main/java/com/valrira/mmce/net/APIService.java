/*
 * Declares the Retrofit contract for the app's backend. Each abstract method maps to one HTTP
 * request: its annotations set the verb, the relative path and the parameter names, and Retrofit
 * builds the implementation at runtime. Most methods return a Call of BaseResponse around a bean
 * type, so the caller receives the server's envelope and unwraps the typed data itself. One method
 * yields a raw ResponseBody and one an RxJava Observable. Form posts put their @Field values in a
 * url-encoded body, while GETs put @Query values in the query string. The interface holds no state
 * beyond the two address constants, and a few methods take a token as an explicit argument.
 */
package com.valrira.mmce.net;

import io.reactivex.Observable;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AIPracticeReportBean;
import com.valrira.mmce.bean.AIPracticeResultBean;
import com.valrira.mmce.bean.AIPracticesBean;
import com.valrira.mmce.bean.AdsData;
import com.valrira.mmce.bean.AliPayBean;
import com.valrira.mmce.bean.AliPayInfoBean;
import com.valrira.mmce.bean.AppShareBean;
import com.valrira.mmce.bean.AreaBean;
import com.valrira.mmce.bean.ChapterData;
import com.valrira.mmce.bean.ChapterNameBean;
import com.valrira.mmce.bean.CheckVersionData;
import com.valrira.mmce.bean.CityBean;
import com.valrira.mmce.bean.CouponCheckBean;
import com.valrira.mmce.bean.CsrfTokenBean;
import com.valrira.mmce.bean.DiscussReplyBean;
import com.valrira.mmce.bean.ExcersizeResultBean;
import com.valrira.mmce.bean.ExchangeAllCourseBean;
import com.valrira.mmce.bean.ExerciseBean;
import com.valrira.mmce.bean.FeedbackBean;
import com.valrira.mmce.bean.FindMoreAppBean;
import com.valrira.mmce.bean.GetReductionCouponBean;
import com.valrira.mmce.bean.HomepageBean;
import com.valrira.mmce.bean.HostPackageDetailBean;
import com.valrira.mmce.bean.HotSearchBean;
import com.valrira.mmce.bean.ImageUploadData;
import com.valrira.mmce.bean.IsChooseSubjectGradeBean;
import com.valrira.mmce.bean.IsFirstPracticeBean;
import com.valrira.mmce.bean.KeywordSearchBean;
import com.valrira.mmce.bean.LastVideoSeeData;
import com.valrira.mmce.bean.LoginResponseBean;
import com.valrira.mmce.bean.LoginResponseData;
import com.valrira.mmce.bean.LookQuestionBean;
import com.valrira.mmce.bean.LotteryListBean;
import com.valrira.mmce.bean.LotteryResultBean;
import com.valrira.mmce.bean.MessageBean;
import com.valrira.mmce.bean.ModuleDoQuestionBean;
import com.valrira.mmce.bean.ModuleQuestionInfoBean;
import com.valrira.mmce.bean.MyChapterBean;
import com.valrira.mmce.bean.MyCouponBean;
import com.valrira.mmce.bean.MyQuestionSubjectData;
import com.valrira.mmce.bean.OndemadVideoBean;
import com.valrira.mmce.bean.OnlineExcerciseData;
import com.valrira.mmce.bean.OrderBean;
import com.valrira.mmce.bean.OrderInfoBean;
import com.valrira.mmce.bean.PackageDetailBean;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.bean.PersonalDetailBean;
import com.valrira.mmce.bean.ProviceBean;
import com.valrira.mmce.bean.QuestionBean;
import com.valrira.mmce.bean.QuestionHistoryCountBean;
import com.valrira.mmce.bean.RecharHistoryBean;
import com.valrira.mmce.bean.RechargeBean;
import com.valrira.mmce.bean.RechargeOrderData;
import com.valrira.mmce.bean.RecommendVideoBean;
import com.valrira.mmce.bean.RefundDetailBean;
import com.valrira.mmce.bean.RegisterBean;
import com.valrira.mmce.bean.SchoolBean;
import com.valrira.mmce.bean.ShopCarAddData;
import com.valrira.mmce.bean.ShoppingCartBean;
import com.valrira.mmce.bean.SubjectAndModuleBean;
import com.valrira.mmce.bean.SubjectData;
import com.valrira.mmce.bean.SubmitAnswerData;
import com.valrira.mmce.bean.SubmitOrderBean;
import com.valrira.mmce.bean.SubmitSynCourseOrderBean;
import com.valrira.mmce.bean.SuperRemindBean;
import com.valrira.mmce.bean.SynCourseInfoBean;
import com.valrira.mmce.bean.UseCouponCourseBean;
import com.valrira.mmce.bean.UseCouponPackageBean;
import com.valrira.mmce.bean.UselessCouponBean;
import com.valrira.mmce.bean.VerifyToken;
import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.bean.VideoDetailBean;
import com.valrira.mmce.bean.VideoHistoryData;
import com.valrira.mmce.bean.VideoInfoBean;
import com.valrira.mmce.bean.VideoIsOrderBean;
import com.valrira.mmce.bean.VideoLearnInfoBean;
import com.valrira.mmce.bean.VideoRankBean;
import com.valrira.mmce.bean.VideoWatchTimeBean;
import com.valrira.mmce.bean.VipOrderBean;
import com.valrira.mmce.bean.VipOrderHistoryBean;
import com.valrira.mmce.bean.VipPackageBean;
import com.valrira.mmce.bean.WXPayBean;
import com.valrira.mmce.bean.WxPayInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit reads each method separately, so overloads that share a name are allowed and Java picks
 * one by argument types at compile time. For example, getPackageDetailInfo(String) calls
 * package/new_detail, while the two int overloads call mobile/home. Every method must carry
 * exactly one HTTP verb annotation.
 */
public interface APIService {

    /**
     * Interface fields are implicitly public static final. The endpoint paths below have no
     * leading slash, so Retrofit appends each one to the base URL's own path, and that base must
     * end in a slash or building the Retrofit instance fails.
     */
    String MAIN_ADDRESS_DEBUG = "https://api.example/";
    String MAIN_ADDRESS = "https://api.example/";

    /**
     * Shares the auth/login path with postUserNameLogin. The server gets the same URL from both
     * and can only tell them apart by the form fields sent; this one sends from, type and token.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postWithTokenLogin(@Field("from") String user_from, @Field("type") String type, @Field("token") String token);

    @Multipart
    @POST("mobile/setting/image_upload")
    Call<BaseResponse<ImageUploadData>> postImageUpload(@Part("type")int type, @PartMap Map<String, RequestBody> images);

    @FormUrlEncoded
    @POST("profile/unbind")
    Call<BaseResponse> postUnbind(@Field("type") String type);

    /**
     * Overloads the postReg at auth/reg but calls verify/sms with five arguments. Because the
     * arities differ, a call with phone, code, user_from, channel_name and an int device resolves
     * here and returns a LoginResponseBean rather than a RegisterBean.
     */
    @FormUrlEncoded
    @POST("verify/sms")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone, @Field("code") String code, @Field("user_from") String user_from, @Field("channel_name") String channel_name,@Field("user_device") int user_device);

    @FormUrlEncoded
    @POST("profile/update")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("type") String type);

    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postSubmitFeedActivity(@Field("content") String content, @Field("submit_type") String submit_type, @Field("images") String images);

    @GET("profile")
    Call<BaseResponse<PersonalBean>> getPersonal();

    @FormUrlEncoded
    @POST("auth/user_bind")
    Call<BaseResponse> postUserBind(@Field("from") String user_from, @Field("access_token") String access_token, @Field("openid") String openid, @Field("driver")String driver);

    /**
     * Primitive int query values are always sent, so sid=0 is transmitted as "0". The String from
     * is omitted from the URL when null.
     */
    @GET("mobile/index/subject_app_version")
    Call<BaseResponse<CheckVersionData>> getVersion(@Query("sid") int sid, @Query("from") String from, @Query("user_device") int user_device);

    @GET("token/csrf")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    @GET("package/new_detail")
    Call<BaseResponse<PackageDetailBean>> getPackageDetailInfo(@Query("id") String id);

    /**
     * Same path as the single-argument overload below. This one always sends index, whereas the
     * other leaves the index key out of the query string rather than sending index=0.
     */
    @GET("mobile/home")
    Call<BaseResponse<HostPackageDetailBean>> getPackageDetailInfo(@Query("user_device") int user_device, @Query("index") int index);

    @GET("mobile/home")
    Call<BaseResponse<HostPackageDetailBean>> getPackageDetailInfo(@Query("user_device") int user_device);

    /**
     * The data field is read as a JSON object keyed by string and mapped to ProviceBean values,
     * not as an array. The same shape applies to getCityInfo and getDistrictInfo below.
     */
    @GET("district/province")
    Call<BaseResponse<Map<String, ProviceBean>>> getProviceInfo();

    @GET("district/area/{proviceId}")
    Call<BaseResponse<Map<String, CityBean>>> getCityInfo(@Path("proviceId") int proviceId);

    @GET("district/city/{cityId}")
    Call<BaseResponse<Map<String, AreaBean>>> getDistrictInfo(@Path("cityId") int cityId);

    /**
     * region is a string and grade an int, so a null region drops the region key while grade is
     * always present.
     */
    @GET("school")
    Call<BaseResponse<List<SchoolBean>>> getSchoolInfo(@Query("region") String region, @Query("grade") int grade);

    @FormUrlEncoded
    @POST("buy/cart_add")
    Call<BaseResponse<ShopCarAddData>> postAddShopCar(@Field("id") String id, @Field("is_package") int is_package);

    @GET("buy/cart_show")
    Call<BaseResponse<ShoppingCartBean>> getShoppingCart();

    @FormUrlEncoded
    @POST("buy/cart_del")
    Call<BaseResponse<ShoppingCartBean>> postCartDel(@Field("chapters") String chapters, @Field("packages") String packages);

    /**
     * A null user_ticket_id removes that field from the body, so the request carries only order_id
     * and is_coin.
     */
    @FormUrlEncoded
    @POST("buy/affirm_pay")
    Call<BaseResponse> postPayOrder(@Field("order_id") String order_id, @Field("is_coin") int is_coin,
                                    @Field("user_ticket_id") String user_ticket_id);

    /**
     * Shares pay/majia and the same five query keys with getPayInfo. The two differ only in the
     * bean the data is parsed into, AliPayInfoBean here and AliPayBean there, so the choice of
     * method decides the result type.
     */
    @GET("pay/majia")
    Call<BaseResponse<AliPayInfoBean>> getAliPayInfo(@Query("orderid") String order_id, @Query("type") String type, @Query("payport") String payport, @Query("device") String device, @Query("user_device") int user_device);

    /**
     * chapters, packages and video are plain strings in the body, and each one that is null is
     * omitted from it.
     */
    @FormUrlEncoded
    @POST("buy/submit_order")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("chapters") String chapters, @Field("packages") String packages,
                                                        @Field("video") String video);

    /**
     * Posts to verify, next to verify/sms and verify/code, and returns LoginResponseData rather
     * than LoginResponseBean.
     */
    @FormUrlEncoded
    @POST("verify")
    Call<BaseResponse<LoginResponseData>> postOneClickVerify(@Field("phone") String phone, @Field("access_code") String access_code,
                                                             @Field("user_from") String user_from,@Field("channel_name") String channel_name,@Field("agent_id") String agent_id,
                                                             @Field("user_device") int user_device);

    @GET("charge")
    Call<BaseResponse<RechargeBean>> getRechargeInfo();

    /**
     * Paging is driven entirely by the caller's page and page_size. date_type is omitted when
     * null.
     */
    @GET("charge/log")
    Call<BaseResponse<RecharHistoryBean>> getRecharHistoryInfo(@Query("page") int page, @Query("page_size") int page_size, @Query("date_type") String date_type);

    /**
     * amount and price are ints and always sent. payport and bank are dropped when null.
     */
    @FormUrlEncoded
    @POST("charge/order_submit")
    Call<BaseResponse<RechargeOrderData>> postRechargeOrder(@Field("amount") int amount, @Field("payport") String payport, @Field("bank") String bank,
                                                            @Field("price") int price);

    @FormUrlEncoded
    @POST("verify/code")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    /**
     * The eleven-argument postReg. Any of the social-login fields (access_token, openid, driver)
     * passed as null is left out of the form body.
     */
    @FormUrlEncoded
    @POST("auth/reg")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String phone, @Field("password") String password,
                                             @Field("code") String code, @Field("from") String from,
                                             @Field("user_from") String user_from, @Field("inviteid") String inviteid,
                                             @Field("access_token") String access_token,
                                             @Field("openid") String openid, @Field("driver") String driver, @Field("channel_name") String channel_name, @Field("user_device") int user_device);

    /**
     * The second user of auth/login. It sends username and password plus optional social binding
     * fields, and any null fields are skipped.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(@Field("from") String from, @Field("type") String type,
                                                            @Field("username") String username, @Field("password") String password,
                                                            @Field("access_token") String access_token, @Field("openid") String openid,
                                                            @Field("driver") String driver);
    @FormUrlEncoded
    @POST("auth/sms_code/change_new")
    Call<BaseResponse> postSMS(@Field("phone") String phone);

    /**
     * Sends the new password twice as new_password and new_password2 and leaves any comparison to
     * the server.
     */
    @FormUrlEncoded
    @POST("profile/change_pass")
    Call<BaseResponse> postResetPasword(@Field("old_password") String old_password, @Field("new_password") String new_password,
                                        @Field("new_password2") String new_password2);

    /**
     * Overloaded with getQuestion(int). A String argument resolves here to question/get with
     * video_id, while an int resolves to questions with qid, so a changed argument type silently
     * switches endpoint.
     */
    @GET("question/get")
    Call<BaseResponse<OnlineExcerciseData>> getQuestion(@Query("video_id") String video_id);

    /**
     * id, answer and timelen are all strings here. The questions/submit_answer variant below takes
     * id and timelen as ints.
     */
    @FormUrlEncoded
    @POST("question/post")
    Call<BaseResponse<SubmitAnswerData>> postAnswer(@Field("id") String id, @Field("answer") String answer,
                                                    @Field("timelen") String timelen);

    @FormUrlEncoded
    @POST("question/skip")
    Call<BaseResponse> postSkipQuestion(@Field("id") String id);

    @GET("question/stats")
    Call<BaseResponse<ExcersizeResultBean>> getExcersizeResult(@Query("video_id") int video_id);

    /**
     * Six filters go in the query string. The five ints are always present and from is omitted
     * when null.
     */
    @GET("chapter/index")
    Call<BaseResponse<ChapterData>> getChapterData(@Query("subject") int subject, @Query("version") int version,
                                                   @Query("grade") int grade, @Query("module") int module,
                                                   @Query("school_rank") int school_rank, @Query("from")String from);

    /**
     * Returns a list rather than a paged wrapper, so the caller has to detect the last page
     * itself, for example from an empty list.
     */
    @GET("mobile/order")
    Call<BaseResponse<List<OrderBean>>> getOrder(@Query("page") int page, @Query("type") int type);

    @GET("message/get_order_messages")
    Call<BaseResponse<List<MessageBean.OrderMessageBean>>> getOrderMessagesData(@Query("page") int page);

    @GET("mobile/index/app_share")
    Call<BaseResponse<AppShareBean>> getAppShareCode();

    /**
     * The Java parameter order_id is sent under the form key id. The same renaming applies to
     * postCancelRefundOrder, postRefund, getRefundDetailData and postDeleteOrder.
     */
    @FormUrlEncoded
    @POST("mobile/order/cancel")
    Call<BaseResponse> postCancelOrder(@Field("id") String order_id);

    @FormUrlEncoded
    @POST("mobile/order/cancel_refund")
    Call<BaseResponse> postCancelRefundOrder(@Field("id") String order_id);

    /**
     * Unlike the cancel and refund calls, this one sends an int under the key order_id.
     */
    @FormUrlEncoded
    @POST("mobile/order/re_submit")
    Call<BaseResponse> postNewlyBuy(@Field("order_id") int order_id);

    @FormUrlEncoded
    @POST("mobile/order/refund")
    Call<BaseResponse> postRefund(@Field("reason") String reason, @Field("id") String order_id);

    @FormUrlEncoded
    @POST("message/delete")
    Call<BaseResponse> postDeleteMessage(@Field("id") String id);

    @FormUrlEncoded
    @POST("message/set_readed")
    Call<BaseResponse> postMarkMessageReaded(@Field("id") String id);

    @GET("mobile/index/last_see")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    /**
     * cid and vid are both query strings. getVipVideoDeatailData takes the same two keys against
     * mobile/home/vipVideo and parses into the same VideoDetailBean.
     */
    @GET("chapter/video")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(@Query("cid") String cid,
                                                            @Query("vid") String vid);
    /**
     * The token travels as a query parameter here rather than in a header, so it appears in the
     * request URL.
     */
    @GET("mobile/home/chapter")
    Call<BaseResponse<List<UseCouponCourseBean>>> getUseCouponCouese(@Query("token") String token, @Query("user_device") int user_device, @Query("ticket_id") String ticket_id);

    @GET("mobile/package/list")
    Call<BaseResponse<List<UseCouponPackageBean>>> getUseCouponPackage(@Query("user_device") int user_device, @Query("ticket_id") String ticket_id);

    @GET("mobile/index/subject_data")
    Call<BaseResponse<SubjectData>> getSubjectData(
            @Query("device") int device,
            @Query("version") int version,
            @Query("grade") int grade,
            @Query("sid") int sid);

    @GET("message/index_app")
    Call<BaseResponse<MessageBean>> getMessageData(@Query("sid") int sid);

    /**
     * Also posts to feedback, like postSubmitFeedActivity, but with integer object_id, type and
     * submit_type plus content. The server receives a different field set on the same path.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postExcerciseFeedback(@Field("object_id") int object_id, @Field("type") int type, @Field("submit_type") int submit_type, @Field("content") String content);

    /**
     * Sends the same request as postExcerciseFeedback but returns an Observable. Retrofit can
     * build this method only when an RxJava call adapter factory is registered on the Retrofit
     * instance. With the RxJava adapter the Observable is cold, so each subscription sends a new
     * request.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseResponse> postExcerciseFeedbackRx(@Field("object_id") int object_id, @Field("type") int type, @Field("submit_type") int submit_type, @Field("content") String content);

    @GET("pay/majia")
    Call<BaseResponse<AliPayBean>> getPayInfo(@Query("orderid") String orderid, @Query("type") String type, @Query("payport") String payport, @Query("device") String device, @Query("user_device") int user_device);

    @GET("mobile/home/vipVideo")
    Call<BaseResponse<VideoDetailBean>> getVipVideoDeatailData(@Query("cid") String cid,
                                                            @Query("vid") String vid);

    /**
     * Of the four fields, only play_length is an int, so it is always sent. The three string
     * fields are skipped when null.
     */
    @FormUrlEncoded
    @POST("chapter/player_end")
    Call<BaseResponse> postPlayEnd(@Field("video_id") String video_id, @Field("position") String position,
                                   @Field("start_time") String start_time, @Field("play_length") int play_length);

    @GET("video/info")
    Call<BaseResponse<VideoInfoBean>> getVideoInfoData(@Query("vid") String id);

    @GET("video/is_order")
    Call<BaseResponse<VideoIsOrderBean>> getVideoIsOrderData(@Query("vid") String id);

    @GET("mobile/order/refund_detail")
    Call<BaseResponse<RefundDetailBean>> getRefundDetailData(@Query("id") String order_id);

    /**
     * The token and csrf_token both go in the form body. getCsrfToken is the method in this
     * interface that returns a CsrfTokenBean.
     */
    @FormUrlEncoded
    @POST("mobile/ticket/clear")
    Call<BaseResponse> clearUselessCoupon(@Field("token") String token, @Field("id") String id,
                                          @Field("csrf_token") String csrf_token);

    @GET("questions")
    Call<BaseResponse<QuestionBean>> getQuestion(@Query("qid") int qid);

    @GET("questions/lst")
    Call<BaseResponse<List<MyQuestionSubjectData>>> getQuestionSubejects();

    /**
     * Uses ints for id and timelen, so both are always sent. The question/post variant above sends
     * them as strings that may be omitted.
     */
    @FormUrlEncoded
    @POST("questions/submit_answer")
    Call<BaseResponse<SubmitAnswerData>> postSubmitAnswer(@Field("id") int id, @Field("answer") String answer,
                                                          @Field("timelen") int timelen);

    @GET("questions/video")
    Call<BaseResponse<RecommendVideoBean>> getRecommendVideoData(@Query("qid") int qid);

    /**
     * The Java parameter names do not match the query keys: qid is sent as video_id, page as qid
     * and isReview as review.
     */
    @GET("questions/get_video_questions")
    Call<BaseResponse<ExerciseBean>> getVideoQuestion(@Query("video_id") int qid, @Query("qid") int page, @Query("review") int isReview);

    @GET("question/history_count")
    Call<BaseResponse<List<QuestionHistoryCountBean>>> getQuestionHistoryCount(@Query("subject_id") int id);

    /**
     * time_pattern is the only String here and is dropped when null. The remaining five ints,
     * including page and page_size, are always sent.
     */
    @GET("question/look")
    Call<BaseResponse<LookQuestionBean>> getLookQuestionData(@Query("subject_id") int id, @Query("time_pattern") String time_pattern,
                                                                             @Query("istrue") int istrue, @Query("cid") int cid,
                                                                             @Query("page") int page, @Query("page_size") int page_size);

    @GET("chapter/video_rank")
    Call<BaseResponse<VideoRankBean>> getVideoRankData(@Query("video_id") String video_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("video/like")
    Call<BaseResponse> postVideoLike(@Field("video_id") String video_id);

    @FormUrlEncoded
    @POST("video/add_comment")
    Call<BaseResponse> submitVideoComment(@Field("vid") int vid, @Field("content") String content);

    /**
     * ishot, page and page_size are ints that always appear. getDiscussReplyData pages replies
     * with the same page and page_size keys.
     */
    @GET("video/get_comment")
    Call<BaseResponse<VideoCommentBeanNew>> getVideoCommentData(@Query("vid") int vid, @Query("ishot") int ishot, @Query("page") int page, @Query("page_size") int page_size);

    @GET("video/get_reply")
    Call<BaseResponse<DiscussReplyBean>> getDiscussReplyData(@Query("id") int id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Sends its inputs as GET query parameters rather than a form body. The server response is
     * returned as an untyped BaseResponse.
     */
    @GET("video/comment_like")
    Call<BaseResponse> commitCommentLike(@Query("id") int id, @Query("isreply") int isreply);

    /**
     * replyParentComment and replyParentSubComment take the same id and content arguments but post
     * to different paths. Both return a single DiscussReplyBean.DataBean.
     */
    @FormUrlEncoded
    @POST("video/add_comment_reply")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentComment(@Field("id") int id, @Field("content") String content);

    @FormUrlEncoded
    @POST("video/add_reply")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentSubComment(@Field("id") int id, @Field("content") String content);

    /**
     * cid and star go in the query string of a GET, and the reply carries no typed data.
     */
    @GET("chapter/star")
    Call<BaseResponse> commitCourseEvaluation(@Query("cid") int cid, @Query("star") int star);

    @GET("myChapter/my_chapter")
    Call<BaseResponse<MyChapterBean>> getMyChapter(@Query("device") int device, @Query("module") int module, @Query("from") String from);

    /**
     * Posts nothing but calls the bare pay path with an int orderid. The other payment-info
     * methods send orderid as a String to pay/majia or pay/lili.
     */
    @GET("pay")
    Call<BaseResponse<AliPayInfoBean>> getVipAliPayInfo(@Query("orderid") int orderid, @Query("type") String type, @Query("payport") String payport, @Query("device") String device);

    /**
     * getVipWxPayInfo, getWxPayInfo and getWeChatPayInfo all call pay/lili. This one takes an int
     * orderid and adds device. The next two send identical keys and differ only in the result
     * bean, WxPayInfoBean or WXPayBean.
     */
    @GET("pay/lili")
    Call<BaseResponse<WxPayInfoBean>> getVipWxPayInfo(@Query("orderid") int orderid, @Query("type") String type, @Query("payport") String payport, @Query("device") String device, @Query("trade_type") String trade_type, @Query("user_device") int user_device);

    @GET("pay/lili")
    Call<BaseResponse<WxPayInfoBean>> getWxPayInfo(@Query("orderid") String orderid, @Query("type") String type, @Query("payport") String payport, @Query("trade_type") String trade_type, @Query("user_device") int user_device);

    @GET("pay/lili")
    Call<BaseResponse<WXPayBean>> getWeChatPayInfo(@Query("orderid") String orderid, @Query("type") String type, @Query("payport") String payport, @Query("trade_type") String trade_type, @Query("user_device") int user_device);

    @GET("myChapter/subjects_video_history")
    Call<BaseResponse<List<VideoHistoryData>>> getVideoHistory(@Query("device") int device, @Query("page") int page);

    /**
     * The four analyze methods share the device and pattern query keys. They differ by path
     * segment (device_question or device_video, then times or distribution) and by result bean.
     */
    @GET("analyze/device_question/times")
    Call<BaseResponse<ModuleDoQuestionBean>> getModuleDoQuestionData(@Query("device") int device, @Query("pattern") String pattern);

    @GET("analyze/device_question/distribution")
    Call<BaseResponse<ModuleQuestionInfoBean>> getModuleQuestionInfoData(@Query("device") int device, @Query("pattern") String pattern);

    @GET("analyze/device_video/distribution")
    Call<BaseResponse<VideoLearnInfoBean>> getVideoLearnInfoData(@Query("device") int device, @Query("pattern") String pattern);

    @GET("analyze/device_video/times")
    Call<BaseResponse<VideoWatchTimeBean>> getVideoWatchTimeData(@Query("device") int device, @Query("pattern") String pattern);

    @GET("message/get_superman_remind_by_subject")
    Call<BaseResponse<List<SuperRemindBean>>> getSuperRemindListData(@Query("sid") int id, @Query("page") int page);

    @GET("profile/detail")
    Call<BaseResponse<PersonalDetailBean>> getPersonalDetail();

    @FormUrlEncoded
    @POST("profile/email")
    Call<BaseResponse> postEmail(@Field("password") String password, @Field("new_email") String new_email);

    /**
     * Sends only sp_id and returns a SubmitSynCourseOrderBean, a separate order type from
     * SubmitOrderBean at buy/submit_order.
     */
    @FormUrlEncoded
    @POST("buyStep/order_submit")
    Call<BaseResponse<SubmitSynCourseOrderBean>> submitPostStepBuy(@Field("sp_id") String sp_id);

    @FormUrlEncoded
    @POST("profile/avatar")
    Call<BaseResponse> postProfileAvatar(@Field("type") String type, @Field("data") String data);

    /**
     * Sends newpass and newpass2 as two fields; the Java names new_pass and new_pass2 differ from
     * the keys.
     */
    @FormUrlEncoded
    @POST("verify/changePassword")
    Call<BaseResponse> postChangePassWord(@Field("phone") String phone, @Field("code") String code, @Field("newpass") String new_pass, @Field("newpass2") String new_pass2);

    @FormUrlEncoded
    @POST("verify/forgetCode")
    Call<BaseResponse> postSMSCodeFindPSW(@Field("phone") String phone);

    @GET("mobile/ticket/getUseless")
    Call<BaseResponse<UselessCouponBean>> getUselessCoupon(@Query("token") String token);

    /**
     * Overloaded with the two-argument form below on the same path. This one leaves order_id out
     * of the query entirely, while the other always sends it because it is an int.
     */
    @GET("mobile/ticket/getUsable")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token);

    @GET("mobile/ticket/getUsable")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token, @Query("order_id") int order_id);

    @FormUrlEncoded
    @POST("profile/phone")
    Call<BaseResponse> postUpdatePhone(@Field("old_phone") String old_phone, @Field("new_phone") String new_phone, @Field("new_code") String new_code);

    /**
     * The data is read as an object keyed by string with VipPackageBean values, not as a list.
     */
    @GET("mobile/userDeviceVip/list")
    Call<BaseResponse<Map<String, VipPackageBean>>> getVipPackageInfo();

    @GET("mobile/userDeviceVip")
    Call<BaseResponse<List<VipOrderHistoryBean>>> getVipOrderHistoryInfo();

    /**
     * pay_type is skipped when null and vid, an int, is always sent. The returned VipOrderBean
     * comes from this endpoint alone.
     */
    @FormUrlEncoded
    @POST("mobile/userDeviceVip/create_order")
    Call<BaseResponse<VipOrderBean>> createOrder(@Field("pay_type") String pay_type, @Field("vid") int vid);

    @GET("buy/order_info")
    Call<BaseResponse<OrderInfoBean>> getOrderInfo(@Query("order_id") String order_id);

    /**
     * Passes the token as a query parameter, and the typed data is not read, so only the envelope
     * fields are available.
     */
    @GET("mobile/userDeviceVip/verify")
    Call<BaseResponse> getUsetVip(@Query("token") String token);

    @GET("mobile/index/combine_search")
    Call<BaseResponse<KeywordSearchBean>> getKeywordSearchData(@Query("device") int device, @Query("keyword") String keyword);

    @GET("mobile/index/subject_hot_search")
    Call<BaseResponse<HotSearchBean>> getHotSearchData(@Query("sid") int sid);

    /**
     * Like getUseCouponCouese, this sends token in the URL together with an int user_device.
     */
    @GET("mobile/home/math")
    Call<BaseResponse<HomepageBean>> getHomepageData(@Query("token") String token, @Query("user_device") int user_device);

    //返现优惠券
    @FormUrlEncoded
    @POST("mobile/index/coupon")
    Call<BaseResponse<GetReductionCouponBean>> getReductionCoupon(@Field("share_type") String share_type, @Field("info_id") String info_id);

    /**
     * share_type is an int here but a String in getReductionCoupon just above.
     */
    @FormUrlEncoded
    @POST("mobile/index/share_log")
    Call<BaseResponse> postShareLog(@Field("action") String action, @Field("share_type") int share_type);

    /**
     * A GET that carries both phone and code as query parameters, so they appear in the URL.
     */
    @GET("profile/bind_phone")
    Call<BaseResponse> bingPhone(@Query("phone") String phone, @Query("code") String code);

    @GET("mobile/ticket/haveCoupon")
    Call<BaseResponse<CouponCheckBean>> checkHaveCoupon();

    /**
     * Sends eight string fields as a form, and any that is null is left out of the body, so the
     * server may receive only a subset.
     */
    @FormUrlEncoded
    @POST("index/device_report")
    Call<BaseResponse> commitDeviceInfo(@Field("client_type") String client_type, @Field("device_id") String device_id,
                                        @Field("device_name") String device_name, @Field("app_market") String app_market,
                                        @Field("version") String version, @Field("packname") String packname,
                                        @Field("idfa") String idfa, @Field("installed_time") String installed_time);

    /**
     * Sends a single pid and returns an ExchangeAllCourseBean, unlike exchangeCourse below, which
     * returns an untyped envelope.
     */
    @FormUrlEncoded
    @POST("mobile/ticket/convert")
    Call<BaseResponse<ExchangeAllCourseBean>> exchangeAllCouese(@Field("pid") String pid);

    /**
     * ticket_id and order_id are ints and always sent. token and csrf_token are strings in the
     * body, omitted if null.
     */
    @FormUrlEncoded
    @POST("mobile/ticket/exchange")
    Call<BaseResponse> exchangeCourse(@Field("token") String token, @Field("ticket_id") int ticket_id, @Field("order_id") int order_id,
                                      @Field("csrf_token") String csrf_token);

    @GET("mobile/practice/report")
    Call<BaseResponse<AIPracticeReportBean>> getAIPracticeReport();

    /**
     * getAIPracticeResult, getNextAIPractices and submitAnswer all carry an int qs_id.
     * getAIPractices takes a String mid and returns the same AIPracticesBean type as
     * getNextAIPractices.
     */
    @GET("mobile/practice/result")
    Call<BaseResponse<AIPracticeResultBean>> getAIPracticeResult(@Query("qs_id") int qs_id);

    @GET("mobile/practice/generate")
    Call<BaseResponse<AIPracticesBean>> getAIPractices(@Query("mid") String mid);

    @GET("mobile/practice/next")
    Call<BaseResponse<AIPracticesBean>> getNextAIPractices(@Query("qs_id") int qs_id, @Query("id") int id);

    @GET("message/get_ads")
    Call<BaseResponse<List<AdsData.DataBean>>> getAdsData();

    @GET("package/get_chapter_names")
    Call<BaseResponse<List<ChapterNameBean>>> getChapterName(@Query("id") String id);

    @GET("feedback/my")
    Call<BaseResponse<FeedbackBean>> getFeedback(@Query("page") int page, @Query("page_size") int page_size);

    @GET("mobile/rebate/getAppList")
    Call<BaseResponse<FindMoreAppBean>> getFindMoreAppData(@Query("user_device") String user_device);

    // Raw response body of the last watched synchronous course node
    @GET("mobile/stepChapter/get_last_see")
    Call<ResponseBody> getLastLearnSyncInf2(@Query("subject") int subject);

    /**
     * getLotteryListData and getLotteryResultData both send only video_id but call different paths
     * and return different beans.
     */
    @GET("question/lottery")
    Call<BaseResponse<LotteryListBean>> getLotteryListData(@Query("video_id") String video_id);

    @GET("question/getlottery")
    Call<BaseResponse<LotteryResultBean>> getLotteryResultData(@Query("video_id") String video_id);

    @GET("video/order")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    /**
     * A GET with no arguments whose data is parsed into RefreshTokenData.
     */
    @GET("token/refresh")
    Call<BaseResponse<RefreshTokenData>> getRefreshToken();

    @GET("token/verify")
    Call<BaseResponse<VerifyToken>> getVerifyToken();

    @GET("mobile/practice/subjectAndModule")
    Call<BaseResponse<SubjectAndModuleBean>> getSubjectAndModule(@Query("sid") String sid);

    /**
     * Posts a String mid, the same type of key that getAIPractices sends in its query.
     * getSubjectAndModule reads by sid.
     */
    @FormUrlEncoded
    @POST("mobile/practice/setModule")
    Call<BaseResponse> setSubjectAndModule(@Field("mid") String mid);

    @GET("mobile/practice/getModule")
    Call<BaseResponse<IsChooseSubjectGradeBean>> isChooseSubjectGrade();

    @GET("mobile/practice")
    Call<BaseResponse<IsFirstPracticeBean>> isFirstPractice();

    @FormUrlEncoded
    @POST("mobile/practice/answer")
    Call<BaseResponse> submitAnswer(@Field("qs_id") int qs_id, @Field("id") int id, @Field("answer") String answer);

    /**
     * getSynCourseData takes subject, version and grade as ints, so all three always appear in the
     * query string.
     */
    @GET("mobile/stepChapter/index")
    Call<BaseResponse<SynCourseInfoBean>> getSynCourseData(@Query("subject") int subject, @Query("version") int version,
                                                           @Query("grade") int grade);

    /**
     * position and video_time are longs and always sent, while course_id and node_id are omitted
     * when null. postPlayEnd uses a different path and field set.
     */
    @FormUrlEncoded
    @POST("mobile/stepChapter/player_end")
    Call<BaseResponse> submitPlayRecord(@Field("course_id") String course_id, @Field("node_id") String node_id,
                                        @Field("position") long position, @Field("video_time") long video_time);

    @FormUrlEncoded
    @POST("profile/bind_email")
    Call<BaseResponse> postBindEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("mobile/order/delete")
    Call<BaseResponse> postDeleteOrder(@Field("id") String order_id);

    /**
     * Three string fields go in the body, each omitted when null, and the reply carries no typed
     * data.
     */
    @FormUrlEncoded
    @POST("sms/verify")
    Call<BaseResponse> postSMSVerify(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

}
