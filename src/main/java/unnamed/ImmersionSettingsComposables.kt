/*
 * Builds a screen that lists immersive sounds and lets the user preview one in a bottom sheet
 * before a VIP prompt. ImmersionSettingsScreen holds three pieces of state: the sound whose sheet
 * is open, the sound being previewed, and whether the VIP dialog shows. Tapping a card opens the
 * sheet. The sheet's callbacks drive ImmersiveSoundManager for volume and playback, and its start
 * button closes the sheet and opens the dialog. ImmersionSoundCard and ImmersionSoundSheet only
 * render the values they are given and report taps back. ImmersionStatusCard is a separate summary
 * row whose stop button reports false through its callback.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanbevik.pindou.success.ui.ImmersionSettingsUiViewModel

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImmersionSettingsScreen(
    onBack: () -> Unit,
    onUnlockClick: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The view model is scoped to the current ViewModelStoreOwner, so recompositions reuse the
    // same instance that is handed to the sound manager.
    val viewModel: ImmersionSettingsUiViewModel = viewModel()
    val soundManager = ImmersiveSoundManager

    // Non-null means the preview sheet and its scrim are shown. Setting it to null from the scrim,
    // or from the start button, closes both.
    var selectedSheetSound by remember { mutableStateOf<SoundItem?>(null) }
    // Tracks which sound the preview button last started, and is kept separate from the open
    // sheet. This lets the button show Stop only for the sound actually playing.
    var previewingSound by remember { mutableStateOf<SoundItem?>(null) }
    var showVipDialog by remember { mutableStateOf(false) }

    // The Unit key runs initialization once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        soundManager.initialize(context, viewModel)
    }

    Box(modifier = modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = "专注级沉浸音效") },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(12.dp)
            ) {
                // weight(1f) lets the list take the space left in the Column instead of claiming
                // unbounded height inside it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Here isPlaying means the sound's sheet is open, not that audio plays.
                    // isSelected is fixed to false, so only the trailing volume icon marks that
                    // card.
                    items(ImmersiveSoundManager.sounds) { sound ->
                        val isPlaying = selectedSheetSound?.id == sound.id

                        ImmersionSoundCard(
                            sound = sound,
                            isPlaying = isPlaying,
                            isSelected = false,
                            onClick = {
                                selectedSheetSound = sound
                            }
                        )
                    }
                }
            }
        }

        // 实时试听弹窗
        AnimatedVisibility(
            visible = selectedSheetSound != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The scrim is declared after the Scaffold, so it draws on top and catches taps
            // outside the sheet. A tap anywhere on it closes the sheet.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { selectedSheetSound = null }
            )
        }

        // 弹窗 UI 本身
        AnimatedVisibility(
            visible = selectedSheetSound != null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            // The volume holder is remembered without a key, so it lives as long as this sheet
            // content stays composed. The effect below re-reads the manager's intensity whenever a
            // different sound's sheet is opened.
            selectedSheetSound?.let { sound ->
                val volume = remember { mutableFloatStateOf(ImmersiveSoundManager.getIntensity()) }
                var isLoading by remember { mutableStateOf(false) }

                LaunchedEffect(sound.id) {
                    volume.floatValue = ImmersiveSoundManager.getIntensity()
                }

                // This compares against the previewed sound, so opening another sound's sheet
                // while one plays shows Play, not Stop.
                val isPlaying = previewingSound?.id == sound.id

                ImmersionSoundSheet(
                    sound = sound,
                    isPlaying = isPlaying,
                    isStartEnabled = !showVipDialog,
                    isLoading = isLoading,
                    currentVolume = volume.floatValue,
                    onVolumeChange = {
                        volume.floatValue = it
                        ImmersiveSoundManager.setIntensity(context, it)
                    },
                    onPlayPreview = {
                        coroutineScope.launch {
                            // isPlaying is captured when this lambda was built, so the branch
                            // follows the state shown on screen at the time of the tap.
                            if (isPlaying) {
                                ImmersiveSoundManager.stop()
                                previewingSound = null
                            } else {
                                // While loading, the sheet disables the preview button, so
                                // repeated taps cannot start overlapping play calls.
                                isLoading = true
                                // previewingSound changes only when play reports success, so a
                                // failed start leaves the button showing Play.
                                if (ImmersiveSoundManager.play(sound)) {
                                    previewingSound = sound
                                }
                                isLoading = false
                            }
                        }
                    },
                    onStartNow = {
                        selectedSheetSound = null
                        showVipDialog = true
                    }
                )
            }
        }

        // The dialog is declared last in the Box, so it sits above both the list and the sheet.
        // Confirming calls the unlock callback before hiding. Cancelling only hides, with no other
        // state change.
        ConfirmDialog(
            visible = showVipDialog,
            title = "沉浸式音效为 VIP 专属",
            message = "试听免费，开启沉浸式音效需要先开通 VIP。",
            confirmText = "立即开通",
            cancelText = "继续试听",
            onConfirm = {
                onUnlockClick()
                showVipDialog = false
            },
            onDismiss = { showVipDialog = false }
        )
    }
}

@Composable
fun ImmersionSoundCard(
    sound: SoundItem,
    isPlaying: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The tinted background and half-opaque border appear only when isPlaying and isSelected are
    // both true. Otherwise the card uses the plain surface color with a transparent border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isPlaying && isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surface
        ),
        border = BorderStroke(
            width = 1.2.dp,
            color = if (isPlaying && isSelected) ThemeColors.primary.copy(alpha = 0.5f) else Color.Transparent
        )
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is an emoji.
            Text(text = sound.icon)
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) makes the text column fill the remaining width, which pushes the optional
            // volume icon to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = sound.title,
                    style = if (isSelected) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleSmall,
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                )
                Text(text = sound.description, style = MaterialTheme.typography.bodySmall)
            }
            if (isPlaying) {
                // The icon's tint follows isSelected, while its presence depends only on
                // isPlaying.
                Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "PlayingState", tint = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}

@Composable
fun ImmersionSoundSheet(
    sound: SoundItem,
    isPlaying: Boolean,
    isStartEnabled: Boolean,
    isLoading: Boolean,
    currentVolume: Float,
    onVolumeChange: (Float) -> Unit,
    onPlayPreview: () -> Unit,
    onStartNow: () -> Unit
) {
    // The same top-rounded shape is applied to the clip and the border, so the outline follows the
    // rounded corners exactly.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .border(
                1.dp,
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp
    ) {
        // A duration of zero or less falls back to 10 seconds. For example, 0f shows "10s", while
        // 23.7f shows "23s" because toInt truncates.
        val previewDuration = ImmersiveSoundManager.getTotalDuration().takeIf { it > 0f } ?: 10f
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = sound.icon)
                Spacer(modifier = Modifier.width(10.dp))
                Text(text = sound.title, style = MaterialTheme.typography.titleMedium)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "播放界面循环播放，时长无限制。当前循环片段时长：${(previewDuration).toInt()}s（建议 10–30s）",
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("音量", style = MaterialTheme.typography.titleSmall)
                // The 0..1 volume is shown as a truncated percentage. For example, 0.456f displays
                // as "45%".
                Text("${(currentVolume * 100).toInt()}%", style = MaterialTheme.typography.bodySmall)
            }
            // With steps = 0 the slider is continuous. Every drag event calls onVolumeChange,
            // which in the caller also writes the intensity to the manager.
            Slider(
                value = currentVolume,
                onValueChange = onVolumeChange,
                valueRange = 0f..1f,
                steps = 0
            )

            Spacer(modifier = Modifier.height(12.dp))
            // The button is disabled while a play call is pending. Its icon and label both switch
            // on isPlaying, so one tap either starts or stops the loop.
            Button(
                onClick = onPlayPreview,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)
            ) {
                Icon(
                    imageVector = if (isPlaying) Icons.Filled.Stop else Icons.Filled.PlayArrow,
                    contentDescription = "播放循环片段",
                    tint = MaterialTheme.colorScheme.onSecondary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = if (isPlaying) "停止循环" else "播放循环片段",
                    color = MaterialTheme.colorScheme.onSecondary
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // The caller sets isStartEnabled to false while the VIP dialog is showing.
            Button(
                onClick = {
                    onStartNow()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = isStartEnabled,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Icon(Icons.Filled.FlashOn, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "立即开始", color = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}

@Composable
fun ImmersionStatusCard(
    isPlaying: Boolean,
    selectedSound: SoundItem?,
    onPlayingChange: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.25f)),
        border = BorderStroke(1.dp, ThemeColors.primary.copy(alpha = 0.15f))
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "状态：", style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Playing takes priority over selection. With isPlaying true, the selected title is
            // not shown even when a sound is set.
            Text(
                text = if (isPlaying) "正在沉浸中" else if (selectedSound != null) "已选择：${selectedSound.title}" else "未选择音效",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 6.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // The button always reports false and never true, so the caller decides what stopping
            // everything means.
            OutlinedButton(onClick = { onPlayingChange(false) }) {
                Icon(Icons.Filled.Stop, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "停止全部", color = MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}
