/*
 * Draws one row of the layer list in Jetpack Compose: a header with a thumbnail, name, type label
 * and visibility toggle; a line with the opacity slider and move buttons; and, only while the row
 * is selected, a grid of action buttons. Every edit goes to EditorViewModel by the row's index, so
 * index must match the layer's position in viewModel.layers at the time of the click. Rename and
 * pixel locking only write the row's index or layer into the caller's state holders. The
 * reference-image action stores the index and then launches the picker. The color chooser is an
 * AlertDialog built in place. Thumbnails are cached with remember, so recomposition does not
 * regenerate or decode them.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * 图层行内容
 */
@Composable
fun ColumnScope.LayerRowContent(
    selected: Boolean,
    layer: CanvasLayer,
    viewModel: EditorViewModel,
    index: Int,
    key: String,
    imageCache: MutableMap<String, Any?>,
    dialogState: MutableState<Any?>,
    imagePickerState: MutableState<Any?>,
    context: Context,
    pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    optionState: MutableState<Any?>,
    nameState: MutableState<Any?>,
    swipeDeleteState: MutableState<Any?>,
    offsetXState: MutableIntState,
    lockDialogState: MutableState<Any?>,
    isDraggingState: MutableState<Any?>,
    dragOffsetY: MutableState<Any?>,
) {
    // Outer padding of 12dp wraps three stacked parts. The third part is composed only when
    // selected, so the row grows taller on selection.
    Column(modifier = Modifier.padding(12.dp)) {
                    // 第一行：顶部行（缩略图 + 图层信息 + 操作按钮）
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 缩略图 + 名称（可伸缩）
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // 缩略图
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Color.White)
                                    .border(
                                        width = 0.5.dp,
                                        color = Color.LightGray.copy(alpha = 0.4f),
                                        shape = RoundedCornerShape(6.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // Canvas layers get a rendered preview of their content; other
                                // layers show their reference image file, or a placeholder icon
                                // when it can't be read.
                                if (layer.isCanvasType()) {
                                    // 使用缓存避免每次 Recompose 都重绘整张预览
                                    val usageCount = viewModel.layerUsage[layer.id] ?: 0
                                    // The preview is rebuilt only when one of these keys changes:
                                    // the layer's usage count from layerUsage (0 when absent),
                                    // key, the selected color code, the shape name or the layer
                                    // id. canvasWidth and canvasHeight are read inside but are not
                                    // keys, so a size change alone reuses the old bitmap. Opacity
                                    // is applied below as the Image alpha, so changing it only
                                    // redraws.
                                    val previewBitmap = remember(usageCount, key, viewModel.getSelectedColorCode(), viewModel.getShapeName(), layer.id) {
                                        generateLayerPreviewBitmap(
                                            layer = layer,
                                            canvasWidth = viewModel.canvasWidth.intValue,
                                            canvasHeight = viewModel.canvasHeight.intValue,
                                            imageCache = imageCache,
                                            colorCode = viewModel.getSelectedColorCode(),
                                            shapeName = viewModel.getShapeName()
                                        )
                                    }
                                    // A null preview leaves the white 40dp box empty, unlike the
                                    // reference branch, which falls back to an icon.
                                    previewBitmap?.let {
                                        Image(
                                            bitmap = it,
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Fit,
                                            alpha = layer.opacity
                                        )
                                    }
                                } else {
                                    // 参考类型：显示参考图片
                                    // Bitmap 缓存：避免每次 Recompose 都解码
                                    val bitmap = remember(layer.referenceImagePath) {
                                        // Keyed only on the path, so a null path gives a null
                                        // bitmap, and a new file written at the same path is not
                                        // read again while this row stays composed.
                                        layer.referenceImagePath?.let { path ->
                                            runCatching {
                                                // decodeFile returns null for a missing or non-image
                                                // file, and runCatching turns any thrown Throwable
                                                // into null as well, so both failures reach the icon
                                                // fallback.
                                                BitmapFactory.decodeFile(path)?.asImageBitmap()
                                            }.getOrNull()
                                        }
                                    }

                                    // Whenever the bitmap is null, the elvis branch shows the
                                    // Image icon tinted with MutedColor at 70% alpha.
                                    bitmap?.let {
                                        Image(
                                            bitmap = it,
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Fit,
                                            alpha = layer.opacity
                                        )
                                    } ?: Icon(
                                        Icons.Default.Image,
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp),
                                        tint = MutedColor.copy(alpha = 0.7f)
                                    )
                                }
                            }
                            
                            // 名称与标签
                            Column {
                                // Long names are cut to one line with an ellipsis. The selected
                                // row switches to bold and the onSecondaryContainer color.
                                Text(
                                    text = layer.name,
                                    fontSize = 13.sp,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                                    color = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurface,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                // The label depends only on isCanvasType, matching the thumbnail
                                // branch above.
                                Text(
                                    text = if (layer.isCanvasType()) "图纸图层" else "临摹参考层",
                                    fontSize = 10.sp,
                                    color = Color.Gray
                                )
                            }
                        }
                        
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Visibility is toggled by list index, not layer id. The icon follows
                            // layer.isVisible on the next recomposition.
                            IconButton(
                                onClick = { viewModel.toggleLayerVisibility(index) },
                                modifier = Modifier.size(28.dp)
                            ) {
                                Icon(
                                    if (layer.isVisible) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                    tint = MaterialTheme.colorScheme.onSurface
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // 第二行：透明度控制和操作按钮
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 透明度滑动条
                        Text(
                            text = "透明度: ",
                            fontSize = 10.sp,
                            color = Color.Gray
                        )
                        // The slider works on 0f..1f and sends each new value straight to
                        // updateLayerOpacity for this index. It passes AccentColor and a
                        // translucent light gray as its colors, and its weight gives it all the
                        // width the texts and buttons leave free.
                        CompactSlider(
                            layer.opacity,
                            { opacity -> viewModel.updateLayerOpacity(index, opacity) },
                            0f..1f,
                            AccentColor,
                            Color.LightGray.copy(alpha = 0.45f),
                            Modifier.weight(1f)
                        )
                        // Shows one decimal using the default locale, so 0.75 reads as 0.8 and
                        // 0.04 as 0.0. The fixed 20dp width keeps the buttons from shifting as the
                        // text changes.
                        Text(
                            text = "%.1f".format(layer.opacity),
                            fontSize = 10.sp,
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.width(20.dp)
                        )

                        // 在透明度同一行放上下移、上移两个小按钮
                        val canMoveDown = index > 0
                        // Moving down is disabled at index 0, and moving up at the last index.
                        // With three layers, index 0 can only move up and index 2 only down.
                        IconButton(
                            onClick = { viewModel.moveLayerDown(index) },
                            enabled = canMoveDown,
                            modifier = Modifier.size(28.dp)
                        ) {
                            Icon(Icons.Default.KeyboardArrowDown, contentDescription = "下移", modifier = Modifier.size(14.dp))
                        }

                        // lastIndex is read on each recomposition. With a single layer it is 0, so
                        // both move buttons are disabled.
                        val canMoveUp = index < viewModel.layers.lastIndex
                        IconButton(
                            onClick = { viewModel.moveLayerUp(index) },
                            enabled = canMoveUp,
                            modifier = Modifier.size(28.dp)
                        ) {
                            Icon(Icons.Default.KeyboardArrowUp, contentDescription = "上移", modifier = Modifier.size(14.dp))
                        }
                    }

                    // 选中状态下展开的操作格，每行三个
                    if (selected) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Divider(color = Color.LightGray.copy(alpha = 0.1f))
                        Spacer(modifier = Modifier.height(6.dp))

                        val isCanvas = layer.isCanvasType()
                        val layerCount = viewModel.layers.size
                        // The cell list is rebuilt only when the layer, index, layer count or type
                        // changes. Values read inside, such as hasLocks, keep what they held when
                        // the list was built until a key changes. Each cell is a composable lambda
                        // called later inside the grid, so it captures the state holders and
                        // context passed to this row.
                        val cellContents = remember(layer, index, layerCount, !isCanvas) {
                            val cells = mutableListOf<@Composable () -> Unit>()
                            cells.add {
                                // No dialog opens here. The click stores the index and layer as a
                                // Pair in dialogState and the current name in imagePickerState.
                                TextButton(
                                    onClick = {
                                        dialogState.value = Pair(index, layer)
                                        imagePickerState.value = layer.name
                                    },
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Text("重命名图层", fontSize = 11.sp)
                                }
                            }
                            // Canvas layers add four more cells, six in all, which make two full
                            // rows of three. A reference layer has only rename and delete, which
                            // make one row padded with one spacer.
                            if (isCanvas) {
                                cells.add {
                                    TextButton(
                                        onClick = {
                                            val costs = viewModel.getLayerColorCosts(index)
                                            if (costs.isNotEmpty()) {
                                                // Costs are fetched at click time, and an empty list
                                                // does nothing. Each item reads as name (id): count
                                                // followed by 颗. The tapped position indexes back
                                                // into the same costs list, so its colorId goes to
                                                // setLayerColorUsage.
                                                val dialog = AlertDialog.Builder(context)
                                                    .setTitle("选择颜色")
                                                    .setItems(costs.map { "${it.colorName} (${it.colorId}): ${it.count}颗" }.toTypedArray()) { _, which ->
                                                        viewModel.setLayerColorUsage(index, costs[which].colorId)
                                                    }
                                                    .create()
                                                dialog.show()
                                            }
                                        },
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        Text("选择颜色", fontSize = 11.sp)
                                    }
                                }
                                cells.add {
                                    TextButton(
                                        onClick = {
                                            optionState.value = index
                                            pickImageLauncher.launch("image/*")
                                        },
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        Text("置入参考图", fontSize = 11.sp)
                                    }
                                }
                                // Lock state is read once while the cells are built, not at click
                                // time, and it also picks the button label.
                                val hasLocks = viewModel.getLockedPixels(index).isNotEmpty()
                                cells.add {
                                    TextButton(
                                        onClick = {
                                            if (!hasLocks) {
                                                // With no locked pixels, the row index goes into
                                                // offsetXState and then lockDialogState is set to
                                                // true. Otherwise only a short toast appears and no
                                                // state changes.
                                                offsetXState.intValue = index
                                                lockDialogState.value = true
                                            } else {
                                                Toast.makeText(context, "已存在锁定像素", Toast.LENGTH_SHORT).show()
                                            }
                                        },
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        Text(if (hasLocks) "已有固定像素" else "锁定当前图层像素", fontSize = 11.sp)
                                    }
                                }
                                cells.add {
                                    // This cell has no enabled condition and calls
                                    // clearLockedPixels even when hasLocks is false.
                                    TextButton(
                                        onClick = { viewModel.clearLockedPixels(index) },
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        Text("清除锁定像素", fontSize = 11.sp)
                                    }
                                }
                            }
                            cells.add {
                                // Delete removes the layer by index with no confirmation step
                                // here. It is always the last cell, so it lands at the end of the
                                // final row.
                                TextButton(
                                    onClick = { viewModel.removeLayer(index) },
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // The error color sets delete apart from the other actions.
                                    Text("删除", fontSize = 11.sp, color = MaterialTheme.colorScheme.error)
                                }
                            }
                            cells
                        }

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // chunked(3) splits the cells into rows of at most three. Each cell
                            // gets weight 1, so every column takes a third of the width.
                            cellContents.chunked(3).forEach { rowCells ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    rowCells.forEach { cell ->
                                        Box(modifier = Modifier.weight(1f)) { cell() }
                                    }
                                    // 不足三个时用占位补齐
                                    repeat(3 - rowCells.size) {
                                        // Spacers with the same weight fill the empty slots, so a
                                        // lone cell keeps one third of the width instead of
                                        // stretching across the row. For six cells, 3 - 3 adds no
                                        // spacer.
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                }
                            }
                        }
                    }
    }
}
