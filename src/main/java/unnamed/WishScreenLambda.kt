/*
 * Draws one of two screen bodies from a single class, chosen by an integer kind fixed at
 * construction. The private constructor stores fourteen values, several in untyped slots whose
 * meaning depends on kind, and each public constructor fills those slots in its own order. invoke
 * casts the slots back to the types its branch needs and lays out either a filterable bead list or
 * a scrolling submit form. All user input goes into the MutableState objects the caller passes in,
 * so that state lives outside this class and changes trigger recomposition.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.WishConfigData
import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold content shared by two screens: kind 0 is the bead inventory list,
 * kind 1 is the wish submit form.
 */
class WishScreenLambda private constructor(
    private val kind: Int,
    private val searchText: MutableState<String>,
    private val context: Context,
    private val agreed: MutableState<Boolean>,
    private val scope: Any,
    private val statusFilter: MutableState<*>,
    private val sortOrder: MutableState<*>,
    private val items: Any,
    private val launcher: Any,
    private val filterState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val configState: MutableState<WishConfigData>,
    private val rulesState: MutableState<Boolean>,
    private val submitting: MutableState<Boolean>
) {
    /**
     * Builds the form variant with kind 1. Each argument goes into the slot of the same name, so
     * scope holds the CoroutineScope, items holds the submit callback and launcher holds the image
     * picker. The form branch of invoke casts these three slots back to exactly these types.
     */
    constructor(
        searchText: MutableState<String>,
        context: Context,
        agreed: MutableState<Boolean>,
        scope: CoroutineScope,
        statusFilter: MutableState<*>,
        sortOrder: MutableState<*>,
        items: Function1<*, *>,
        launcher: ManagedActivityResultLauncher<*, *>,
        filterState: MutableState<*>,
        dialogState: MutableState<*>,
        configState: MutableState<WishConfigData>,
        rulesState: MutableState<Boolean>,
        submitting: MutableState<Boolean>
    ) : this(
        1,
        searchText,
        context,
        agreed,
        scope,
        statusFilter,
        sortOrder,
        items,
        launcher,
        filterState,
        dialogState,
        configState,
        rulesState,
        submitting
    )

    /**
     * Builds the list variant with kind 0 and reorders its arguments. The items argument goes into
     * the scope slot, list goes into the items slot, and state goes into the launcher slot.
     * invoke's kind 0 branch reads them back as the bead list, the brand list and the list's int
     * state. Because the primary constructor is private, only this and the constructor above
     * create instances, so every kind value arrives with slot types that match its casts.
     */
    constructor(
        items: List<*>,
        context: Context,
        searchText: MutableState<String>,
        list: List<*>,
        agreed: MutableState<Boolean>,
        statusFilter: MutableState<*>,
        sortOrder: MutableState<*>,
        filterState: MutableState<*>,
        dialogState: MutableState<*>,
        configState: MutableState<WishConfigData>,
        rulesState: MutableState<Boolean>,
        submitting: MutableState<Boolean>,
        state: MutableIntState
    ) : this(
        0,
        searchText,
        context,
        agreed,
        items,
        statusFilter,
        sortOrder,
        list,
        state,
        filterState,
        dialogState,
        configState,
        rulesState,
        submitting
    )

    /**
     * Calling the instance with the parent's insets renders the body chosen by kind. The insets
     * are always applied as the outermost padding of the root column.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        // Only 0 picks the list. Any other value falls through to the form, though the
        // constructors only ever produce 1.
        when (kind) {
            0 -> {
                // Holds whatever the first argument of the kind 0 constructor was. The result
                // count and the choice between the empty placeholder and the list both depend on
                // it.
                val filteredBeads = scope as List<*>
                // Reads the slot filled from the list argument and feeds it only to
                // brandFilterItems.
                val brands = items as List<*>
                // Reads the slot filled from the MutableIntState argument and hands it on to
                // beadItems, with no other use here.
                val listState = launcher as MutableIntState
                // The background comes after padding(values), so it paints only the area inside
                // the insets.
                Column(
                    modifier = Modifier.fillMaxSize().padding(values).background(Color(0xFFFFFBF7))
                ) {
                    // This fixed header holds the search box, the two filter rows and the count
                    // and sort row. The result area below takes the remaining height through
                    // weight(1f).
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The corner radius of 22dp is half the 44dp height, which gives the box
                        // fully round ends. The border reuses the same shape so its outline
                        // follows the clip.
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .height(44.dp)
                                .clip(RoundedCornerShape(22.dp))
                                .border(1.dp, Color.LightGray.copy(alpha = 0.5f), RoundedCornerShape(22.dp))
                                .background(MaterialTheme.colorScheme.surface)
                                .testTag("inventory_search_input")
                        ) {
                            // The row runs the search icon, then the text field, then an optional
                            // clear icon. The field's weight(1f) lets it take whatever width the
                            // icons leave.
                            Row(
                                modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Search,
                                    contentDescription = "\u641c\u7d22",
                                    modifier = Modifier.size(18.dp),
                                    tint = AccentColor
                                )
                                // Every keystroke writes straight into the shared searchText
                                // state. The decoration box hands that state and the inner field
                                // to SearchFieldDecoration, and by BasicTextField's contract it
                                // must place innerTextField exactly once.
                                BasicTextField(
                                    value = searchText.value,
                                    onValueChange = { searchText.value = it },
                                    modifier = Modifier.weight(1f),
                                    textStyle = TextStyle(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 13.sp,
                                        lineHeight = 18.sp
                                    ),
                                    singleLine = true,
                                    decorationBox = { innerTextField ->
                                        SearchFieldDecoration(searchText, innerTextField)
                                    }
                                )
                                // The clear icon appears only while there is text. Tapping it
                                // writes an empty string, and the icon then disappears on the next
                                // recomposition.
                                if (searchText.value.length > 0) {
                                    Icon(
                                        imageVector = Icons.Default.Clear,
                                        contentDescription = "\u6e05\u9664\u641c\u7d22",
                                        modifier = Modifier.size(18.dp).clickable { searchText.value = "" },
                                        tint = Color.Gray
                                    )
                                }
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "\u54c1\u724c\uff1a",
                                color = Color(0xFF475569),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                // Fills this lazy row with brand chips built from the brand list.
                                // Here the agreed state is passed in, the same object that backs
                                // the consent checkbox in the form branch.
                                brandFilterItems(brands, agreed)
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "\u72b6\u6001\uff1a",
                                color = Color(0xFF475569),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                // In this branch the statusFilter slot drives the status chips.
                                // The form branch passes the same slot to the reference image card
                                // and to submitWish.
                                statusFilterItems(statusFilter)
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The count comes straight from the list's size. For example, 12 beads
                            // put 12 into the label, and an empty list puts 0 into it while the
                            // placeholder below is shown.
                            Text(
                                text = "\u7b26\u5408\u6761\u4ef6\u7684\u62fc\u8c46 (${filteredBeads.size} \u79cd)",
                                color = Color(0xFF64748B),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "\u6392\u5e8f: ",
                                    color = Color(0xFF94A3B8),
                                    fontSize = 11.sp
                                )
                                // The click hands the shared sortOrder state to toggleSortOrder,
                                // and SortOrderLabel draws the button text from that same state.
                                TextButton(onClick = { toggleSortOrder(sortOrder) }) {
                                    SortOrderLabel(sortOrder)
                                }
                            }
                        }
                    }
                    // An empty list shows a centered placeholder. It keeps weight(1f) so it still
                    // fills the height under the header, just as the list does.
                    if (filteredBeads.isEmpty()) {
                        Column(
                            modifier = Modifier.weight(1f).fillMaxWidth().padding(vertical = 40.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                imageVector = Icons.Default.SearchOff,
                                contentDescription = null,
                                modifier = Modifier.size(56.dp),
                                tint = Color(0xFFCBD5E1)
                            )
                            Spacer(Modifier.height(10.dp))
                            Text(
                                text = "\u672a\u627e\u5230\u7b26\u5408\u7b5b\u9009\u6761\u4ef6\u7684\u62fc\u8c46",
                                color = Color(0xFF64748B),
                                fontSize = 14.sp
                            )
                            Text(
                                text = "\u8bd5\u7740\u5207\u6362\u54c1\u724c\u6216\u6e05\u9664\u641c\u7d22\u5173\u952e\u5b57",
                                color = Color(0xFF94A3B8),
                                fontSize = 12.sp
                            )
                        }
                    } else {
                        LazyColumn(
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Adds one item per bead to this lazy column. It receives the filter,
                            // dialog, config, rules and submitting states, plus the int state read
                            // from the launcher slot.
                            beadItems(
                                filteredBeads,
                                context,
                                filterState,
                                dialogState,
                                configState,
                                rulesState,
                                submitting,
                                listState
                            )
                        }
                    }
                }
            }

            else -> {
                // Shadows the field with its typed form. Only this branch treats the slot as a
                // coroutine scope.
                val scope = scope as CoroutineScope
                // The submit callback is kept with star projections and is only passed on to
                // submitWish, never called here.
                val onSubmitted = items as Function1<*, *>
                val imagePicker = launcher as ManagedActivityResultLauncher<*, *>
                // The insets are applied before verticalScroll, so they stay fixed while the
                // content scrolls. The inner padding comes after it, so the 24dp bottom gap
                // scrolls with the content. Scrolling starts at the top.
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(values)
                        .verticalScroll(rememberScrollState(0))
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        Text(
                            text = "\u60f3\u8981\u4ec0\u4e48\u56fe\u7eb8\uff1f",
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "\u628a\u4f60\u7684\u7075\u611f\u544a\u8bc9\u6211\u4eec\uff0c\u4e5f\u53ef\u4ee5\u6dfb\u52a0\u4e00\u5f20\u53c2\u8003\u56fe",
                            color = SubtleTextColor,
                            fontSize = 13.sp
                        )
                    }
                    Card(
                        shape = RoundedCornerShape(22.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.2f))
                    ) {
                        // searchText plays a second role here. It is the wish description that
                        // WishDescriptionCard edits and that submitWish later reads.
                        WishDescriptionCard(searchText)
                    }
                    Card(
                        shape = RoundedCornerShape(22.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        // The image picker and the filterState and statusFilter slots go together
                        // to the reference image card. statusFilter is also handed to submitWish
                        // below.
                        ReferenceImageCard(imagePicker, filterState, statusFilter)
                    }
                    Card(
                        shape = RoundedCornerShape(20.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        // In this branch the sortOrder and dialogState slots serve the contact
                        // card. sortOrder is also handed to submitWish.
                        ContactCard(sortOrder, dialogState)
                    }
                    // Reading configState.value here means the notice recomposes whenever the
                    // config state is replaced.
                    val weeklySubmitLimit = configState.value.weeklySubmitLimit
                    // Only the display is clamped, so that limits below 1 show as 1. A limit of 0
                    // or -2 shows 1, and a limit of 3 shows 3. The stored config value is left
                    // unchanged.
                    Text(
                        text = "\u6bcf7\u5929\u6700\u591a\u8bb8\u613f ${if (weeklySubmitLimit < 1) 1 else weeklySubmitLimit} \u6b21",
                        modifier = Modifier.fillMaxWidth(),
                        color = SubtleTextColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both the checkbox and the text beside it change the same agreed state.
                        // The text flips the current value, so the two always stay in sync.
                        Checkbox(
                            checked = agreed.value,
                            onCheckedChange = { agreed.value = it },
                            modifier = Modifier.size(19.dp)
                        )
                        Spacer(Modifier.width(7.dp))
                        Text(
                            text = "\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f",
                            modifier = Modifier.clickable { agreed.value = !agreed.value },
                            color = SubtleTextColor,
                            fontSize = 12.sp
                        )
                        // This link only sets rulesState to true. Nothing in this class sets it
                        // back to false.
                        Text(
                            text = "\u300a\u8bb8\u613f\u6c60\u89c4\u5219\u300b",
                            modifier = Modifier.clickable { rulesState.value = true },
                            color = AccentColor,
                            fontSize = 12.sp
                        )
                    }
                    // The button passes all the form state and the callback to submitWish. It is
                    // disabled whenever submitting is true, so it cannot be pressed again until
                    // that flag goes back to false.
                    Button(
                        onClick = {
                            submitWish(
                                context,
                                scope,
                                searchText,
                                agreed,
                                configState,
                                submitting,
                                statusFilter,
                                sortOrder,
                                onSubmitted
                            )
                        },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        enabled = !submitting.value,
                        shape = RoundedCornerShape(18.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
                    ) {
                        SubmitButtonLabel()
                    }
                    // navigationBarsPadding is applied before height(8.dp), so the spacer's total
                    // height is the navigation bar inset plus 8dp. This keeps the button clear of
                    // the system bar when the form is scrolled to its end.
                    Spacer(Modifier.navigationBarsPadding().height(8.dp))
                }
            }
        }
    }
}
