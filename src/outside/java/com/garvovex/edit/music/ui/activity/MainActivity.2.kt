/*
 * Holds the click actions, layout link blocks and dialog content for MainActivity's screen. The
 * two selection actions write a fixed string into the activity's sourceType and then call
 * MainActivity.requestStoragePermissions, so the value is set before the request starts. Each
 * constraint block takes an i2.d_2 scope and ties its fields to fields of scope.c or of a
 * passed-in reference; some also pass an i2.s_2 string. DraftActionsContent builds a column
 * holding a title box and four fixed-height rows. Each row gets an action object built from the
 * activity and, except for cancel, the nullable DraftInfo.
 */
package com.garvovex.edit.music.ui.activity

import a0.x2_2
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.s0_2
import com.huawei.hms.audioeditor.ui.api.DraftInfo
import com.garvovex.edit.music.R
import o.r1_2
import r.c1_2
import r.v0_2
import theme.AppColors
import theme.AppDimens

/**
 * Assigns "EXTRACT_MUSIC" before the permission request, so sourceType already holds it when
 * requestStoragePermissions receives the activity. It differs from SelectMainTabAction only in
 * that string.
 */
class SelectExtractMusicAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.sourceType = "EXTRACT_MUSIC"

        MainActivity.requestStoragePermissions(activity)
    }
}

/**
 * Does nothing when invoked; one shared instance fits any () -> Unit parameter where no reaction
 * is wanted.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

/**
 * Keeps the same order as SelectExtractMusicAction, but with "MAIN". Swapping the two lines would
 * start the request while sourceType still holds its earlier value.
 */
class SelectMainTabAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.sourceType = "MAIN"

        MainActivity.requestStoragePermissions(activity)
    }
}

/**
 * Links g through i2.x_2, and d and f through i2.d0_2, to fields of scope.c with 0.0f, 0.0f, 6,
 * then passes i2.q_2.a and "1125:531", each wrapped in i2.w_2, to scope.b and scope.a. Across
 * every block here, e_3 and g go through i2.x_2 and d and f through i2.d0_2; keep that pairing
 * when adding a link.
 */
object TopBarConstraints : (i2.d_2) -> Unit {
    override fun invoke(scope: i2.d_2) {
        i2.x_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
        i2.d0_2.a_2.a(scope.d, scope.c.b, 0.0f, 0.0f, 6, null)
        i2.d0_2.a_2.a(scope.f, scope.c.d, 0.0f, 0.0f, 6, null)
        scope.b(i2.w_2(i2.q_2.a))
        scope.a(i2.w_2(i2.s_2("1125:531")))
    }
}

