/*
 * Holds the single game panel and the shared state other classes reach through getEnvironnement:
 * game state, pause, player, level and enemy managers, and falling items. A Swing Timer ticks
 * every 15 ms. Each tick measures the real elapsed milliseconds, refreshes the level, player,
 * enemies and items, then repaints. Keys go to the player except P, which toggles pause. When
 * pause becomes DEMANDER_NOM the loop stops for good, a dialog records the score and the program
 * exits; joueur, niveauManager and em must be set before the first tick.
 */
package controles;

import elements.Joueur;
import elements.items.Item;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

// Singleton : etat du jeu, panneau de jeu, boucle et clavier
public class Environnement extends JPanel implements ActionListener {

    private static final long serialVersionUID = 1L;
    private static Environnement env;

    /**
     * gameState takes values from this group and pause from the next; INTRO and PAUSE share the
     * value 1 but belong to different fields.
     */
    public static final int MODE_JEU = 0, INTRO = 1, LEVEL_CLEAR = 2, YOU_LOOSE = 3;
    public static final int PAUSE = 1, DEMANDER_NOM = 2;

    public int gameState = MODE_JEU;
    public int pause = 0;
    public boolean jeuFini, modeBoss;
    public EnnemisManager em;
    public Vector<Item> items = new Vector<>(0);
    public int antiAliasing = 1;

    public Joueur joueur;
    public NiveauManager niveauManager;

    /**
     * Timer events run on the Swing event thread, the same one that paints, so refresh and
     * paintComponent never overlap.
     */
    private final Timer boucle = new Timer(15, this);
    private long dernierRefresh;
    private boolean nomDemande;

    private Environnement() {
        setPreferredSize(new Dimension(1024, 768));
        setBackground(Color.BLACK);
        // Focusable so the panel itself can receive the key events handled below.
        setFocusable(true);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                clavier(e.getKeyCode(), true);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                clavier(e.getKeyCode(), false);
            }
        });
    }

    /**
     * Created on the first call; Jeu makes that call on the event thread.
     */
    public static Environnement getEnvironnement() {
        if (env == null) {
            env = new Environnement();
        }
        return env;
    }

    public boolean isPause() {
        return this.pause != 0;
    }

    public boolean isPlay() {
        return this.gameState == MODE_JEU;
    }

    public void demarrer() {
        this.dernierRefresh = System.currentTimeMillis();
        this.boucle.start();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        long maintenant = System.currentTimeMillis();
        // Everything moves by the measured elapsed time, not a fixed step: a tick that comes 40 ms
        // late moves everything by 40 ms.
        refresh(maintenant - this.dernierRefresh);
        this.dernierRefresh = maintenant;
        repaint();
    }

    public void refresh(long t) {
        // The level manager is refreshed even during a pause, while the player, enemies and items
        // stay frozen.
        this.niveauManager.refresh(t);
        if (!isPause()) {
            this.joueur.refresh(t);
            this.em.refresh(t);
            for (Item i : this.items) {
                i.refresh(t);
            }
            // Items that have fallen below the 768 px screen are dropped.
            this.items.removeIf(i -> i.getY() > 768);
        }
        // nomDemande makes this happen once. Stopping the timer ends all ticks, and invokeLater
        // shows the dialog after this tick returns.
        if (this.pause == DEMANDER_NOM && !this.nomDemande) {
            this.nomDemande = true;
            this.boucle.stop();
            SwingUtilities.invokeLater(this::demanderNom);
        }
    }

    private void demanderNom() {
        SonManager son = SonManager.getSonManager();
        if (this.jeuFini) {
            son.setMusiqueEnCours(son.musiqueYouWin);
            son.jouerMusique();
        }
        String nom = JOptionPane.showInputDialog(this, "Score : " + this.joueur.score + "\nVotre nom :");
        // Cancel gives null and a blank name is refused, so neither is saved; the program exits
        // either way.
        if (nom != null && !nom.isBlank()) {
            try {
                String meilleurs = String.join("\n", new MeilleursScores(new File("scores.txt")).ajouter(nom.trim(), this.joueur.score));
                JOptionPane.showMessageDialog(this, meilleurs, "Meilleurs scores", JOptionPane.PLAIN_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, "Scores illisibles : " + e.getMessage());
            }
        }
        System.exit(0);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                this.antiAliasing != 0 ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        // Drawn back to front. The grey side columns painted afterwards hide anything outside x
        // 212 to 812, and the score, lives and bombs are written over them.
        this.niveauManager.shapeBackground(g2);
        this.em.shape(g2);
        for (Item i : this.items) {
            i.shape(g2);
        }
        this.joueur.shape(g2);
        this.niveauManager.shapeForeground(g2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(0, 0, 212, 768);
        g2.fillRect(812, 0, 212, 768);
        g2.setColor(Color.WHITE);
        g2.drawString("Score : " + this.joueur.score, 40, 80);
        g2.drawString("Vies : " + this.joueur.vies, 852, 80);
        g2.drawString("Bombes : " + this.joueur.nombreBombes, 852, 120);
        // The PAUSE label is not shown while waiting for the name.
        if (this.pause == PAUSE) {
            g2.drawString("PAUSE", 490, 384);
        }
    }

    private void basculerPause() {
        SonManager son = SonManager.getSonManager();
        if (this.pause == 0) {
            this.pause = PAUSE;
            son.pauseMusique();
            son.pauseWarning();
            son.jouerBeep();
        } else {
            this.pause = 0;
            son.jouerMusique();
            son.jouerBeep();
            // Resuming during a boss's first 5000 ms replays the warning sound that pausing
            // stopped.
            if (this.em.boss != null && this.em.boss.temps < 5000) {
                son.jouerWarning();
            }
        }
    }

    private void clavier(int touche, boolean enfoncee) {
        if (touche != KeyEvent.VK_P) {
            this.joueur.clavier(touche, enfoncee);
        } else if (enfoncee && this.pause != DEMANDER_NOM) {
            basculerPause();
        }
    }
}
