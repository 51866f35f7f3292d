/*
 * Builds the app's Compose dialogs and the text field they use. AgainPermissionDialog and
 * DialogPPTip ask the user to confirm a permission step. DialogProgressView, DialogView and
 * DialogViewLoading show full-screen busy overlays animated by ValueAnimators; each animator is
 * started by a DisposableEffect and cancelled when the composable leaves composition.
 * EditDialogView keeps the typed name in its own state, feeds it to CustomEdiText, and passes it
 * out through confirmClick. Every dialog stays on screen only while the caller keeps it in
 * composition, and default strings are read from app resources through Utils.getApp() each time a
 * default is used.
 */
package com.garvovex.edit.music.widget

import android.animation.ValueAnimator
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.PathConfig

/**
 * Standard Material alert with OK and Cancel buttons. The title and text defaults are resolved
 * from resources when the call omits them. Back, an outside tap and Cancel all end in
 * onDismissRequest alone.
 */
@Composable
fun AgainPermissionDialog(
    title: String = Utils.getApp().getString(2132083993),
    text: String = Utils.getApp().getString(2132084125),
    onDismissRequest: () -> Unit,
    onGoSetting: () -> Unit
) {
    // The application context is enough here because only framework strings are read. Taking it
    // from Utils.getApp() means no LocalContext lookup is needed.
    val context = Utils.getApp()

    // Confirm calls onDismissRequest before onGoSetting, so the dialog state is already cleared
    // when the settings screen opens.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(onClick = {
                onDismissRequest()
                onGoSetting()
            }) {
                Text(context.getString(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                Text(context.getString(android.R.string.cancel))
            }
        },
        title = { Text(title) },
        text = { Text(text) },
    )
}


/**
 * Controlled, single-line search-style field. It shows only the value it is given, so the caller
 * must store each change and pass it back as value. Otherwise typed characters never appear.
 */
@Composable
fun CustomEdiText(
    modifier: Modifier = Modifier,
    value: String = "",
    textColor: Color = ThemeColors.C_343434,
    color: Color = Color.Companion.White,
    hintColor: Color = ThemeColors.C_818181,
    hint: String = Utils.getApp().getString(2132083683),
    hintSize: TextUnit = Dimens.Sp_14,
    cornerRadius: Dp = Dimens.Dp_20,
    maxLength: Int = 60,
    height: Dp = Dimens.Dp_46,
    borderWidth: Dp = Dimens.Dp_1,
    maxLines: Int = 1,
    singleLine: Boolean = true,
    padding: PaddingValues = PaddingValues(start = Dimens.Dp_6),
    alignment: Alignment = Alignment.CenterStart,
    backgroundColor: Color = ThemeColors.C_TRANSFORM,
    outerPadding: PaddingValues = PaddingValues(),
    onValueChange: (String) -> Unit = { },
    requester: FocusRequester = FocusRequester(),
    isCursorVisible: Boolean = true,
    controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    onSearch: (String) -> Unit = {}
) {
    // Any edit whose result is longer than maxLength is dropped whole, not trimmed. For example,
    // with maxLength 60 and a 58-character value, pasting 5 characters gives 63 and the field
    // keeps the old 58. The caller must therefore pass an initial value within the limit.
    BasicTextField(
        value = value,
        onValueChange = { if(it.length <= maxLength) onValueChange(it) },
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth()
            .focusRequester(requester),
        textStyle = TextStyle(color = color),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = {
            controller?.hide()
            onSearch(value) }),
        singleLine = singleLine,
        maxLines = maxLines,
        cursorBrush = SolidColor(color),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .height(height)
                    .background(backgroundColor, RoundedCornerShape(cornerRadius))
                    .border(borderWidth, textColor, RoundedCornerShape(cornerRadius))
                    .padding(padding),
                contentAlignment = alignment
            ) {
                // Placeholder while the field is empty
                if (value.isEmpty()) {
                    // The hint is drawn in the same Box as the inner text field. It uses hintColor
                    // and hintSize, not the typed-text style.
                    Text(text = hint, color = hintColor, fontSize = hintSize)
                }
                // The typed text and cursor live inside innerTextField. When isCursorVisible is
                // false, only the decoration and hint are drawn.
                if (isCursorVisible) innerTextField()
            }
        }
    )
}


