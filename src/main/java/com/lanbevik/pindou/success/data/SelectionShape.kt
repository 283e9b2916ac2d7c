/*
 * A closed set of two selection modes, rectangle and lasso, each a singleton.
 */
package com.lanbevik.pindou.success.data

sealed class SelectionShape {
    object Rectangle : SelectionShape()
    object Lasso : SelectionShape()
}
