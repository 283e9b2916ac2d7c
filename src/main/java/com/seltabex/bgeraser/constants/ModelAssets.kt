/*
 * Holds the asset file name of the model that OnnxSessionProvider loads.
 */
package com.seltabex.bgeraser.constants

object ModelAssets {
    const val U2NET = "u2net.onnx"
}
