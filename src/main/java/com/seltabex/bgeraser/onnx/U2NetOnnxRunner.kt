/*
 * Removes an image's background. It first makes the bitmap software-backed and preprocesses it
 * into a 1x3x320x320 tensor. It then runs the session and turns batch 0, channel 0 of the first
 * output into a mask bitmap. That mask is scaled to the image's size and applied as alpha. The
 * work runs on the IO dispatcher, and the tensor and result are closed even when a step throws.
 */
package com.seltabex.bgeraser.onnx

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment

import android.content.Context
import android.graphics.Bitmap

import androidx.core.graphics.scale

import com.seltabex.bgeraser.core.BitmapMaskApplier
import com.seltabex.bgeraser.core.ImagePreprocessor
import com.seltabex.bgeraser.core.MaskPostprocessor
import com.seltabex.bgeraser.utils.MaskBitmapConverter
import com.seltabex.bgeraser.utils.ensureSoftware

import java.nio.FloatBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class U2NetOnnxRunner (context: Context) {
    private val session = OnnxSessionProvider(context).session
    private val size = 320
    private val environment = OrtEnvironment.getEnvironment()

    internal suspend fun process (image: Bitmap): Bitmap = withContext(Dispatchers.IO) {
        processInternal(image)
    }

    private fun processInternal(image: Bitmap): Bitmap {
        val safe = image.ensureSoftware()
        val (input, _) = ImagePreprocessor.preprocess(safe)
        val tensor = OnnxTensor.createTensor(
            environment,
            FloatBuffer.wrap(input),
            longArrayOf(1, 3, size.toLong(), size.toLong())
        )
        try {
            val result = session.run(mapOf(session.inputNames.first() to tensor))
            val scaledMask = try {
                // Assumes the first output is shaped [batch][channel][320][320].
                @Suppress("UNCHECKED_CAST")
                val mask = (
                    (result[0].value as Array<Array<Array<FloatArray>>>)[0][0]
                )
                val flattened = MaskPostprocessor.flatten(mask, size)
                val maskBitmap = MaskBitmapConverter.fromFloatArray(flattened, size, size)
                // The 320x320 mask is stretched back to the original size, so a 640x480 photo gets
                // a 640x480 mask.
                maskBitmap.scale(image.width, image.height)
            } finally {
                result.close()
            }
            return BitmapMaskApplier.apply(safe, scaledMask)
        } finally {
            tensor.close()
        }
    }

    fun close() {
        session.close()
    }
}
