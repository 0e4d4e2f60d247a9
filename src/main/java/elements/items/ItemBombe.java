/*
 * Marks a pickup that uses the bomb-item image and adds nothing else.
 */
package elements.items;

import controles.ImageManager;

public class ItemBombe extends Item {

	public ItemBombe(int x, int y, int vitesse) {
		super(x, y, vitesse, ImageManager.getImagemanager().getItemBombe());
	}
}
