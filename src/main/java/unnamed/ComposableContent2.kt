/*
 * Renders one of two Compose column bodies from a single class: a paywall dialog body saying the
 * free edits are used up, or a row card for a saved work. The two public constructors fix the kind
 * tag and pack that variant's data into the shared payload field, and invoke casts the payload
 * back according to kind. The two Boolean flags and the loading flag are shared by both variants
 * but steer different parts: the wording and the extra button in the dialog, and the badge, author
 * row and icon in the card. The class keeps no mutable state; the caller supplies all state and
 * the click lambdas, which it passes on to the buttons.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.data.BeadColorPalette

/**
 * Column content that renders either the editor limit paywall dialog body (kind 0)
 * or a saved work item card (any other kind).
 */
class ComposableContent2 private constructor(
  private val kind: Int,
  private val payload: Any,
  private val primaryFlag: Boolean,
  private val secondaryFlag: Boolean,
  private val loading: Boolean,
  private val onIconClick: () -> Unit,
  private val onButtonClick: () -> Unit,
) {
  /**
   * Card variant: tags kind 1 and stores the WorkCardItem as payload so that invoke's else branch
   * can cast it back; any kind other than 0 renders this same card.
   */
  constructor(
    item: WorkCardItem,
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    loading: Boolean,
    onIconClick: () -> Unit,
    onButtonClick: () -> Unit,
  ) : this(1, item, primaryFlag, secondaryFlag, loading, onIconClick, onButtonClick)

  /**
   * Dialog variant: tags kind 0 and stores onConfirm as payload, while onClose travels in the
   * onIconClick slot and onSecondaryClick in the onButtonClick slot, so inside invoke the field
   * names describe slots, not dialog roles.
   */
  constructor(
    onClose: () -> Unit,
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    loading: Boolean,
    onSecondaryClick: () -> Unit,
    onConfirm: () -> Unit,
  ) : this(0, onConfirm, primaryFlag, secondaryFlag, loading, onClose, onSecondaryClick)

  /**
   * The cast is unchecked because a lambda stored as Any cannot have its function type verified at
   * runtime; correctness rests on the constructors always pairing kind 0 with a () -> Unit
   * payload.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun ColumnScope.invoke() {
    when (kind) {
      0 -> {
        val function = payload as () -> Unit
        // The close button and the text column overlap in one Box; the column's 30dp top padding
        // leaves room for the button aligned to the top end.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
          IconButton(
            onClick = onIconClick,
            modifier =
              Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
          ) { Icon(imageVector = Icons.Default.Close, contentDescription = "关闭") }
          Column(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 30.dp, end = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            // primaryFlag picks the "today's free edits are used up" wording over the general one,
            // and the body text below switches the same way.
            Text(
              text = if (primaryFlag) "今天的免费编辑次数已用完" else "免费编辑次数已用完",
              fontSize = 18.sp,
              fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
              text =
                if (primaryFlag) {
                  "您今天的免费编辑次数已用完，开通VIP即可无限次使用画布功能，随心创作！"
                } else {
                  "您的免费编辑次数已用完，开通VIP即可无限次使用画布功能，随心创作！"
                },
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 14.sp,
              textAlign = TextAlign.Center,
              lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Each button takes weight 1, so with secondaryFlag true each gets half the width
            // minus the 12dp gap, and with it false the confirm button fills the row alone.
            Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.spacedBy(12.dp),
              verticalAlignment = Alignment.Top,
            ) {
              if (secondaryFlag) {
                // Both dialog buttons are disabled while loading, which blocks repeated taps
                // during a pending action.
                Button(
                  onClick = onButtonClick,
                  modifier = Modifier.weight(1f).height(44.dp),
                  enabled = !loading,
                  shape = RoundedCornerShape(22.dp),
                  colors =
                    ButtonDefaults.buttonColors(
                      containerColor = MaterialTheme.colorScheme.surfaceVariant,
                      contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                  contentPadding = PaddingValues(0.dp),
                ) { PaywallSecondaryButtonContent() }
              }
              // Confirm calls the payload lambda, which is the onConfirm passed to the dialog
              // constructor.
              Button(
                onClick = function,
                modifier = Modifier.weight(1f).height(44.dp),
                enabled = !loading,
                shape = RoundedCornerShape(22.dp),
                contentPadding = PaddingValues(0.dp),
              ) { PaywallConfirmButtonContent(loading) }
            }
          }
        }
      }
      else -> {
        // The cast succeeds only when the instance was built through the card constructor, which
        // is the only way to reach a nonzero kind.
        val data = payload as WorkCardItem
        Row(
          modifier = Modifier.fillMaxWidth().padding(12.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          val accentColor = data.accentColor
          // The thumbnail background fades from the accent color at 10% opacity at the top to 35%
          // at the bottom, and shows when no image is drawn.
          var gradient = listOf(accentColor.copy(alpha = 0.1f), data.accentColor.copy(alpha = 0.35f))
          val shape = ModifierHelper.roundedCorners(Modifier.size(80.dp), 12.0f)
          Box(
            modifier = shape.background(Brush.verticalGradient(gradient)),
            contentAlignment = Alignment.Center,
          ) {
            // A null or blank imageUrl falls back to the placeholder text; otherwise Coil loads
            // the URL and crops it to fill the 80dp box.
            if (!StringUtils.isNullOrBlank(data.imageUrl)) {
              AsyncImage(
                model = data.imageUrl,
                contentDescription = data.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
              )
            } else {
              Text(text = data.placeholderText, fontSize = 32.sp)
            }
            // Board count badge in the thumbnail corner
            if (!primaryFlag && !secondaryFlag) {
              // The 65% black background comes from BorderModifierHelper with a 4 corner value;
              // the padding added after it pads the label inside that background, not outside it.
              Box(
                modifier =
                  BorderModifierHelper
                    .roundedBackground(4.0f, Modifier.align(Alignment.BottomEnd).padding(4.dp), Color.Black.copy(alpha = 0.65f))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart,
              ) {
                // Shows the board count passed through LabelFormatter with the board suffix, in
                // 8sp white bold to fit the small badge.
                Text(
                  text = LabelFormatter.withSuffix(data.boardCount, "棋盘"),
                  color = Color.White,
                  fontSize = 8.sp,
                  fontWeight = FontWeight.Bold,
                )
              }
            }
          }
          Spacer(modifier = Modifier.width(12.dp))
          Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
          ) {
            // Title and subtitle are held to one ellipsized line each, so long text cannot grow
            // the card or push the action column.
            Text(
              text = data.title,
              color = MaterialTheme.colorScheme.onSurface,
              fontSize = 13.sp,
              fontWeight = FontWeight.Bold,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
            )
            Text(
              text = data.subtitle,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 11.sp,
              lineHeight = 15.sp,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
            )
            // The author row appears only when both flags are false, the same condition as the
            // thumbnail badge.
            if (!primaryFlag && !secondaryFlag) {
              Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // The avatar is a 14dp circle tinted with the accent color at 25%, holding the
                // text that StringUtils.firstChars takes from the author with a count of 1.
                val clip = Modifier.size(14.dp).clip(CircleShape)
                val color3 = clip.background(accentColor.copy(alpha = 0.25f))
                Box(
                  modifier = color3,
                  contentAlignment = Alignment.Center,
                ) {
                  Text(
                    text = StringUtils.firstChars(1, data.author),
                    color = accentColor,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                  )
                }
                Text(
                  text = "By " + data.author,
                  color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                  fontSize = 10.sp,
                )
                // While loading, the separator and the bead count are hidden but the author stays
                // visible.
                if (!loading) {
                  Text(
                    text = "•",
                    color = Color.LightGray,
                    fontSize = 10.sp,
                  )
                  Text(
                    text = LabelFormatter.withSuffix(data.beadCount, " 颗"),
                    color = accentColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                  )
                }
              }
            }
            // The color row is hidden entirely while loading.
            if (!loading) {
              Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // Palette color for the code, falling back to the accent color
                val dotModifier =
                  Modifier.size(8.dp).clip(CircleShape).background(
                    BeadColorPalette.findByCode(data.colorCode)?.toColor() ?: accentColor,
                  )
                Box(modifier = dotModifier)
                // For example, a colorName of "Red" with a colorCode of "A1" is shown as "Red
                // (A1)".
                Text(
                  text = "${data.colorName} (${data.colorCode})",
                  color = Color.Gray,
                  fontSize = 9.5.sp,
                )
              }
            }
          }
          Spacer(modifier = Modifier.width(8.dp))
          // The action column stacks the icon button over the load button; the icon's content
          // depends on both flags.
          Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            IconButton(
              onClick = onIconClick,
              modifier = Modifier.size(34.dp),
            ) { WorkCardIconContent(secondaryFlag, primaryFlag) }
            // The test tag embeds the item id, so an id of 42 gives "load_work_42" and lets UI
            // tests find each card's button; unlike the dialog buttons, it stays enabled while
            // loading.
            Button(
              onClick = onButtonClick,
              modifier = Modifier.height(26.dp).testTag("load_work_${data.id}"),
              shape = RoundedCornerShape(8.dp),
              colors = ButtonDefaults.buttonColors(containerColor = data.accentColor.copy(alpha = 0.15f)),
              contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
            ) { WorkCardButtonContent(data) }
          }
        }
      }
    }
  }
}
