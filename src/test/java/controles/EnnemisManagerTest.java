/*
 * Drives the game through the shared Environnement singleton to check how enemies, their shots,
 * bombs and pause work together. Each test installs a fresh player and level manager, skips
 * straight into play, puts hand-built enemies or shots into env.em, then steps env.refresh in 16
 * ms frames and checks the outcome.
 */
package controles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elements.Ennemis.Ennemi;
import elements.Joueur;
import elements.Tirs.TirEnnemi;
import elements.Tirs.TirEnnemiInvincible;
import elements.items.Item;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EnnemisManagerTest {

    private final Environnement env = Environnement.getEnvironnement();
    private Joueur joueur;

    /**
     * Runs before each test because the singleton keeps its state between tests. MODE_JEU skips
     * the intro, and y = 600 places the player where the shots below are aimed.
     */
    @BeforeEach
    void jouer() {
        joueur = new Joueur();
        env.joueur = joueur;
        env.niveauManager = new NiveauManager(joueur);
        env.gameState = Environnement.MODE_JEU;
        joueur.setY(600);
    }

    @Test
    void unEnnemiAbattuLaisseSonExplosionEtSesPointsQueLeJoueurPrend() {
        Ennemi ennemi = new Ennemi(487, 300, 0, 0, 100, 100, 0, 0, 250, 1500, 0);
        env.em.ennemis.add(ennemi);
        joueur.clavier(KeyEvent.VK_SPACE, true);
        // Holds fire for at most 50 frames of 16 ms, that is 800 ms, and stops as soon as the
        // enemy dies.
        for (int i = 0; i < 50 && !ennemi.isDead(); i++) {
            env.refresh(16);
        }
        joueur.clavier(KeyEvent.VK_SPACE, false);
        assertTrue(ennemi.isDead());
        assertFalse(env.em.ennemis.contains(ennemi));
        assertEquals(1, env.em.explosions.size());

        // The kill dropped a point item. Moving the player onto its corner lets the next frame
        // collect it.
        Item point = env.items.get(0);
        joueur.setX(point.getArea().x);
        joueur.setY(point.getArea().y);
        env.refresh(16);
        assertEquals(100, joueur.score);
        assertTrue(env.items.isEmpty());
    }

    @Test
    void uneBombeFrappeLesEnnemisEtEffaceLesTirsSaufLesInvincibles() {
        Ennemi ennemi = new Ennemi(487, 400, 0, 0, 1000, 100, 0, 0, 250, 1500, 0);
        TirEnnemi tir = new TirEnnemi(440, 520, 0, 0);
        TirEnnemi invincible = new TirEnnemiInvincible(580, 520, 0, 0);
        env.em.ennemis.add(ennemi);
        env.em.tirs.add(tir);
        env.em.tirs.add(invincible);
        // Over 40 frames, 640 ms, one bomb is used. It kills the enemy and clears the ordinary
        // shot, but the invincible one stays.
        joueur.clavier(KeyEvent.VK_B, true);
        for (int i = 0; i < 40; i++) {
            env.refresh(16);
        }
        assertEquals(2, joueur.nombreBombes);
        assertTrue(ennemi.isDead());
        assertFalse(env.em.tirs.contains(tir));
        assertTrue(env.em.tirs.contains(invincible));
    }

    @Test
    void unTirEnnemiQuiToucheLeJoueurCouteUneVie() {
        // The shot is placed where it overlaps the player at y = 600, so one frame is enough to
        // hit.
        TirEnnemi tir = new TirEnnemi(500, 610, 0, 0);
        env.em.tirs.add(tir);
        env.refresh(16);
        assertEquals(2, joueur.vies);
        assertFalse(env.em.tirs.contains(tir));
    }

    @Test
    void laToucheDePauseFigeLeJeuEtLaMusiqueJusquALaReprise() {
        Ennemi ennemi = new Ennemi(300, 100, 0, 150, 100, 100, 0, 0, 250, 1500, 0);
        env.em.ennemis.add(ennemi);
        SonManager son = SonManager.getSonManager();
        KeyEvent p = new KeyEvent(env, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_P, 'p');
        // Sends a P press to the first key listener, as a keystroke would.
        env.getKeyListeners()[0].keyPressed(p);
        assertTrue(son.musiqueJeu.estEnPause());
        // A full second passes while paused, yet the enemy stays at y = 100.
        env.refresh(1000);
        assertEquals(100, ennemi.getY());

        env.getKeyListeners()[0].keyPressed(p);
        assertFalse(son.musiqueJeu.estEnPause());
        env.refresh(100);
        // After the resume, 100 ms moves it 15, so it moves 150 per second, the same as its fourth
        // argument.
        assertEquals(115, ennemi.getY());
    }
}
