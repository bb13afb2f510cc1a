/*
 * Frees a media player's resources once its playback reaches the end.
 */
package com.zennetec.scanner.utility;

import android.media.MediaPlayer;

class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    final NotificationTask notificationTask;

    PlayerReleaseListener(NotificationTask notificationTask) {
        this.notificationTask = notificationTask;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After release the player cannot be reused, so each playback needs a new player.
        mediaPlayer.release();
    }
}
