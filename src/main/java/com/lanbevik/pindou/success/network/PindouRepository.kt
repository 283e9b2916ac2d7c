/*
 * Gives the app one shared object for its server calls. Most methods build a request body from
 * their arguments, call the matching PindouApiService endpoint and pass that call to the inherited
 * request wrapper. The wrapper turns the endpoint's ApiResponse into its data, as the two
 * createPaymentOrder overloads show side by side. The three login methods write the returned token
 * into NetworkTokenStore, and loggedInValue reads it back, so that check turns true only after a
 * login has returned. File transfer also lives here. uploadToAliyun asks for an upload token,
 * derives the object key, posts the file as a form through SignedUrlUploader and returns the token
 * with the final key and url. downloadFile streams a url to disk through a temporary file on the
 * IO dispatcher.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse
import com.lanbevik.base.network.BaseNetworkRepository
import com.lanbevik.base.network.NetworkTokenStore
import com.lanbevik.base.network.upload.SignedUrlUploader
import com.lanbevik.base.social.SocialAuthResult
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A single shared instance. Every public call wraps its API call in request from
 * BaseNetworkRepository, so results and failures all go through that one path; only the
 * six-argument createPaymentOrder returns the raw ApiResponse.
 */
object PindouRepository : BaseNetworkRepository() {
    /**
     * Directory names kept as compile-time constants, so their uses are inlined. The dirName
     * parameter of aliyunToken and uploadToAliyun accepts any string, so nothing here ties a call
     * to one of these values.
     */
    const val OSS_DIR_CHIBI_ORIGINAL: String = "chibiOriginal"
    const val OSS_DIR_PIXEL_DATA: String = "pixelData"
    const val OSS_DIR_PRODUCT_COVER: String = "productCover"
    const val OSS_DIR_AVATAR: String = "avatar"
    const val OSS_DIR_WISHING_WELL: String = "wishingWell"
    const val OSS_DIR_FEEDBACK_IMAGE: String = "feedbackImage"
    const val OSS_DIR_FREE_VIP_APPLICATION_PROOF: String = "freeVipApplicationProof"
    const val OSS_DIR_DRAFT_ARCHIVE: String = "draftArchive"
    const val OSS_DIR_DRAFT_COVER: String = "draftCover"

    /**
     * A getter, not a stored field: each use reads PindouApiClient.api again, so this object keeps
     * no service reference of its own.
     */
    val api: PindouApiService
        get() = PindouApiClient.api

    suspend fun health(): HealthData {
        return request { api.health() }
    }

    /**
     * dirName is forwarded as given, null included. uploadToAliyun calls this with the extension
     * it has already cleaned.
     */
    suspend fun aliyunToken(ext: String, dirName: String? = null): AliyunTokenData {
        return request { api.aliyunToken(ext, dirName) }
    }

    suspend fun homePage(): HomePageData {
        return request { api.homePage() }
    }

    /**
     * Both arguments have defaults, so devLogin() with no arguments logs in as user 1 with an
     * empty nickname.
     */
    suspend fun devLogin(
        userId: Long = 1L,
        nickname: String = ""
    ): LoginData {
        val data = request { api.devLogin(DevLoginRequest(userId, nickname)) }
        // Reached only after request has returned a LoginData, so the stored token is replaced
        // only by a completed login.
        NetworkTokenStore.setToken(data.token)
        return data
    }

    suspend fun oauthLogin(request: OAuthLoginRequest): LoginData {
        val data = request { api.oauthLogin(request) }
        NetworkTokenStore.setToken(data.token)
        return data
    }

    /**
     * Maps a social sign-in result field for field onto OAuthLoginRequest and reuses the overload
     * above, so the token is saved the same way. An openId that is empty or only whitespace is
     * replaced by the auth code: openId "" with code "abc" sends openId "abc".
     */
    suspend fun oauthLogin(authResult: SocialAuthResult): LoginData {
        return oauthLogin(
            OAuthLoginRequest(
                provider = authResult.provider,
                openId = authResult.openId.ifBlank { authResult.code },
                unionId = authResult.unionId,
                nickname = authResult.nickname,
                avatarUrl = authResult.avatarUrl,
                accessToken = authResult.accessToken,
                refreshToken = authResult.refreshToken,
                rawData = authResult.rawData
            )
        )
    }

