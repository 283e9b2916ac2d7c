/*
 * Draws image placeholders: a filled box with a faint image mark, laid over a Coil AsyncImage
 * until Coil reports success, and also arranged into a two-column skeleton of cards for the home
 * feed. Whether the image has loaded is remembered state local to each LoadingOverlayImage and
 * keyed by its URL. ImageLoadingDefaults.pixelColor is the one fill the skeleton reads for every
 * placeholder and bar.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/**
 * The colour the image placeholders are filled with unless a caller passes its own.
 */
object ImageLoadingDefaults {
    /**
     * A single shared value, so the skeleton's image areas and text bars match callers that pass
     * the default.
     */
    val pixelColor = Color(0xFFF1F2F1)
}

/**
 * A network image that shows [LoadingImagePlaceholder] in its place until the image has loaded.
 * A failed load keeps the placeholder.
 */
@Composable
fun LoadingOverlayImage(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    loadingPixelSize: Dp,
    pixelColor: Color
) {
    // Keyed by imageUrl: a new URL recreates the flag as false, so the placeholder shows again
    // instead of carrying over the previous image's success.
    var loaded by remember(imageUrl) { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The image stays composed underneath so Coil keeps loading; onState runs on each state
        // change, and any state other than Success (Empty, Loading or Error) sets loaded back to
        // false.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
            onState = { state -> loaded = state is AsyncImagePainter.State.Success }
        )
        // Composed after the image inside the Box, so it is drawn on top and covers the image
        // fully until loaded turns true.
        if (!loaded) {
            LoadingImagePlaceholder(Modifier.fillMaxSize(), loadingPixelSize, pixelColor)
        }
    }
}

/**
 * An image's stand-in: the area filled with [color] and an image mark centred in it, [padding]
 * in from every edge.
 */
@Composable
fun LoadingImagePlaceholder(modifier: Modifier, padding: Dp, color: Color) {
    // background comes before padding, so the colour fills the whole area and only the icon is
    // inset; swapping the two would leave a border of the padding width unfilled.
    Box(modifier = modifier.background(color).padding(padding), contentAlignment = Alignment.Center) {
        // fillMaxSize makes the mark as large as the padded area allows, and the 6% black tint
        // keeps it faint on the fill; it has no content description.
        Icon(
            imageVector = Icons.Rounded.Image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = Color.Black.copy(alpha = 0.06f)
        )
    }
}

/**
 * The home feed's skeleton while the first page of works loads: two columns of placeholder cards
 * laid out like the waterfall they stand in for.
 */
@Composable
fun HomeWorksLoadingPlaceholder(modifier: Modifier) {
    val placeholderColor = ImageLoadingDefaults.pixelColor
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Two columns with weight 1 share the width equally; offset is 0 on the left and 1 on the
        // right and feeds the aspect-ratio pattern below.
        for (offset in 0 until 2) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Three cards per column, six in all.
                for (index in 0 until 3) {
                    Column(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surface),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // An even (index + offset) gives ratio 0.86, making the image taller than
                        // wide; an odd sum gives a square, so neighbouring cards differ in height.
                        LoadingImagePlaceholder(
                            Modifier.fillMaxWidth().aspectRatio(if ((index + offset) % 2 == 0) 0.86f else 1.0f),
                            38.dp,
                            placeholderColor
                        )
                        Column(
                            Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Title bar at 72% of the card's width.
                            Box(
                                Modifier.fillMaxWidth(0.72f).height(14.dp).clip(RoundedCornerShape(4.dp))
                                    .background(placeholderColor)
                            )
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A 22 dp circle (corner 11 dp is half its size), a 6 dp gap, then
                                // a short 54 dp bar.
                                Box(Modifier.size(22.dp).clip(RoundedCornerShape(11.dp)).background(placeholderColor))
                                Spacer(Modifier.width(6.dp))
                                Box(
                                    Modifier.width(54.dp).height(11.dp).clip(RoundedCornerShape(4.dp))
                                        .background(placeholderColor)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
