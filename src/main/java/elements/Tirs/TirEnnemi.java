/*
 * Moves like the player's shot, with the same force, and is only drawn with the enemy shot image.
 */
package elements.Tirs;

import controles.ImageManager;

/**
 * An enemy's shot; a bomb clears it.
 */
public class TirEnnemi extends Tir {

	public TirEnnemi(int x, int y, int vitesseX, int vitesseY) {
		super(x, y, vitesseX, vitesseY);
		img = ImageManager.getImagemanager().getTirEnnemi();
	}
}
