/*
 * Composable body of a ConstraintLayout that lays out five clickable images, each with a caption,
 * from state held on the WhineManager singleton. It resets the scope and creates ten references.
 * It ties each element to its neighbours through remembered constraint blocks, so a block is
 * rebuilt only when the references it depends on change. Three of the icons and their caption
 * colours switch between two looks on the synchronization, reset and over states. The centre icon
 * follows the record status, and the caption under it shows the record text. After laying out, it
 * compares the helpers hash and calls onHelpersChanged if the constraints changed.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.theme.c_99FFFFFF
import com.garvovex.edit.music.ui.theme.dp_32
import com.garvovex.edit.music.ui.theme.dp_48
import com.garvovex.edit.music.ui.theme.sp_12
import kotlin.jvm.internal.Lambda

/**
 * Takes the scope and flags from the enclosing ConstraintLayout call, and a callback to run when
 * the layout's helpers differ after composing.
 */
class WhineActivityConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: WhineActivity
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * (changedFlags and 11) xor 2 is zero only when bits 0, 1 and 3 read exactly 0b010. For
     * example, 2 gives 0 and may skip, but 3 gives 1 and 10 gives 8, which always run the body.
     */
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Content is only skipped when nothing changed and the composer allows skipping
        if ((changedFlags and 11 xor 2) != 0 || !composer.skipping) {
            // Read before reset so that the check at the end can tell whether building the
            // constraints altered the helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears references and helpers from the last pass, so that createRefs hands out the
            // same set each time.
            scope.reset()
            // Images use components 1 to 5 and captions use 6 to 10. The captions at 6, 7, 9 and
            // 10 also take component8, the record caption, as a second anchor.
            val references = scope.createRefs()
            val component1 = references.component1()
            val component2 = references.component2()
            val component3 = references.component3()
            val component4 = references.component4()
            val component5 = references.component5()
            val component6 = references.component6()
            val component7 = references.component7()
            val component8 = references.component8()
            val component9 = references.component9()
            val component10 = references.component10()
            // True selects the first icon and a white caption; false selects the other icon and
            // c_99FFFFFF.
            val isSynchronized = WhineManager.instance.synchronizationState.value
            val resID = if (isSynchronized) {
                2131231223
            } else 2131231121
            val color = if (isSynchronized) {
                Color.White
            } else {
                c_99FFFFFF
            }
            // The remember keys match the references passed to MusicViewRef1, so the constraint
            // block is rebuilt only when one of them changes.
            Image(
                painter = painterResource(resID),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .constrainAs(component1, remember(component2, component3) { MusicViewRef1(component2, component3) })
                        .size(dp_32)
                        .clickable(onClick = MusicViewClick2)
                })
            // Caption strings are looked up on every pass through the body.
            val text = activity.getString(2132083535)
            Text(
                text = text,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = component6,
                        constrainBlock = remember(component1, component8) {
                            MusicViewRef3(
                                component1,
                                component8)
                        })
                },
                color = color, fontSize = sp_12)
            // resetSate is read twice here, once for the icon and once for the caption colour.
            val resID_2 = if (WhineManager.instance.resetSate.value) {
                2131231212
            } else 2131231120
            val color_2 = if (WhineManager.instance.resetSate.value) {
                Color.White
            } else {
                c_99FFFFFF
            }
            Image(painter = painterResource(resID_2),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .size(dp_32)
                        .constrainAs(component2, remember(component1, component3) { MusicViewRef4(component1, component3) })
                        .clickable(onClick = MusicViewClick5)
                })
            // The caption for component2 is anchored to its image and to the record caption.
            val text_2 = activity.getString(2132083616)
            Text(
                text = text_2,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = component7,
                        constrainBlock = remember(component2, component8) {
                            MusicViewRef6(
                                component2, component8)
                        })
                },
                color = color_2, fontSize = sp_12)
            // The centre image is larger (dp_48) and has no colour toggle, because its caption is
            // always white.
            Image(painter =
            painterResource(
                if (WhineManager.instance.recordStatus.value) 2131231210 else 2131231237
            ),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .size(dp_48)
                        .constrainAs(
                            ref = component3,
                            constrainBlock = remember(component2, component4, component8) {
                                MusicViewRef7(component2, component4, component8)
                            })
                        .clickable(onClick = MusicViewClick8)
                })
            // The text comes straight from recordTextState, and this caption is anchored only to
            // component3.
            Text(
                text = WhineManager.instance.recordTextState.value, modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = component8,
                        constrainBlock = remember(component3) { MusicViewRef9(component3) })
                }, color =
                Color.White,
                fontSize = sp_12)

            // overState drives both the icon and the caption colour for component4.
            val res_not = if (WhineManager.instance.overState.value) {
                2131231203
            } else 2131231119
            val NotColor = if (WhineManager.instance.overState.value) {
                Color.White
            } else {
                c_99FFFFFF
            }
            // The click handlers for images 4 and 5 are built with the activity, while images 1 to
            // 3 use handlers that take no arguments.
            Image(
                painter = painterResource(res_not),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .size(dp_32)
                        .constrainAs(
                            ref = component4,
                            constrainBlock = remember(component3, component5) {
                                MusicViewRef10(component3, component5)
                            })
                        .clickable(
                            onClick = MusicViewClick11(activity))
                })
            val text_not = activity.getString(2132083540)
            Text(
                text = text_not,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = component9,
                        constrainBlock = remember(component4, component8) {
                            MusicViewRef12(component4, component8)
                        })
                },
                color = NotColor,
                fontSize = sp_12)
            // The fifth image has a fixed icon, and its caption below is always white.
            Image(
                painter = painterResource(2131231150),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .size(dp_32)
                        .constrainAs(
                            ref = component5,
                            constrainBlock = remember(component4, component3) {
                                MusicViewRef13(component4, component3)
                            })
                        .clickable(
                            onClick = MusicViewClick14(activity)
                        )
                })
            Text(
                text = activity.getString(2132083576), modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = component10,
                        constrainBlock = remember(component5, component8) {
                            MusicViewRef15(component5, component8)
                        })
                },
                color = Color.White, fontSize = sp_12)
            // A differing hash means the constrainAs calls above changed the helpers, so the
            // caller is told through onHelpersChanged.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        } else {
            // Keeps the content composed on the previous pass when the flags and composer allow
            // skipping.
            composer.skipToGroupEnd()
        }
    }
}