    /**
     * countryCode defaults to "86" and is passed before phone, matching the positional order of
     * SendPhoneCodeRequest. The same default appears in phoneCodeLogin and bindPhone.
     */
    suspend fun sendPhoneCode(
        phone: String,
        countryCode: String = "86"
    ): SendPhoneCodeData {
        return request { api.sendPhoneCode(SendPhoneCodeRequest(countryCode, phone)) }
    }

    suspend fun phoneCodeLogin(
        phone: String,
        code: String,
        countryCode: String = "86",
        nickname: String = "",
        avatarUrl: String = ""
    ): LoginData {
        val data = request {
            api.phoneCodeLogin(
                PhoneCodeLoginRequest(
                    countryCode = countryCode,
                    phone = phone,
                    code = code,
                    nickname = nickname,
                    avatarUrl = avatarUrl
                )
            )
        }
        // Saves the token just as devLogin and oauthLogin do. bindPhone, which also takes a phone
        // code, returns UserData and stores no token.
        NetworkTokenStore.setToken(data.token)
        return data
    }

    suspend fun appConfig(): AppConfigData {
        return request { api.appConfig() }
    }

    suspend fun appUpdateConfig(): AppUpdateConfigData {
        return request { api.appUpdateConfig() }
    }

    suspend fun featureUsages(): FeatureUsageResponseData {
        return request { api.featureUsages() }
    }

    suspend fun featureUsageConfig(): FeatureUsageConfigData {
        return request { api.featureUsageConfig() }
    }

    suspend fun useFeatureUsage(featureType: String): FeatureUsageResponseData {
        return request { api.useFeatureUsage(UseFeatureUsageRequest(featureType)) }
    }

    suspend fun me(): UserData {
        return request { api.me() }
    }

    /**
     * True while a login token is stored.
     */
    fun loggedInValue(): Boolean = NetworkTokenStore.token.isNotBlank()

    /**
     * Reads the feature usage config, the part of the usage state that needs no login.
     */
    suspend fun systemNote(): FeatureUsageConfigData {
        // A straight alias of featureUsageConfig with no further work.
        return featureUsageConfig()
    }

    /**
     * Reads the signed-in account's feature usages. With consumeEntry one editor entry is used up
     * instead, and the usages after it are returned.
     */
    suspend fun refreshAccount(consumeEntry: Boolean): FeatureUsageResponseData {
        // true spends one ENTER_EDITOR use through useFeatureUsage. false only reads, so repeated
        // refreshes spend nothing.
        return if (consumeEntry) {
            useFeatureUsage(UseFeatureUsageRequest.ENTER_EDITOR)
        } else {
            featureUsages()
        }
    }

    suspend fun updateMe(request: UpdateUserProfileRequest): UserData {
        return request { api.updateMe(request) }
    }

    suspend fun bindPhone(
        phone: String,
        code: String,
        countryCode: String = "86"
    ): UserData {
        return request {
            api.bindPhone(
                BindPhoneRequest(
                    countryCode = countryCode,
                    phone = phone,
                    code = code
                )
            )
        }
    }

    /**
     * The response data is dropped. Unlike the login calls, this method leaves NetworkTokenStore
     * unchanged, so loggedInValue reports the same as before it ran.
     */
    suspend fun logout() {
        request { api.logout() }
    }

    /**
     * Two independent list sizes, both defaulting to 20, sent as named arguments.
     */
    suspend fun vipPage(
        reviewLimit: Int = 20,
        purchaseLimit: Int = 20
    ): VipPageData {
        return request {
            api.vipPage(
                reviewLimit = reviewLimit,
                purchaseLimit = purchaseLimit
            )
        }
    }

    suspend fun memberActivities(): List<MemberActivityData> {
        return request { api.memberActivities() }
    }

    /**
     * platform is an Int code and screenshots a list of strings; both are sent as given, with no
     * checks here.
     */
    suspend fun createMemberApplication(
        platform: Int,
        workLink: String,
        screenshots: List<String>
    ): MemberApplicationData {
        return request {
            api.createMemberApplication(
                CreateMemberApplicationRequest(
                    platform = platform,
                    workLink = workLink,
                    screenshots = screenshots
                )
            )
        }
    }