// Bottom dialog content: the draft's name followed by rename, copy, delete and cancel rows.
class DraftActionsContent(
    private val info: DraftInfo?,
    private val activity: MainActivity
) : (g0.h_2, Int) -> Unit {
    /**
     * Either takes the short branch or emits the whole body in one pass. Every modifier is built
     * from the same base, and the same density, layout direction and view configuration locals are
     * used throughout.
     */
    override fun invoke(
        composer: g0.h_2,
        changed: Int
    ) {
        // The short branch needs both tests: changed masked with 0xB must equal exactly 2, and
        // composer.t() must return true. For example, changed 2 gives 2 and changed 6 gives 0110
        // and 1011 = 2, while changed 3 gives 3 and always builds the content.
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.z()
        } else {
            // Pin the dialog window to the bottom, full width.
            val parent = (composer.G(androidx.compose.ui.platform.a0_2.f_4) as View).parent as h2.r_2
            parent.a().setGravity(Gravity.BOTTOM)
            // MATCH_PARENT spans the full width, while WRAP_CONTENT lets the height follow the
            // title and the four rows.
            parent.a().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            val modifier = s0.h_2.a_2
            val sheetColor = AppColors.sheetBackground
            val cornerRadius = AppDimens.spaceLarge
            // The sheet gets sheetBackground and a shape whose first two corner values are
            // cornerRadius and last two are 0.0f. The title box repeats this shape so its edges
            // line up with the sheet.
            val sheetModifier = c1_2.f(d5.a_2.k(modifier, sheetColor, x.f_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)))

            // Column
            composer.e(-483455358)
            // Children are emitted in the order their blocks run below: title, rename, copy,
            // delete, cancel.
            val columnPolicy = r.l_2.a(r.d_2.f, s0.a_2.a_3.k, composer)
            composer.e(-1323940314)
            val densityLocal = s0_2.e_3
            // These three values are read through composer.G. Every child block reads the same
            // locals again rather than reusing these results.
            val density = composer.G(densityLocal) as f2.b_2
            val layoutDirectionLocal = s0_2.k_3
            val layoutDirection = composer.G(layoutDirectionLocal) as f2.j_2
            val viewConfigurationLocal = s0_2.o_3
            val viewConfiguration = composer.G(viewConfigurationLocal) as e2_2
            val nodeFactory = n1.f_2.a_2.b_4
            val columnContent = l1.r_2.b(sheetModifier)
            // Whenever composer.v() is not a g0.d_2, a NullPointerException is thrown before any
            // node is set up. The same guard repeats in the title box and in every row.
            if (composer.v() !is g0.d_2) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.E()
            }
            composer.u()
            val setMeasurePolicy = n1.f_2.a_2.e_3
            androidx.compose.ui.platform.f0_2.p(composer, columnPolicy, setMeasurePolicy)
            val setDensity = n1.f_2.a_2.d_4
            androidx.compose.ui.platform.f0_2.p(composer, density, setDensity)
            val setLayoutDirection = n1.f_2.a_2.f
            androidx.compose.ui.platform.f0_2.p(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = n1.f_2.a_2.g
            // The column passes its values through f0_2.p and a0.o_2.b one at a time, while each
            // child hands them to a0.a_2.c in a single call. setMeasurePolicy, setDensity,
            // setLayoutDirection and setViewConfiguration are shared by all five nested blocks.
            val columnUpdater = a0.o_2.b(composer, viewConfiguration, setViewConfiguration, composer)
            (columnContent as n0.b_2).N(columnUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-1163856341)

            // Title box
            val titleModifier = c1_2.f(d5.a_2.k(modifier, AppColors.sheetTitleBackground, x.f_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)))
            composer.e(733328855)
            // The box policy gets s0.a_2.a_3.b and false; the rows instead use v0_2.a.
            val boxPolicy = r.f_2.d(s0.a_2.a_3.b, false, composer)
            composer.e(-1323940314)
            val boxDensity = composer.G(densityLocal) as f2.b_2
            val boxLayoutDirection = composer.G(layoutDirectionLocal) as f2.j_2
            val boxViewConfiguration = composer.G(viewConfigurationLocal) as e2_2
            val boxContent = l1.r_2.b(titleModifier)
            if (composer.v() !is g0.d_2) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.E()
            }
            val boxUpdater = a0.a_2.c(composer, composer, boxPolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer)
            (boxContent as n0.b_2).N(boxUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-2137368960)
            // With a null info or a null draftName, the title falls back to an empty string, so
            // the box still renders with its padding and background.
            val title = info?.draftName ?: ""
            val textSize = AppDimens.textSizeNormal
            val textColor = x0.t_2.d
            val titlePaddingVertical = AppDimens.titlePaddingVertical
            val paddingStart = AppDimens.spaceMedium
            // The title's padding puts paddingStart first, titlePaddingVertical second and fourth,
            // and 0.0f third. The title passes null and 65520 where each row label passes
            // e2.h_2(3) and 65010.
            x2_2.b(title, c0.p_2.P(modifier, paddingStart, titlePaddingVertical, 0.0f, titlePaddingVertical, 4), textColor, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                null, composer, 3456, 0, 65520)
            // Each child closes with the same L, L, M, L, L sequence after its content. Moving or
            // removing a row means moving its whole block, from composer.e(693286680) through
            // these five calls.
            composer.L()
            composer.L()
            composer.M()
            composer.L()
            composer.L()

            // Rename row
            val fillWidth = c1_2.f(modifier)
            // All four rows share rowHeight and full width. Only the rename row keeps its
            // full-width modifier in fillWidth; the others rebuild c1_2.f(modifier) inline.
            val rowHeight = AppDimens.menuItemHeight
            // Argument order differs between the action classes. RenameDraftAction and
            // DeleteDraftAction take (activity, info), CopyDraftAction takes (info, activity), and
            // CancelDraftAction takes only the activity.
            val renameModifier = o.r_2.d(c1_2.g(fillWidth, rowHeight), RenameDraftAction(activity, info))
            val centerVertically = s0.a_2.a_3.i
            composer.e(693286680)
            val rowArrangement = r.d_2.b
            // Every row builds its policy from the shared rowArrangement and centerVertically.
            val renamePolicy = v0_2.a(rowArrangement, centerVertically, composer)
            composer.e(-1323940314)
            val renameDensity = composer.G(densityLocal) as f2.b_2
            val renameLayoutDirection = composer.G(layoutDirectionLocal) as f2.j_2
            val renameViewConfiguration = composer.G(viewConfigurationLocal) as e2_2
            val renameContent = l1.r_2.b(renameModifier)
            if (composer.v() !is g0.d_2) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.E()
            }
            val renameUpdater = a0.a_2.c(composer, composer, renamePolicy, setMeasurePolicy, composer, renameDensity, setDensity, composer, renameLayoutDirection, setLayoutDirection, composer, renameViewConfiguration, setViewConfiguration, composer)
            (renameContent as n0.b_2).N(renameUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            val renameIcon = androidx.appcompat.widget.h_2.e0(R.drawable.ic_edit_name, composer)
            val iconPaddingVertical = AppDimens.iconPaddingVertical
            val iconPaddingStart = AppDimens.iconPaddingStart
            // The icon padding reuses paddingStart, the title's start spacing, in the third
            // position, with iconPaddingStart first and iconPaddingVertical second and fourth. The
            // other rows build the same padding inline.
            val renameIconModifier = c0.p_2.O(modifier, iconPaddingStart, iconPaddingVertical, paddingStart, iconPaddingVertical)
            val iconSize = AppDimens.iconSize
            r1_2.a(renameIcon, null, c1_2.i(renameIconModifier, iconSize), null, null, 0.0f, null, composer, 56, 120)
            // Labels come from string resources through activity.getString, so they follow the
            // activity's current resources.
            val renameText = activity.getString(R.string.lj_rename)
            x2_2.b(renameText, null, textColor, textSize, null, null, null, 0L, null, e2.h_2(3), 0L, 0, false, 0, null, null, composer,
                3456, 0, 65010)
            composer.L()
            composer.L()
            composer.M()
            composer.L()
            composer.L()

            // Copy row
            val copyModifier = o.r_2.d(c1_2.g(c1_2.f(modifier), rowHeight), CopyDraftAction(info, activity))
            // Repeats the rename row's structure; between the four rows, only the drawable, the
            // string and the action object change.
            composer.e(693286680)
            val copyPolicy = v0_2.a(rowArrangement, centerVertically, composer)
            composer.e(-1323940314)
            val copyDensity = composer.G(densityLocal) as f2.b_2
            val copyLayoutDirection = composer.G(layoutDirectionLocal) as f2.j_2
            val copyViewConfiguration = composer.G(viewConfigurationLocal) as e2_2
            val copyContent = l1.r_2.b(copyModifier)
            if (composer.v() !is g0.d_2) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.E()
            }
            val copyUpdater = a0.a_2.c(composer, composer, copyPolicy, setMeasurePolicy, composer, copyDensity, setDensity, composer, copyLayoutDirection, setLayoutDirection, composer, copyViewConfiguration, setViewConfiguration, composer)
            (copyContent as n0.b_2).N(copyUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            r1_2.a(androidx.appcompat.widget.h_2.e0(R.drawable.ic_cope, composer), null,
                c1_2.i(c0.p_2.O(modifier, iconPaddingStart, iconPaddingVertical, paddingStart, iconPaddingVertical), iconSize), null, null, 0.0f, null, composer, 56, 120)
            val copyText = activity.getString(R.string.lj_copy)
            x2_2.b(copyText, null, textColor, textSize, null, null, null, 0L, null, e2.h_2(3), 0L, 0, false, 0, null, null, composer,
                3456, 0, 65010)
            composer.L()
            composer.L()
            composer.M()
            composer.L()
            composer.L()

            // Delete row
            val deleteModifier = o.r_2.d(c1_2.g(c1_2.f(modifier), rowHeight), DeleteDraftAction(activity, info))
            // The delete label uses lj_audio_extraction_delete, and DeleteDraftAction gets the
            // activity and the possibly null info.
            composer.e(693286680)
            val deletePolicy = v0_2.a(rowArrangement, centerVertically, composer)
            composer.e(-1323940314)
            val deleteDensity = composer.G(densityLocal) as f2.b_2
            val deleteLayoutDirection = composer.G(layoutDirectionLocal) as f2.j_2
            val deleteViewConfiguration = composer.G(viewConfigurationLocal) as e2_2
            val deleteContent = l1.r_2.b(deleteModifier)
            if (composer.v() !is g0.d_2) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.E()
            }
            val deleteUpdater = a0.a_2.c(composer, composer, deletePolicy, setMeasurePolicy, composer, deleteDensity, setDensity, composer, deleteLayoutDirection, setLayoutDirection, composer, deleteViewConfiguration, setViewConfiguration, composer)
            (deleteContent as n0.b_2).N(deleteUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            r1_2.a(androidx.appcompat.widget.h_2.e0(R.drawable.ic_delete, composer), null,
                c1_2.i(c0.p_2.O(modifier, iconPaddingStart, iconPaddingVertical, paddingStart, iconPaddingVertical), iconSize), null, null, 0.0f, null, composer, 56, 120)
            val deleteText = activity.getString(R.string.lj_audio_extraction_delete)
            x2_2.b(deleteText, null, textColor, textSize, null, null, null, 0L, null, e2.h_2(3), 0L, 0, false, 0, null, null, composer,
                3456, 0, 65010)
            composer.L()
            composer.L()
            composer.M()
            composer.L()
            composer.L()

            // Cancel row
            val cancelModifier = o.r_2.d(c1_2.g(c1_2.f(modifier), rowHeight), CancelDraftAction(activity))
            // The cancel row is the only one whose action is built without info.
            composer.e(693286680)
            val cancelPolicy = v0_2.a(rowArrangement, centerVertically, composer)
            composer.e(-1323940314)
            val cancelDensity = composer.G(densityLocal) as f2.b_2
            val cancelLayoutDirection = composer.G(layoutDirectionLocal) as f2.j_2
            val cancelViewConfiguration = composer.G(viewConfigurationLocal) as e2_2
            val cancelContent = l1.r_2.b(cancelModifier)
            if (composer.v() !is g0.d_2) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.E()
            }
            val cancelUpdater = a0.a_2.c(composer, composer, cancelPolicy, setMeasurePolicy, composer, cancelDensity, setDensity, composer, cancelLayoutDirection, setLayoutDirection, composer, cancelViewConfiguration, setViewConfiguration, composer)
            (cancelContent as n0.b_2).N(cancelUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            r1_2.a(androidx.appcompat.widget.h_2.e0(R.drawable.ic_cancel, composer), null,
                c1_2.i(c0.p_2.O(modifier, iconPaddingStart, iconPaddingVertical, paddingStart, iconPaddingVertical), iconSize), null, null, 0.0f, null, composer, 56, 120)
            val cancelText = activity.getString(R.string.lj_audio_import_cancel)
            x2_2.b(cancelText, null, textColor, textSize, null, null, null, 0L, null, e2.h_2(3), 0L, 0, false, 0, null, null, composer,
                3456, 0, 65010)
            composer.L()
            composer.L()
            composer.M()
            composer.L()
            composer.L()

            // Close the column
            composer.L()
            composer.L()
            composer.M()
            composer.L()
            composer.L()
        }
    }
}

