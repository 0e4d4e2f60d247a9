/*
 * Falls straight down at vitesse px/s from a fixed x. Environnement drops it once below 768 px,
 * and Joueur takes it when their rectangles meet.
 */
package elements.items;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * Something falling at vitesse for the player to take.
 */
public class Item {

	private final float x;
	private float y;
	private final int vitesse;
	private final ImageIcon img;

	public Item(int x, int y, int vitesse, ImageIcon img) {
		this.x = x;
		this.y = y;
		this.vitesse = vitesse;
		this.img = img;
	}

	public void refresh(long temps) {
		y += vitesse * temps / 1000f;
	}

	public int getY() {
		return (int) y;
	}

	public Rectangle getArea() {
		// The rectangle comes from the image size, truncated to whole pixels, for the pickup test.
		return new Rectangle((int) x, (int) y, img.getIconWidth(), img.getIconHeight());
	}

	public void shape(Graphics g) {
		g.drawImage(img.getImage(), (int) x, (int) y, null);
	}
}