/**
 * Tapping the scrim or pressing back calls onDismissRequest even when isCancelable is false.
 * isCancelable only controls whether the cancel button is shown.
 */
// Under its own name on the JVM, so the Java permission tip (AudioUtils2) calls it
@JvmName("DialogPPTip")
@Composable
fun DialogPPTip(
    title: String = Utils.getApp().getString(2132083993),
    content: String = Utils.getApp().getString(2132084125),
    confirmText: String = Utils.getApp().getString(2132083599),
    cancelText: String = Utils.getApp().getString(2132083610),
    isCancelable: Boolean = false,
    color: Color = ThemeColors.C_8C000000,
    onDismissRequest: () -> Unit = DialogPPTipNoOpAction,
    onConfirm: () -> Unit = DialogPPTipNoOpAction2
) {
    // usePlatformDefaultWidth = false lets the scrim Column fill the whole window.
    // decorFitsSystemWindows = false lets it extend under the system bars.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // 自定义对话框的内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
                .clickable { onDismissRequest() }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
        ) {
            // The empty clickable on the card consumes taps on the card itself. That stops them
            // from reaching the scrim's clickable and dismissing the dialog.
            Column(
                modifier = Modifier
                    .background(ThemeColors.C_FFFFFF, RoundedCornerShape(Dimens.Dp_18))
                    .width(Dimens.Dp_310)
                    .clickable {}
            ) {
                // The title is held to one line and ellipsized, so a long title never pushes the
                // buttons down.
                Text( //标题
                    title,
                    style = MaterialTheme.typography.body1,
                    color = ThemeColors.C_343434,
                    modifier = Modifier
                        .padding(top = Dimens.Dp_20)
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    fontSize = Dimens.Sp_18,
                    maxLines = 1,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis
                )

                // The body is capped at five lines and at most 230 dp tall, with horizontal insets
                // of 36 dp on each side.
                Text( //内容
                    content,
                    style = MaterialTheme.typography.body1,
                    color = ThemeColors.C_343434,
                    modifier = Modifier
                        .padding(top = Dimens.Dp_15, end = Dimens.Dp_36, start = Dimens.Dp_36)
                        .fillMaxWidth()
                        .heightIn(max = Dimens.Dp_230)
                        .align(Alignment.CenterHorizontally),
                    fontSize = Dimens.Sp_15,
                    maxLines = 5,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.Companion.height(Dimens.Dp_38))
                // The confirm button always shows. Its handler is built from onConfirm through
                // ConfirmClickAction rather than passed in directly.
                TextBtn(
                    title = confirmText,
                    backgroundColor = ThemeColors.C_TRANSFORM,
                    marginTop = 0.dp,
                    textColor = ThemeColors.C_6E7FFF,
                    fontSize = Dimens.Sp_17,
                    onClick = ConfirmClickAction(onConfirm)
                )

                HorizontalDivider(color = ThemeColors.C_E1E1E1, thickness = Dimens.Dp_1)

                // The divider above is drawn in both cases, so with isCancelable false the card
                // ends in a bare line under the confirm button.
                if (isCancelable) {
                    TextBtn(
                        title = cancelText,
                        backgroundColor = ThemeColors.C_TRANSFORM,
                        marginTop = 0.dp,
                        textColor = ThemeColors.C_6E7FFF,
                        fontSize = Dimens.Sp_17,
                        onClick = CancelClickAction(onDismissRequest)
                    )
                }
            }
        }
    }
}


/**
 * Progress overlay. progress and hint are caller-owned states read during composition, so writing
 * either one recomposes the matching text. The percent text is not clamped; a value of 42 renders
 * as "42 %".
 */