    /**
     * Paged reads in this object default page to 1. Limits differ per call: 20 here, 50 for
     * myWishes and 100 for cloudDrafts, workTags and immersiveSounds.
     */
    suspend fun memberApplications(
        page: Int = 1,
        limit: Int = 20
    ): MemberApplicationPageData {
        return request { api.memberApplications(page, limit) }
    }

    suspend fun beanWallet(): BeanWalletData {
        return request { api.beanWallet() }
    }

    suspend fun beanLedger(
        page: Int = 1,
        limit: Int = 20
    ): PageData<BeanLedgerData> {
        return request { api.beanLedger(page, limit) }
    }

    suspend fun beanPackages(): List<BeanPackageData> {
        return request { api.beanPackages() }
    }

    suspend fun paymentMethods(): List<PaymentMethodData> {
        return request { api.paymentMethods() }
    }

    suspend fun unlockOptions(): List<UnlockOptionData> {
        return request { api.unlockOptions() }
    }

    /**
     * Defaulted overload with productId first; it goes through request and yields
     * PaymentOrderCreateData. The overload below takes productType first, has no defaults and
     * returns the ApiResponse as is, leaving the unwrapping to the caller.
     */
    suspend fun createPaymentOrder(
        productId: Long,
        payMethod: String,
        productType: String = "vip",
        payChannel: String = "app",
        paySource: String = "vip_page",
        deviceType: String = "android"
    ): PaymentOrderCreateData {
        return request {
            api.createPaymentOrder(
                CreatePaymentOrderRequest(
                    productType = productType,
                    productId = productId,
                    payMethod = payMethod,
                    payChannel = payChannel,
                    paySource = paySource,
                    deviceType = deviceType
                )
            )
        }
    }

    /**
     * 创建支付订单
     */
    suspend fun createPaymentOrder(
        productType: String,
        productId: Long,
        payMethod: String,
        payChannel: String,
        paySource: String,
        deviceType: String,
    ): ApiResponse<PaymentOrderCreateData> = api.createPaymentOrder(
        CreatePaymentOrderRequest(
            productType,
            productId,
            payMethod,
            payChannel,
            paySource,
            deviceType,
        )
    )

    suspend fun paymentOrderDetail(orderId: String): PaymentOrderData {
        return request { api.paymentOrderDetail(orderId) }
    }

    suspend fun cancelPaymentOrder(orderId: String): PaymentOrderData {
        return request { api.cancelPaymentOrder(orderId) }
    }

    suspend fun paymentOrders(
        page: Int = 1,
        limit: Int = 20,
        status: String? = null,
        payMethod: String? = null
    ): PageData<PaymentOrderData> {
        // status and payMethod stay null unless given, and are forwarded as null.
        return request { api.paymentOrders(page, limit, status, payMethod) }
    }

    suspend fun tasks(): TaskPageData {
        return request { api.tasks() }
    }

    /**
     * Returns nothing; whatever data request yields is discarded.
     */
    suspend fun reportTaskProgress(taskCode: String) {
        request { api.reportTaskProgress(ReportTaskProgressRequest(taskCode)) }
    }

    /**
     * targetDate defaults to an empty string, not null, so the request always carries a string
     * value.
     */
    suspend fun claimTask(
        taskCode: String,
        targetDate: String = ""
    ): TaskClaimData {
        return request {
            api.claimTask(
                ClaimTaskRequest(
                    taskCode = taskCode,
                    targetDate = targetDate
                )
            )
        }
    }

    /**
     * Takes only the claim token. Nothing in this object connects it to a claimTask result, so the
     * caller carries the token between the two calls.
     */
    suspend fun completeTask(claimToken: String): TaskRewardData {
        return request {
            api.completeTask(
                CompleteTaskRequest(claimToken = claimToken)
            )
        }
    }

    suspend fun reportAttribution(request: AttributionEventRequest): AttributionReportData {
        return request { api.reportAttribution(request) }
    }

    suspend fun hotSearchKeywords(limit: Int = 10): List<HotSearchKeywordData> {
        // request yields a wrapper object and .list takes its list, so callers get
        // List<HotSearchKeywordData> directly. feedbackCategories does the same.
        return request { api.hotSearchKeywords(limit) }.list
    }

