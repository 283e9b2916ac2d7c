package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Pieces shared by the bean money screens.
 */
object BudgetScreens {

    /**
     * Top bar of the bean ledger: the bold title, a back arrow and the "充值" text button, which
     * runs [onRefresh]. The back arrow takes [accent] as its content colour.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MoneyTopBar(
        title: String,
        accent: Color,
        onBack: () -> Unit,
        onRefresh: () -> Unit,
    ) {
        TopAppBar(
            title = { Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                }
            },
            actions = {
                TextButton(onClick = onRefresh) {
                    Text("充值", color = Color(0xFFFF5F8F), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(navigationIconContentColor = accent),
        )
    }
}
