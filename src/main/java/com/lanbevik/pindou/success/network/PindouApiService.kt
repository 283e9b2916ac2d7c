/*
 * Declares the Retrofit contract for the app's backend. Each suspend function maps to one HTTP
 * call whose path is resolved against the Retrofit base URL, so no path here starts with a slash.
 * Retrofit builds the implementation at runtime and suspends the caller until the response is
 * parsed into an ApiResponse that wraps the typed payload. Paged lists share one pattern of page
 * and limit query parameters and return PageData of the item type. Nullable query parameters act
 * as optional filters, because Retrofit leaves out any query parameter whose value is null. The
 * interface holds no state of its own.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PindouApiService {
    @GET("api/v1/app/config")
    suspend fun appConfig(): ApiResponse<AppConfigData>

    @GET("api/v1/app/update-config")
    suspend fun appUpdateConfig(): ApiResponse<AppUpdateConfigData>

    /**
     * Unlike every other path here, "health" has no api/v1 prefix, so it resolves directly under
     * the base URL.
     */
    @GET("health")
    suspend fun health(): ApiResponse<HealthData>

    /**
     * limit defaults to 10, so a caller that omits it still sends limit=10 rather than leaving the
     * count to the server.
     */
    @GET("api/v1/work/search/hot-keywords")
    suspend fun hotSearchKeywords(@Query("limit") limit: Int = 10): ApiResponse<HotSearchKeywordPageData>

    @GET("api/v1/home/page")
    suspend fun homePage(): ApiResponse<HomePageData>

    @POST("api/v1/attribution/events")
    suspend fun reportAttribution(@Body request: AttributionEventRequest): ApiResponse<AttributionReportData>

    /**
     * category is required and non-null, so every call sends it; page and limit default to 1 and
     * 60.
     */
    @GET("api/v1/partners")
    suspend fun partners(
        @Query("category") category: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 60
    ): ApiResponse<PageData<PartnerData>>

    @GET("api/v1/partners/current")
    suspend fun currentPartner(): ApiResponse<PartnerRuntimeData>

    /**
     * The wish lists differ in default page size: this list and the realized list use 20, while
     * myWishes uses 50.
     */
    @GET("api/v1/wishes")
    suspend fun wishes(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<PageData<WishData>>

    @GET("api/v1/wishes/config")
    suspend fun wishConfig(): ApiResponse<WishConfigData>

    @GET("api/v1/wishes/my")
    suspend fun myWishes(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 50
    ): ApiResponse<PageData<WishData>>

    @POST("api/v1/wishes")
    suspend fun createWish(@Body request: CreateWishRequest): ApiResponse<WishData>

    @GET("api/v1/wishes/realized")
    suspend fun realizedWishes(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<PageData<RealizedWishData>>

    /**
     * debug is null by default and then left out of the URL; passing 1 adds debug=1 to the query.
     */
    @GET("api/v1/wishes/realized/today")
    suspend fun todayRealizedWishes(@Query("debug") debug: Int? = null): ApiResponse<RealizedWishTodayData>

    /**
     * The id fills the {id} segment, so realizedWishDetail(42) requests api/v1/wishes/realized/42.
     */
    @GET("api/v1/wishes/realized/{id}")
    suspend fun realizedWishDetail(@Path("id") id: Long): ApiResponse<RealizedWishData>

    /**
     * Here and in pinWish, the id selects the wish in the path while the request object is sent as
     * the body; pinning uses PUT, support uses POST.
     */
    @POST("api/v1/wishes/{id}/support")
    suspend fun supportWish(
        @Path("id") id: Long,
        @Body request: WishSupportRequest
    ): ApiResponse<WishSupportResultData>

    @PUT("api/v1/wishes/{id}/pin")
    suspend fun pinWish(
        @Path("id") id: Long,
        @Body request: WishPinRequest
    ): ApiResponse<WishPinResultData>

    /**
     * The response is a plain map of string keys to booleans rather than a dedicated data class,
     * as with logout and deleteChibiTask.
     */
    @POST("api/v1/wishes/realized/seen")
    suspend fun markTodayRealizedWishesSeen(@Body request: RealizedWishSeenRequest): ApiResponse<Map<String, Boolean>>

    @POST("api/v1/messages/read")
    suspend fun markMessagesRead(@Body request: MarkMessagesReadRequest): ApiResponse<MarkMessagesReadData>

    @HTTP(method = "DELETE", path = "api/v1/messages", hasBody = true)
    suspend fun deleteMessages(@Body request: DeleteMessagesRequest): ApiResponse<DeleteMessagesData>

    /**
     * messageType and status are optional filters; with both null the query is just page and
     * limit, for example page=1&limit=20.
     */
    @GET("api/v1/messages")
    suspend fun messages(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("message_type") messageType: Int? = null,
        @Query("status") status: Int? = null
    ): ApiResponse<PageData<MessageData>>

    /**
     * auditCategory is a String while auditStatus is an Int; workId is sent only when non-null.
     */
    @GET("api/v1/messages/audits")
    suspend fun auditMessages(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("audit_status") auditStatus: Int? = null,
        @Query("audit_category") auditCategory: String? = null,
        @Query("work_id") workId: Long? = null
    ): ApiResponse<PageData<MessageData>>

    /**
     * review_limit and purchase_limit are independent query values, both defaulting to 20.
     */
    @GET("api/v1/vip/page")
    suspend fun vipPage(
        @Query("review_limit") reviewLimit: Int = 20,
        @Query("purchase_limit") purchaseLimit: Int = 20
    ): ApiResponse<VipPageData>

    /**
     * Creating and listing orders share one path and differ only by HTTP method, POST versus GET.
     */
    @POST("api/v1/payment/orders")
    suspend fun createPaymentOrder(@Body request: CreatePaymentOrderRequest): ApiResponse<PaymentOrderCreateData>

    /**
     * status and payMethod are strings here, unlike the integer status filters of messages and
     * reports.
     */
    @GET("api/v1/payment/orders")
    suspend fun paymentOrders(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("status") status: String? = null,
        @Query("pay_method") payMethod: String? = null
    ): ApiResponse<PageData<PaymentOrderData>>

    /**
     * orderId is a String path value, unlike the Long ids elsewhere; Retrofit URL-encodes it when
     * substituting it into the path.
     */
    @GET("api/v1/payment/orders/{orderId}")
    suspend fun paymentOrderDetail(@Path("orderId") orderId: String): ApiResponse<PaymentOrderData>

    @POST("api/v1/payment/orders/{orderId}/cancel")
    suspend fun cancelPaymentOrder(@Path("orderId") orderId: String): ApiResponse<PaymentOrderData>

    @GET("api/v1/payment/methods")
    suspend fun paymentMethods(): ApiResponse<List<PaymentMethodData>>

    @GET("api/v1/beans/packages")
    suspend fun beanPackages(): ApiResponse<List<BeanPackageData>>

    @GET("api/v1/beans/wallet")
    suspend fun beanWallet(): ApiResponse<BeanWalletData>

    /**
     * No defaults here, so callers must pass page and limit on every call; chibiTasks follows the
     * same rule.
     */
    @GET("api/v1/beans/ledger")
    suspend fun beanLedger(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<PageData<BeanLedgerData>>

    /**
     * Selecting a partner returns the same PartnerRuntimeData type that currentPartner reads.
     */
    @POST("api/v1/partners/{id}/select")
    suspend fun selectPartner(@Path("id") id: Long): ApiResponse<PartnerRuntimeData>

    @GET("api/v1/partners/{id}")
    suspend fun partnerDetail(@Path("id") id: Long): ApiResponse<PartnerDetailData>

    @POST("api/v1/partners/{id}/unlock")
    suspend fun unlockPartner(@Path("id") id: Long): ApiResponse<PartnerUnlockData>

    @GET("api/v1/tasks")
    suspend fun tasks(): ApiResponse<TaskPageData>

    @POST("api/v1/tasks/claim")
    suspend fun claimTask(@Body request: ClaimTaskRequest): ApiResponse<TaskClaimData>

    @POST("api/v1/tasks/progress")
    suspend fun reportTaskProgress(@Body request: ReportTaskProgressRequest): ApiResponse<TaskProgressReportData>

    @POST("api/v1/tasks/complete")
    suspend fun completeTask(@Body request: CompleteTaskRequest): ApiResponse<TaskRewardData>

    /**
     * The dev, phone-code and OAuth logins all return LoginData, so their results can be handled
     * alike.
     */
    @POST("api/v1/auth/dev-login")
    suspend fun devLogin(@Body request: DevLoginRequest): ApiResponse<LoginData>

    @POST("api/v1/auth/phone-code")
    suspend fun sendPhoneCode(@Body request: SendPhoneCodeRequest): ApiResponse<SendPhoneCodeData>

    @POST("api/v1/auth/phone-code-login")
    suspend fun phoneCodeLogin(@Body request: PhoneCodeLoginRequest): ApiResponse<LoginData>

    @POST("api/v1/auth/oauth-login")
    suspend fun oauthLogin(@Body request: OAuthLoginRequest): ApiResponse<LoginData>

    /**
     * GET and PUT on the same user/me path read and update the profile; both, like bindPhone,
     * return UserData.
     */
    @GET("api/v1/user/me")
    suspend fun me(): ApiResponse<UserData>

    @PUT("api/v1/user/me")
    suspend fun updateMe(@Body request: UpdateUserProfileRequest): ApiResponse<UserData>

    @POST("api/v1/user/phone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): ApiResponse<UserData>

    /**
     * logout sends no body and no parameters.
     */
    @POST("api/v1/auth/logout")
    suspend fun logout(): ApiResponse<Map<String, Boolean>>

    @POST("api/v1/work/publish")
    suspend fun publishWork(@Body request: PublishWorkRequest): ApiResponse<WorkData>

    @GET("api/v1/drafts/cloud/quota")
    suspend fun cloudDraftQuota(): ApiResponse<CloudDraftQuotaData>

    /**
     * isFinished is a nullable Boolean: null omits the filter, while true or false is sent as
     * is_finished=true or is_finished=false.
     */
    @GET("api/v1/drafts/cloud")
    suspend fun cloudDrafts(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 100,
        @Query("is_finished") isFinished: Boolean? = null
    ): ApiResponse<CloudDraftPageData>

    @GET("api/v1/drafts/cloud/{id}")
    suspend fun cloudDraftDetail(@Path("id") id: Long): ApiResponse<CloudDraftData>

    /**
     * Saving (POST) and updating (PUT with a path id) take the same SaveCloudDraftRequest and
     * return SaveCloudDraftData.
     */
    @POST("api/v1/drafts/cloud")
    suspend fun saveCloudDraft(@Body request: SaveCloudDraftRequest): ApiResponse<SaveCloudDraftData>

    @PUT("api/v1/drafts/cloud/{id}")
    suspend fun updateCloudDraft(
        @Path("id") id: Long,
        @Body request: SaveCloudDraftRequest
    ): ApiResponse<SaveCloudDraftData>

    /**
     * Deletion returns a map from string keys to Long values rather than a data class.
     */
    @DELETE("api/v1/drafts/cloud/{id}")
    suspend fun deleteCloudDraft(@Path("id") id: Long): ApiResponse<Map<String, Long>>

    @GET("api/v1/work/my")
    suspend fun myWorks(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<PageData<WorkData>>

    /**
     * keyword is required and has no default, yet it follows page and limit, so callers relying on
     * the page defaults must pass keyword by name.
     */
    @GET("api/v1/work/search")
    suspend fun searchWorks(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("keyword") keyword: String,
        @Query("category_id") categoryId: Long? = null,
        @Query("work_type") workType: Int? = null
    ): ApiResponse<PageData<WorkData>>

    @GET("api/v1/work/recommend")
    suspend fun recommendWorks(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("category_id") categoryId: Long? = null,
        @Query("work_type") workType: Int? = null,
        @Query("source_type") sourceType: Int? = null,
        @Query("random_seed") randomSeed: String? = null
    ): ApiResponse<PageData<WorkData>>

    /**
     * workList accepts the same optional filters as recommendWorks and adds an optional keyword.
     */
    @GET("api/v1/work/list")
    suspend fun workList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("category_id") categoryId: Long? = null,
        @Query("work_type") workType: Int? = null,
        @Query("source_type") sourceType: Int? = null,
        @Query("keyword") keyword: String? = null,
        @Query("random_seed") randomSeed: String? = null
    ): ApiResponse<PageData<WorkData>>

    @GET("api/v1/work/categories")
    suspend fun workCategories(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("keyword") keyword: String? = null
    ): ApiResponse<PageData<WorkCategoryData>>

    /**
     * Tags default to a limit of 100, categories to 20.
     */
    @GET("api/v1/work/tags")
    suspend fun workTags(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 100,
        @Query("keyword") keyword: String? = null
    ): ApiResponse<PageData<WorkTagData>>

    /**
     * keyword, tag and requiresVip are independent optional filters; each is sent only when
     * non-null.
     */
    @GET("api/v1/immersive-sounds")
    suspend fun immersiveSounds(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 100,
        @Query("keyword") keyword: String? = null,
        @Query("tag") tag: String? = null,
        @Query("requires_vip") requiresVip: Boolean? = null
    ): ApiResponse<PageData<ImmersiveSoundData>>

    @GET("api/v1/work/{id}")
    suspend fun workDetail(@Path("id") id: Long): ApiResponse<WorkData>

    /**
     * likeWork sends a LikeWorkRequest body with its POST, while browseWork's POST carries only
     * the path id.
     */
    @POST("api/v1/work/{id}/like")
    suspend fun likeWork(
        @Path("id") id: Long,
        @Body request: LikeWorkRequest
    ): ApiResponse<LikeWorkData>

    @POST("api/v1/work/{id}/browse")
    suspend fun browseWork(
        @Path("id") id: Long
    ): ApiResponse<BrowseWorkData>

    @GET("api/v1/work/like-history")
    suspend fun likeHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<PageData<LikeHistoryData>>

    @GET("api/v1/work/browse-history")
    suspend fun browseHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<PageData<BrowseHistoryData>>

    @PUT("api/v1/work/{id}/title")
    suspend fun updateMyWorkTitle(
        @Path("id") id: Long,
        @Body request: UpdateMyWorkTitleRequest
    ): ApiResponse<UpdateMyWorkTitleData>

    /**
     * DELETE targets the same api/v1/work/{id} path that workDetail reads with GET.
     */
    @DELETE("api/v1/work/{id}")
    suspend fun deleteMyWork(@Path("id") id: Long): ApiResponse<DeleteMyWorkData>

    /**
     * Like paymentMethods, beanPackages and memberActivities, this returns a bare List inside
     * ApiResponse rather than paged data.
     */
    @GET("api/v1/work/unlock-options")
    suspend fun unlockOptions(): ApiResponse<List<UnlockOptionData>>

    @POST("api/v1/reports")
    suspend fun submitReport(@Body request: SubmitReportRequest): ApiResponse<ReportData>

    /**
     * Listing and submitting reports share one path, GET versus POST; withdrawal posts to a per-id
     * sub-path.
     */
    @GET("api/v1/reports")
    suspend fun reports(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("status") status: Int? = null
    ): ApiResponse<PageData<ReportData>>

    @GET("api/v1/feedback/categories")
    suspend fun feedbackCategories(): ApiResponse<FeedbackCategoryPageData>

    @POST("api/v1/feedback")
    suspend fun submitFeedback(@Body request: SubmitFeedbackRequest): ApiResponse<FeedbackData>

    @POST("api/v1/reports/{id}/withdraw")
    suspend fun withdrawReport(@Path("id") id: Long): ApiResponse<ReportData>

    @GET("api/v1/feature-usage-config")
    suspend fun featureUsageConfig(): ApiResponse<FeatureUsageConfigData>

    @GET("api/v1/feature-usages")
    suspend fun featureUsages(): ApiResponse<FeatureUsageResponseData>

    /**
     * Reading and using feature usages return the same FeatureUsageResponseData type.
     */
    @POST("api/v1/feature-usages/use")
    suspend fun useFeatureUsage(@Body request: UseFeatureUsageRequest): ApiResponse<FeatureUsageResponseData>

    @GET("api/v1/member-activities")
    suspend fun memberActivities(): ApiResponse<List<MemberActivityData>>

    /**
     * This list returns its own MemberApplicationPageData rather than the generic PageData, as
     * cloudDrafts does.
     */
    @GET("api/v1/member-applications")
    suspend fun memberApplications(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<MemberApplicationPageData>

    @POST("api/v1/member-applications")
    suspend fun createMemberApplication(@Body request: CreateMemberApplicationRequest): ApiResponse<MemberApplicationData>

    /**
     * status is an optional String filter; page and limit have no defaults.
     */
    @GET("api/v1/chibi/tasks")
    suspend fun chibiTasks(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("status") status: String? = null
    ): ApiResponse<PageData<ChibiTaskData>>

    @GET("api/v1/chibi/tasks/{id}")
    suspend fun chibiTaskDetail(@Path("id") id: Long): ApiResponse<ChibiTaskData>

    @POST("api/v1/chibi/tasks")
    suspend fun createChibiTask(@Body request: CreateChibiTaskRequest): ApiResponse<ChibiTaskData>

    @DELETE("api/v1/chibi/tasks/{id}")
    suspend fun deleteChibiTask(@Path("id") id: Long): ApiResponse<Map<String, Boolean>>

    /**
     * ext is required and always sent, while dirName is dropped when null; its query key is
     * camelCase, unlike the snake_case keys elsewhere.
     */
    @GET("api/v1/aliyun/token")
    suspend fun aliyunToken(
        @Query("ext") ext: String,
        @Query("dirName") dirName: String? = null
    ): ApiResponse<AliyunTokenData>
}
