/*
 * Holds observable Compose state for a recharge screen on top of ActivityLikeRouteViewModel; it
 * has no logic of its own, so callers write every value.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel

public class BeanRechargeUiViewModel : ActivityLikeRouteViewModel() {
    public val selectedBean: MutableState<List<Long>> = mutableStateOf(emptyList())

    public val beanBalance: MutableLongState = mutableLongStateOf(0)

    public val pendingBeans: MutableLongState = mutableLongStateOf(0)

    public val couponCode: MutableState<String> = mutableStateOf("")

    public val errorMessage: MutableState<String?> = mutableStateOf(null)

    /**
     * Starts true, so the screen counts as loading until a caller sets it false.
     */
    public val isLoading: MutableState<Boolean> = mutableStateOf(true)
}
