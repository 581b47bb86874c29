package com.example.playtv;

import P0.B0_2;
import P0.D0;
import P0.E0_2;
import P0.F0_2;
import P0.G0_2;
import P0.H0;
import P0.X0_2;
import P0.i0_2;
import P0.k0_2;

import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/**
 * Player listener shared by both player screens. Only three callbacks do any work: K, u and v. All
 * others are left empty.
 */
public final class PlayerEventListener implements G0_2 {
    /**
     * Mode 0 casts the target to PlayerActivity2. Any other value casts it to
     * PlayerActivitySeries, so the target must match the mode.
     */
    public final int mode;
    public final f.l_2 target;

    public PlayerEventListener(f.l_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The private methods below are never called and have no body.
     */
    private final void onTrackSelectionsReceived(i1.c_2 trackSelections) {
    }

    private final void onAudioSessionChanged(int sessionId) {
    }

    private final void onCueChanged(R0.e_2 cues) {
    }

    private final void onCueCleared(R0.e_2 cues) {
    }

    private final void onCues(List list) {
    }

    private final void onDeviceInfoChanged(X0_2 deviceInfo) {
    }

    private final void onDeviceInfoUpdated(X0_2 deviceInfo) {
    }

    private final void onDeviceMutedChanged(boolean muted) {
    }

    private final void onDeviceVolumeChanged(int volume) {
    }

    private final void onDeviceVolumeStateChanged(int state) {
    }

    private final void onLoadingChanged(boolean isLoading) {
    }

    private final void onMediaItemTransition(i0_2 mediaItem, int reason) {
    }

    private final void onMediaMetadataUpdated(k0_2 mediaMetadata) {
    }

    private final void onMetadata(D1.d_2 metadata) {
    }

    private final void onMetadataEntries(D1.d_2 metadata) {
    }

    private final void onMetadataList(List list) {
    }

    private final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    private final void onPlaybackErrorCleared(F0_2 error) {
    }

    private final void onPlaybackErrorDetected(F0_2 error) {
    }

    private final void onPlaybackParametersChanged(D0 playbackParameters) {
    }

    private final void onPlaybackSuppressedState(int reason, boolean suppressed) {
    }

    private final void onPlaybackSuspended(int reason, boolean suspended) {
    }

    private final void onPlayerErrorNotified(D0 playbackParameters) {
    }

    private final void onPlayerErrorReported(B0_2 error) {
    }

    private final void onPlayerErrorResolved(B0_2 error) {
    }

    private final void onPlayWhenReadyState(int state, boolean playWhenReady) {
    }

    private final void onPlaylistMetadataUpdated(k0_2 playlistMetadata) {
    }

    private final void onPositionDiscontinuityEnded(int reason, H0 oldPosition, H0 newPosition) {
    }

    private final void onPositionDiscontinuityStarted(int reason, H0 oldPosition, H0 newPosition) {
    }

    private final void onRenderedFirstFrame(int value) {
    }

    private final void onRepeatModeChanged(int repeatMode) {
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

    private final void onSurfaceSizeChanged(E0_2 surfaceSize) {
    }

    private final void onTimelineUpdated(i0_2 timeline, int reason) {
    }

    private final void onTrackSelectionChanged(i1.c_2 trackSelections) {
    }

    private final void onVideoEndedChanged(boolean ended) {
    }

    private final void onVideoFrameReady(R1.w_2 frame) {
    }

    private final void onVideoFrameRendered(R1.w_2 frame) {
    }

    private final void onVideoSizeAtIndex(int index, int value) {
    }

    private final void onVideoSizeChanged(E0_2 videoSize) {
    }

    @Override
    public final void A(int width, int height) {
    }

    @Override
    public final void B(D1.d_2 metadata) {
    }

    @Override
    public final void C(E0_2 videoSize) {
    }

    @Override
    public final void I(D0 playbackParameters) {
    }

    @Override
    public final void J(k0_2 mediaMetadata) {
    }

    /**
     * Each change in the isPlaying flag refreshes the progress display.
     */
    @Override
    public final void K(boolean isPlaying) {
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
    public final void a(int value) {
    }

    @Override
    public final void b(F0_2 error) {
    }

    @Override
    public final void c(int value) {
    }

    @Override
    public final void d(int reason, H0 oldPosition, H0 newPosition) {
    }

    @Override
    public final void f(int value) {
    }

    @Override
    public final void h(i0_2 timeline, int reason) {
    }

    @Override
    public final void k(boolean playWhenReady) {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m(boolean value) {
    }

    @Override
    public final void n(List list) {
    }

    @Override
    public final void o(int value1, boolean value2) {
    }

    @Override
    public final void p(B0_2 error) {
    }

    @Override
    public final void q(int value1, boolean value2) {
    }

    @Override
    public final void s(i1.c_2 trackSelections) {
    }

    /**
     * Progress is refreshed on every state change. Only state 3 also shows the controls and
     * schedules the channel info display.
     */
    @Override
    public final void u(int playbackState) {
        switch (this.mode) {
            case 0:
                PlayerActivity2 activity = (PlayerActivity2) this.target;
                PlayerActivity2.onProgressUpdate(activity);
                // Other states only refresh progress and leave the controls as they are.
                if (playbackState == 3) {
                    PlayerView playerView = PlayerActivity2.getPlayerView(activity);
                    playerView.f(playerView.e());
                    PlayerActivity2.showChannelInfoDelayed(activity);
                    return;
                }
                return;
            default:
                PlayerActivitySeries seriesActivity = (PlayerActivitySeries) this.target;
                PlayerActivitySeries.onProgressUpdate(seriesActivity);
                if (playbackState == 3) {
                    PlayerView seriesPlayerView = PlayerActivitySeries.getPlayerView(seriesActivity);
                    seriesPlayerView.f(seriesPlayerView.e());
                    PlayerActivitySeries.showChannelInfoDelayed(seriesActivity);
                    return;
                }
                return;
        }
    }

    /**
     * The error message is shown as a short toast; playback state is not changed here.
     */
    @Override
    public final void v(B0_2 error) {
        switch (this.mode) {
            case 0:
                String playbackError = "Error de reproducción: " + error.getMessage();
                // The value 0 passed here is Toast.LENGTH_SHORT.
                Toast.makeText((PlayerActivity2) this.target, playbackError, 0).show();
                return;
            default:
                String playbackError2 = "Error de reproducción: " + error.getMessage();
                Toast.makeText((PlayerActivitySeries) this.target, playbackError2, 0).show();
                return;
        }
    }

    @Override
    public final void w(R1.w_2 videoSize) {
    }

    @Override
    public final void x(X0_2 deviceInfo) {
    }

    @Override
    public final void y(R0.e_2 cues) {
    }

    @Override
    public final void z(boolean playWhenReady) {
    }
}
