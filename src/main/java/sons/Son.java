/*
 * Wraps one sound file in a Clip and gives it play, loop, pause, resume and stop controls. When
 * the clip can't be opened, every control does nothing, and estEntrainDeJouer reports false. A
 * pause remembers the frame and the loop mode, so reprise continues from that frame in the same
 * mode.
 */
package sons;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

// Un son dans un Clip ; muet (ok a false) quand aucune ligne audio n'est disponible
public class Son {

    /**
     * False whenever the constructor caught a line or argument error, and each control checks it
     * first.
     */
    public boolean ok;
    Clip clip;
    private boolean enPause, enBoucle;
    /**
     * Frame saved by pause and read back by reprise.
     */
    private int position;

    /**
     * Throws when the file can't be read as sound.
     */
    public Son(File fichier) throws IOException, UnsupportedAudioFileException {
        // try-with-resources closes the stream once open has loaded the audio into the clip.
        try (AudioInputStream flux = AudioSystem.getAudioInputStream(fichier)) {
            this.clip = AudioSystem.getClip();
            this.clip.open(flux);
            this.ok = true;
        } catch (LineUnavailableException | IllegalArgumentException e) {
            this.ok = false;
        }
    }

    /**
     * Records the loop mode so that reprise can start the clip again the same way.
     */
    private void lancer(boolean boucle) {
        this.enPause = false;
        this.enBoucle = boucle;
        if (boucle) {
            this.clip.loop(Clip.LOOP_CONTINUOUSLY);
        } else {
            this.clip.start();
        }
    }

    public void jouer() {
        if (this.ok) {
            // Stopping and rewinding first makes a call during playback restart from the first
            // frame rather than be ignored.
            this.clip.stop();
            this.clip.setFramePosition(0);
            lancer(false);
        }
    }

    public void boucle() {
        if (this.ok) {
            this.clip.stop();
            this.clip.setFramePosition(0);
            lancer(true);
        }
    }

    public void pause() {
        if (this.ok) {
            // Taking the modulo of the frame length keeps the saved frame inside the clip even
            // when the long position has counted past one pass of a loop.
            this.position = (int) (this.clip.getLongFramePosition() % this.clip.getFrameLength());
            this.clip.stop();
            this.enPause = true;
        }
    }

    public void reprise() {
        if (this.ok) {
            // Resumes at the saved frame with the mode used before the pause.
            this.clip.setFramePosition(this.position);
            lancer(this.enBoucle);
        }
    }

    public void stop() {
        if (this.ok) {
            this.clip.stop();
            this.clip.setFramePosition(0);
            // Clears the pause flag so that estEnPause no longer reports a pause after a full
            // stop.
            this.enPause = false;
        }
    }

    public boolean estEnPause() {
        return this.enPause;
    }

    public boolean estEntrainDeJouer() {
        return this.ok && this.clip.isRunning();
    }
}
