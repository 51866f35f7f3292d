/*
 * Reads theme colors, a dark-mode flag and the display density once at construction, then tints a
 * color for a given elevation.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import attrs.AttrResolver;
import colors.ColorResolver;

public final class ElevationColorProvider {
    /**
     * Math.round(5.1) gives an alpha of 5 out of 255.
     */
    public static final int overlayAlpha = (int) Math.round(5.1000000000000005d);
    public final boolean darkMode;
    public final float density;
    public final int elevationOverlayColor;
    public final int surfaceColor;
    public final int surfaceOverlayColor;

    public ElevationColorProvider(Context context) {
        // Attributes missing from the theme fall back to false or to color 0.
        this.darkMode = AttrResolver.resolveBoolean(context, 2130969097, false);
        this.elevationOverlayColor = ColorResolver.getColor(context, 2130969096, 0);
        this.surfaceOverlayColor = ColorResolver.getColor(context, 2130969095, 0);
        this.surfaceColor = ColorResolver.getColor(context, 2130968920, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeElevationOverlay(float elevationDp, int colorWithAlpha) {
        float density = this.density;
        // Zero or negative density or elevation gives 0. Otherwise, elevation 8 at density 2 gives
        // (4.5 × ln 5 + 2) / 100 ≈ 0.092, and the result is capped at 1.
        float overlayFraction = (density <= 0.0f || elevationDp <= 0.0f) ? 0.0f : Math.min((((float) Math.log1p(elevationDp / density)) * 4.5f) + 2.0f, 100.0f) / 100.0f;
        int alpha = Color.alpha(colorWithAlpha);
        // The color, made fully opaque, is passed to ColorResolver.blend with the elevation
        // overlay color and that fraction; its own alpha is put back at the end.
        int compositeColors = ColorResolver.blend(overlayFraction, ColorUtils.setAlphaComponent(colorWithAlpha, 255), this.elevationOverlayColor);
        // When both the fraction and the surface overlay color are non-zero, that color is laid
        // over the result at alpha 5.
        if (overlayFraction > 0.0f && this.surfaceOverlayColor != 0) {
            compositeColors = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.surfaceOverlayColor, overlayAlpha), compositeColors);
        }
        return ColorUtils.setAlphaComponent(compositeColors, alpha);
    }

    @ColorInt
    public int getThemeElevationOverlayColor() {
        return this.elevationOverlayColor;
    }

    @ColorInt
    public int getThemeSurfaceColor() {
        return this.surfaceColor;
    }
}
