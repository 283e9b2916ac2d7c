/*
 * As soon as it is constructed, copies the bundled model asset to the cache and opens an ONNX
 * Runtime session on that file path.
 */
package com.seltabex.bgeraser.onnx

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession

import android.content.Context

import com.seltabex.bgeraser.constants.ModelAssets
import com.seltabex.bgeraser.utils.AssetUtils

class OnnxSessionProvider (context: Context) {
    val environment: OrtEnvironment = OrtEnvironment.getEnvironment()
    val session: OrtSession = environment.createSession(AssetUtils.copyAssetToCache(context, ModelAssets.U2NET).absolutePath)
}