    suspend fun messages(
        page: Int = 1,
        limit: Int = 20,
        messageType: Int? = null,
        status: Int? = null
    ): PageData<MessageData> {
        return request { api.messages(page, limit, messageType, status) }
    }

    suspend fun auditMessages(
        page: Int = 1,
        limit: Int = 20,
        auditStatus: Int? = null,
        auditCategory: String? = null,
        workId: Long? = null
    ): PageData<MessageData> {
        return request { api.auditMessages(page, limit, auditStatus, auditCategory, workId) }
    }

    /**
     * The three mark methods hit one endpoint and differ only in which field of
     * MarkMessagesReadRequest they fill: id for one message, ids for several, or all with type for
     * every message.
     */
    suspend fun markMessageRead(messageId: Long): MarkMessagesReadData {
        return request { api.markMessagesRead(MarkMessagesReadRequest(id = messageId)) }
    }

    suspend fun markMessagesRead(messageIds: List<Long>): MarkMessagesReadData {
        return request { api.markMessagesRead(MarkMessagesReadRequest(ids = messageIds)) }
    }

    suspend fun markAllMessagesRead(messageType: Int? = null): MarkMessagesReadData {
        // A request body is always built. A null messageType is carried inside it rather than
        // leaving the body out, as in deleteAllMessages.
        return request { api.markMessagesRead(MarkMessagesReadRequest(all = true, type = messageType)) }
    }

    /**
     * Mirrors the mark methods on the delete endpoint, but the fields are named messageId,
     * messageIds and messageType rather than id, ids and type.
     */
    suspend fun deleteMessage(messageId: Long): DeleteMessagesData {
        return request { api.deleteMessages(DeleteMessagesRequest(messageId = messageId)) }
    }

    suspend fun deleteMessages(messageIds: List<Long>): DeleteMessagesData {
        return request { api.deleteMessages(DeleteMessagesRequest(messageIds = messageIds)) }
    }

    suspend fun deleteAllMessages(messageType: Int? = null): DeleteMessagesData {
        return request { api.deleteMessages(DeleteMessagesRequest(all = true, messageType = messageType)) }
    }

    suspend fun wishes(
        page: Int = 1,
        limit: Int = 20
    ): PageData<WishData> {
        return request { api.wishes(page = page, limit = limit) }
    }

    suspend fun myWishes(
        page: Int = 1,
        limit: Int = 50
    ): PageData<WishData> {
        return request { api.myWishes(page = page, limit = limit) }
    }

    suspend fun wishConfig(): WishConfigData {
        return request { api.wishConfig() }
    }

    /**
     * Only content is required. A call without rule arguments sends ruleAccepted false and
     * ruleVersion 0, and this method does not consult wishConfig.
     */
    suspend fun createWish(
        content: String,
        imageUrl: String = "",
        isPinned: Boolean = false,
        ruleAccepted: Boolean = false,
        ruleVersion: Int = 0
    ): WishData {
        return request {
            api.createWish(
                CreateWishRequest(
                    content = content,
                    imageUrl = imageUrl,
                    isPinned = isPinned,
                    ruleAccepted = ruleAccepted,
                    ruleVersion = ruleVersion
                )
            )
        }
    }

    /**
     * The flag is sent as given in the body, with the id passed separately, so true and false go
     * through the same call. pinWish and likeWork follow the same pattern.
     */
    suspend fun supportWish(
        id: Long,
        supported: Boolean
    ): WishSupportResultData {
        return request {
            api.supportWish(
                id = id,
                request = WishSupportRequest(supported)
            )
        }
    }

    suspend fun pinWish(
        id: Long,
        pinned: Boolean
    ): WishPinResultData {
        return request {
            api.pinWish(
                id = id,
                request = WishPinRequest(pinned)
            )
        }
    }

    suspend fun realizedWishes(
        page: Int = 1,
        limit: Int = 20
    ): PageData<RealizedWishData> {
        return request { api.realizedWishes(page = page, limit = limit) }
    }

    suspend fun realizedWishDetail(id: Long): RealizedWishData {
        return request { api.realizedWishDetail(id) }
    }

    /**
     * false sends no debug parameter at all rather than 0. Only true sends 1.
     */
    suspend fun todayRealizedWishes(includeSeen: Boolean = false): RealizedWishTodayData {
        return request { api.todayRealizedWishes(if (includeSeen) 1 else null) }
    }

