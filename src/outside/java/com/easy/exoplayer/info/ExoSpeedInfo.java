/*
 * A mutable holder for one playback speed option: the speed value, its display text, and whether
 * it is selected.
 */
package com.easy.exoplayer.info;

public final class ExoSpeedInfo {

    private boolean select;
    /**
     * This is a boxed Float, so it stays null until setSpeed is called.
     */
    private Float speed;
    private String speedTex;

    public final boolean getSelect() {
        return select;
    }

    public final Float getSpeed() {
        return speed;
    }

    public final String getSpeedTex() {
        return speedTex;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }

    public final void setSpeed(Float speed) {
        this.speed = speed;
    }

    public final void setSpeedTex(String speedTex) {
        this.speedTex = speedTex;
    }

}
