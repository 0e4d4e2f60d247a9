/*
 * Grows a ring from a fixed centre at 500 px/s until the radius reaches 450, which takes 0.9 s.
 * getArea gives the full disc and getAreaInterne the hole 40 px smaller, so callers can test
 * either the ring or the whole disc.
 */
package elements.Tirs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

/**
 * A ring growing from where it was fired until it reaches its largest radius.
 */
public class Bombe {

	private static final int FORCE = 1000;
	private static final int VITESSE = 500;
	private static final int RAYON_MAX = 450;
	private static final int EPAISSEUR = 40;

	private final float x, y;
	private float rayon;

	public Bombe(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void refresh(long temps) {
		rayon += VITESSE * temps / 1000f;
	}

	public boolean estFinie() {
		return rayon >= RAYON_MAX;
	}

	private Area disque(float r) {
		return new Area(new Ellipse2D.Float(x - r, y - r, 2 * r, 2 * r));
	}

	public Area getArea() {
		return disque(rayon);
	}

	public Area getAreaInterne() {
		// Clamped at 0 while the radius is under 40, when the ring is still a full disc.
		return disque(Math.max(0, rayon - EPAISSEUR));
	}

	public int getForce() {
		return FORCE;
	}

	public void shape(Graphics g) {
		Area anneau = getArea();
		// The hole is cut out so only the ring is filled, in a translucent colour.
		anneau.subtract(getAreaInterne());
		g.setColor(new Color(255, 240, 180, 160));
		((Graphics2D) g).fill(anneau);
	}
}
