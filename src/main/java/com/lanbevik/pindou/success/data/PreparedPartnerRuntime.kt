/*
 * Pairs a PartnerRuntimeData with two File locations, sourceFile and versionDir.
 */
package com.lanbevik.pindou.success.data

import com.lanbevik.pindou.success.network.PartnerRuntimeData
import java.io.File

data class PreparedPartnerRuntime(
    val runtime: PartnerRuntimeData,
    val sourceFile: File,
    val versionDir: File
)
