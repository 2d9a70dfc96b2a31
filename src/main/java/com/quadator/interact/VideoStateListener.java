/*
 * Playback state handler for the video interact. When the video is prepared, it hides the loading
 * bar, sizes the progress bar to the duration, reports load and play start, and queues the next
 * video for preloading. On completion it reports the finish, notifies the listener and opens the
 * ad web view. On error it queues the same preload, reports the failure, shows a toast and
 * finishes interact.
 */
package com.quadator.interact;

import android.view.View;
import android.widget.ProgressBar;

import com.base.log.config.ApplicationContextHolder;
import com.base.util.ui.ToastUtil;
import com.quadator.common.util.PreloadManager;
import com.galvono.MopubAdTracker;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

class VideoStateListener implements VideoView.OnStateChangeListener {
    final ImodVideoInteract interact;
    final ProgressBar loadingBar;
    final ProgressBar seekBar;
    /**
     * Play list for this ad; its second entry, when present, is the next video to preload.
     */
    final List urls;

    VideoStateListener(ImodVideoInteract interact, ProgressBar loadingBar, ProgressBar seekBar, List urls) {
        this.interact = interact;
        this.loadingBar = loadingBar;
        this.seekBar = seekBar;
        this.urls = urls;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        MopubAdTracker.logInfo("ImodVideoInteract--videoView playState:" + playState);
        // The state constants are read through the videoView instance, and other states fall
        // through untouched.
        if(playState == this.interact.videoView.STATE_PREPARED) {
            this.loadingBar.setVisibility(View.INVISIBLE);
            // The duration sets the bar's range in the same units that VideoProgressUpdater
            // writes, cast to int.
            this.seekBar.setMax((int)this.interact.videoView.getDuration());
            MopubAdTracker.reportSuccLoadAd(this.interact.adResponse.getAdType(), this.interact.adResponse.getAdUnitId(), this.interact.adResponse);
            MopubAdTracker.reportStartPlayAd(this.interact.adResponse.getAdType(), this.interact.adResponse.getAdUnitId(), this.interact.adResponse.getGameEntry(), this.interact.adResponse);
            // Next-video choice: urls [a, b] preloads b, and a single-entry list falls back to the
            // first entry of interact.videoUrls. The choice is also stored in
            // JDInteractManager.preLoadVideoUrl.
            if(this.urls.size() > 1) {
                PreloadManager.getInstance(ApplicationContextHolder.get()).addPreloadTask((String)this.urls.get(1), 0);
                JDInteractManager.preLoadVideoUrl = (String)this.urls.get(1);
                MopubAdTracker.logInfo("ImodVideoInteract next play url:" + (String)this.urls.get(1));
            } else {
                PreloadManager.getInstance(ApplicationContextHolder.get()).addPreloadTask((String)this.interact.videoUrls.get(0), 0);
                JDInteractManager.preLoadVideoUrl = (String)this.interact.videoUrls.get(0);
                MopubAdTracker.logInfo("ImodVideoInteract next play url:" + (String)this.interact.videoUrls.get(0));
            }
        } else if(playState == this.interact.videoView.STATE_PLAYBACK_COMPLETED) {
            MopubAdTracker.logInfo("ImodVideoInteract video play finish");
            MopubAdTracker.reportFinishPlayAd(this.interact.adResponse.getAdType(), this.interact.adResponse.getAdUnitId(), this.interact.adResponse.getGameEntry(), this.interact.adResponse);
            // The listener is optional, and the web view opens either way.
            if(this.interact.listener != null) {
                this.interact.listener.videoInteractAdDidEndPlayingVideo(this.interact.adResponse.getGameEntry(), this.interact.adInfo);
            }

            this.interact.openWebView();
        } else if(playState == this.interact.videoView.STATE_ERROR) {
            // Same next-video choice as the prepared case, so a failing video still queues one for
            // later.
            if(this.urls.size() > 1) {
                PreloadManager.getInstance(ApplicationContextHolder.get()).addPreloadTask((String)this.urls.get(1), 0);
                JDInteractManager.preLoadVideoUrl = (String)this.urls.get(1);
                MopubAdTracker.logInfo("ImodVideoInteract next play url:" + (String)this.urls.get(1));
            } else {
                PreloadManager.getInstance(ApplicationContextHolder.get()).addPreloadTask((String)this.interact.videoUrls.get(0), 0);
                JDInteractManager.preLoadVideoUrl = (String)this.interact.videoUrls.get(0);
                MopubAdTracker.logInfo("ImodVideoInteract next play url:" + (String)this.interact.videoUrls.get(0));
            }

            MopubAdTracker.reportAdapterError(this.interact.adResponse, "videoView play error", -1);
            MopubAdTracker.reportFailLoadAd(this.interact.adResponse, "videoView play error");
            this.loadingBar.setVisibility(View.VISIBLE);
            // interact serves as the toast's context before finish closes it, and the error
            // callback comes after.
            ToastUtil.center("video source error", this.interact);
            this.interact.finish();
            if(this.interact.listener != null) {
                this.interact.listener.videoInteractDidPlayError(this.interact.adResponse.getGameEntry(), this.interact.adInfo);
            }
        }

    }

    /**
     * Player-level changes are only logged.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        MopubAdTracker.logInfo("ImodVideoInteract--videoView playerState:" + playerState);
    }
}
