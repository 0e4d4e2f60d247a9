/*
 * Marks a pickup with the point-item image and carries a fixed point value.
 */
package elements.items;

import controles.ImageManager;

public class ItemPoint extends Item {

	/**
	 * Set once at construction; the value this pickup is worth.
	 */
	public final int points;

	public ItemPoint(int x, int y, int vitesse, int points) {
		super(x, y, vitesse, ImageManager.getImagemanager().getItemPoint());
		this.points = points;
	}
}
