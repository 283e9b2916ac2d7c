package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * Each method builds the request and forwards it to api, returning the ApiResponse as is. No
 * arguments are checked here, so an empty string or list is sent unchanged.
 */
object PindouRepository {
    /**
     * There is no backing field, so every call reads PindouApiClient.api again and follows any
     * replacement of that client.
     */
    val api: PindouApiService
        get() = PindouApiClient.api

    /**
     * 获取当前合作方运行时数据
     */
    suspend fun currentPartner(): ApiResponse<PartnerRuntimeData> = api.currentPartner()

    /**
     * 获取云草稿分页数据
     */
    suspend fun cloudDrafts(page: Int, limit: Int, isFinished: Boolean?): ApiResponse<CloudDraftPageData> =
        api.cloudDrafts(page, limit, isFinished)

    /**
     * 获取云草稿配额信息
     */
    suspend fun cloudDraftQuota(): ApiResponse<CloudDraftQuotaData> = api.cloudDraftQuota()

    /**
     * 删除指定 ID 的云草稿
     */
    suspend fun deleteCloudDraft(id: Long): ApiResponse<Map<String, Long>> = api.deleteCloudDraft(id)

    /**
     * 领取任务
     */
    suspend fun claimTask(taskCode: String, targetDate: String): ApiResponse<TaskClaimData> =
        api.claimTask(ClaimTaskRequest(taskCode, targetDate))

    /**
     * 完成任务并领取奖励
     */
    suspend fun completeTask(claimToken: String): ApiResponse<TaskRewardData> =
        api.completeTask(CompleteTaskRequest(claimToken))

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

    /**
     * Arguments are passed to CreateWishRequest by position. content and imageUrl are both String,
     * and isPinned and ruleAccepted are both Boolean, so reordering either side would swap fields
     * without a compile error.
     */
    suspend fun createWish(
        content: String,
        imageUrl: String,
        isPinned: Boolean,
        ruleAccepted: Boolean,
        ruleVersion: Int,
    ): ApiResponse<WishData> = api.createWish(
        CreateWishRequest(
            content,
            imageUrl,
            isPinned,
            ruleAccepted,
            ruleVersion,
        ),
    )

    /**
     * screenshots is forwarded as given, and an empty list is not rejected here.
     */
    suspend fun createMemberApplication(
        platform: Int,
        workLink: String,
        screenshots: List<String>,
    ): ApiResponse<MemberApplicationData> = api.createMemberApplication(
        CreateMemberApplicationRequest(
            platform,
            workLink,
            screenshots,
        ),
    )

    /**
     * 删除所有消息
     */
    suspend fun deleteAllMessages(messageType: Int?): ApiResponse<DeleteMessagesData> = api.deleteMessages(
        DeleteMessagesRequest(isDeleteAll = true, messageType = messageType),
    )

    /**
     * 创建Q版捏脸任务
     * @return 任务创建结果
     */
    suspend fun createChibiTask(
        originalImageUrl: String,
        originalOssKey: String,
        removeBackground: Boolean,
    ): ApiResponse<ChibiTaskData> = api.createChibiTask(
        CreateChibiTaskRequest(
            originalImageUrl,
            originalOssKey,
            removeBackground,
        ),
    )

    /**
     * 删除Q版捏脸任务
     * @param id 任务ID
     * @return 是否删除成功
     */
    suspend fun deleteChibiTask(id: Long): ApiResponse<Map<String, Boolean>> =
        api.deleteChibiTask(id)

}
