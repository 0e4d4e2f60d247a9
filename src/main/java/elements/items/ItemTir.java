/*
 * Marks a pickup that uses the shot-item image and adds nothing else.
 */
package elements.items;

import controles.ImageManager;

public class ItemTir extends Item {

	public ItemTir(int x, int y, int vitesse) {
		super(x, y, vitesse, ImageManager.getImagemanager().getItemTir());
	}
}
