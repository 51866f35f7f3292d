/*
 * Builds the body of the filter dialog on the file conversion screen. From top to bottom it shows
 * a centered title, a divider, a custom keyword input row with a confirm button, a hint line, a
 * fixed-height list of filter items and a full-width apply button. The class keeps only the
 * activity reference. The text field reads its text from activity.customFilterInput and shows only
 * what is stored there. Every user action is handed to an object built with the activity:
 * FilterInputChangeListener for typing, FilterConfirmListener for the confirm button,
 * FilterItemsContent for the list rows and FilterApplyListener for the apply button.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

/**
 * 文件转换页面的过滤弹窗内容
 */
internal class FileCovertFilterDialogContent(
    private val activity: FileCovertActivity
) {

    /**
     * Because Content is an extension on ColumnScope, it can only be called from inside a Column's
     * content lambda, such as the dialog's own column. It builds each part on every recomposition
     * and reads customFilterInput.value directly, so the placeholder and the field text follow
     * that value whenever this function recomposes.
     */
    @Composable
    fun ColumnScope.Content() {
        // The outer column fills the width but wraps its height. Its total height comes from the
        // fixed rows plus the 200dp list, so the dialog does not grow as more filter items are
        // added.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_48)
                    .padding(horizontal = Dimens.dp_20),
                contentAlignment = Alignment.TopStart,
            ) {
                // 标题居中
                Text(
                    text = activity.getString(R.string.label_match_file),
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.c_333333,
                    fontSize = Dimens.sp_16,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // 分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_1)
                    .background(color = ThemeColors.c_EFEFEF)
            )

            // 自定义过滤关键字输入行
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.dp_20, vertical = Dimens.dp_12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This caption sits 8dp above the input row and shares the 20dp side and 12dp
                // vertical padding of the enclosing column.
                Text(
                    text = activity.getString(R.string.label_custom_match_file),
                    modifier = Modifier.padding(bottom = Dimens.dp_8),
                    color = ThemeColors.c_818181,
                    fontSize = Dimens.sp_13
                )

                // weight(1f) lets the input box take all the width that the confirm button leaves
                // over. The button is sized only by its 44dp height and its label plus 20dp
                // padding on each side.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember keeps one interaction source across recompositions. A fresh
                    // instance each time would start with no focus events, so isFocused would drop
                    // back to false and the border would stop tracking focus. The same instance
                    // must also go to BasicTextField, or nothing would report focus to it.
                    val interactionSource = remember { MutableInteractionSource() }
                    
                    // 监听焦点状态变化  使用BasicTextField的interactionSource作为Modifier的参数.焦点变更可以收到通知
                    /**
                    Box 没有交互监听：Box 是纯视觉容器，不包含任何交互逻辑，所以无法直接检测焦点状态
                    焦点只存在于 BasicTextField：只有当用户点击或聚焦到文本输入框时，焦点才会存 interactionSource 是交互状态来源：
                    BasicTextField 通过 interactionSource 参数暴露其交互状态（如焦点、点击等）
                    通过同一个实例可以在外部监听这些状态
                    支持自定义容器样式：
                    这种方式允许你使用带 padding 和 border 的 Box 作为输入框的外观容器
                    同时仍然能通过 interactionSource 检测和响应输入框的焦点变化
                     */
                    val isFocused by interactionSource.collectIsFocusedAsState()

                    // 根据焦点状态设置颜色
                    val borderColor = if (isFocused) ThemeColors.c_01EE9B else ThemeColors.c_C4C4C4

                    // 使用Box包装BasicTextField实现边框和背景
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(Dimens.dp_44)
                            .border(
                                width = Dimens.dp_1,
                                color = borderColor,
                                shape = RoundedCornerShape(Dimens.dp_8)
                            )
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(Dimens.dp_8)
                            )
                            .padding(horizontal = Dimens.dp_12),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // 占位符文本
                        if (activity.customFilterInput.value.isEmpty()) {
                            // The placeholder and the text field share the Box, and both are
                            // aligned CenterStart, so the hint sits exactly where typed text
                            // begins. It shows only while customFilterInput.value is empty. It
                            // disappears once the change listener stores the first character.
                            Text(
                                text = activity.getString(R.string.hint_match_file_name),
                                color = ThemeColors.c_9E9E9E,
                                fontSize = Dimens.sp_13
                            )
                        }

                        // This is a controlled field: it always displays
                        // activity.customFilterInput.value, so a keystroke appears only if
                        // FilterInputChangeListener writes the new string back there. singleLine
                        // stops Enter from adding line breaks and keeps the text inside the 44dp
                        // box. A new listener object is created on each recomposition.
                        BasicTextField(
                            value = activity.customFilterInput.value,
                            onValueChange = FilterInputChangeListener(activity),
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = ThemeColors.c_333333,
                                fontSize = Dimens.sp_14
                            ),
                            cursorBrush = androidx.compose.ui.graphics.SolidColor(ThemeColors.c_01EE9B),
                            singleLine = true,
                            interactionSource = interactionSource  //必须要使用, 且必须单独赋值
                        )

                    }

                    // 确定按钮
                    Box(
                        modifier = Modifier
                            .padding(start = Dimens.dp_12)
                            .background(
                                color = ThemeColors.c_01EE9B,
                                shape = RoundedCornerShape(Dimens.dp_8)
                            )
                            .height(Dimens.dp_44)
                            .clickable(onClick = FilterConfirmListener(activity))
                            .padding(horizontal = Dimens.dp_20),
                        contentAlignment = Alignment.Center
                    ) {
                        // In the enclosing Box the modifier order matters. The 12dp start gap
                        // comes before background and clickable, so it stays uncolored and does
                        // not react to taps. The 20dp horizontal padding comes after both, so taps
                        // anywhere on the green area around this label still reach
                        // FilterConfirmListener.
                        Text(
                            text = activity.getString(R.string.label_confirm),
                            color = Color.White,
                            fontSize = Dimens.sp_14,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }

            // 底部提示文本
            Text(
                text = activity.getString(R.string.label_custom_match_rule),
                modifier = Modifier.padding(
                    start = Dimens.dp_20,
                    top = Dimens.dp_4,
                    bottom = Dimens.dp_6
                ),
                color = ThemeColors.c_818181,
                fontSize = Dimens.sp_13
            )


            // 过滤项列表要显示内容
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_200)
                    .padding(horizontal = Dimens.dp_20),
                verticalArrangement = Arrangement.spacedBy(Dimens.dp_8),
                content = FilterItemsContent(activity)
            )
            // 应用按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.dp_20, vertical = Dimens.dp_12)
                    .height(Dimens.dp_44)
                    .background(
                        color = ThemeColors.c_01EE9B,
                        shape = RoundedCornerShape(Dimens.dp_22)
                    )
                    .clickable(onClick = FilterApplyListener(activity)),
                contentAlignment = Alignment.Center
            ) {
                // In the apply Box, padding is applied before height and background, so the 20dp
                // side and 12dp vertical margins stay outside the green shape. Its 22dp corner
                // radius is half of the 44dp height, which gives fully round ends. The list above
                // it keeps a fixed 200dp height with 8dp between items and scrolls inside that
                // space, so this button stays at a fixed spot below it.
                Text(
                    text = activity.getString(R.string.label_filter_done),
                    color = Color.White,
                    fontSize = Dimens.sp_16,
                    fontWeight = FontWeight.Medium
                )
            }

        }
    }


}
