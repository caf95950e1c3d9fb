/*
 * Enum of four playback states: Stopped, Preparing, Playing and Paused.
 */
package com.mivorio.dev677622.app723280;

public final class PlaybackStates {
    enum PlaybackState
    {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
