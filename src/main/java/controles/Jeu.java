/*
 * Starts the game. It prints a console notice when sound is unavailable and carries on. Then, on
 * the Swing event thread, it builds the shared panel, the player and the level manager, and shows
 * a fixed-size window.
 */
package controles;

import elements.Joueur;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

// Point d'entree : ouvre la fenetre et lance le niveau 1
public class Jeu {

    public static void main(String[] args) {
        if (!SonManager.getSonManager().isOk()) {
            System.out.println("Les sons ne sont pas disponibles : le jeu continue sans son.");
        }
        SwingUtilities.invokeLater(() -> {
            Environnement env = Environnement.getEnvironnement();
            env.joueur = new Joueur();
            env.niveauManager = new NiveauManager(env.joueur);

            JFrame fenetre = new JFrame("Shoot'em up");
            fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            fenetre.setResizable(false);
            fenetre.add(env);
            fenetre.pack();
            fenetre.setLocationRelativeTo(null);
            fenetre.setVisible(true);
            // Focus is requested once the window is visible so the panel's key listener gets the
            // keys, and the loop starts last, after the player and level manager exist.
            env.requestFocusInWindow();
            env.demarrer();
        });
    }
}
