/*
 * Keeps user profile fields as process-wide Compose state seeded with placeholder values, so
 * composables reading them recompose when updateFromUserData copies a UserData in. Nickname,
 * phone, id, avatar and birthday keep their current values when the incoming one is missing or
 * blank, while gender, VIP status, VIP expiry and bean balance are overwritten on every update.
 */
package unnamed

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

import com.lanbevik.pindou.success.network.UserData

object UserProfileState {
    val nickname = mutableStateOf("拼豆造物主")
    val phone = mutableStateOf("138****0000")
    val userId = mutableStateOf("10000000")
    val initial = mutableStateOf("P")
    val avatarUrl = mutableStateOf("")
    val genderText = mutableStateOf("男")
    val birthday = mutableStateOf("2000-06-15")
    val contactChannel = mutableStateOf("微信")
    val isSelected = mutableStateOf(false)
    val isVip = mutableStateOf(false)
    val placeholderText = mutableStateOf("")
    val vipExpiredAt = mutableStateOf("")
    val beanBalance = mutableLongStateOf(0L)

    // 缺失或空白的字段保留当前显示值
    fun updateFromUserData(data: UserData) {
        nickname.value = data.nickname?.takeIf { it.isNotBlank() } ?: nickname.value
        phone.value = data.phone?.takeIf { it.isNotBlank() } ?: phone.value
        // Ids of 0 or below count as missing.
        userId.value = data.id.takeIf { it > 0L }?.toString() ?: userId.value
        avatarUrl.value = data.avatarUrl?.takeIf { it.isNotBlank() } ?: avatarUrl.value
        // Derived from the nickname already updated above, so this line must stay after it; for
        // example, 'alice' gives 'A'.
        initial.value = nickname.value.firstOrNull()?.uppercaseChar()?.toString() ?: initial.value
        genderText.value =
            when (data.gender) {
                1 -> "男"
                2 -> "女"
                else -> "保密"
            }
        // A birthday that normalizeDate turns blank also keeps the old value.
        birthday.value = data.birthday?.let(::normalizeDate)?.takeIf { it.isNotBlank() } ?: birthday.value
        isVip.value = data.isVip
        // Replaces T with a space, drops Z and keeps the first 10 characters; a null expiry clears
        // the field to an empty string.
        vipExpiredAt.value = data.vipExpiredAt?.replace("T", " ")?.replace("Z", "")?.take(10).orEmpty()
        beanBalance.longValue = data.beanBalance
    }

    fun currentAvatarUrl(): String = avatarUrl.value

    fun currentNickname(): String = nickname.value
}
