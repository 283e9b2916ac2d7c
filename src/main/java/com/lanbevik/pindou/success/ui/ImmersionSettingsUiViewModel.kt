/*
 * Gives a route its own ActivityLikeRouteViewModel subtype, with no added state or logic.
 */
package com.lanbevik.pindou.success.ui

import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel

public class ImmersionSettingsUiViewModel : ActivityLikeRouteViewModel()
