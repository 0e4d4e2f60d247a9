/*
 * Plays the boss and game music through SonManager and checks play, pause, resume, switching
 * tracks and stop on real audio lines.
 */
package sons;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controles.SonManager;

import org.junit.jupiter.api.Test;

class SonTest {

    /** The clip's own thread starts it: waits for it up to a second. */
    private static boolean joue(Son son) throws InterruptedException {
        // Polls every 10 ms, at most 100 times.
        for (int i = 0; i < 100 && !son.estEntrainDeJouer(); i++) {
            Thread.sleep(10);
        }
        return son.estEntrainDeJouer();
    }

    @Test
    void uneMusiqueJoueSeMetEnPauseRepriseEtSArrete() throws Exception {
        SonManager son = SonManager.getSonManager();
        assertTrue(son.isOk());
        son.setMusiqueEnCours(son.musiqueBoss);
        son.jouerMusique();
        assertTrue(joue(son.musiqueBoss));

        son.pauseMusique();
        assertTrue(son.musiqueBoss.estEnPause());
        assertFalse(son.musiqueBoss.estEntrainDeJouer());
        // jouerMusique after a pause resumes the track and clears its pause flag.
        son.jouerMusique();
        assertTrue(joue(son.musiqueBoss));
        assertFalse(son.musiqueBoss.estEnPause());

        // Making another track current stops the one that was playing.
        son.setMusiqueEnCours(son.musiqueJeu);
        assertFalse(son.musiqueBoss.estEntrainDeJouer());
        son.jouerMusique();
        assertTrue(joue(son.musiqueJeu));
        son.stopMusique();
        assertFalse(son.musiqueJeu.estEntrainDeJouer());
    }
}