@Composable
fun DialogProgressView(progress: MutableState<Int>, hint: MutableState<String>) {
    // Remembered so the angle keeps its value across recompositions. The same state object is
    // handed to the animator's update listener.
    val angleState = remember { mutableStateOf(0) }
    val angle by angleState
    DisposableEffect(Unit) {
        // The animator runs from 0 to 360 once every 1200 ms and repeats forever. Keying the
        // effect on Unit starts it once per entry into composition, not on every recomposition.
        val animator = ValueAnimator.ofInt(0, 360).apply {
            addUpdateListener(DialogProgressScrollUpdate(angleState)::invoke)
            repeatCount = ValueAnimator.INFINITE
            duration = 1200
            start()
        }
        // Cancelling on dispose stops the infinite animator once the overlay leaves composition.
        onDispose { animator.cancel() }
    }
    val angle2State = remember { mutableStateOf(0) }
    val angle2 by angle2State
    DisposableEffect(Unit) {
        // 0 to 5 to 0 over the same 1200 ms gives a 5 dp breathing offset that rises and falls
        // once per icon turn.
        val animator = ValueAnimator.ofInt(0, 5, 0).apply {
            addUpdateListener(DialogProgressSizeUpdate(angle2State)::invoke)
            repeatCount = ValueAnimator.INFINITE
            duration = 1200
            start()
        }
        onDispose { animator.cancel() }
    }

    // The dialog keeps its platform default properties, but the Column inside still fills it and
    // paints the dimmed background.
    Dialog(
        onDismissRequest = DialogProgressNoOp
    ) {
        // 自定义对话框的内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.C_8C0A0E1A), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
        ) {

            Image(
                painterResource(R.mipmap.garvovex_white_icon), contentDescription = null,
                modifier = Modifier
                    .padding(7.dp)
                    .size(22.dp)
                    .rotate(angle.toFloat())
                    .align(Alignment.CenterHorizontally)
            )
            // Both spacers add angle2, so the hint and the percent text move together. At angle2 =
            // 3 the gaps are 28 dp and 33 dp; at the peak of 5 they are 30 dp and 35 dp.
            Spacer(Modifier.Companion.height(25.dp + angle2.dp))
            Text(
                text = hint.value, color = ThemeColors.C_FFFFFF,
                style = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14f.sp)
            )

            Spacer(Modifier.Companion.height(30.dp + angle2.dp))
            // Only this text reads progress.value, so a progress update recomposes it without
            // touching the animation states.
            Text(
                text = "${progress.value} %", color = ThemeColors.C_FFFFFF,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )
        }

    }
}

/**
 * Same layout and animation timing as DialogProgressView. The hint here is a fixed string
 * resource, so only progress comes from the caller.
 */
@Composable
fun DialogView(progress: MutableState<Int>) {
    val angleState = remember { mutableStateOf(0) }
    val angle by angleState
    DisposableEffect(Unit) {
        val animator = ValueAnimator.ofInt(0, 360).apply {
            addUpdateListener(DialogViewScrollUpdate(angleState)::invoke)
            repeatCount = ValueAnimator.INFINITE
            duration = 1200
            start()
        }
        onDispose { animator.cancel() }
    }
    val angle2State = remember { mutableStateOf(0) }
    val angle2 by angle2State
    DisposableEffect(Unit) {
        val animator = ValueAnimator.ofInt(0, 5, 0).apply {
            addUpdateListener(DialogViewSizeUpdate(angle2State)::invoke)
            repeatCount = ValueAnimator.INFINITE
            duration = 1200
            start()
        }
        onDispose { animator.cancel() }
    }

    // The dismiss handler is the shared DialogViewEmpty value, not a caller callback. The overlay
    // stays until the caller removes it from composition.
    Dialog(
        onDismissRequest = DialogViewEmpty
    ) {
        // 自定义对话框的内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.C_8C0A0E1A), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
        ) {

            Image(
                painterResource(R.mipmap.garvovex_white_icon), contentDescription = null,
                modifier = Modifier
                    .padding(7.dp)
                    .size(22.dp)
                    .rotate(angle.toFloat())
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.Companion.height(25.dp + angle2.dp))
            Text(
                text = Utils.getApp().getString(2132083692), color = ThemeColors.C_FFFFFF,
                style = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14f.sp)
            )

            Spacer(Modifier.Companion.height(30.dp + angle2.dp))
            Text(
                text = "${progress.value} %", color = ThemeColors.C_FFFFFF,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )
        }
    }
}

