/*
 * Swings a turret back and forth and tells its owner when to fire. The owner calls refresh each
 * tick, asks pretTirer, and calls tirOk after firing to restart the delay.
 */
package elements.Ennemis.Boss;

import controles.ImageManager;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;

/**
 * Turret on quarter 1 of Boss2. At rest (etat -1) it points at angle -90; each sweep takes it to 0
 * (etat 0) and back to rest (etat 1), firing on its own delay.
 */
class Boss2Sub3 {

	private static final int VITESSE = 60;
	/**
	 * At 60 degrees/s a 90 degree sweep takes 1.5 s each way, so about ten shots fit in one sweep
	 * at 150 ms apart.
	 */
	private static final int DELAIS_TIR = 150;

	public float angle = -90;
	public int etat = -1;
	private double delais;
	private ImageIcon img = ImageManager.getImagemanager().getBoss(10);

	public boolean pretTirer() {
		// Only the moment after it has just come back to rest blocks firing; the next refresh
		// starts a new sweep.
		return etat != -1 && delais >= DELAIS_TIR;
	}

	public void tirOk() {
		delais = 0;
	}

	public void refresh(long temps) {
		// delais keeps growing whatever the state, so a shot can be due as soon as the turret
		// moves.
		delais += temps;
		if (etat == -1) {
			etat = 0;
		}
		if (etat == 0) {
			// Example: a 15 ms tick turns it by 0.9 degrees.
			angle += VITESSE * temps / 1000f;
			if (angle >= 0) {
				angle = 0;
				etat = 1;
			}
		} else {
			angle -= VITESSE * temps / 1000f;
			if (angle <= -90) {
				angle = -90;
				etat = -1;
			}
		}
	}

	/**
	 * Drawn in the boss's frame: pivot 50 px from the centre toward the top-left, barrel of 155 px
	 * pointing at angle - 90.
	 */
	public void shape(Graphics graphics) {
		// cos and sin of -135 degrees times 50 give about -35.4, so the pivot sits near 190.6,
		// 190.6 in the boss's frame.
		double px = 226 + Math.cos(Math.toRadians(-135)) * 50;
		double py = 226 + Math.sin(Math.toRadians(-135)) * 50;
		Graphics2D g = (Graphics2D) graphics.create();
		g.rotate(Math.toRadians(angle), px, py);
		g.drawImage(img.getImage(), (int) px - img.getIconWidth() / 2, (int) py - 155, null);
		g.dispose();
	}
}