    /**
     * Returns nothing; the id goes in a RealizedWishSeenRequest body.
     */
    suspend fun markTodayRealizedWishesSeen(realizedWishId: Long) {
        request { api.markTodayRealizedWishesSeen(RealizedWishSeenRequest(realizedWishId = realizedWishId)) }
    }

    suspend fun chibiTasks(
        page: Int = 1,
        limit: Int = 20,
        status: String? = null
    ): PageData<ChibiTaskData> {
        return request { api.chibiTasks(page, limit, status) }
    }

    /**
     * Takes the image both as a url and as a storage key, the pair that uploadToAliyun returns in
     * url and ossKey.
     */
    suspend fun createChibiTask(
        originalImageUrl: String,
        originalOssKey: String,
        removeBackground: Boolean
    ): ChibiTaskData {
        return request {
            api.createChibiTask(
                CreateChibiTaskRequest(
                    originalImageUrl = originalImageUrl,
                    originalOssKey = originalOssKey,
                    removeBackground = removeBackground
                )
            )
        }
    }

    suspend fun chibiTaskDetail(id: Long): ChibiTaskData {
        return request { api.chibiTaskDetail(id) }
    }

    /**
     * The result is the raw map from the response data; no key is checked here.
     */
    suspend fun deleteChibiTask(id: Long): Map<String, Boolean> {
        return request { api.deleteChibiTask(id) }
    }

    suspend fun cloudDraftQuota(): CloudDraftQuotaData {
        return request { api.cloudDraftQuota() }
    }

    /**
     * A null isFinished is forwarded as null; true or false is forwarded as given.
     */
    suspend fun cloudDrafts(
        page: Int = 1,
        limit: Int = 100,
        isFinished: Boolean? = null
    ): CloudDraftPageData {
        return request { api.cloudDrafts(page, limit, isFinished) }
    }

    suspend fun saveCloudDraft(request: SaveCloudDraftRequest): SaveCloudDraftData {
        return request { api.saveCloudDraft(request) }
    }

    /**
     * Shares SaveCloudDraftRequest with saveCloudDraft; the draft id comes as its own argument.
     */
    suspend fun updateCloudDraft(
        id: Long,
        request: SaveCloudDraftRequest
    ): SaveCloudDraftData {
        return request { api.updateCloudDraft(id, request) }
    }

    suspend fun deleteCloudDraft(id: Long) {
        request { api.deleteCloudDraft(id) }
    }

    suspend fun currentPartner(): PartnerRuntimeData {
        return request { api.currentPartner() }
    }

    suspend fun partners(
        category: String,
        page: Int = 1,
        limit: Int = 60
    ): PageData<PartnerData> {
        return request { api.partners(category, page, limit) }
    }

    suspend fun partnerDetail(id: Long): PartnerDetailData {
        return request { api.partnerDetail(id) }
    }

    /**
     * selectPartner and unlockPartner both take only the partner id and differ in result type.
     */
    suspend fun selectPartner(id: Long): PartnerRuntimeData {
        return request { api.selectPartner(id) }
    }

    suspend fun unlockPartner(id: Long): PartnerUnlockData {
        return request { api.unlockPartner(id) }
    }

    /**
     * Same filters as workList minus keyword; each null filter is forwarded as null.
     */
    suspend fun recommendWorks(
        page: Int = 1,
        limit: Int = 20,
        categoryId: Long? = null,
        workType: Int? = null,
        sourceType: Int? = null,
        randomSeed: String? = null
    ): PageData<WorkData> {
        return request {
            api.recommendWorks(
                page = page,
                limit = limit,
                categoryId = categoryId,
                workType = workType,
                sourceType = sourceType,
                randomSeed = randomSeed
            )
        }
    }

    suspend fun workList(
        page: Int = 1,
        limit: Int = 20,
        categoryId: Long? = null,
        workType: Int? = null,
        sourceType: Int? = null,
        keyword: String? = null,
        randomSeed: String? = null
    ): PageData<WorkData> {
        return request {
            api.workList(
                page = page,
                limit = limit,
                categoryId = categoryId,
                workType = workType,
                sourceType = sourceType,
                keyword = keyword,
                randomSeed = randomSeed
            )
        }
    }

