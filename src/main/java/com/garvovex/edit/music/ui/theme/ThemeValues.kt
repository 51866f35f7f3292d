/*
 * Holds fixed Compose colours and sizes as plain vals: one top-level set and four objects,
 * ThemeColors, AppColors, Dimens and AppDimens, which repeat many of the same names and values.
 * Each val is separate, so changing c_181818 at top level leaves ThemeColors.c_181818 and
 * AppColors.c_181818 as they were. Callers get whichever set they name. Nothing changes after
 * initialisation.
 */
package com.garvovex.edit.music.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Names like c_RRGGBB are opaque colours and c_AARRGGBB carry alpha; dp_N / sp_N are N.dp / N.sp,
// and dp_0_5 is 0.5.dp. Where c_X and C_X (or dp_X and Dp_X) both exist, both would get the JVM getter
// getC_X, so the capitalised one gets its own JVM name; Kotlin callers see no difference.

val c_01EE9B = Color(0xFF01EE9B)
@get:JvmName("C_01EE9B") val C_01EE9B = Color(0xFF01EE9B)
val c_10172B = Color(0xFF10172B)
val c_181818 = Color(0xFF181818)
@get:JvmName("C_181818") val C_181818 = Color(0xFF181818)
/**
 * No top-level c_272727 exists, so this keeps its default getter getC_272727 and Java calls it by
 * that name; adding a lowercase twin would need a JvmName here too.
 */
val C_272727 = Color(0xFF272727)
val C_2B2B2B = Color(0xFF2B2B2B)
val c_333333 = Color(0xFF333333)
@get:JvmName("C_333333") val C_333333 = Color(0xFF333333)
val c_343434 = Color(0xFF343434)
@get:JvmName("C_343434") val C_343434 = Color(0xFF343434)
val c_3B3B3B = Color(0xFF3B3B3B)
val c_434242 = Color(0xFF434242)
@get:JvmName("C_434242") val C_434242 = Color(0xFF434242)
val C_5F5F64 = Color(0xFF5F5F64)
val C_646363 = Color(0xFF646363)
/**
 * 0x8C000000 does not fit in an Int, so it goes through Color(Long), while 0x33FFFFFF below fits
 * and uses Color(Int); both read the value as AARRGGBB. Here alpha 0x8C is 140 of 255, about 55%
 * black.
 */
val c_8C000000 = Color(0x8C000000)
val C_949499 = Color(0xFF949499)
val c_99000000 = Color(0x99000000)
val C_99141414 = Color(0x99141414)
val c_999C9E = Color(0xFF999C9E)
/**
 * Alpha 0x99 is 153 of 255, so this is white at 60%.
 */
val c_99FFFFFF = Color(0x99FFFFFF)
val c_9D9B9B = Color(0xFF9D9B9B)
val c_9E9E9E = Color(0xFF9E9E9E)
val C_B3B3B3 = Color(0xFFB3B3B3)
val c_E605DD92 = Color(0xE605DD92)
@get:JvmName("C_E605DD92") val C_E605DD92 = Color(0xE605DD92)
val c_ECF9F1 = Color(0xFFECF9F1)
val C_f0f0f5 = Color(0xFFF0F0F5)

val C_20_WHITE = Color(0x33FFFFFF)  // white at 20% alpha
val c_show_tf = Color(0xFF181818)  // dialog frame; at its one use it is fully covered by a c_181818 box
/**
 * Color.Transparent has zero alpha, so anything drawn with these shows what lies beneath.
 */
val c_TRANSFORM = Color.Transparent
@get:JvmName("C_TRANSFORM") val C_TRANSFORM = Color.Transparent
val white_12 = Color(0x1FFFFFFF)  // white at 12% alpha

/**
 * These top-level sizes are not the Dimens members of the same name. RecordingSettingActivity and
 * DraftPopup use Dimens, so editing a value here does not change those screens.
 */
val dp_0 = 0.dp
val dp_1 = 1.dp
val dp_1_5 = 1.5.dp
val dp_2 = 2.dp
val dp_4 = 4.dp
val dp_6 = 6.dp
val dp_8 = 8.dp
val dp_10 = 10.dp
val dp_12 = 12.dp
val dp_14 = 14.dp
val dp_15 = 15.dp
val dp_16 = 16.dp
val dp_18 = 18.dp
val dp_20 = 20.dp
val dp_21 = 21.dp
val dp_22 = 22.dp
val dp_23 = 23.dp
val dp_24 = 24.dp
val dp_26 = 26.dp
val dp_30 = 30.dp
val dp_32 = 32.dp
val dp_38 = 38.dp
val dp_40 = 40.dp
val dp_42 = 42.dp
val dp_44 = 44.dp
val dp_45 = 45.dp
val dp_46 = 46.dp
val dp_48 = 48.dp
val dp_50 = 50.dp
val dp_120 = 120.dp
val dp_122 = 122.dp
val dp_125 = 125.dp
val dp_150 = 150.dp
val dp_194 = 194.dp
val dp_200 = 200.dp
val dp_400 = 400.dp

