/*
 * Pairs a sound index with the Player that SoundPlayer caches for it.
 */
package app;

import javax.microedition.media.Player;

final class SoundEntry {
    public final int soundIndex;
    public final Player player;

    public SoundEntry(final int soundIndex, final Player player) {
        this.soundIndex = soundIndex;
        this.player = player;
    }
}
