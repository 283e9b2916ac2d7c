/*
 * Builds the crop screen as a callable composable: a column holding the preview, a transform bar,
 * then either a ratio bar or a circle hint, and finally the bottom action row. Each section reads
 * the same cropState and bitmap, and its handlers are action objects built over the shared items
 * list and index state, so a change to those states recomposes the column. Handlers are wrapped in
 * remember, so the same objects survive recomposition until their keys change; for most of them
 * the key is circleSize.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The MutableState and MutableIntState fields are shared with the caller rather than owned here,
 * so their values can change between compositions.
 */
internal class ComposeCropScreen(
  val bitmap: Bitmap,
  val circleSize: Float,
  val cropState: CropState,
  val isCircle: Boolean,
  val enabled: Boolean,
  val context: Context,
  val onCropped: (Bitmap) -> Unit,
  val items: MutableState<List<*>>,
  val index: MutableIntState,
  val isBusy: MutableState<Boolean>,
  val isSaving: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(padding)
        .background(MaterialTheme.colorScheme.background),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // 中间预览
      val onTransform = remember(circleSize) { CropItemAction(items, isCircle, circleSize, index) }
      // weight(1f) gives the preview all the height left over once the bars below are measured.
      CropPreview(
        bitmap = bitmap,
        circleSize = circleSize,
        cropState = cropState,
        isCircle = isCircle,
        onTransform = onTransform,
        modifier = Modifier.weight(1f).fillMaxWidth()
      )

      // These are read during composition, so a change to index or items recomposes this block and
      // refreshes the bar's position; lastIndex is -1 when items is empty.
      val current = index.intValue
      val lastIndex = items.value.lastIndex

      // 变换条
      val onPrevious = remember { IntStateAction(index, 5) }
      val onNext = remember { IntStateAction(index, 6) }
      val onRotate = remember(circleSize) { CropItemAction(isCircle, circleSize, items, index, 1) }
      CropTransformBar(
        cropState = cropState,
        currentIndex = current,
        lastIndex = lastIndex,
        onPrevious = onPrevious,
        onNext = onNext,
        onRotate = onRotate
      )

      // 比例条
      if (!isCircle) {
        // The ratio bar appears only for rectangular crops; circular crops get a fixed hint text
        // instead.
        val onRatioChange = remember(circleSize) { CropItemAction(isCircle, circleSize, items, index, 2) }
        CropRatioBar(
          selectedRatio = cropState.selectedRatio,
          bitmap = bitmap,
          onRatioChange = onRatioChange,
          cropState = cropState
        )
      } else {
        Text(
          text = "头像裁剪：请将头像主体放入圆形区域内",
          modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp),
          color = Color.Gray,
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold
        )
      }

      // 底部动作
      val saveEnabled = !isCircle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
      // Saving is allowed only for rectangular crops on API 26 (O) or later, so a circular crop or
      // an API 25 device gets saveEnabled false. The save action is rebuilt whenever context,
      // circleSize or cropState changes.
      val onSave = remember(context, circleSize, cropState) {
        CropSaveAction(context, cropState, isCircle, circleSize, items, index)
      }
      val onSaveAndUpload = remember { StateAction(15, isSaving) }
      // Keyed on onCropped, so a new callback from the caller replaces the old one.
      val onUpload = remember(onCropped) { CallbackAction(onCropped, 0) }
      CropBottomActions(
        isModified = cropState.isModified,
        saveEnabled = saveEnabled,
        enabled = isBusy.value,
        isEditMode = enabled,
        isSaving = isSaving.value,
        onSave = onSave,
        onSaveAndUpload = onSaveAndUpload,
        onUpload = onUpload
      )
    }
  }
}
