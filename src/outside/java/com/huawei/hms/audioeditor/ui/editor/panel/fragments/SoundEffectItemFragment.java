/*
 * Shows one column of sound-effect materials as a vertical list, loads it page by page through a
 * fragment-scoped ViewModel, downloads chosen items and previews them with one MediaPlayer.
 * initViews copies the column fields from the arguments into currentContent and builds the list,
 * adapter and player; bindData starts the first load and observes load, visibility and error
 * state; bindListeners attaches the scroll and click listeners and the material, progress and
 * download observers. These calls need an order: initViews uses the recyclerView found by
 * bindViews, and bindListeners uses the adapter and ViewModel made in initViews. The scroll
 * listener, click listener and network wrapper get this fragment and reach its private state
 * through the static accessors. Playback state is spread over playingPosition, paused and the
 * adapter's select and play positions; lifecycle callbacks and the parent's visibility flag pause
 * it, and onDestroyView releases the player.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bundle.ArgumentsBundle;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.bean.MaterialDownloadInfo;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.ScreenUtil;
import com.huawei.hms.audioeditor.ui.common.utils.ToastWrapper;
import com.huawei.hms.audioeditor.ui.common.widget.DividerDecoration;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectItemAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.LogBuilder;
import com.huawei.hms.audioeditor.ui.viewmodel.SoundEffectItemViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.SoundEffectViewModel;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectItemFragment extends BaseFragment implements MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener {
    private static final String TAG = "SoundEffectItemFragment";
    private final static String COLUMN_ID = "columnId";
    private final static String MATERIAL_MENU_ID = "materialMenuId";
    private final static String COLUMN_PATH = "columnPath";
    private final static String COLUMN_TYPE = "columnType";
    private final static String COLUMN_NAME = "columnName";

    private List<MaterialsCutContent> materialsCutContents;
    private SoundEffectItemAdapter adapter;
    private RecyclerView recyclerView;
    private ConstraintLayout loadingLayout;
    private LoadingIndicatorView loadingIndicator;
    /**
     * The column being shown. Its content id is sent as the column id in analytics and it is the
     * argument to loadMaterials; refreshContent replaces it.
     */
    private MaterialsCutContent currentContent = new MaterialsCutContent();
    private TextView errorText;
    private ImageView errorImage;
    private RelativeLayout errorLayout;
    /**
     * Written by both the load-more and the page-load LiveData and read by the scroll listener
     * through isLoadingMore.
     */
    private boolean loadingMore = false;
    /**
     * Written through setFetching and cleared in onPause and onDestroy.
     */
    private boolean isFetching;
    private SoundEffectItemViewModel materialsViewModel;
    private SoundEffectViewModel soundEffectViewModel;
    /**
     * Zero means the next result is a first page: appendMaterials then replaces the list, and
     * showLoadError only reacts on that page.
     */
    private int pageIndex = 0;
    private MediaPlayer mediaPlayer;
    private NetWorkListenerWrapper networkListener;
    /**
     * List index of the item loaded in the player, or NO_POSITION (-1) when none is. startPlayback
     * compares against it to choose a fresh load or a toggle.
     */
    private int playingPosition = RecyclerView.NO_POSITION;
    /**
     * Only read and written through the static accessors.
     */
    private boolean selectionLocked = false;
    /**
     * True while the fragment is paused or the parent reports it hidden; onPrepared and
     * togglePlayback will not start playback while it is set.
     */
    private boolean paused = false;

    public static List getMaterialsCutContents(SoundEffectItemFragment fragment) {
        return fragment.materialsCutContents;
    }

    public static SoundEffectItemAdapter getAdapter(SoundEffectItemFragment fragment) {
        return fragment.adapter;
    }

    public static FragmentActivity getHostActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity getAttachedActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity getOwnerActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static SoundEffectViewModel getSoundEffectViewModel(SoundEffectItemFragment fragment) {
        return fragment.soundEffectViewModel;
    }

    public static boolean isSelectionLocked(SoundEffectItemFragment fragment) {
        return fragment.selectionLocked;
    }

    public static boolean setSelectionLocked(SoundEffectItemFragment fragment, boolean selectionLocked) {
        fragment.selectionLocked = selectionLocked;
        // Returns the value passed in, not a previous one.
        return selectionLocked;
    }

    public static boolean setFetching(SoundEffectItemFragment fragment, boolean fetching) {
        fragment.isFetching = fetching;
        return fetching;
    }

    public static int getPageIndex(SoundEffectItemFragment fragment) {
        return fragment.pageIndex;
    }

    public static int incrementPageIndex(SoundEffectItemFragment fragment) {
        // Post-increment: returns the old index, so with pageIndex 2 the caller gets 2 and the
        // field becomes 3.
        return fragment.pageIndex++;
    }

    public static MaterialsCutContent getCurrentContent(SoundEffectItemFragment fragment) {
        return fragment.currentContent;
    }

    public static SoundEffectItemViewModel getMaterialsViewModel(SoundEffectItemFragment fragment) {
        return fragment.materialsViewModel;
    }

    public static boolean isLoadingMore(SoundEffectItemFragment fragment) {
        return fragment.loadingMore;
    }

    public static boolean isFetching(SoundEffectItemFragment fragment) {
        return fragment.isFetching;
    }

    public static void applyDownloadUrl(SoundEffectItemFragment fragment, MaterialsDownLoadUrlResp resp,
        MaterialsCutContent content, int index, int type) {
        fragment.applyDownloadUrl(resp, content, index, type);
    }

    public static void reportMaterialEvent(SoundEffectItemFragment fragment, MaterialsCutContent content) {
        fragment.reportMaterialEvent(content);
    }

    public static void startPlayback(SoundEffectItemFragment fragment, int position, MaterialsCutContent content) {
        fragment.startPlayback(position, content);
    }

    public static void togglePlayback(SoundEffectItemFragment fragment, int position) {
        fragment.togglePlayback(position);
    }

    /**
     * The five column fields go into the arguments so initViews can rebuild currentContent from
     * them. The type is stored with putInt and read back with getColumnType.
     */
    public static SoundEffectItemFragment newInstance(MaterialsCutContent content) {
        Bundle args = new Bundle();
        args.putString(COLUMN_ID, content.getContentId());
        args.putString(COLUMN_PATH, content.getLocalPath());
        args.putInt(COLUMN_TYPE, content.getType());
        args.putString(COLUMN_NAME, content.getContentName());
        args.putString(MATERIAL_MENU_ID, content.getMaterialMenuId());
        SoundEffectItemFragment fragment = new SoundEffectItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fetch flag so it does not carry over into a later instance of this state.
        isFetching = false;
    }

    /**
     * The player and the network listener are released with the view; the player is set to null.
     * initViews and bindData create new ones when the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener that bindData registers, so the network callbacks stop reaching
        // this view.
        NetworkStartup.removeNetworkChangeListener(networkListener);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            // Reset so a new player on a rebuilt view does not treat an old row as loaded.
            playingPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            // playingPosition is kept, so tapping the same row later resumes through
            // togglePlayback instead of reloading.
            updatePlayingIndicator(playingPosition, false);
        }
        this.paused = true;
        isFetching = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect_page;
    }

    @Override
    public void bindData() {
        // On first build pageIndex is 0, so this fetches the first page; the observers use the
        // view lifecycle owner and are dropped with the view.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        materialsViewModel.loadMaterials(currentContent, pageIndex);
        materialsViewModel.getLoadMoreState().observe(getViewLifecycleOwner(), this::setLoadMoreState);
        materialsViewModel.getPageLoadState().observe(getViewLifecycleOwner(), this::setLoadingMore);
        soundEffectViewModel.getFragmentVisible().observe(getViewLifecycleOwner(), this::applyPaused);
        materialsViewModel.getDownloadFailure().observe(getViewLifecycleOwner(), this::handleDownloadFailure);
        materialsViewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showErrorText);

        errorLayout.setOnClickListener(new OnClickRepeatedListener(this::onRetryClick));

        // The wrapper gets this fragment so network changes can reach its state through the static
        // accessors.
        networkListener = new NetWorkListenerWrapper(this);
        NetworkStartup.addNetworkChangeListener(networkListener);
    }

    @Override
    public void initViews() {
        final ArgumentsBundle arguments = new ArgumentsBundle(getArguments());
        this.currentContent.setContentId(arguments.getString(COLUMN_ID));
        this.currentContent.setLocalPath(arguments.getString(COLUMN_PATH));
        this.currentContent.setType(arguments.getColumnType());
        this.currentContent.setContentName(arguments.getString(COLUMN_NAME));
        this.currentContent.setMaterialMenuId(arguments.getString(MATERIAL_MENU_ID));
        // Get external ViewModel
        soundEffectViewModel = new ViewModelProvider(this.requireParentFragment(), factory)
            .get(SoundEffectViewModel.class);
        // Get internal ViewModel
        materialsViewModel = new ViewModelProvider(this, factory)
            .get(SoundEffectItemViewModel.class);
        // The adapter holds this same list, so every later change is made in place and followed by
        // a notify call.
        materialsCutContents = new ArrayList<>();
        adapter = new SoundEffectItemAdapter(getContext(), materialsCutContents, R.layout.audio_adapter_sound_effect_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), RecyclerView.VERTICAL,
            ScreenUtil.dp2Px(getContext(), 16f), ContextCompat.getColor(getContext(), R.color.color_20)));
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Created only when absent; onDestroyView sets it to null, so a rebuilt view gets a new
        // player.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
        }
    }

    @Override
    public void bindViews(View rootView) {
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingIndicator = rootView.findViewById(R.id.indicator);
        errorText = rootView.findViewById(R.id.error_text);
        errorImage = rootView.findViewById(R.id.error_image);
        errorLayout = rootView.findViewById(R.id.error_layout);
        recyclerView = rootView.findViewById(R.id.pager_recycler_view);
    }

    @Override
    public void bindListeners() {
        recyclerView.addOnScrollListener(new SoundEffectScrollListener(this));
        adapter.setOnItemClickListener(new SoundEffectItemClickListener(this));
        materialsViewModel.getMaterials().observe(getViewLifecycleOwner(), this::appendMaterials);
        materialsViewModel.getDownloadProgress().observe(getViewLifecycleOwner(), this::updateDownloadProgress);
        materialsViewModel.getDownloadSuccess().observe(getViewLifecycleOwner(), this::onContentUpdated);
        materialsViewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showLoadError);
    }

    public void refreshContent(MaterialsCutContent content) {
        // Returns if the views are not bound yet, because the steps below use them.
        if (this.loadingLayout == null) {
            return;
        }
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        this.loadingIndicator.show();
        // Resetting to 0 makes appendMaterials treat the coming result as a first page. The list
        // is emptied here, and the adapter is notified when that page arrives.
        pageIndex = 0;
        materialsCutContents.clear();
        currentContent = content;
        materialsViewModel.loadMaterials(content, 0);
    }

    public void pauseCurrentPlayback() {
        // Clears the row indicator only for a valid index. playingPosition is kept, so a later tap
        // on that row toggles rather than reloads.
        if (playingPosition >= 0 && playingPosition < materialsCutContents.size()) {
            updatePlayingIndicator(playingPosition, false);
        }

        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    private void showLoadError(String content) {
        // Errors on later pages are ignored here. On the first page the "sound_section" menu gets
        // the empty-result view with the list cleared, and other menus get a toast with the
        // message.
        if (0 == pageIndex) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            if ("sound_section".equals(currentContent.getMaterialMenuId())) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(R.string.filter_no_result);
                errorImage.setImageDrawable(getResources().getDrawable(R.drawable.search_no_result));
                materialsCutContents.clear();
                adapter.notifyDataSetChanged();
            } else {
                ToastWrapper.makeText(activity, content, 0).show();
            }
        }
    }

    private void handleDownloadFailure(final MaterialDownloadInfo callback) {
        // position is the adapter row and dataPosition the list index; both are checked. The
        // content-id match skips the row update if the list changed while the download ran, for
        // example after refreshContent.
        adapter.refreshDownloadState(callback.getContentId());
        final int position = callback.getPosition();
        final int index = callback.getDataPosition();
        if (position >= 0 && index < materialsCutContents.size()
                && callback.getContentId().equals(materialsCutContents.get(index).getContentId())) {
            MaterialsCutContent item = callback.getContent();
            // Status 0 is written into the callback's copy of the item, which then replaces the
            // list entry so the row redraws with it.
            item.setStatus(0);
            materialsCutContents.set(index, item);
            adapter.notifyItemChanged(position);
        }
        // The toast text depends on whether the device is connected at the moment the failure
        // arrives.
        if(!NetworkStartup.isNetworkConn()) {
            ToastWrapper.makeText(activity, getString(R.string.text_to_audio_error_2), 0).show();
        } else {
            ToastWrapper.makeText(activity, getString(R.string.text_to_audio_error_8), 0).show();
        }
    }

    private void appendMaterials(List materialsCutContentsList) {
        if (0 == pageIndex) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            // The list is cleared before appending, so a first page replaces the old content
            // instead of adding to it.
            materialsCutContents.clear();
            adapter.notifyDataSetChanged();
            // A fresh first page replaces the list, so pause any current playback.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayingIndicator(playingPosition, false);
            }
            // Reset even when nothing was playing, because indices into the old list no longer
            // mean anything.
            playingPosition = RecyclerView.NO_POSITION;
        }
        // Uses equals on the items. The page is skipped only if every item is already present, as
        // when the same list is delivered again; if any item is new, the whole page is appended.
        if (!materialsCutContents.containsAll(materialsCutContentsList)) {
            SmartLog.i(TAG, "materialsCutContents is not exist.");
            materialsCutContents.addAll(materialsCutContentsList);
            adapter.notifyDataSetChanged();
        } else {
            SmartLog.i(TAG, "materialsCutContents is exist.");
        }
    }

    /**
     * Same effect as setLoadMoreState; the two LiveData sources both write this one flag.
     */
    private void setLoadingMore(Boolean bool) {
        loadingMore = bool;
    }

    private void onRetryClick(View view) {
        String content = getResources().getString(R.string.filter_no_result);
        // A tap is ignored when the text is the no-result string, since that state is an empty
        // column and not a failed load.
        if (content.equals(errorText.getText().toString())) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Reloads the current pageIndex, so a failed later page is requested again rather than
        // page 0.
        materialsViewModel.loadMaterials(currentContent, pageIndex);
    }

    private void onContentUpdated(final MaterialDownloadInfo callback) {
        // Download success. The same position, index and content-id checks as in
        // handleDownloadFailure guard the replacement.
        adapter.refreshDownloadState(callback.getContentId());
        final int position = callback.getPosition();
        if (position >= 0 && callback.getDataPosition() < materialsCutContents.size()
                && callback.getContentId().equals(materialsCutContents.get(callback.getDataPosition()).getContentId())) {
            materialsCutContents.set(callback.getDataPosition(), callback.getContent());
            adapter.notifyDataSetChanged();
            // While paused, playback is paused instead of started, so a finished download does not
            // start sound on a hidden or backgrounded screen.
            if (paused) {
                pauseCurrentPlayback();
                return;
            }
            // Autoplay only if the downloaded row is still the selected one: tap row 3, download
            // ends while selectPosition is 3, and row 3 is played.
            if (position == adapter.getSelectPosition()) {
                startPlayback(callback.getDataPosition(), callback.getContent());
            }
        }
    }

    private void setLoadMoreState(Boolean bool) {
        loadingMore = bool;
    }

    private void reportMaterialEvent(MaterialsCutContent content) {
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        long currentTimeMillis = System.currentTimeMillis();
        // Start time and timestamp share one clock reading; the end time is read after the other
        // fields are set.
        eventMaterialInfo.setTimeStamp(currentTimeMillis);
        eventMaterialInfo.setStartTime(currentTimeMillis);
        eventMaterialInfo.setColumnId(currentContent.getContentId());
        eventMaterialInfo.setActionType(2);
        eventMaterialInfo.setMaterialId(content.getContentId());
        eventMaterialInfo.setMaterialDuration(content.getMaterialDuration());
        eventMaterialInfo.setResultDetail(String.valueOf(0));
        eventMaterialInfo.setEndTime(System.currentTimeMillis());
        eventMaterialInfo.setMaterialType("sound_effect");
        eventMaterialInfo.setInterfaceType("base");
        HianalyticsEventMaterial.postEvent(eventMaterialInfo, true);
    }

    private void showErrorText(String bool) {
        // Shows the message only while the list is empty. showLoadError observes the same
        // LiveData, so both run for each message.
        if (!TextUtils.isEmpty(bool) && materialsCutContents.size() == 0) {
            errorText.setText(bool);
            errorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void applyPaused(Boolean paused) {
        // The argument is the visibility flag, so visible true gives paused false.
        // pauseCurrentPlayback runs either way, so showing the fragment again does not resume
        // playback; the user has to tap.
        this.paused = !paused;
        pauseCurrentPlayback();
    }

    private void updateDownloadProgress(final MaterialDownloadInfo callback) {
        SmartLog.i(TAG, LogBuilder.of("progress:").append(callback.getProgress()).toString());
        final int position = callback.getPosition();
        if (position >= 0 && callback.getDataPosition() < materialsCutContents.size()
                && callback.getContentId().equals(materialsCutContents.get(callback.getDataPosition()).getContentId())) {
            // Returns null for rows not on screen, so those rows get no progress update here and
            // show the saved state when they are bound again.
            RViewHolder viewHolder = (RViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.progress_bar);
                TextView progressText = viewHolder.itemView.findViewById(R.id.progress_value_text);
                ProgressBar progressBarCycle = viewHolder.itemView.findViewById(R.id.progress_bar_cycle);
                // 0 shows the bar and the percent text, 100 hides both, and any other value hides
                // the circular indicator and shows the value: 45 puts the bar at 45 with the text
                // "45%".
                if (callback.getProgress() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressText.setVisibility(View.VISIBLE);
                } else if (callback.getProgress() == 100) {
                    progressText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBarCycle.setVisibility(View.GONE);
                    progressText.setVisibility(View.VISIBLE);
                    progressBar.setProgress(callback.getProgress());
                    progressText.setText(callback.getProgress() + "%");
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Saves the URL on the item and hands it to the adapter before starting the download. Results
     * come back through the progress, success and failure LiveData.
     */
    private void applyDownloadUrl(final MaterialsDownLoadUrlResp resp, final MaterialsCutContent content, final int index, final int type) {
        final String url = resp.getDownloadUrl();
        content.setDownloadUrl(url);
        adapter.updateDownloadContent(content);
        materialsViewModel.downloadMaterial(index, type, content);
    }

    private void startPlayback(final int position, MaterialsCutContent content) {
        // For a new row the player is reset and given the local path, and prepareAsync returns at
        // once; playback starts in onPrepared. The same row toggles pause and resume instead.
        if (playingPosition != position) {
            final String path = content.getLocalPath();
            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.reset();
                    this.mediaPlayer.setDataSource(path);
                    this.mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException e) {
                SmartLog.e(TAG, "prepare fail RuntimeException");
            } catch (Exception e) {
                com.bytedance.sdk.component.widget.recycler.a_2.p(e, LogBuilder.of("prepare fail Exception"), TAG);
            }
            // Set even when preparing threw, so a second tap on that row goes to togglePlayback.
            playingPosition = position;
        } else {
            togglePlayback(position);
        }
    }

    private void updatePlayingIndicator(int position, boolean playing) {
        if (position >= 0 && position < materialsCutContents.size()) {
            // -1 clears the play indicator; it is also used when the position is outside the list.
            adapter.setPlayPosition(playing ? position : -1);
        } else {
            adapter.setPlayPosition(-1);
        }
    }

    private void togglePlayback(int adapterData) {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                updatePlayingIndicator(adapterData, false);
            } else if(!paused) {
                this.mediaPlayer.start();
                updatePlayingIndicator(adapterData, true);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The selected row is read before being cleared so that row can still be redrawn without
        // its indicator.
        final int adapterData = adapter.getSelectPosition();
        adapter.setSelectPosition(-1);
        adapter.setPlayPosition(-1);
        adapter.notifyItemChanged(adapterData);
        // With NO_POSITION, the next tap on the same row goes through startPlayback and loads the
        // file from the start again.
        playingPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // If paused when preparation ends, the player stays prepared but idle, and a later tap on
        // that row starts it through togglePlayback.
        if (null != this.mediaPlayer && !paused) {
            this.mediaPlayer.start();
            updatePlayingIndicator(playingPosition, true);
        }
    }
}
