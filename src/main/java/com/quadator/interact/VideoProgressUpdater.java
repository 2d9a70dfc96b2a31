/*
 * Progress ticker for the video interact: each run copies the playback position into the bar while
 * playing, then reposts itself on interact.handler 100 ms later, so it keeps running once posted.
 */
package com.quadator.interact;

import android.widget.ProgressBar;

class VideoProgressUpdater implements Runnable {
    final ImodVideoInteract interact;
    final ProgressBar progressBar;

    VideoProgressUpdater(ImodVideoInteract interact, ProgressBar progressBar) {
        this.interact = interact;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        if(this.interact.videoView.isPlaying()) {
            this.progressBar.setProgress((int)this.interact.videoView.getCurrentPosition());
        }

        this.interact.handler.postDelayed(this, 100L);
    }
}
