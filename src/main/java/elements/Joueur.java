/*
 * Reads the player's key state, moves the ship, fires volleys, drops bombs, picks up falling items
 * and loses lives, using the shared state in Environnement. Its shots and bombs live in tirs and
 * bombes, which EnnemisManager reads for collisions. refresh moves and prunes them, and shape
 * draws them under the ship.
 */
package elements;

import controles.Environnement;
import controles.ImageManager;
import controles.SonManager;

import elements.Tirs.Bombe;
import elements.Tirs.Tir;
import elements.items.Item;
import elements.items.ItemPoint;
import elements.items.ItemTir;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * The player's ship: moved by the arrow keys, space fires, B drops a bomb.
 */
public class Joueur {

	private static final int VITESSE = 350;
	private static final int DELAIS_TIR = 120;
	/**
	 * Volleys grow by one shot per ItemTir, up to 5.
	 */
	private static final int TIRS_MAX = 5;

	public int score;
	public int vies = 3;
	public int nombreBombes = 3;
	public Vector<Tir> tirs = new Vector<>();
	public Vector<Bombe> bombes = new Vector<>();

	private float x, y, vitesseX, vitesseY;
	private int nombreTirs = 1;
	/**
	 * Key flags persist between ticks, so a held key keeps acting.
	 */
	private boolean haut, bas, gauche, droite, tirer;
	private double delaisTir;
	private int tempsInvincible;
	private final ImageIcon img = ImageManager.getImagemanager().getJoueur();

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setVitesseX(float vitesseX) {
		this.vitesseX = vitesseX;
	}

	public void setVitesseY(float vitesseY) {
		this.vitesseY = vitesseY;
	}

	public Rectangle getArea() {
		return new Rectangle((int) x, (int) y, img.getIconWidth(), img.getIconHeight());
	}

	/**
	 * Arrow keys and space only record held state; B acts at once on press.
	 */
	public void clavier(int touche, boolean enfoncee) {
		switch (touche) {
		case KeyEvent.VK_UP -> haut = enfoncee;
		case KeyEvent.VK_DOWN -> bas = enfoncee;
		case KeyEvent.VK_LEFT -> gauche = enfoncee;
		case KeyEvent.VK_RIGHT -> droite = enfoncee;
		case KeyEvent.VK_SPACE -> tirer = enfoncee;
		case KeyEvent.VK_B -> {
			// A bomb needs one in stock, play mode and no pause, and it starts at the ship's
			// centre.
			if (enfoncee && nombreBombes > 0 && Environnement.getEnvironnement().isPlay() && !Environnement.getEnvironnement().isPause()) {
				nombreBombes--;
				bombes.add(new Bombe((int) x + img.getIconWidth() / 2, (int) y + img.getIconHeight() / 2));
				SonManager.getSonManager().jouerBombe();
			}
		}
		default -> {
		}
		}
	}

	/**
	 * Moves by its speed in every state; the keys steer it, fire and keep it in the play area only
	 * in MODE_JEU.
	 */
	public void refresh(long t) {
		Environnement env = Environnement.getEnvironnement();
		boolean enJeu = env.gameState == Environnement.MODE_JEU;
		if (enJeu) {
			// Each axis is -350, 0 or 350 px/s, so a diagonal moves at about 495 px/s.
			vitesseX = ((droite ? 1 : 0) - (gauche ? 1 : 0)) * VITESSE;
			vitesseY = ((bas ? 1 : 0) - (haut ? 1 : 0)) * VITESSE;
		}
		x += vitesseX * t / 1000f;
		y += vitesseY * t / 1000f;
		tempsInvincible = (int) Math.max(0, tempsInvincible - t);
		// delaisTir keeps falling while the player is not firing, so the first press fires at
		// once.
		delaisTir -= t;
		if (enJeu) {
			// Clamped inside the play columns 212 to 812 and the 768 px height.
			x = Math.max(212, Math.min(812 - img.getIconWidth(), x));
			y = Math.max(0, Math.min(768 - img.getIconHeight(), y));
			if (tirer && delaisTir <= 0) {
				tirer();
			}
			for (Iterator<Item> i = env.items.iterator(); i.hasNext();) {
				Item item = i.next();
				if (item.getArea().intersects(getArea())) {
					prendre(item);
					i.remove();
				}
			}
		}
		for (Tir tir : tirs) {
			tir.refresh(t);
		}
		// Shots spent on an enemy or gone past the bounds are dropped here.
		tirs.removeIf(tir -> tir.detruit || tir.estSorti());
		for (Bombe b : bombes) {
			b.refresh(t);
		}
		bombes.removeIf(Bombe::estFinie);
	}

	/**
	 * One shot, or several side by side, 14 px apart.
	 */
	private void tirer() {
		float centre = x + img.getIconWidth() / 2f - 3;
		for (int i = 0; i < nombreTirs; i++) {
			// Offsets are (i - (n - 1) / 2) * 14 from 3 px left of the ship's centre. Three shots
			// land at -14, 0 and +14, two at -7 and +7, each rising at 800 px/s.
			tirs.add(new Tir((int) (centre + (i - (nombreTirs - 1) / 2f) * 14), (int) y, 0, -800));
		}
		delaisTir = DELAIS_TIR;
		SonManager.getSonManager().jouerLaser();
	}

	private void prendre(Item item) {
		SonManager son = SonManager.getSonManager();
		if (item instanceof ItemPoint) {
			score += ((ItemPoint) item).points;
			son.jouerPoints();
		} else if (item instanceof ItemTir) {
			nombreTirs = Math.min(TIRS_MAX, nombreTirs + 1);
			son.jouerItemtir();
		} else {
			// Any other item type adds a bomb, with no cap.
			nombreBombes++;
		}
	}

	/**
	 * An enemy shot or body touched it: a life is lost, then it blinks untouchable for 2 s. At
	 * the last life the game is lost.
	 */
	public void touche() {
		Environnement env = Environnement.getEnvironnement();
		if (tempsInvincible > 0 || env.gameState != Environnement.MODE_JEU) {
			return;
		}
		vies--;
		tempsInvincible = 2000;
		if (vies == 0) {
			env.gameState = Environnement.YOU_LOOSE;
			// Speed is zeroed because refresh no longer steers outside MODE_JEU. Example: from 3
			// lives, the third hit, each at least 2000 ms apart, leaves 0.
			vitesseX = 0;
			vitesseY = 0;
			SonManager son = SonManager.getSonManager();
			son.setMusiqueEnCours(son.musiqueYouLoose);
			son.jouerMusique();
		}
	}

	public void shape(Graphics g) {
		for (Tir tir : tirs) {
			tir.shape(g);
		}
		for (Bombe b : bombes) {
			b.shape(g);
		}
		// Integer division by 100 makes it blink 100 ms on and 100 ms off. At 0 it is always
		// shown, and at 0 lives it is hidden for good.
		if (vies > 0 && (tempsInvincible / 100) % 2 == 0) {
			g.drawImage(img.getImage(), (int) x, (int) y, null);
		}
	}
}