@get:JvmName("Dp_0") val Dp_0 = 0.dp
/**
 * There is no top-level dp_0_5, so Dp_0_5 keeps its default getter getDp_0_5, as do Dp_3 and Dp_52
 * through Dp_220.
 */
val Dp_0_5 = 0.5.dp
@get:JvmName("Dp_1") val Dp_1 = 1.dp
val Dp_3 = 3.dp
@get:JvmName("Dp_4") val Dp_4 = 4.dp
@get:JvmName("Dp_6") val Dp_6 = 6.dp
@get:JvmName("Dp_8") val Dp_8 = 8.dp
@get:JvmName("Dp_10") val Dp_10 = 10.dp
@get:JvmName("Dp_12") val Dp_12 = 12.dp
@get:JvmName("Dp_14") val Dp_14 = 14.dp
@get:JvmName("Dp_16") val Dp_16 = 16.dp
@get:JvmName("Dp_18") val Dp_18 = 18.dp
@get:JvmName("Dp_20") val Dp_20 = 20.dp
@get:JvmName("Dp_22") val Dp_22 = 22.dp
@get:JvmName("Dp_24") val Dp_24 = 24.dp
@get:JvmName("Dp_26") val Dp_26 = 26.dp
@get:JvmName("Dp_30") val Dp_30 = 30.dp
@get:JvmName("Dp_32") val Dp_32 = 32.dp
@get:JvmName("Dp_38") val Dp_38 = 38.dp
@get:JvmName("Dp_40") val Dp_40 = 40.dp
@get:JvmName("Dp_42") val Dp_42 = 42.dp
@get:JvmName("Dp_50") val Dp_50 = 50.dp
val Dp_52 = 52.dp
val Dp_60 = 60.dp
val Dp_80 = 80.dp
val Dp_98 = 98.dp
val Dp_100 = 100.dp
val Dp_220 = 220.dp

/**
 * sp values scale with the user's font size setting, unlike the dp sizes above.
 */
val sp_9 = 9.sp
val sp_10 = 10.sp
val sp_12 = 12.sp
val sp_14 = 14.sp
val sp_16 = 16.sp
val sp_22 = 22.sp

@get:JvmName("Sp_12") val Sp_12 = 12.sp
@get:JvmName("Sp_14") val Sp_14 = 14.sp
@get:JvmName("Sp_16") val Sp_16 = 16.sp
/**
 * Sp_18 has no lowercase twin at top level, so it needs no JvmName; the recording settings title
 * uses Dimens.sp_18 instead.
 */
val Sp_18 = 18.sp

/**
 * These are plain 16.dp and 10.dp, equal to dp_16 and dp_10 but held as separate vals.
 */
val list_margin_left_right = 16.dp  // no value in the tree; list start inset
val list_margin_top_bottom = 10.dp  // no value in the tree; list top/bottom inset

/**
 * The same naming rule applies inside this object. From Java, members are reached through
 * ThemeColors.INSTANCE, for example ThemeColors.INSTANCE.C_181818() for an annotated one.
 */