    /**
     * keyword has no default yet sits after the defaulted page and limit, so a call passing only a
     * keyword must name it: searchWorks(keyword = "cat").
     */
    suspend fun searchWorks(
        page: Int = 1,
        limit: Int = 20,
        keyword: String,
        categoryId: Long? = null,
        workType: Int? = null
    ): PageData<WorkData> {
        return request {
            api.searchWorks(
                page = page,
                limit = limit,
                keyword = keyword,
                categoryId = categoryId,
                workType = workType
            )
        }
    }

    suspend fun workCategories(
        page: Int = 1,
        limit: Int = 20,
        keyword: String? = null
    ): PageData<WorkCategoryData> {
        return request { api.workCategories(page, limit, keyword) }
    }

    suspend fun workTags(
        page: Int = 1,
        limit: Int = 100,
        keyword: String? = null
    ): PageData<WorkTagData> {
        return request { api.workTags(page, limit, keyword) }
    }

    suspend fun myWorks(
        page: Int = 1,
        limit: Int = 20
    ): PageData<WorkData> {
        return request { api.myWorks(page, limit) }
    }

    suspend fun workDetail(id: Long): WorkData {
        return request { api.workDetail(id) }
    }

    suspend fun publishWork(request: PublishWorkRequest): WorkData {
        return request { api.publishWork(request) }
    }

    suspend fun browseWork(id: Long): BrowseWorkData {
        return request { api.browseWork(id) }
    }

    suspend fun likeWork(
        id: Long,
        liked: Boolean
    ): LikeWorkData {
        return request {
            api.likeWork(
                id = id,
                request = LikeWorkRequest(liked)
            )
        }
    }

    suspend fun deleteMyWork(id: Long): DeleteMyWorkData {
        return request { api.deleteMyWork(id) }
    }

    suspend fun updateMyWorkTitle(
        id: Long,
        title: String
    ): UpdateMyWorkTitleData {
        return request {
            api.updateMyWorkTitle(
                id = id,
                request = UpdateMyWorkTitleRequest(title)
            )
        }
    }

    /**
     * contact defaults to empty; workId, reportType and content are required.
     */
    suspend fun submitReport(
        workId: Long,
        reportType: String,
        content: String,
        contact: String = ""
    ): ReportData {
        return request {
            api.submitReport(
                SubmitReportRequest(
                    workId = workId,
                    reportType = reportType,
                    content = content,
                    contact = contact
                )
            )
        }
    }

    suspend fun reports(
        page: Int = 1,
        limit: Int = 20,
        status: Int? = null
    ): PageData<ReportData> {
        return request { api.reports(page, limit, status) }
    }

    suspend fun withdrawReport(id: Long): ReportData {
        return request { api.withdrawReport(id) }
    }

    /**
     * requiresVip is a nullable Boolean: null is forwarded as null, and true or false as given.
     */
    suspend fun immersiveSounds(
        page: Int = 1,
        limit: Int = 100,
        keyword: String? = null,
        tag: String? = null,
        requiresVip: Boolean? = null
    ): PageData<ImmersiveSoundData> {
        return request {
            api.immersiveSounds(
                page = page,
                limit = limit,
                keyword = keyword,
                tag = tag,
                requiresVip = requiresVip
            )
        }
    }

    suspend fun feedbackCategories(): List<FeedbackCategoryData> {
        return request { api.feedbackCategories() }.list
    }

    /**
     * imageUrls defaults to an empty list, so feedback without images needs no upload first.
     */
    suspend fun submitFeedback(
        category: String,
        content: String,
        imageUrls: List<String> = emptyList(),
        contact: String = ""
    ): FeedbackData {
        return request {
            api.submitFeedback(
                SubmitFeedbackRequest(
                    category = category,
                    content = content,
                    imageUrls = imageUrls,
                    contact = contact
                )
            )
        }
    }

    suspend fun browseHistory(
        page: Int = 1,
        limit: Int = 20
    ): PageData<BrowseHistoryData> {
        return request { api.browseHistory(page, limit) }
    }

    suspend fun likeHistory(
        page: Int = 1,
        limit: Int = 20
    ): PageData<LikeHistoryData> {
        return request { api.likeHistory(page, limit) }
    }

