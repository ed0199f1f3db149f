/*
 * Plays six bundled WAV sounds, reusing players from a cache ordered least to most recently used.
 * play restarts a cached player for the index when one exists; otherwise it trims the cache,
 * builds and prefetches a new player, records it and starts it. A second list caps how many
 * players sound at once, stopping the oldest first. Nested locks are taken cache first, then
 * activePlayers.
 */
package app;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the WAV sounds, keeping recently used players cached.
 */
public class SoundPlayer {

    /**
     * Cache limit; play lowers it by one after each failed creation while the cache holds entries,
     * never below 1.
     */
    private static int maxCachedPlayers = 8;

    /**
     * Three simultaneous players with mixing support, otherwise one, so each new sound stops the
     * previous one.
     */
    private static int maxConcurrentPlayers = isMixingApi() ? 3 : 1;


    /**
     * Entries ordered oldest first; reuse moves an entry to the end and trimming releases from the
     * front.
     */
    private static final Vector cache = new Vector();

    private static final Vector activePlayers = new Vector();

    private static final String[] soundFiles = { "/1_154032__sample-artist__psalterium-g-2-plucked-non-vibrato1.wav",
        "/2_154036__sample-artist__psalterium-c-3-plucked-non-vibrato.wav",
        "/3_154039__sample-artist__psalterium-f-3-plucked-non-vibrato.wav",
        "/4_154043__sample-artist__psalterium-c-4-plucked-non-vibrato.wav",
        "/5_154046__sample-artist__psalterium-f-4-plucked-non-vibrato.wav",
        "/6_154049__sample-artist__psalterium-a-4-plucked-non-vibrato.wav" };

    /**
     * Play a sound, either by playing it fresh from the respective WAV
     * file, or by re-winding a most-recently-used Player and restarting it.
     *
     * @param soundIndex the index of the sound to be played in the soundFiles
     *        array
     */
    public static void play(final int soundIndex) {

        Player p = null;
        // A failed creation loops back: the cache lookup repeats, and trimCache, with the lowered
        // limit, frees one more player first.
        for (;;) {
            if (replayCached(soundIndex)) {

                return;
            }

            // Open the resource file from jar
            InputStream is = SoundPlayer.class.getResourceAsStream(soundFiles[soundIndex]);

            // Create a player and start playback
            try {
                // With a limit of 8 and 8 entries the oldest is released, leaving 7; adding the
                // new player makes 8.
                trimCache();
                p = Manager.createPlayer(is, "audio/x-wav");

                p.realize();
                p.prefetch();

                synchronized (cache) {
                    cache.addElement(new SoundEntry(soundIndex, p));
                    startPlayer(p);
                }

                break;
            } catch (Exception ex) {
                // Closes the failed player and its stream before any retry.
                if (p != null) {
                    p.close();
                    p = null;
                }
                try {
                    is.close();
                } catch (Exception ignored) {
                    // Ignored
                }
                // Retries only if a cached player can be given up; otherwise the sound is skipped.
                if (!cache.isEmpty() && maxCachedPlayers > 1) {
                    --maxCachedPlayers;
                } else {

                    break;
                }
            }
        }
    }

    /**
     * Stop all currently playing sounds.
     */
    public static void stopAll() {
        // Terminates because releaseEntry removes the first element on each pass.
        synchronized (cache) {
            while (!cache.isEmpty()) {
                final SoundEntry entry
                    = (SoundEntry)cache.firstElement();
                releaseEntry(entry);

            }
        }
    }

    private static void releaseEntry(final SoundEntry entry) {
        synchronized (cache) {
            cache.removeElement(entry);
            stopPlayer(entry.player);
            try {
                entry.player.deallocate();
                entry.player.close();
            } catch (Exception ignored) {
                // Ignored
            }
        }
    }

    /**
     * Restarts the first cached player for the index from zero and marks it most recently used;
     * returns false when none matches.
     */
    private static boolean replayCached(final int soundIndex) {
        synchronized (cache) {
            for (int i = 0; i < cache.size(); ++i) {
                final SoundEntry entry
                    = (SoundEntry)cache.elementAt(i);
                if (entry.soundIndex == soundIndex) {
                    cache.removeElement(entry);
                    cache.addElement(entry);
                    // Stopping before rewinding restarts a sound that is still playing; a failed
                    // rewind is ignored and the player starts anyway.
                    stopPlayer(entry.player);
                    try {
                        entry.player.setMediaTime(0);
                    } catch (Exception ignored) {
                        // Ignored
                    }
                    startPlayer(entry.player);

                    return true;
                }
            }
        }
        return false;
    }

    private static void trimCache() {
        synchronized (cache) {
            try {
                while (cache.size() >= maxCachedPlayers) {
                    final SoundEntry entry
                        = (SoundEntry)cache.firstElement();
                    releaseEntry(entry);

                }
            } catch (Exception ignored) {
                // Ignored
            }
        }
    }

    /**
     * With a limit of 1, the currently playing sound is stopped before p is recorded and started.
     */
    private static void startPlayer(final Player p) {
        synchronized (activePlayers) {
            try {
                while (activePlayers.size() >= maxConcurrentPlayers) {
                    final Player p2 = (Player)activePlayers.firstElement();
                    activePlayers.removeElementAt(0);
                    stopPlayer(p2);
                }
            } catch (Exception ignored) {
                // Ignored
            }
            activePlayers.addElement(p);
            try {
                p.start();
            } catch (Exception ignored) {
                // Ignored
            }
        }

    }

    /**
     * Calls stop only in the STARTED state; p is dropped from the active list either way.
     */
    private static void stopPlayer(final Player p) {
        synchronized (activePlayers) {
            activePlayers.removeElement(p);
            try {
                if (p.getState() == Player.STARTED) {
                    try {
                        p.stop();
                    } catch (Exception ignored) {
                        // Ignored
                    }
                }
            } catch (Exception ignored) {
                // Ignored
            }
        }
    }

   /**
    * True only when supports.mixing equals true, case ignored, and the device is not detected as
    * S60.
    */
   private static boolean isMixingApi() {
      String mixingApi = System.getProperty("supports.mixing");
      if (mixingApi != null && mixingApi.equalsIgnoreCase("true") && !MenuCanvas.isS60Platform()) {
         return true;
      }

      return false;
   }


}
