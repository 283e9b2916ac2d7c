/*
 * Builds a search screen whose remembered state holds the typed text, the submitted query, a
 * recent-search history, a tag set, a work list and a string list. It hands those same state
 * objects to a top bar and a content area inside a Scaffold, so both sides read and write one
 * shared copy. WorkSearchCoroutine re-runs whenever the submitted query changes, and
 * loadInitialSelection fills selectedMap once. onSearchSubmit turns typed text into a submitted
 * query and a history entry. WorkSearchResultCard passes its arguments unchanged to
 * HomeCategoryWorkCard.
 */
package unnamed

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * The state below uses remember, not rememberSaveable, so it survives recomposition but starts
 * over from its initial values when the screen leaves composition or the activity is recreated.
 */
@Composable
fun SearchScreen(
    model: EditorViewModel,
    onBack: () -> Unit,
    onItemClick: (WorkData) -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope is bound to this composition and is cancelled when the screen leaves it;
    // SearchContent receives it so its callbacks can launch coroutines there.
    val coroutineScope = rememberCoroutineScope()
    // query holds the text being typed, while activeQuery holds the last submitted text. Only
    // activeQuery keys the search effect, so changing query alone does not restart it. Both start
    // empty, so the first search run sees "".
    val query = remember { mutableStateOf("") }
    val activeQuery = remember { mutableStateOf("") }
    // The history is seeded with three entries. Because it is a snapshot list, inserting or
    // removing entries recomposes every reader.
    val history = remember { mutableStateListOf("卡比", "马里奥", "柴犬") }
    val selectedTags = remember { mutableStateOf(setOf<Long>()) }
    val works = remember { mutableStateOf(emptyList<WorkData>()) }
    val selectedMap = remember { mutableStateOf(emptyList<String>()) }
    val defaults = remember {
        listOf(
            PatternTemplate(
                "t1",
                "星之卡比 挂饰",
                "🌸",
                4560,
                16,
                "H01",
                ThemeColors.primary(),
                1.25f
            ),
            PatternTemplate(
                "t2",
                "Q版皮卡丘色卡",
                "⚡",
                3820,
                24,
                "H05",
                Color(0xFFFFD166),
                0.95f
            ),
            PatternTemplate(
                "t3",
                "像素蓝哆啦A梦",
                "🐱",
                2980,
                24,
                "H03",
                Color(0xFF118AB2),
                1.35f
            ),
            PatternTemplate(
                "t4",
                "萌萌暖手维尼熊",
                "🧸",
                3140,
                16,
                "H05",
                Color(0xFFFFB703),
                1.05f
            ),
            PatternTemplate(
                "t5",
                "经典像素红马里奥",
                "🎮",
                5120,
                16,
                "H04",
                ThemeColors.tertiary(),
                1.30f
            ),
            PatternTemplate(
                "t6",
                "MC钻石剑金刚图质",
                "⚔️",
                3100,
                16,
                "H02",
                Color(0xFF06D6A0),
                1.10f
            ),
            PatternTemplate(
                "t7",
                "怀旧吃豆人小幽灵",
                "👻",
                1850,
                16,
                "H01",
                Color(0xFFEF476F),
                0.95f
            ),
            PatternTemplate(
                "t8",
                "经典复古俄罗斯方块",
                "🧱",
                1240,
                24,
                "H03",
                Color(0xFF457B9D),
                1.25f
            ),
            PatternTemplate(
                "t9",
                "呆萌大白二哈挂件",
                "🐶",
                2450,
                24,
                "H06",
                Color(0xFF073B4C),
                1.15f
            ),
            PatternTemplate(
                "t10",
                "微笑忠诚柴犬",
                "🐕",
                3120,
                24,
                "H05",
                Color(0xFFF77F00),
                1.30f
            ),
            PatternTemplate(
                "t11",
                "慵懒暖冬小橘猫",
                "🐈",
                1980,
                16,
                "H05",
                Color(0xFFFCBF49),
                0.95f
            ),
            PatternTemplate(
                "t12",
                "极地嬉戏小企鹅",
                "🐧",
                2760,
                16,
                "H03",
                Color(0xFF2D9CDB),
                1.20f
            ),
            PatternTemplate(
                "t13",
                "清凉多汁西瓜餐垫",
                "🍉",
                1250,
                24,
                "H04",
                ThemeColors.secondary(),
                1.0f
            ),
            PatternTemplate(
                "t14",
                "清香多汁草莓饰品",
                "🍓",
                2200,
                16,
                "H04",
                Color(0xFFD90429),
                1.30f
            ),
            PatternTemplate(
                "t15",
                "清新绿意四叶草",
                "🍀",
                1430,
                16,
                "H02",
                Color(0xFF27AE60),
                1.15f
            ),
            PatternTemplate(
                "t16",
                "香脆煎双蛋杯垫",
                "🍳",
                1890,
                24,
                "H05",
                Color(0xFFF2C94C),
                0.9f
            )
        )
    }
    // Keyed on Unit, so it runs once when SearchScreen enters composition and never again on
    // recomposition.
    LaunchedEffect(Unit) {
        loadInitialSelection(selectedMap)
    }
    // Each change of activeQuery cancels the running block and starts a new one with the new
    // value. The effect's own scope is passed in, so the work is cancelled along with it.
    LaunchedEffect(activeQuery.value) {
        WorkSearchCoroutine(activeQuery, works, selectedTags, 1).invoke(this)
    }
    // SearchTopBar and SearchContent get the same state objects, so a write from either side is
    // seen by the other on the next recomposition. The Scaffold's padding goes only to
    // SearchContent.
    Scaffold(
        modifier = modifier,
        topBar = {
            SearchTopBar(onBack, keyboardController, query, history, activeQuery)
        },
        content = { padding ->
            SearchContent(
                padding,
                coroutineScope,
                context,
                activeQuery,
                history,
                keyboardController,
                query,
                selectedMap,
                works,
                selectedTags,
                onItemClick
            )
        })
}

// Applies the trimmed text to both query states and moves it to the top of the history.
fun onSearchSubmit(
    history: SnapshotStateList<String>,
    keyboardController: SoftwareKeyboardController?,
    queryState: MutableState<String>,
    activeQueryState: MutableState<String>,
    text: String
) {
    // Leading and trailing blanks are dropped, so "  cat " and "cat" count as one entry. Input
    // that is blank after trimming leaves all state unchanged.
    val value = text.trim()
    if (value.isNotEmpty()) {
        queryState.value = value
        activeQueryState.value = value
        // Removing any existing copy first keeps the history free of duplicates. For example, [a,
        // b, c] with "b" submitted becomes [b, a, c], and submitting a new "d" then gives [d, b,
        // a, c].
        if (history.contains(value)) history.remove(value)
        history.add(0, value)
    }
    // This runs even for blank input, and the safe call skips it when no keyboard controller is
    // available.
    keyboardController?.hide()
}

@Composable
fun WorkSearchResultCard(
    data: WorkData,
    selected: Boolean,
    onClick: () -> Unit,
    onAction: () -> Unit
) {
    HomeCategoryWorkCard(data, selected, onClick, onAction)
}
