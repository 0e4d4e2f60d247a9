/*
 * Loads images from the Images directory, relative to the working directory, as name plus .png.
 * Each ImageIcon is cached by name, so repeated calls return the same object. The indexed getters
 * map an int to a name in STATUTS or BOSS, and an index outside those arrays throws.
 */
package controles;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

// Singleton : charge chaque image une seule fois depuis Images/
public class ImageManager {

    /**
     * Created when the class loads, so getImagemanager never returns null.
     */
    private static ImageManager imageManager = new ImageManager();

    private static final String[] STATUTS = {"ready", "go", "level", "clear", "youLoose"};
    private static final String[] BOSS = {"boss", "partie1", "partie2", "partie3", "partie4",
            "partie1Detruite", "partie2Detruite", "partie3Detruite", "partie4Detruite", "cannon", "tourelle"};

    private final Map<String, ImageIcon> images = new HashMap<>();

    private ImageManager() {
    }

    public static ImageManager getImagemanager() {
        return imageManager;
    }

    private ImageIcon charger(String nom) {
        // computeIfAbsent loads a name only on its first request.
        return this.images.computeIfAbsent(nom, n -> new ImageIcon("Images/" + n + ".png"));
    }

    public ImageIcon getStaut(int i) {
        return charger(STATUTS[i]);
    }

    /**
     * Index 9 is cannon and 10 is tourelle, used by Boss2Sub2 and Boss2Sub3.
     */
    public ImageIcon getBoss(int i) {
        return charger(BOSS[i]);
    }

    public ImageIcon getFond(int niveau) {
        // Level 2 reads fond2.png; getPremierPlan likewise reads premierPlan2.png.
        return charger("fond" + niveau);
    }

    public ImageIcon getPremierPlan(int niveau) {
        return charger("premierPlan" + niveau);
    }

    public ImageIcon getJoueur() {
        return charger("joueur");
    }

    public ImageIcon getEnnemi() {
        return charger("ennemi");
    }

    public ImageIcon getTir() {
        return charger("tir");
    }

    public ImageIcon getTirEnnemi() {
        return charger("tirEnnemi");
    }

    public ImageIcon getTirEnnemiInvincible() {
        return charger("tirEnnemiInvincible");
    }

    public ImageIcon getExplosion() {
        return charger("explosion");
    }

    public ImageIcon getItemPoint() {
        return charger("itemPoint");
    }

    public ImageIcon getItemTir() {
        return charger("itemTir");
    }

    public ImageIcon getItemBombe() {
        return charger("itemBombe");
    }
}
