/*
 * Checks the flow of NiveauManager through game states: level intro, play, level clear, the next
 * level, game over and name entry. A new NiveauManager sets the shared Environnement to INTRO, and
 * refresh calls with large time steps move the states on. One test also checks that
 * MeilleursScores keeps a top ten and writes every entry to its file.
 */
package controles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elements.Joueur;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import niveaux.Niveau2;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NiveauManagerTest {

    private final Environnement env = Environnement.getEnvironnement();
    private NiveauManager nm;

    @BeforeEach
    void demarrer() {
        env.joueur = new Joueur();
        nm = new NiveauManager(env.joueur);
        env.niveauManager = nm;
    }

    @Test
    void leNiveau1CommenceParReadyGoPuisLeJoueurJoue() {
        assertEquals(Environnement.INTRO, env.gameState);
        // After 2100 ms the intro is still running, but the player has already moved above y 770.
        // Another 200 ms, 2300 in total, starts play.
        env.refresh(2100);
        assertEquals(Environnement.INTRO, env.gameState);
        assertTrue(env.joueur.getArea().y < 770);
        env.refresh(200);
        assertTrue(env.isPlay());
    }

    @Test
    void leDernierEnnemiPartiLeNiveau2SuitPuisLaFinDuJeu() throws Exception {
        env.gameState = Environnement.MODE_JEU;
        // Runs at most 2000 steps of 50 ms, 100 s in all, until the level runs out of enemies and
        // play stops.
        for (int i = 0; i < 2000 && env.isPlay(); i++) {
            env.em.refresh(50);
        }
        assertEquals(Environnement.LEVEL_CLEAR, env.gameState);
        nm.refresh(6001);
        assertEquals(Environnement.INTRO, env.gameState);
        assertEquals(2, env.em.niveau);
        // mapNiveau is private, so reflection reads it to see that level 2's map is loaded.
        Field carte = NiveauManager.class.getDeclaredField("mapNiveau");
        carte.setAccessible(true);
        assertInstanceOf(Niveau2.class, carte.get(nm));

        // Clearing level 2 ends the game rather than starting another level, so jeuFini is true.
        env.gameState = Environnement.LEVEL_CLEAR;
        nm.refresh(6001);
        assertEquals(Environnement.DEMANDER_NOM, env.pause);
        assertTrue(env.jeuFini);
    }

    @Test
    void laDerniereViePerdueMeneAuNom() {
        env.gameState = Environnement.MODE_JEU;
        // Each hit is followed by 2000 ms of player time before the next one can count. The third
        // hit ends the game.
        for (int i = 0; i < 3; i++) {
            env.joueur.touche();
            env.joueur.refresh(2000);
        }
        assertEquals(Environnement.YOU_LOOSE, env.gameState);
        // 3000 ms is not yet enough to ask for a name, but 1001 more is. jeuFini stays false,
        // which tells a loss apart from finishing the game.
        nm.refresh(3000);
        assertFalse(env.isPause());
        nm.refresh(1001);
        assertEquals(Environnement.DEMANDER_NOM, env.pause);
        assertFalse(env.jeuFini);
    }

    @Test
    void unScorePrendSaPlaceParmiLesDixMeilleurs(@TempDir Path dossier) throws Exception {
        File fichier = dossier.resolve("scores.txt").toFile();
        MeilleursScores scores = new MeilleursScores(fichier);
        for (int i = 1; i <= 10; i++) {
            scores.ajouter("j" + i, i * 100);
        }
        // With scores from 100 to 1000, 550 comes sixth: 1000, 900, 800, 700, 600, 550. Entries
        // read "score, two spaces, name", and the file keeps all 11 lines.
        List<String> meilleurs = scores.ajouter("moi", 550);
        assertEquals(10, meilleurs.size());
        assertEquals("1000  j10", meilleurs.get(0));
        assertEquals("550  moi", meilleurs.get(5));
        assertEquals(11, Files.readAllLines(fichier.toPath()).size());
    }
}
