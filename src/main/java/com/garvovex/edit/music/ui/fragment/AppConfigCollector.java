/*
 * Receives app-config results from a Kotlin Flow on behalf of MineFragment and acts on them
 * according to the type fixed at construction. Type 0 checks for an update, 1 opens the tutorial
 * page, and any other value shares the app link. emit forwards every value to handleConfig, which
 * first clears the fragment's loading flag and then drives the fragment's UI. The branches for 1
 * and other values call startActivity and getString, which need the fragment to be attached.
 */
package com.garvovex.edit.music.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.bean.AppConfigResponseBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AppConfigCollector implements FlowCollector<AppConfigResponseBean> {
    /**
     * Selects the branch of handleConfig; every value other than 0 and 1 falls to the share
     * branch.
     */
    public final int type;
    public final MineFragment fragment;

    public AppConfigCollector(MineFragment mineFragment, int i) {
        this.type = i;
        this.fragment = mineFragment;
    }

    public final Object handleConfig(AppConfigResponseBean bean) {
        MineFragment mineFragment = this.fragment;
        switch (this.type) {
            case 0:
                mineFragment.getShowLoading().setValue(Boolean.FALSE);
                // When an update exists, the whole bean is posted to the model's update holder;
                // otherwise only a toast is shown.
                if (bean.isUpdate()) {
                    mineFragment.getModel().getUpdate().postValue(bean);
                } else {
                    Toast.makeText(Utils.getApp(), 2132082883, 0).show();
                }
                return Unit.INSTANCE;
            case 1: {
                mineFragment.getShowLoading().setValue(Boolean.FALSE);
                String tutorialUrl = bean.getTutorialUrl();
                // A missing tutorial URL falls back to a built-in address, so the VIEW intent
                // always gets a non-null Uri.
                if (tutorialUrl == null) {
                    tutorialUrl = "https://tutorial.example/guide";
                }
                try {
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // VIEW intent, and the catch below takes any exception.
                    mineFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(tutorialUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to copying the link when no app can open it
                    mineFragment.copyToClipboard(tutorialUrl);
                    Toast.makeText(Utils.getApp(), 2132083099, 0).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                mineFragment.getShowLoading().setValue(Boolean.FALSE);
                String shareUrl = bean.getShareUrl();
                if (shareUrl == null) {
                    shareUrl = "https://share.example/app";
                }
                // The share text is sent through a chooser titled by a string resource. The link
                // is also copied to the clipboard whether or not the user picks a target.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareUrl);
                mineFragment.startActivity(Intent.createChooser(intent, mineFragment.getString(2132082911)));
                mineFragment.copyToClipboard(shareUrl);
                Toast.makeText(Utils.getApp(), 2132083098, 0).show();
                return Unit.INSTANCE;
            }
        }
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(AppConfigResponseBean obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                handleConfig((AppConfigResponseBean) obj);
                return Unit.INSTANCE;
            case 1:
                handleConfig((AppConfigResponseBean) obj);
                return Unit.INSTANCE;
            default:
                handleConfig((AppConfigResponseBean) obj);
                return Unit.INSTANCE;
        }
    }
}
