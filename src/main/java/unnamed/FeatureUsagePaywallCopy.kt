package unnamed

/**
 * The text of the dialog shown when a feature's free uses are used up: its [title] and a
 * [message] that offers VIP. Built by [CommonUtils.createQuotaMessage].
 */
class FeatureUsagePaywallCopy(val title: String, val message: String)