object ThemeColors {
    val c_01EE9B = Color(0xFF01EE9B)
    @get:JvmName("C_01EE9B") val C_01EE9B = Color(0xFF01EE9B)
    val C_03E735 = Color(0xFF03E735)
    val c_181818 = Color(0xFF181818)
    @get:JvmName("C_181818") val C_181818 = Color(0xFF181818)
    val c_242424 = Color(0xFF242424)
    @get:JvmName("C_242424") val C_242424 = Color(0xFF242424)
    val c_272727 = Color(0xFF272727)
    @get:JvmName("C_272727") val C_272727 = Color(0xFF272727)
    val c_2B2B2B = Color(0xFF2B2B2B)
    @get:JvmName("C_2B2B2B") val C_2B2B2B = Color(0xFF2B2B2B)
    val C_2C2C2C = Color(0xFF2C2C2C)
    val c_333333 = Color(0xFF333333)
    val c_343434 = Color(0xFF343434)
    @get:JvmName("C_343434") val C_343434 = Color(0xFF343434)
    val c_3B3B3B = Color(0xFF3B3B3B)
    val c_434242 = Color(0xFF434242)
    @get:JvmName("C_434242") val C_434242 = Color(0xFF434242)
    val c_444444 = Color(0xFF444444)
    val c_494D4F = Color(0xFF494D4F)
    val C_626262 = Color(0xFF626262)
    val c_666666 = Color(0xFF666666)
    val C_6E7FFF = Color(0xFF6E7FFF)
    val c_7E7E7E = Color(0xFF7E7E7E)
    val c_818181 = Color(0xFF818181)
    @get:JvmName("C_818181") val C_818181 = Color(0xFF818181)
    val c_8C000000 = Color(0x8C000000)
    @get:JvmName("C_8C000000") val C_8C000000 = Color(0x8C000000)
    val C_8C0A0E1A = Color(0x8C0A0E1A)
    val c_99FFFFFF = Color(0x99FFFFFF)
    @get:JvmName("C_99FFFFFF") val C_99FFFFFF = Color(0x99FFFFFF)
    val C_9D9B9B = Color(0xFF9D9B9B)
    val c_9E9E9E = Color(0xFF9E9E9E)
    val C_C0FFFFFF = Color(0xC0FFFFFF)
    val c_C4C4C4 = Color(0xFFC4C4C4)
    val c_CDCDCD = Color(0xFFCDCDCD)
    val C_E1E1E1 = Color(0xFFE1E1E1)
    val c_E605DD92 = Color(0xE605DD92)
    @get:JvmName("C_E605DD92") val C_E605DD92 = Color(0xE605DD92)
    val c_EFEFEF = Color(0xFFEFEFEF)
    val c_F5F5F5 = Color(0xFFF5F5F5)
    /**
     * Opaque white; DraftPopup draws its row labels with it.
     */
    val C_FFFFFF = Color(0xFFFFFFFF)

    val c_TRANSFORM = Color.Transparent
    @get:JvmName("C_TRANSFORM") val C_TRANSFORM = Color.Transparent
    /**
     * Same ARGB as C_2B2B2B, the DraftPopup panel colour, but a separate val, so changing one
     * leaves the other.
     */
    val mainColor = Color(0xFF2B2B2B)  // dark dialog surface (white text on it)
}

/**
 * A smaller copy of colours also found in ThemeColors; it has no capitalised names, so there are
 * no getter clashes and no JvmName.
 */
object AppColors {
    val c_01EE9B = Color(0xFF01EE9B)
    val c_181818 = Color(0xFF181818)
    val c_2B2B2B = Color(0xFF2B2B2B)
    val c_3B3B3B = Color(0xFF3B3B3B)
    val c_7E7E7E = Color(0xFF7E7E7E)
    val c_9E9E9E = Color(0xFF9E9E9E)
    val c_ECF9F1 = Color(0xFFECF9F1)
}

/**
 * RecordingSettingActivity takes its padding and font sizes from here, and DraftPopup its corner
 * radius and row padding.
 */
object Dimens {
    val dp_0 = 0.dp
    val dp_0_5 = 0.5.dp
    val dp_1 = 1.dp
    val dp_1_5 = 1.5.dp
    /**
     * dp2 and dp_2 hold the same 2.dp. Their getters getDp2 and getDp_2 differ, so both can exist
     * without a JvmName, while Dp_2 below does clash with dp_2.
     */
    val dp2 = 2.dp
    val dp_2 = 2.dp
    val dp_4 = 4.dp
    val dp_5 = 5.dp
    val dp_6 = 6.dp
    val dp_8 = 8.dp
    val dp_9 = 9.dp
    val dp_10 = 10.dp
    val dp_12 = 12.dp
    val dp_13 = 13.dp
    val dp_14 = 14.dp
    val dp_15 = 15.dp
    val dp_16 = 16.dp
    val dp_18 = 18.dp
    val dp20 = 20.dp
    val dp_20 = 20.dp
    val dp_22 = 22.dp
    val dp_24 = 24.dp
    val dp_25 = 25.dp
    val dp_26 = 26.dp
    val dp_28 = 28.dp
    val dp_29 = 29.dp
    val dp_30 = 30.dp
    val dp_32 = 32.dp
    val dp_36 = 36.dp
    val dp_40 = 40.dp
    val dp_42 = 42.dp
    val dp_44 = 44.dp
    val dp_46 = 46.dp
    val dp_48 = 48.dp
    val dp_50 = 50.dp
    val dp_56 = 56.dp
    val dp_58 = 58.dp
    val dp_60 = 60.dp
    val dp_64 = 64.dp
    val dp_70 = 70.dp
    val dp_80 = 80.dp
    val dp_130 = 130.dp
    val dp_154 = 154.dp
    val dp_200 = 200.dp
    val dp_218 = 218.dp

