/*
 * Holds one message record as Moshi reads it, with each property mapped from a snake_case JSON key
 * and given a default of 0, an empty string or null. The companion constants give the known values
 * of messageType, status and auditStatus. The nullable actor, work and feedback properties hold
 * nested brief records.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MessageData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "message_type") val messageType: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "actor_user_id") val actorUserId: Long? = null,
    @Json(name = "work_id") val workId: Long? = null,
    @Json(name = "audit_status") val auditStatus: Int? = null,
    @Json(name = "audit_content") val auditContent: String = "",
    @Json(name = "audit_category") val auditCategory: String = "",
    @Json(name = "feedback_id") val feedbackId: Long? = null,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "actor") val actor: MessageActorBriefData? = null,
    @Json(name = "work") val work: MessageWorkBriefData? = null,
    @Json(name = "feedback") val feedback: MessageFeedbackBriefData? = null
) {
    companion object {
        /**
         * These are the values compared against messageType, and the default of 0 matches none of
         * them.
         */
        const val TYPE_FOLLOW = 1
        const val TYPE_LIKE = 2
        const val TYPE_COLLECT = 3
        const val TYPE_NOTICE = 4
        const val TYPE_AUDIT = 5
        const val TYPE_FEEDBACK = 6
        /**
         * These are the values for status; the default of 0 is neither unread nor read.
         */
        const val STATUS_UNREAD = 1
        const val STATUS_READ = 2
        /**
         * These are the values for auditStatus, which is nullable, so both null and 0 match none
         * of these.
         */
        const val AUDIT_PENDING = 1
        const val AUDIT_APPROVED = 2
        const val AUDIT_REJECTED = 3
    }
}
