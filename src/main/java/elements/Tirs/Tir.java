/*
 * Moves a shot in a straight line at its speed in px/s and draws its image. detruit marks it spent
 * so its owner can drop it. Subclasses only swap img.
 */
package elements.Tirs;

import controles.ImageManager;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * The player's shot; x, y is its top-left corner.
 */
public class Tir {

	/**
	 * Example: enemies of 100, 150 and 250 energy need 2, 3 and 5 shots.
	 */
	private static final int FORCE = 50;

	protected ImageIcon img;
	public boolean detruit;
	private float x, y, yPrecedent;
	private final float vitesseX, vitesseY;

	public Tir(int x, int y, int vitesseX, int vitesseY) {
		this.x = x;
		this.y = y;
		this.yPrecedent = y;
		this.vitesseX = vitesseX;
		this.vitesseY = vitesseY;
		this.img = ImageManager.getImagemanager().getTir();
	}

	public void refresh(long temps) {
		// Saved before moving, so getYPrededent gives the y before the last step.
		yPrecedent = y;
		x += vitesseX * temps / 1000f;
		y += vitesseY * temps / 1000f;
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public int getWidth() {
		return img.getIconWidth();
	}

	public int getHeight() {
		return img.getIconHeight();
	}

	public int getYPrededent() {
		return (int) yPrecedent;
	}

	public int getForce() {
		return FORCE;
	}

	public void explose() {
		detruit = true;
	}

	/**
	 * Out once 100 px past the play area, so that a shot fired from above the screen still comes in.
	 */
	public boolean estSorti() {
		// The horizontal limits are the play columns 212 to 812 widened by 100; the bottom has no
		// margin.
		return y < -100 || y > 768 || x < 112 || x > 912;
	}

	public void shape(Graphics g) {
		g.drawImage(img.getImage(), (int) x, (int) y, null);
	}
}