    @get:JvmName("Dp_1") val Dp_1 = 1.dp
    @get:JvmName("Dp_1_5") val Dp_1_5 = 1.5.dp
    @get:JvmName("Dp_2") val Dp_2 = 2.dp
    @get:JvmName("Dp_4") val Dp_4 = 4.dp
    @get:JvmName("Dp_6") val Dp_6 = 6.dp
    @get:JvmName("Dp_8") val Dp_8 = 8.dp
    @get:JvmName("Dp_10") val Dp_10 = 10.dp
    @get:JvmName("Dp_12") val Dp_12 = 12.dp
    @get:JvmName("Dp_14") val Dp_14 = 14.dp
    @get:JvmName("Dp_15") val Dp_15 = 15.dp
    @get:JvmName("Dp_16") val Dp_16 = 16.dp
    @get:JvmName("Dp_18") val Dp_18 = 18.dp
    /**
     * Dimens has no dp_19, so this keeps getDp_19; the same holds for Dp_38, Dp_45, Dp_54, Dp_122,
     * Dp_194, Dp_220, Dp_230 and Dp_310.
     */
    val Dp_19 = 19.dp
    @get:JvmName("Dp_20") val Dp_20 = 20.dp
    @get:JvmName("Dp_28") val Dp_28 = 28.dp
    @get:JvmName("Dp_32") val Dp_32 = 32.dp
    @get:JvmName("Dp_36") val Dp_36 = 36.dp
    val Dp_38 = 38.dp
    @get:JvmName("Dp_42") val Dp_42 = 42.dp
    @get:JvmName("Dp_44") val Dp_44 = 44.dp
    val Dp_45 = 45.dp
    @get:JvmName("Dp_46") val Dp_46 = 46.dp
    val Dp_54 = 54.dp
    @get:JvmName("Dp_60") val Dp_60 = 60.dp
    val Dp_122 = 122.dp
    val Dp_194 = 194.dp
    @get:JvmName("Dp_218") val Dp_218 = 218.dp
    val Dp_220 = 220.dp
    val Dp_230 = 230.dp
    val Dp_310 = 310.dp

    val sp_8 = 8.sp
    val sp_9 = 9.sp
    val sp_10 = 10.sp
    val sp_11 = 11.sp
    val sp_12 = 12.sp
    val sp_13 = 13.sp
    val sp_14 = 14.sp
    val sp_15 = 15.sp
    /**
     * sp16 and sp_16 are both 16.sp with distinct getters, as with dp2 and dp_2.
     */
    val sp16 = 16.sp
    val sp_16 = 16.sp
    val sp_18 = 18.sp
    val sp_20 = 20.sp
    val sp_24 = 24.sp
    val sp_48 = 48.sp

    @get:JvmName("Sp_9") val Sp_9 = 9.sp
    @get:JvmName("Sp_10") val Sp_10 = 10.sp
    @get:JvmName("Sp_12") val Sp_12 = 12.sp
    @get:JvmName("Sp_14") val Sp_14 = 14.sp
    @get:JvmName("Sp_15") val Sp_15 = 15.sp
    @get:JvmName("Sp_16") val Sp_16 = 16.sp
    /**
     * Sp_17 has no sp_17 twin, so it keeps the default getter.
     */
    val Sp_17 = 17.sp
    @get:JvmName("Sp_18") val Sp_18 = 18.sp

    val list_margin_left_right = 16.dp  // no value in the tree; list start inset
    val list_margin_top_bottom = 10.dp  // no value in the tree; list top/bottom inset
}

/**
 * Another copy of sizes with only lowercase names, so none needs a JvmName; its values match the
 * Dimens ones of the same name.
 */
object AppDimens {
    val dp_2 = 2.dp
    val dp_4 = 4.dp
    val dp_6 = 6.dp
    val dp_8 = 8.dp
    val dp_12 = 12.dp
    val dp_14 = 14.dp
    val dp_16 = 16.dp
    val dp_18 = 18.dp
    val dp_20 = 20.dp
    val dp_25 = 25.dp
    val dp_38 = 38.dp
    val dp_40 = 40.dp
    val dp_44 = 44.dp
    val dp_45 = 45.dp
    val dp_46 = 46.dp
    val dp_48 = 48.dp
    val dp_60 = 60.dp
    val dp_130 = 130.dp

    val sp_12 = 12.sp
    val sp_14 = 14.sp
    val sp_15 = 15.sp
    val sp_16 = 16.sp
    val sp_18 = 18.sp

    val list_margin_left_right = 16.dp  // no value in the tree; list start inset
    val list_margin_top_bottom = 10.dp  // no value in the tree; list top/bottom inset
}