    /**
     * Steps run in a fixed order: validate the file, clean the extension, request a token, derive
     * the key, check the form credentials, then post. The token request comes before the
     * credential check, so an incomplete token still costs one aliyunToken call.
     */
    suspend fun uploadToAliyun(
        file: File,
        ext: String,
        mimeType: String,
        dirName: String? = null
    ): AliyunTokenData {
        // A missing path, a directory or a zero-byte file fails here with IllegalArgumentException
        // before any network call. The extension is trimmed of spaces and leading dots but keeps
        // its case: " .PNG" becomes "PNG", and a blank ext with photo.jpg becomes "jpg".
        require(file.isFile && file.length() > 0L) { "upload file is invalid: ${file.absolutePath}" }
        // Falls back to the file's own extension when none is given
        val uploadExt = ext.trim().trimStart('.').ifBlank { file.extension.trimStart('.') }
        val token = aliyunToken(uploadExt, dirName)
        // The key comes from the token, given the cleaned extension. The same key is used for the
        // post and for the returned url.
        val ossKey = token.resolveOssKey(uploadExt)
        // Throws IllegalStateException when the token lacks what a form post needs, before any
        // bytes are sent.
        check(token.hasFormPostCredential()) { "aliyun upload form credential is incomplete" }
        // Argument order matters: host, file and key, then policy, accessId and signature from the
        // token, and the mime type last.
        SignedUrlUploader.postOssForm(
            token.host,
            file,
            ossKey,
            token.policy,
            token.accessId,
            token.signature,
            mimeType
        )
        // Returns the token with url and ossKey filled in from the key actually used, so callers
        // store that key rather than recomputing it from the raw token.
        return token.copy(
            url = token.resolvePublicUrl(ossKey),
            ossKey = ossKey
        )
    }

    /**
     * Downloads url into targetDir/fileName and returns that file. An existing non-empty file is
     * reused unless overwrite is set. The data goes to a sibling ".download" file first, so the
     * target is replaced only by a complete, non-empty download.
     */
    suspend fun downloadFile(
        url: String,
        targetDir: File,
        fileName: String,
        overwrite: Boolean = false
    ): File = withContext(Dispatchers.IO) {
        // A blank url throws IllegalArgumentException before any directory or file is touched.
        require(url.isNotBlank()) { "download url is blank" }
        // The boolean result is ignored, since mkdirs also returns false for a directory that
        // already exists.
        targetDir.mkdirs()
        val file = File(targetDir, fileName)
        // Example: with overwrite false, an existing 10-byte file is returned at once with no
        // request. An existing 0-byte file, or a missing one, is downloaded again.
        if (overwrite || !file.isFile || file.length() <= 0L) {
            // For fileName "a.png" the temp file is "a.png.download" in the same directory, so the
            // rename stays within one directory.
            val tempFile = File(targetDir, "$fileName.download")
            val connection = URL(url).openConnection() as HttpURLConnection
            // Timeouts are in milliseconds: 15 s to connect, 30 s between reads.
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.requestMethod = "GET"
            // HttpURLConnection follows redirects only within the same protocol, so an http to
            // https redirect arrives as a 3xx code and fails the check below.
            connection.instanceFollowRedirects = true
            try {
                // Reading responseCode sends the request.
                val responseCode = connection.responseCode
                // Only 2xx codes pass; any other code throws IllegalArgumentException, and the
                // finally block still disconnects and cleans up.
                require(responseCode in 200..299) { "download failed: http $responseCode" }
                // Both streams are closed by use, even if copyTo throws.
                connection.inputStream.use { input ->
                    FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                }
                // A 2xx response with an empty body is rejected here, which keeps the target
                // non-empty.
                require(tempFile.length() > 0L) { "download file is empty" }
                // The old file is deleted first because File.renameTo may return false when the
                // target already exists.
                if (file.exists()) {
                    file.delete()
                }
                // A false rename throws IllegalArgumentException, and the finally block then
                // deletes the temp file.
                require(tempFile.renameTo(file)) { "save download file failed" }
            } finally {
                // After a successful rename the temp file is gone; after a failure its partial
                // data is removed.
                connection.disconnect()
                if (tempFile.exists()) {
                    tempFile.delete()
                }
            }
        }
        // Returns the same path whether the file was freshly downloaded or reused.
        file
    }

}
