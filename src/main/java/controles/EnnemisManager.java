/*
 * Runs one level's enemies. It launches them from a per-level wave table as play time passes,
 * moves them, and resolves their contact with the player's shots, bombs and ship. It also collects
 * into its own lists the shots, explosions and point items each enemy produces. refresh must be
 * called once per tick before shape, and it ends the level by switching the shared game state,
 * after first sending in a boss on level 2.
 */
package controles;

import elements.Ennemis.Boss.Boss;
import elements.Ennemis.Boss.Boss2;
import elements.Ennemis.Ennemi;
import elements.Explosions.Explosion;
import elements.Joueur;
import elements.Tirs.Bombe;
import elements.Tirs.Tir;
import elements.Tirs.TirEnnemi;
import elements.Tirs.TirEnnemiInvincible;

import java.awt.Graphics;
import java.util.Iterator;
import java.util.Vector;

// Ennemis d'un niveau, leurs tirs et leurs explosions
public class EnnemisManager {

    /**
     * One row a wave: arrival (ms of play), x, vitesseX, vitesseY, number of enemies, ms between
     * two of them, ennergie.
     */
    private static final int[][][] VAGUES = {
        {
            {1000, 300, 0, 150, 4, 700, 100},
            {6000, 650, 0, 150, 4, 700, 100},
            {11000, 240, 60, 130, 5, 600, 150},
            {17000, 720, -60, 130, 5, 600, 150}
        },
        {
            {1000, 480, 0, 170, 5, 500, 150},
            {5000, 240, 80, 140, 6, 500, 150},
            {10000, 720, -80, 140, 6, 500, 150},
            {15000, 330, 0, 180, 4, 400, 250},
            {15000, 630, 0, 180, 4, 400, 250}
        }
    };

    final int niveau;
    final Vector<Ennemi> ennemis = new Vector<>();
    final Vector<TirEnnemi> tirs = new Vector<>();
    final Vector<Explosion> explosions = new Vector<>();
    Boss boss;

    private final int[][] vagues;
    /**
     * Index i counts the enemies already launched from row i of vagues.
     */
    private final int[] lances;
    /**
     * Milliseconds of play. This only advances in MODE_JEU, so waves wait during any other state.
     */
    private double temps;

    public EnnemisManager(int niveau) {
        this.niveau = niveau;
        // niveau must be 1 or 2, the only entries of VAGUES; any other value throws here.
        this.vagues = VAGUES[niveau - 1];
        this.lances = new int[this.vagues.length];
    }

    /**
     * Brings in the enemies whose time has come; true once every wave is out.
     */
    private boolean lancerVagues() {
        boolean fini = true;
        for (int i = 0; i < this.vagues.length; i++) {
            int[] v = this.vagues[i];
            // A while, not an if, so one long tick can launch several due enemies at once. Example
            // with row {1000, 300, 0, 150, 4, 700, 100}: enemies appear at 1000, 1700, 2400 and
            // 3100 ms.
            while (this.lances[i] < v[4] && this.temps >= v[0] + this.lances[i] * v[5]) {
                // Each enemy starts 50 px above the top edge at the wave's x, worth 100 points,
                // firing salvos of 2 downward shots at 250 px/s, 250 ms apart, every 1500 ms.
                this.ennemis.add(new Ennemi(v[1], -50, v[2], v[3], v[6], 100, 0, 250, 250, 1500, 2));
                this.lances[i]++;
            }
            // fini stays true only when every row has launched all its enemies; with no rows it is
            // true at once.
            fini &= this.lances[i] == v[4];
        }
        return fini;
    }

    public void refresh(long t) {
        Environnement env = Environnement.getEnvironnement();
        Joueur joueur = env.joueur;
        if (env.gameState == Environnement.MODE_JEU) {
            this.temps += t;
        }
        boolean vaguesFinies = lancerVagues();

        for (Ennemi e : this.ennemis) {
            e.refresh(t);
            for (Tir tir : joueur.tirs) {
                // Shots already spent on another enemy and enemies already killed are skipped, so
                // one shot hurts one enemy and die runs once.
                if (!tir.detruit && !e.isDead()) {
                    e.collision(tir);
                }
            }
            for (Bombe b : joueur.bombes) {
                if (!e.isDead()) {
                    e.collision(b);
                }
            }
            if (!e.isDead() && e.getArea().intersects(joueur.getArea())) {
                joueur.touche();
            }
            // Shots, explosions and items are moved out before the removal below, so a killed
            // enemy's explosion and point item outlive it.
            this.tirs.addAll(e.tirs);
            e.tirs.clear();
            this.explosions.addAll(e.getExplosions());
            e.clearExplosions();
            env.items.addAll(e.it);
            e.it.clear();
        }
        // Dropped once dead, fully outside the play columns 212 to 812, or below the 768 px
        // screen; enemies still above the top, where they start, are kept.
        this.ennemis.removeIf(e -> e.isDead() || e.getY() > 768 || e.getX() > 812 || e.getX() + e.getWidth() < 212);

        for (Iterator<TirEnnemi> i = this.tirs.iterator(); i.hasNext();) {
            TirEnnemi tir = i.next();
            tir.refresh(t);
            // A bomb's whole disc, not just its ring, clears ordinary shots. A shot that reaches
            // the player is spent even while the player is invincible.
            if (!(tir instanceof TirEnnemiInvincible) && touchee(tir, joueur.bombes)) {
                i.remove();
            } else if (joueur.getArea().intersects(tir.getX(), tir.getY(), tir.getWidth(), tir.getHeight())) {
                joueur.touche();
                i.remove();
            } else if (tir.estSorti()) {
                i.remove();
            }
        }

        for (Explosion e : this.explosions) {
            e.refresh(t);
        }
        this.explosions.removeIf(Explosion::estFinie);

        // Requiring MODE_JEU keeps a lost game from turning into LEVEL_CLEAR. On level 2, the
        // first time the field empties Boss2 is added instead; once it is gone boss is still set,
        // so the next empty field clears the level.
        if (vaguesFinies && this.ennemis.isEmpty() && env.gameState == Environnement.MODE_JEU) {
            if (this.niveau == 2 && this.boss == null) {
                this.boss = new Boss2();
                this.ennemis.add(this.boss);
            } else {
                env.gameState = Environnement.LEVEL_CLEAR;
            }
        }
    }

    private static boolean touchee(TirEnnemi tir, Vector<Bombe> bombes) {
        for (Bombe b : bombes) {
            if (b.getArea().intersects(tir.getX(), tir.getY(), tir.getWidth(), tir.getHeight())) {
                return true;
            }
        }
        return false;
    }

    public void shape(Graphics g) {
        for (Ennemi e : this.ennemis) {
            e.shape(g);
        }
        for (TirEnnemi tir : this.tirs) {
            tir.shape(g);
        }
        for (Explosion e : this.explosions) {
            e.shape(g);
        }
    }
}
