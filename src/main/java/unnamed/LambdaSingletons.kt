package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The singleton composable lambdas ComposableLambdaHolder hands on. */
internal object LambdaSingletons {
    /** The body of the hint card (ComposableLambdaHolder kind 2): the hint text of kind 1. */
    val cardContent: @Composable ColumnScope.() -> Unit = { ComposableLambdaHolder(1)(this) }
}
