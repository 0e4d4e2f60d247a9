/*
 * Counts its age in milliseconds and draws one fixed image at x, y until its owner sees estFinie
 * and drops it. It only finishes if refresh is called.
 */
package elements.Explosions;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * Plays at x, y for duree ms, then is gone.
 */
public class Explosion {

	private final int x, y, duree;
	private final ImageIcon img;
	private double temps;

	public Explosion(int x, int y, ImageIcon img, int duree) {
		this.x = x;
		this.y = y;
		this.img = img;
		this.duree = duree;
	}

	public void refresh(long t) {
		temps += t;
	}

	public boolean estFinie() {
		return temps >= duree;
	}

	public void shape(Graphics g) {
		// The image is static; nothing drawn changes with time.
		g.drawImage(img.getImage(), x, y, null);
	}
}
