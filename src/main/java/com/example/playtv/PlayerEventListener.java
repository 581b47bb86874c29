/*
 * Listens to an ExoPlayer instance for one of two player screens, chosen by mode: 0 for
 * PlayerActivity2, any other value for PlayerActivitySeries. Play and pause changes ask that
 * screen to refresh its progress. Every playback state change refreshes progress too, and reaching
 * the ready state also shows the controller and the screen's info overlay. A playback error
 * becomes a short toast with the error message. All other callbacks are overridden with empty
 * bodies.
 */
package com.example.playtv;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.video.VideoSize;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/**
 * Player listener shared by both player screens. Only three callbacks do any work:
 * onIsPlayingChanged, onPlaybackStateChanged and onPlayerError. All others are left empty.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Every non-zero value behaves the same; only 0 selects PlayerActivity2.
     */
    public final int mode;
    /**
     * Held as AppCompatActivity and cast on each callback, so it must be an instance of the class
     * the mode names or a ClassCastException follows.
     */
    public final AppCompatActivity target;

    public PlayerEventListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * This and the private methods up to onVideoSizeChanged(Player.Commands) are empty, and being
     * private they cannot override a Player.Listener callback, so the player never calls them.
     */
    private final void onTrackSelectionsReceived(Metadata trackSelections) {
    }

    private final void onAudioSessionChanged(int sessionId) {
    }

    private final void onCueChanged(AudioAttributes cues) {
    }

    private final void onCueCleared(AudioAttributes cues) {
    }

    private final void onCueList(List list) {
    }

    private final void onDeviceInfoChanged(Tracks deviceInfo) {
    }

    private final void onDeviceInfoUpdated(Tracks deviceInfo) {
    }

    private final void onDeviceMutedChanged(boolean muted) {
    }

    private final void onDeviceVolumeChanged(int volume) {
    }

    private final void onDeviceVolumeStateChanged(int state) {
    }

    private final void onLoadingStateChanged(boolean isLoading) {
    }

    private final void onMediaItemChanged(MediaItem mediaItem, int reason) {
    }

    private final void onMediaMetadataUpdated(MediaMetadata mediaMetadata) {
    }

    private final void onMetadata(CueGroup metadata) {
    }

    private final void onMetadataEntries(CueGroup metadata) {
    }

    private final void onMetadataList(List list) {
    }

    private final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    private final void onPlaybackErrorCleared(Player.Events error) {
    }

    private final void onPlaybackErrorDetected(Player.Events error) {
    }

    private final void onPlaybackParametersUpdated(PlaybackParameters playbackParameters) {
    }

    private final void onPlaybackSuppressedState(int reason, boolean suppressed) {
    }

    private final void onPlaybackSuspended(int reason, boolean suspended) {
    }

    private final void onPlayerErrorNotified(PlaybackParameters playbackParameters) {
    }

    private final void onPlayerErrorReported(PlaybackException error) {
    }

    private final void onPlayerErrorResolved(PlaybackException error) {
    }

    private final void onPlayWhenReadyState(int state, boolean playWhenReady) {
    }

    private final void onPlaylistMetadataUpdated(MediaMetadata playlistMetadata) {
    }

    private final void onPositionDiscontinuityEnded(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void onPositionDiscontinuityStarted(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void onRenderedFirstFrame(int value) {
    }

    private final void onRepeatModeUpdated(int repeatMode) {
    }

    private final void onSeekCompleted() {
    }

    private final void onSeekStarted() {
    }

    private final void onShuffleChanged(boolean shuffleEnabled) {
    }

    private final void onShuffleModeChanged(int shuffleMode) {
    }

    private final void onSkipSilenceChanged(boolean skipSilenceEnabled) {
    }

    private final void onSleepingChanged(boolean sleeping) {
    }

    private final void onSurfaceSizeAtIndex(int index, int value) {
    }

    private final void onSurfaceSizeChanged(Player.Commands surfaceSize) {
    }

    private final void onTimelineUpdated(MediaItem timeline, int reason) {
    }

    private final void onTrackSelectionChanged(Metadata trackSelections) {
    }

    private final void onVideoEndedChanged(boolean ended) {
    }

    private final void onVideoFrameReady(VideoSize frame) {
    }

    private final void onVideoFrameRendered(VideoSize frame) {
    }

    private final void onVideoSizeAtIndex(int index, int value) {
    }

    private final void onVideoSizeChanged(Player.Commands videoSize) {
    }

    /**
     * Empty overrides like this replace the interface's default methods, so these events are
     * received and ignored.
     */
    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    /**
     * The isPlaying value is not passed on; both starting and stopping playback only ask the
     * screen to refresh its progress.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (this.mode) {
            case 0:
                PlayerActivity2.onProgressUpdate((PlayerActivity2) this.target);
                return;
            default:
                PlayerActivitySeries.onProgressUpdate((PlayerActivitySeries) this.target);
                return;
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    /**
     * The player calls onEvents after each batch of individual callbacks; it is empty here, so all
     * handling lives in the specific callbacks.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Both the current and the older overload of this event are overridden empty, so neither has
     * any effect.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onCues(List<Cue> cues) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    /**
     * The library also calls this with null when an error is cleared; only onPlayerError below
     * reacts, and only when an error is raised.
     */
    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * The older combined callback is ignored; state handling lives in onPlaybackStateChanged.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Every state, including buffering and ended, refreshes progress. Only STATE_READY also
        // shows the controller and the overlay, so they come back each time playback becomes ready
        // again: after a seek, the state goes to STATE_BUFFERING and then back to STATE_READY,
        // which shows them once more.
        switch (this.mode) {
            case 0:
                PlayerActivity2 activity = (PlayerActivity2) this.target;
                PlayerActivity2.onProgressUpdate(activity);
                if (playbackState == Player.STATE_READY) {
                    // The controller is shown first and then the info overlay, in both branches.
                    PlayerView playerView = PlayerActivity2.getPlayerView(activity);
                    playerView.showController();
                    PlayerActivity2.showInfoOverlay(activity);
                    return;
                }
                return;
            default:
                PlayerActivitySeries seriesActivity = (PlayerActivitySeries) this.target;
                PlayerActivitySeries.onProgressUpdate(seriesActivity);
                if (playbackState == Player.STATE_READY) {
                    PlayerView seriesPlayerView = PlayerActivitySeries.getPlayerView(seriesActivity);
                    seriesPlayerView.showController();
                    PlayerActivitySeries.showInfoOverlay(seriesActivity);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The mode only changes which branch runs; both build and show the same message.
        switch (this.mode) {
            case 0:
                // getMessage can return null, in which case the toast reads the prefix followed by
                // the word null.
                String playbackError = "Error de reproducción: " + error.getMessage();
                // The target serves only as the toast's Context.
                Toast.makeText(this.target, playbackError, Toast.LENGTH_SHORT).show();
                return;
            default:
                String seriesPlaybackError = "Error de reproducción: " + error.getMessage();
                Toast.makeText(this.target, seriesPlaybackError, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * No size, track, audio or silence-skipping change below has any effect on either screen.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }
}
