/*
 * Moves an enemy by speed times elapsed time, runs its salvo timer, and takes damage from the
 * player's shots and bombs. On death it fills its own lists with an explosion and a point item.
 * tirs, exp and it are outbox lists that EnnemisManager empties each tick, so the enemy never
 * touches the shared scene. Subclasses override refresh, deplacer or die to change movement,
 * firing or death.
 */
package elements.Ennemis;

import controles.ImageManager;
import controles.SonManager;

import elements.Explosions.Explosion;
import elements.Explosions.ExplosionEnnemi;
import elements.Tirs.Bombe;
import elements.Tirs.Tir;
import elements.Tirs.TirEnnemi;
import elements.items.Item;
import elements.items.ItemPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Plain enemy: moves at its speed and fires salvos of its default shot (speed vitesseTirX,
 * vitesseTirY). x, y is its top-left corner.
 */
public class Ennemi {

	protected float x, y;
	protected float vitesseX, vitesseY;
	protected int ennergie;
	/**
	 * Set by any hit and cleared by the next shape, so the flash lasts one painted frame.
	 */
	protected boolean hit;
	/**
	 * Milliseconds left before a bomb can hurt it again.
	 */
	protected int tempsImuniseBombe;
	/**
	 * nombreCoup counts shots in the current salvo, delaisCoup the ms since the last shot and
	 * delaisSalve the ms since the salvo ended.
	 */
	protected int nombreCoup, nombreCoupParSalve;
	protected double delaisCoup, delaisSalve;
	protected int delaisEntreCoup, delaisEntreDeuxSalves;
	protected ImageIcon img;
	protected ImageManager imgLoad = ImageManager.getImagemanager();
	public Vector<TirEnnemi> tirs = new Vector<>();
	protected Vector<Explosion> exp = new Vector<>();
	public Vector<Item> it = new Vector<>();
	private int points;
	private int vitesseTirX, vitesseTirY;

	public Ennemi(int x, int y, int vitesseX, int vitesseY, int ennergie, int points,
			int vitesseTirX, int vitesseTirY, int delaisEntreCoup, int delaisEntreDeuxSalves, int nombreCoupParSalve) {
		this.x = x;
		this.y = y;
		this.vitesseX = vitesseX;
		this.vitesseY = vitesseY;
		this.ennergie = ennergie;
		this.points = points;
		this.vitesseTirX = vitesseTirX;
		this.vitesseTirY = vitesseTirY;
		this.delaisEntreCoup = delaisEntreCoup;
		this.delaisEntreDeuxSalves = delaisEntreDeuxSalves;
		this.nombreCoupParSalve = nombreCoupParSalve;
		this.img = imgLoad.getEnnemi();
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

	public int getPoints() {
		return points;
	}

	public boolean isDead() {
		return ennergie <= 0;
	}

	public Area getArea() {
		return new Area(new Rectangle2D.Double(x, y, getWidth(), getHeight()));
	}

	public void collision(Tir t) {
		if (getArea().intersects(t.getX(), t.getY(), t.getWidth(), t.getHeight())) {
			// Each shot subtracts its force from ennergie. At 50 a shot, a 150 enemy falls on the
			// third hit.
			ennergie -= t.getForce();
			hit = true;
			// Spending the shot keeps it from hitting another enemy.
			t.explose();
			if (isDead()) {
				die();
			}
		}
	}

	/**
	 * Hit where the bomb's ring reaches it but its inner disc does not yet, once per 600 ms.
	 */
	public void collision(Bombe b) {
		Area t1 = b.getArea();
		Area t2 = b.getAreaInterne();
		t1.intersect(getArea());
		t2.intersect(getArea());
		// At a force of 1000 against the wave table's energies of 100 to 250, one bomb hit kills.
		// The 600 ms immunity stops the ring from counting again while it crosses.
		if (!t1.isEmpty() && t2.isEmpty() && tempsImuniseBombe == 0) {
			ennergie -= b.getForce();
			hit = true;
			tempsImuniseBombe = 600;
			SonManager.getSonManager().jouerExplosion();
			if (isDead()) {
				die();
			}
		}
	}

	public boolean pretTirer() {
		// Example with 2 shots a salvo, 250 ms apart and 1500 ms between salvos: shots fire at 250
		// and 500 ms, the pause then counts up, and the next salvo's first shot comes 250 ms after
		// it ends.
		return nombreCoup < nombreCoupParSalve && delaisCoup >= delaisEntreCoup;
	}

	public void tirOk() {
		nombreCoup++;
		delaisCoup = 0;
	}

	public void gestionTirs() {
		if (pretTirer()) {
			// Spawned 5 px left of the enemy's horizontal middle, at its bottom edge.
			tirs.add(new TirEnnemi(getX() + getWidth() / 2 - 5, getY() + getHeight(), vitesseTirX, vitesseTirY));
			tirOk();
		}
	}

	/**
	 * Moves it and counts its bomb immunity down; the salvo timing is the plain enemy's own.
	 */
	protected void deplacer(long temps) {
		x += vitesseX * temps / 1000f;
		y += vitesseY * temps / 1000f;
		// Clamped at 0 because the bomb test needs exactly 0.
		tempsImuniseBombe = (int) Math.max(0, tempsImuniseBombe - temps);
	}

	public void refresh(long temps) {
		deplacer(temps);
		// The tick that ends the pause resets the counters without adding time.
		if (nombreCoup < nombreCoupParSalve) {
			delaisCoup += temps;
		} else if (delaisSalve >= delaisEntreDeuxSalves) {
			delaisSalve = 0;
			nombreCoup = 0;
			delaisCoup = 0;
		} else {
			delaisSalve += temps;
		}
		gestionTirs();
	}

	public void shape(Graphics g) {
		g.drawImage(img.getImage(), (int) x, (int) y, null);
		if (hit) {
			// Un coup recu : l'image passe au blanc pour une image
			g.setXORMode(Color.WHITE);
			g.drawImage(img.getImage(), (int) x, (int) y, null);
			g.setPaintMode();
			hit = false;
		}
	}

	protected void die() {
		addExplosions();
		addPoints();
		SonManager.getSonManager().jouerExplosion();
	}

	protected void addExplosions() {
		// Offset by 35 to centre the 70x70 explosion on the enemy.
		exp.add(new ExplosionEnnemi(getX() + getWidth() / 2 - 35, getY() + getHeight() / 2 - 35));
	}

	protected void addPoints() {
		it.add(new ItemPoint(getX() + getWidth() / 2, getY() + getHeight() / 2, 100, getPoints()));
	}

	/**
	 * Returns the live list, not a copy; EnnemisManager copies it and then calls clearExplosions.
	 */
	public Vector<Explosion> getExplosions() {
		return exp;
	}

	public void clearExplosions() {
		exp.clear();
	}
}
