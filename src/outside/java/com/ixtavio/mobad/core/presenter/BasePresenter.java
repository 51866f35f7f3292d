/*
 * Gives ad presenters a shared base that receives template events and turns user gestures into
 * interaction types. Clicks, shakes, gestures, video taps and light-interactive taps are all
 * routed into the abstract handleInteraction, together with a view, touch coordinates and an
 * InteractionType. Sound, feedback, VIP, pause, resume and status events are only logged, and the
 * remaining callbacks are empty hooks for subclasses to override. release clears the host and
 * marks the presenter released.
 */
package com.ixtavio.mobad.core.presenter;

import android.view.View;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.AdHost;
import com.ixtavio.mobad.action.AdAction;
import com.ixtavio.mobad.action.ViewabilityListener;
import com.ixtavio.mobad.ad.AdPresenterCallback;
import com.ixtavio.mobad.cmn.func.interaction.InteractionType;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.mobad.template.AdTemplate;
import com.ixtavio.mobad.template.AdTemplate.AdStatus;
import com.ixtavio.mobad.template.AdTemplate.AdTemplateListener;

import java.util.Map;

public abstract class BasePresenter implements AdTemplateListener {
    /**
     * Volatile so that release on one thread is seen by callbacks running on another.
     */
    protected volatile boolean released = false;
    protected volatile AdHost host;
    /**
     * Volatile like the other fields; starts at -1.
     */
    protected volatile long lastPosition = -1;

    /**
     * Returns null by default; presenters that own a view override this.
     */
    public View getView() {
        return null;
    }

    public void onAttached() {

    }

    /**
     * Only the host and the flag change here; lastPosition keeps its value.
     */
    public void release() {
        host = null;
        released = true;
    }

    public void onVisibilityChanged(int visibility) {

    }

    @Override
    public void onPause(long position, long duration) {
        LogTool.debug("BasePresenter", "onPause()", "posistion=", position, "duration=", duration);
    }

    public void onFocusChanged(boolean isFocus) {

    }

    @Override
    public void onGestureEvent(int type, int[] downXY) {
        // Gesture type 0 maps to FORWARD and 1 to TILT; any other value, for example 2, falls back
        // to NON_CLICK_BT.
        InteractionType interactionType = InteractionType.NON_CLICK_BT;
        if (type == 0) {
            interactionType = InteractionType.FORWARD;
        } else if (type == 1) {
            interactionType = InteractionType.TILT;
        }
        // Gestures carry no view, so null is passed as the target.
        handleInteraction(null, downXY, interactionType);
    }

    public void onSoundStateChanged(boolean isOpen) {

    }

    public void onItemBound(AdItemData adItemData, MaterialData materialData, long playTimeMills, int dismissPercentage, int interactiveType, String from) {

    }

    public void onTemplateEvent(AdHelper.AdHelperEvent event, AdTemplate adTemplate, String from) {

    }

    public void onItemUpdated(AdItemData itemData, String from) {

    }

    @Override
    public void onResume(long position, long duration) {
        LogTool.debug("BasePresenter", "onResume()", "posistion=", position, "duration=", duration);
    }

    @Override
    public void onStatusChange(AdStatus status, Map<String, String> extras) {
        LogTool.debug("BasePresenter", "onStatusChange()", "status=", status, "extras=", extras);
    }

    @Override
    public void onShake(int[] shakeXY) {
        // A shake supplies only coordinates, so the target view is null.
        handleInteraction(null, shakeXY, InteractionType.SHAKE);
    }

    @Override
    public void onFloatLayerShake(int[] shakeXY) {
        handleInteraction(null, shakeXY, InteractionType.FLOAT_LAYER_SHAKE);
    }

    @Override
    public void onClickButton(View bt, int[] downXY) {
        handleInteraction(bt, downXY, InteractionType.CLICK_BT);
    }

    @Override
    public void onNonClickButton(View bt, int[] downXY) {
        handleInteraction(bt, downXY, InteractionType.NON_CLICK_BT);
    }

    @Override
    public void onFloatLayerNonClick(View bt, int[] downXY) {
        handleInteraction(bt, downXY, InteractionType.FLOAT_LAYER_NON_CLICK_BT);
    }

    @Override
    public void onFloatLayerClick(View bt, int[] downXY) {
        handleInteraction(bt, downXY, InteractionType.FLOAT_LAYER_CLICK_BT);
    }

    @Override
    public void onVideoClick(View view, int[] downXY) {
        handleInteraction(view, downXY, InteractionType.VIDEO);
    }

    @Override
    public void onSoundClick(View view, int[] downXY, boolean isSoundOpen) {
        LogTool.debug("BasePresenter", "onSoundClick()", "view=", view, "ints=", downXY, "soundOn=", isSoundOpen);
    }

    @Override
    public void onFeedBackClick(View view, int[] downXY) {
        LogTool.debug("BasePresenter", "onFeedBackClick()", "view=", view, "ints=", downXY);
    }

    public void onLightInteractiveClick(View view) {
        // Light-interactive taps carry a view but no coordinates, so downXY is null here.
        handleInteraction(view, null, InteractionType.LIGHT_INTERACTIVE);
    }

    @Override
    public void onVIPClick(View view, int[] ints) {
        LogTool.debug("BasePresenter", "onVIPClick()", "view=", view, "ints=", ints);
    }

    /**
     * Receives every interaction routed by the callbacks above, and none of them uses the returned
     * boolean. Depending on the source, targetView or downXY may be null.
     */
    public abstract boolean handleInteraction(View targetView, int[] downXY, InteractionType interactionType);

    /**
     * Joins the presenter, ad action and viewability callbacks into one type so a single object
     * can receive all three.
     */
    public interface PresenterCallback extends AdPresenterCallback, AdAction.AdActionListener, ViewabilityListener.Callback {

    }
}