/**
 * Loading overlay with no progress value. A white dot pulses in size while the gap below it
 * breathes.
 */
@Composable
fun DialogViewLoading() {
    // Starts at 22, the animator's first value, so the dot has a valid size before the first
    // update arrives.
    val angleState = remember { mutableStateOf(22) }
    val angle by angleState
    DisposableEffect(Unit) {
        // The diameter goes 22 to 26 to 22 dp every 500 ms, a faster pulse than the 1200 ms cycle
        // of the progress overlays.
        val animator = ValueAnimator.ofInt(22, 26, 22).apply {
            addUpdateListener(DialogViewLoading11(angleState)::invoke)
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            start()
        }
        onDispose { animator.cancel() }
    }

    // Starts at 6, the peak of its animator, while the animator itself begins at 0.
    val angle2State = remember { mutableStateOf(6) }
    val angle2 by angle2State
    DisposableEffect(Unit) {
        // Spans 0 to 6 to 0 over the same 500 ms, so the gap under the dot changes in step with
        // the dot's size.
        val animator = ValueAnimator.ofInt(0, 6, 0).apply {
            addUpdateListener(DialogViewLoading21(angle2State)::invoke)
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            start()
        }
        onDispose { animator.cancel() }
    }

    // As in DialogView, the dismiss handler is a fixed value that ignores the caller, so the
    // overlay's lifetime is owned by the caller.
    Dialog(
        onDismissRequest = DialogViewLoading3
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.C_8C0A0E1A), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
        ) {
            // The Box's size is the animated angle, and the CircleShape background turns it into a
            // dot of that diameter.
            Box(
                modifier = Modifier
                    .size(angle.dp)
                    .background(color = ThemeColors.C_FFFFFF, shape = CircleShape)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.Companion.height(25.dp + angle2.dp))
            Text(
                text = Utils.getApp().getString(2132083692), color = ThemeColors.C_FFFFFF,
                style = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14f.sp)
            )
        }
    }
}

/**
 * Name-and-save dialog. The user edits a name, can tap savePath through directSaveClick, and
 * submits through confirmClick either from the keyboard's search action or from the confirm
 * button.
 */
