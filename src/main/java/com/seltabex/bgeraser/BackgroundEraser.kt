package com.seltabex.bgeraser

import android.content.Context
import android.graphics.Bitmap

import com.seltabex.bgeraser.onnx.U2NetOnnxRunner

import java.io.Closeable

import kotlin.coroutines.cancellation.CancellationException

class BackgroundEraser (
    context: Context
) : Closeable {
    private val runner = U2NetOnnxRunner(context)
    /**
     * Any exception but cancellation from the runner comes back as a failed Result instead of
     * being thrown to the caller.
     */
    suspend fun clearBackground(image: Bitmap): Result<Bitmap> = runCatching {
        runner.process(image)
    }.onFailure { if (it is CancellationException) throw it }

    override fun close() {
        runner.close()
    }
}
