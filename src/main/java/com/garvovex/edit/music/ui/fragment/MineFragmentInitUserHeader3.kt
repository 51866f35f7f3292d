/*
 * Composable header for MineFragment's user area. It reads UserManager.userState as Compose state
 * and shows three things from it: an avatar initial, a nickname, and a phone and membership line.
 * On the right it shows either a logout button or a login label, chosen by whether
 * UserManager.accessToken is blank. The whole row is clickable and runs InitUserHeaderLoginAction
 * bound to this fragment.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.garvovex.edit.music.manager.UserManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

@Composable
internal fun MineFragment.InitUserHeader() {
    //用户头部容器
    val userManager = UserManager
    // collectAsState recomposes this function on each new userState value; a null value is
    // rendered with the logged-out texts below.
    val authInfo by userManager.userState.collectAsState()

    // A tap anywhere in the row, including the avatar, texts and the right-side login label, runs
    // the login action; the logout button handles its own clicks.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = Dimens.dp_14,
                top = Dimens.dp_20,
                end = Dimens.dp_14,
                bottom = Dimens.dp_24
            )
            .clickable(onClick = InitUserHeaderLoginAction(this)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //左侧头像和信息
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //头像
            Box(
                modifier = Modifier.size(Dimens.dp_56)
                    .clip(CircleShape)
                    .background(ThemeColors.c_272727),
                contentAlignment = Alignment.Center
            ) {
                // Shows the nickname's first character, e.g. "Alice" gives "A"; a null user or
                // nickname gives "未", but an empty nickname gives an empty string, because take(1)
                // returns "" and the fallback only covers null.
                Text(
                    text = authInfo?.nickname?.take(1) ?: "未",
                    color = ThemeColors.c_01EE9B,
                    fontSize = Dimens.sp_18
                )
            }
            //右侧用户信息
            Column(
                modifier = Modifier.padding(start = Dimens.dp_14)
            ) {
                // Unlike the avatar, takeIf also sends a blank nickname such as "  " to the "未登录"
                // fallback.
                Text(
                    text = authInfo?.nickname?.takeIf { it.isNotBlank() } ?: "未登录",
                    color = Color.White,
                    fontSize = Dimens.sp_18
                )
                // For a signed-in user this joins phone and membership with two spaces, e.g. phone
                // "123" with member true gives "123  会员"; a null phone leaves only the spaces
                // before the membership text.
                val infoText = if (authInfo != null) {
                    // A null member flag counts as an ordinary user, since only an exact true
                    // matches.
                    val memberText = if (authInfo?.member == true) "会员" else "普通用户"
                    "${authInfo?.phone ?: ""}  $memberText"
                } else {
                    "点击登录账号"
                }

                Text(
                    text = infoText,
                    color = ThemeColors.c_818181,
                    fontSize = Dimens.sp_12,
                    modifier = Modifier.padding(top = Dimens.dp_4)
                )
            }
        }

        //已登录显示按钮，未登录显示登录文字
        if (userManager.accessToken.isNotBlank()) {
            // This branch follows accessToken, not authInfo, so the right side and the texts on
            // the left can come from different sources.
            Button(
                onClick = InitUserHeaderLogoutAction,
                shape = RoundedCornerShape(Dimens.dp_8),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.c_272727,
                    contentColor = Color.White
                ),
                content = { Text("退出登录") }
            )
        } else {
            // The label has no click handler of its own; taps on it fall through to the row's
            // login action.
            Text(
                text = "登录",
                color = ThemeColors.c_01EE9B,
                fontSize = Dimens.sp_16,
                modifier = Modifier.padding(start = Dimens.dp_8)
            )
        }
    }
}
