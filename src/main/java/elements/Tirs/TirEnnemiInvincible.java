/*
 * As a TirEnnemi it shares the enemy shot list and still hurts the player; only EnnemisManager's
 * type test keeps bombs from clearing it.
 */
package elements.Tirs;

import controles.ImageManager;

/**
 * An enemy's shot that a bomb does not clear.
 */
public class TirEnnemiInvincible extends TirEnnemi {

	public TirEnnemiInvincible(int x, int y, int vitesseX, int vitesseY) {
		super(x, y, vitesseX, vitesseY);
		img = ImageManager.getImagemanager().getTirEnnemiInvincible();
	}
}
