/*
 * Renders a creator profile page as one scrollable list: a header with a gradient backdrop,
 * avatar, name, tags, motto and a three-tab switcher, then a two-column staggered grid of work
 * cards for the chosen tab. The chosen tab lives in selectedTabIndex, which picks one of three
 * hard-coded WorkItem lists, and both the tab labels and the count line read the sizes of those
 * lists. The LazyColumn's scroll state feeds a derived flag that fades a compact title into the
 * top bar and gives the bar a surface color. CreatorWorkGridCard draws each grid cell, and
 * CreatorStatItem is a standalone value-over-label block.
 */
package unnamed

import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Opts in because TopAppBar and TopAppBarDefaults are marked experimental in Material 3.
 * onBackClick goes to the navigation icon and onEditClick to the small edit icon beside the name.
 * The caller's modifier gets fillMaxSize appended and goes to the Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreatorProfileScreen(
    viewModel: EditorViewModel,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    modifier: Modifier
) {
    // Read here because the share Toast runs inside a click lambda, where composition locals such
    // as LocalContext cannot be read.
    val context = LocalContext.current
    // Hoisted so the same state both drives the LazyColumn and is read by showTopBarTitle below.
    val listState = rememberLazyListState()

    // 状态控制：当前选中的 Tab 索引 (0: 全部作品, 1: 精选高分, 2: 草稿 / 设计中)
    var isScrolled by remember { mutableStateOf(false) }
    // Held with remember, so it survives recomposition but resets to the first tab if the activity
    // is recreated; any value other than 0 or 1 selects the draft list in currentList.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // 监听列表滑动偏移量，用于驱动 TopBar 上方用户名的渐显动画
    val showTopBarTitle by remember {
        // derivedStateOf turns the fast-changing scroll values into one Boolean, so readers
        // recompose only when it flips, not on every scrolled pixel. The offset is in pixels, not
        // dp: while the header item is first, scrolling it by 131 px sets the flag, and any later
        // item being first keeps it set.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 130
        }
    }

    // 模拟设计师多维度作品模型数据
    val allWorks = listOf(
        WorkItem(72, "🌸 星之卡比 3D系列", "7.2W", Color(0xFFFFD1DC).value.toLong(), "H04"),
        WorkItem(32, "🍄 马力欧马赛克杯垫", "3.2W", Color(0xFFFFB3BA).value.toLong(), "H03"),
        WorkItem(52, "🐱 蒸汽波风格像素霓虹猫", "2.1W", Color(0xFFE2CBFF).value.toLong(), "H14"),
        WorkItem(52, "🎮 赛博游戏机底座配卡", "1.8W", Color(0xFFBAFFC9).value.toLong(), "H05"),
        WorkItem(72, "🍰 立体卡比甜品摆件", "4.5W", Color(0xFFFFD1DC).value.toLong(), "H04"),
        WorkItem(72, "🛡️ 高达Q版盾牌挂坠成品", "6.1W", Color(0xFFDFE2E5).value.toLong(), "H10")
    )

    // Colors are passed as Color.value, a packed ULong, converted to Long; CreatorWorkGridCard
    // turns bgAccentColor back with toULong to rebuild the same Color.
    val highScoresWorks = listOf(
        WorkItem(72, "🎨 卡比首发高分色画纸(5色)", "12.8W", Color(0xFFFFD1DC).value.toLong(), "H04"),
        WorkItem(32, "🍄 零门槛经典蘑菇像素底图", "8.2W", Color(0xFFFFB3BA).value.toLong(), "H03"),
        WorkItem(52, "🐰 库洛米耳朵花边精美底图", "5.4W", Color(0xFFE2CBFF).value.toLong(), "H14"),
        WorkItem(52, "⚡ 迷你皮卡丘插槽图谱纸件", "9.1W", Color(0xFFFFFFBA).value.toLong(), "H11")
    )

    val draftWorks = listOf(
        WorkItem(52, "⚡ 皮卡丘立体高能杯垫", "2.8W", Color(0xFFFFFFBA).value.toLong(), "H11"),
        WorkItem(72, "🌲 吉卜力龙猫微缩立体拼", "3.9W", Color(0xFFBAFCA2).value.toLong(), "H07"),
        WorkItem(32, "🧱 我的世界三合一收纳立方", "1.1W", Color(0xFFC4A484).value.toLong(), "H12")
    )

    // Feeds both the count line and the grid, so changing selectedTabIndex swaps the gallery on
    // the next recomposition.
    val currentList = when (selectedTabIndex) {
        0 -> allWorks
        1 -> highScoresWorks
        else -> draftWorks
    }

    // innerPadding from the Scaffold is applied to the LazyColumn so the list starts below the top
    // bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .offset(y = if (showTopBarTitle) 0.dp else 20.dp)
                            .alpha(animateFloatAsState(if (showTopBarTitle) 1f else 0.0f, label = "").value)
                    ) {
                        // On the surrounding Row, the offset jumps between 20 dp and 0 without
                        // animation, while alpha is animated by animateFloatAsState, so the title
                        // snaps up and fades in when showTopBarTitle turns true.
                        Column {
                            Text("设计师用户", fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
                            Text("ID: 228845", style = MaterialTheme.typography.labelSmall, color = Color.Gray)
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The onSurface tint keeps the arrow visible while the bar is transparent
                        // over the gradient.
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回", tint = MaterialTheme.colorScheme.onSurface)
                    }
                },
                actions = {
                    IconButton(onClick = {
                        Toast.makeText(context, "分享主页链接已复制到剪贴板哦！", Toast.LENGTH_SHORT).show()
                    }) {
                        // The click only shows a short Toast, using the context read at the top of
                        // the screen.
                        Icon(Icons.Default.Share, contentDescription = "分享名片")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (showTopBarTitle) MaterialTheme.colorScheme.surface else Color.Transparent
                )
            )
        },
        content = { innerPadding ->
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(bottom = 40.dp),
                modifier = Modifier.fillMaxSize().padding(innerPadding)
            ) {
                // ============================================================
                // 1. 设计师酷炫高级名片头部核心卡片区 (Hero Info Header)
                // ============================================================
                item {
                    // The Box stacks the 180 dp gradient behind the Column; with 80 dp top padding
                    // the 100 dp avatar spans 80 to 180 dp, ending exactly where the gradient
                    // ends.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // 背景沉浸渐变区域
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(180.dp)
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(
                                            MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
                                            MaterialTheme.colorScheme.background
                                        )
                                    )
                                )
                        )

                        // The Column wraps its content width, but the full-width tab row stretches
                        // it to the screen, which is what makes the horizontal centering span the
                        // whole width.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.padding(top = 80.dp)
                        ) {
                            // 悬浮期头像框
                            Surface(
                                shape = androidx.compose.foundation.shape.CircleShape,
                                border = androidx.compose.foundation.BorderStroke(4.dp, MaterialTheme.colorScheme.background),
                                shadowElevation = 6.dp,
                                modifier = Modifier.size(100.dp)
                            ) {
                                SelectionContainer {
                                    // The 24 dp padding on every side shrinks the icon to about 52
                                    // dp inside the 100 dp circle.
                                    Icon(Icons.Default.Person, contentDescription = null, modifier = Modifier.padding(24.dp), tint = MaterialTheme.colorScheme.primary)
                                }
                            }

                            Spacer(modifier = Modifier.height(12.dp))

                            // 用户姓名与官方认证标识
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Name, ID, tags and motto are literal strings, so the header
                                // looks the same for every caller.
                                Text("PindouArtist233", fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                                Spacer(modifier = Modifier.width(4.dp))
                                // 金色尊贵认证
                                Box(
                                    modifier = Modifier
                                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(4.dp))
                                        .background(Color(0xFFFFB300))
                                        .padding(horizontal = 4.dp, vertical = 1.dp)
                                ) {
                                    Text("官方认证", color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                                }
                                Spacer(modifier = Modifier.width(4.dp))
                                // Only this 16 dp icon invokes onEditClick, and its touch area is
                                // just the icon's own size with no extra padding.
                                Icon(Icons.Default.Edit, contentDescription = "编辑纲领", modifier = Modifier.size(16.dp).clickable { onEditClick() })
                            }

                            // 个性细分专业标签组
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                modifier = Modifier.padding(top = 6.dp)
                            ) {
                                // Both tag chips share the same clip, background and padding
                                // chain; only the text and colors differ.
                                Box(modifier = Modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(4.dp)).background(Color(0xFFFFE5F1)).padding(horizontal = 5.dp, vertical = 1.dp)) {
                                    Text("卡比侠赛博评委", color = Color(0xFFD4106F), fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
                                }
                                Box(modifier = Modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(4.dp)).background(Color(0xFFE5F9FE)).padding(horizontal = 5.dp, vertical = 1.dp)) {
                                    Text("精密立体方块排板大师", color = Color(0xFF169EB5), fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
                                }
                            }

                            // 设计宣言
                            Text(
                                text = "“硬件不备忘录，灵感不乖，我是以 HAMA 与小象为微积木，在这个美好的世界构建像素的奇幻激情之梦。”",
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.Gray,
                                lineHeight = 15.sp,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                                modifier = Modifier.padding(horizontal = 40.dp, vertical = 10.dp)
                            )

                            // Tab 导航交互区
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.fillMaxWidth().padding(top = 0.dp)
                            ) {
                                // Labels embed each list's size, so six items in allWorks show
                                // 全部作品 (6). forEachIndexed supplies the index written to
                                // selectedTabIndex, so label order must match the branches of
                                // currentList.
                                listOf("全部作品 (${allWorks.size})", "精选排行 (🔥${highScoresWorks.size})", "创意设稿 (${draftWorks.size})").forEachIndexed { index, title ->
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        modifier = Modifier
                                            .weight(1f)
                                            .clickable { selectedTabIndex = index }
                                            .padding(vertical = 8.dp)
                                    ) {
                                        // Bold weight and the primary color mark the selected tab.
                                        // The 24 dp underline below stays in the layout for every
                                        // tab and only turns transparent, so tabs keep their
                                        // height when switching.
                                        Text(
                                            text = title,
                                            fontSize = 12.sp,
                                            fontWeight = if (selectedTabIndex == index) FontWeight.ExtraBold else FontWeight.Normal,
                                            color = if (selectedTabIndex == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                                        )
                                        Spacer(modifier = Modifier.height(4.dp))
                                        // 底部下划线指示器
                                        Box(
                                            modifier = Modifier
                                                .width(24.dp)
                                                .height(2.dp)
                                                .clip(androidx.compose.foundation.shape.CircleShape)
                                                .background(if (selectedTabIndex == index) MaterialTheme.colorScheme.primary else Color.Transparent)
                                        )
                                    }
                                }
                            }

                            Divider(modifier = Modifier.alpha(0.15f))
                        }
                    }
                }

                // ============================================================
                // 2. 图文多状态画廊区域
                // ============================================================
                item {
                    // The gallery is a single LazyColumn item, so the whole grid is composed at
                    // once rather than lazily per card.
                    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
                        // 专属排序区控件
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Follows the selected tab: 6, 4 or 3 with the lists above.
                            Text(
                                text = "总计 ${currentList.size} 份创作规划",
                                color = Color.Gray,
                                fontSize = 11.sp
                            )

                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("瀑布流展示", fontSize = 11.sp, color = Color.Gray)
                                Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.Gray)
                            }
                        }

                        Spacer(modifier = Modifier.height(12.dp))

                        // 列表为空时显示占位提示
                        if (currentList.isEmpty()) {
                            // This branch shows nothing with the current lists, all of which are
                            // non-empty. It keeps the gallery 160 dp tall if a list is emptied.
                            Box(modifier = Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Icon(Icons.Default.Email, contentDescription = null, tint = Color.LightGray, modifier = Modifier.size(50.dp))
                                    Text("该纲目暂无上架作品，设计师正在编织梦幻网格", color = Color.Gray, fontSize = 12.sp)
                                }
                            }
                        } else {
                            // 两列瀑布流作品网格
                            LazyVerticalStaggeredGrid(
                                columns = StaggeredGridCells.Fixed(2),
                                verticalItemSpacing = 6.dp,
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                userScrollEnabled = false, // 在主 LazyColumn 内唯一滚动的时候防止内嵌 Grid 冲突
                                modifier = Modifier.fillMaxWidth().height((((currentList.size + 1) / 2) * 220).dp)
                            ) {
                                // The grid cannot take unbounded height inside the LazyColumn, so
                                // its height is fixed at rows times 220 dp. (size + 1) / 2 rounds
                                // the row count up: 3 items give 2 rows and 440 dp, and 6 give 3
                                // rows and 660 dp. No key is given, so cells are tracked by
                                // position.
                                items(currentList) { work ->
                                    CreatorWorkGridCard(work = work)
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

// ============================================================
// 创作者数据统计项
// ============================================================
@Composable
fun CreatorStatItem(label: String, value: String) {
    // Stacks the value above the label, both centered. Only the value follows the theme via
    // onSurface; the label is a fixed gray.
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, fontSize = 17.sp)
        Spacer(modifier = Modifier.height(2.dp))
        Text(label, color = Color.Gray, fontSize = 11.sp)
    }
}

/**
 * Each card is a fixed 140 dp preview plus two text lines sized by their content, and the 220 dp
 * per row reserved by CreatorProfileScreen has to cover that total.
 */
@Composable
fun CreatorWorkGridCard(work: WorkItem) {
    Card(
        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.25f)),
        border = BorderStroke(0.5.dp, Color.LightGray.copy(alpha = 0.15f))
    ) {
        // The preview shows the title's first word as a large glyph. substringBefore(' ') returns
        // the text before the first space, so 🌸 星之卡比 3D系列 yields 🌸, and a title with no space is
        // shown whole.
        Column {
            // 上半部渲染预览
            Box(modifier = Modifier.fillMaxWidth().height(140.dp).background(Color(work.bgAccentColor.toULong())), contentAlignment = Alignment.Center) {
                // The beadColorCode badge is pinned to the bottom-end corner of the preview. Its 40%
                // black backdrop keeps the white text readable on light cover colors.
                Text(work.title.substringBefore(' '), fontSize = 36.sp)
                // 代号卡片
                Box(modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp).clip(androidx.compose.foundation.shape.RoundedCornerShape(4.dp)).background(Color.Black.copy(alpha = 0.4f)).padding(2.dp)) {
                    Text(work.beadColorCode, fontSize = 8.sp, color = Color.White, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                }
            }
            // 下半部说明卡片
            Column(modifier = Modifier.padding(8.dp)) {
                // maxLines 1 with an ellipsis keeps long titles to one line, so text height stays
                // the same from card to card.
                Text(work.title, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // likes is printed as given, for example 7.2W, and gridSize appears right before
                // 控作品.
                Text("${work.gridSize}控作品 | 🔥 ${work.likes}", fontSize = 10.sp, color = Color.Gray, modifier = Modifier.padding(top = 2.dp))
            }
        }
    }
}