/**
 * Ties e_3, g and f to scope.c and ties d to reference.b. Unlike TopBarConstraints, it passes
 * nothing to scope.b or scope.a.
 */
class DeleteRowConstraints(private val reference: i2.e) : (i2.d_2) -> Unit {
    override fun invoke(scope: i2.d_2) {
        i2.x_2.a_2.a(
            scope.e_3,
            scope.c.c,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.x_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
        i2.d0_2.a_2.a(scope.f, scope.c.d, 0.0f, 0.0f, 6, null)
        i2.d0_2.a_2.a(
            scope.d,
            reference.b,
            0.0f,
            0.0f,
            6,
            null
        )
    }
}

/**
 * Ties d, f and g to scope.c and only e_3 to reference.e. Like TopBarConstraints, it then passes
 * i2.q_2.a and a string, here "346:62", to scope.b and scope.a.
 */
class CopyRowConstraints(private val reference: i2.e) : (i2.d_2) -> Unit {
    override fun invoke(scope: i2.d_2) {
        i2.d0_2.a_2.a(
            scope.d, scope.c.b, 0.0f, 0.0f, 6, null
        )
        i2.x_2.a_2.a(
            scope.e_3, reference.e, 0.0f, 0.0f, 6, null
        )
        i2.d0_2.a_2.a(
            scope.f, scope.c.d, 0.0f, 0.0f, 6, null
        )
        i2.x_2.a_2.a(
            scope.g, scope.c.e, 0.0f, 0.0f, 6, null
        )
        scope.b(i2.w_2(i2.q_2.a))
        scope.a(i2.w_2(i2.s_2("346:62")))
    }
}

/**
 * Ties e_3 and g to scope.c, d to scope.c.b with an offset, and f to reference.b.
 */
class TitleRowConstraints(private val reference: i2.e) : (i2.d_2) -> Unit {
    override fun invoke(scope: i2.d_2) {
        i2.x_2.a_2.a(
            scope.e_3,
            scope.c.c,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.x_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
        // This is the only link here with a nonzero float: AppDimens.spaceLarge fills the first
        // float slot and the flag changes from 6 to 4. Every other link passes 0.0f, 0.0f, 6.
        i2.d0_2.a_2.a(
            scope.d,
            scope.c.b,
            AppDimens.spaceLarge,
            0.0f,
            4,
            null
        )
        i2.d0_2.a_2.a(
            scope.f,
            reference.b,
            0.0f,
            0.0f,
            6,
            null
        )
    }
}

/**
 * Ties d, e_3 and f to scope.c and g to reference.c, then passes "346:140". It matches
 * CopyRowConstraints except for which field follows the reference and which string is passed.
 */
class NameRowConstraints(private val reference: i2.e) : (i2.d_2) -> Unit {
    override fun invoke(scope: i2.d_2) {
        i2.d0_2.a_2.a(
            scope.d,
            scope.c.b,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.x_2.a_2.a(
            scope.e_3,
            scope.c.c,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.d0_2.a_2.a(
            scope.f,
            scope.c.d,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.x_2.a_2.a(
            scope.g,
            reference.c,
            0.0f,
            0.0f,
            6,
            null
        )
        scope.b(i2.w_2(i2.q_2.a))
        scope.a(i2.w_2(i2.s_2("346:140")))
    }
}

/**
 * This is the only block with no reference: d, f, e_3 and g all link to scope.c with 0.0f margins,
 * so one shared object serves every use.
 */
object ButtonRowConstraints : (i2.d_2) -> Unit {
    override fun invoke(scope: i2.d_2) {
        i2.d0_2.a_2.a(
            scope.d,
            scope.c.b,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.d0_2.a_2.a(
            scope.f,
            scope.c.d,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.x_2.a_2.a(
            scope.e_3,
            scope.c.c,
            0.0f,
            0.0f,
            6,
            null
        )
        i2.x_2.a_2.a(
            scope.g,
            scope.c.e,
            0.0f,
            0.0f,
            6,
            null
        )
    }
}