@Composable
fun EditDialogView(
    title: String = Utils.getApp().getString(2132083707),
    confirmText: String = Utils.getApp().getString(2132083709),
    cancelText: String = Utils.getApp().getString(2132083673),
    hintText: String = Utils.getApp().getString(2132083674),
    savePath: String = PathConfig.SAVE_PATH,
    placeholder: String = Utils.getApp().getString(2132083683),
    text: String = "",
    dismissListener: () -> Unit, directSaveClick: () -> Unit,
    confirmClick: (String) -> Unit
) {
    // Keyed on text, so a new text from the caller resets the draft, while recompositions keep
    // what the user typed. The cut to 60 characters matches CustomEdiText's default maxLength.
    // Without it, a longer start value would make every later edit be rejected; a 75-character
    // name starts as its first 60 characters.
    var temp by remember(text) { mutableStateOf(if(text.length > 60) text.substring(0, 60) else text) }

    // Remembered so the same FocusRequester survives recompositions. CustomEdiText otherwise
    // creates a new one by default on each call.
    val focusRequester = remember { FocusRequester() }
    // Back and outside taps go through EditDialogView11, which is built from dismissListener.
    Dialog(
        onDismissRequest = EditDialogView11(dismissListener)
    ) {
        // 自定义对话框的内容
        Column(
            modifier = Modifier
                .background(ThemeColors.C_FFFFFF, RoundedCornerShape(20.dp))
                .width(310.dp)
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = title, style = MaterialTheme.typography.body1,
                color = ThemeColors.C_343434,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                fontSize = 18.sp,
                maxLines = 1,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The trailing lambda binds to onSearch, the last parameter, so the keyboard search
            // action calls confirmClick. Typing updates temp.
            CustomEdiText(value = temp, color = ThemeColors.C_343434, hint = placeholder, requester = focusRequester, onValueChange = { temp = it }) {
                confirmClick(it)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                hintText,
                style = MaterialTheme.typography.body1,
                color = ThemeColors.C_343434,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterHorizontally),
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(12.dp))

            // savePath defaults to PathConfig.SAVE_PATH and is cut to two lines with an ellipsis.
            Text(
                savePath,
                style = MaterialTheme.typography.body1,
                color = ThemeColors.C_6E7FFF,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = DirectSaveClick(directSaveClick)),
                fontSize = 15.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(36.dp))
            // The full-width divider separates the body from the 46 dp button row below.
            HorizontalDivider(Modifier.height(1.dp),color = ThemeColors.C_E1E1E1, thickness = 1.dp)

            //按钮栏（取消&确认）
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)) {
                // Both buttons take weight(1f), so they split the row evenly around the 1 dp
                // vertical divider. Cancel calls dismissListener directly.
                TextBtn(
                    title = cancelText,
                    backgroundColor = ThemeColors.C_TRANSFORM,
                    marginTop = 0.dp,
                    paddingVertical = 0.dp,
                    textColor = ThemeColors.C_6E7FFF,
                    fontSize = 17.sp,
                    height = 46.dp,
                    modifier = Modifier.weight(1f)
                ) { dismissListener.invoke() }

                VerticalDivider(modifier = Modifier
                    .height(46.dp)
                    .padding(vertical = 1.dp),
                    color = ThemeColors.C_E1E1E1, thickness = 1.dp
                )
                // This handler calls only confirmClick and never dismissListener, so closing the
                // dialog after saving is up to the caller.
                TextBtn(
                    title = confirmText, //确认
                    backgroundColor = ThemeColors.C_TRANSFORM,
                    marginTop = 0.dp,
                    paddingVertical = 0.dp,
                    textColor = ThemeColors.C_6E7FFF,
                    fontSize = 17.sp,
                    modifier = Modifier.weight(1f),
                    height = 46.dp
                ) {
                    // Confirm sends temp, the typed text, never over 60 characters.
                    confirmClick(temp)
                }
            }

        }

    }

}


/**
 * Full-screen dialog that shows a green check icon and contentText on a white card over a dark
 * scrim. Tapping the scrim calls onDismissRequest.
 */
@Composable
fun PermissionTopDialog(onDismissRequest: () -> Unit, contentText: String) {
    // Like DialogPPTip, it uses full width and edge-to-edge properties, so the Row scrim covers
    // the whole window.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // 自定义对话框的内容
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.C_8C000000)
                .clickable { onDismissRequest() },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The card's own clickable uses PermissionTopDialogDismiss, so taps on the card do not
            // reach the scrim's onDismissRequest. The Row only centres vertically, so the 272 dp
            // card sits at the Row's start edge.
            Column(
                modifier = Modifier
                    .background(ThemeColors.C_FFFFFF, RoundedCornerShape(16.dp))
                    .width(272.dp)
                    .wrapContentHeight()
                    .clickable(onClick = PermissionTopDialogDismiss)
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The spacer's 60 dp plus the icon's 25 dp top padding put 85 dp above the 70
                    // dp icon, inside the column's 24 dp vertical padding.
                    Spacer(modifier = Modifier.height(60.dp))
                    Icon(
                        imageVector = Icons.Default.CheckCircle, contentDescription = null,
                        modifier = Modifier
                            .padding(top = 25.dp)
                            .height(70.dp)
                            .width(70.dp)
                            .align(Alignment.CenterHorizontally),
                        tint = ThemeColors.C_03E735
                    )

                    Spacer(modifier = Modifier.height(35.dp))

                    Text(
                        text = contentText,
                        color = ThemeColors.C_343434,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }

            }
        }

    }
}
