/*
 * Holds the selected bead palette as three Compose states, so UI that reads them recomposes when
 * they change. apply switches to a given palette and saves its id and name to MMKV. restore reads
 * the saved id back and rebuilds the palette through BrandPaletteLoader. Colors are never stored;
 * they always come from the resolved bundle. MmkvHolder.mmkv must be set before either call, or
 * checkNotNull throws IllegalStateException.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import unnamed.MmkvHolder

object ActiveBrandPalette {
    const val DEFAULT_ID = "MARD_pindoubei"
    const val DEFAULT_NAME = "MARD 291"

    /**
     * The private setters stop callers from swapping the state holders, so observers keep watching
     * the same instances.
     */
    var id: MutableState<String> = mutableStateOf(DEFAULT_ID)
        private set

    var name: MutableState<String> = mutableStateOf(DEFAULT_NAME)
        private set

    /**
     * Until restore or apply runs, colors come from BeadColorPalette.colors, while id and name
     * hold the defaults.
     */
    var colors: MutableState<List<BeadColor>> = mutableStateOf(BeadColorPalette.colors)
        private set

    fun apply(id: String, name: String, colors: List<BeadColor>) {
        // An empty list is ignored: no state changes and nothing is written, so the previous
        // palette stays active.
        if (colors.isEmpty()) return
        this.id.value = id
        this.name.value = name
        this.colors.value = colors
        // Memory is updated before storage, so if MMKV is missing the new palette still shows for
        // this session but is not saved.
        checkNotNull(MmkvHolder.mmkv) {
            "AppMmkvStore 未初始化，请在 Application.onCreate 中调用 AppMmkvStore.init()"
        }.encode("active_palette_id", id)
        checkNotNull(MmkvHolder.mmkv) {
            "AppMmkvStore 未初始化，请在 Application.onCreate 中调用 AppMmkvStore.init()"
        }.encode("active_palette_name", name)
    }

    fun restore(context: Context) {
        val savedId = checkNotNull(MmkvHolder.mmkv) {
            "AppMmkvStore 未初始化，请在 Application.onCreate 中调用 AppMmkvStore.init()"
        }.decodeString("active_palette_id", "").orEmpty()
        // A blank saved id becomes DEFAULT_ID. An id that resolves to null falls back to the
        // default. If that also fails, the current state is left unchanged.
        val bundle = BrandPaletteLoader.resolve(context, savedId.ifBlank { DEFAULT_ID })
            ?: BrandPaletteLoader.resolve(context, DEFAULT_ID)
            ?: return
        id.value = bundle.id
        name.value = bundle.name
        colors.value = bundle.colors
    }
}
