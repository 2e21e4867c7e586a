package playback;

/**
 * The player's playback state holder; VideoPlayActivity1 creates one and calls nothing on it.
 */
public final class PlaybackState {
}
