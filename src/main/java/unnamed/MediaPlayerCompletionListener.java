/*
 * When playback finishes, releases that MediaPlayer and clears ImmersiveSoundManager.player only
 * if it still refers to that same player, so a newer player is left untouched.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (ImmersiveSoundManager.player == mediaPlayer) {
            ImmersiveSoundManager.player = null;
        }
    }
}
