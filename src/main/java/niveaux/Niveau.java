/*
 * Scrolls and paints the two layers of a level map, and each layer keeps its own offset. Calling
 * refresh with the elapsed milliseconds moves both offsets, and shapeBackground and
 * shapeForeground paint them at those offsets.
 */
package niveaux;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * A level's map: a background scrolling down under everything, tiled over the play area, and a
 * foreground layer passing over the sprites, faster.
 */
public class Niveau {

	private final ImageIcon fond, premierPlan;
	private final int vitesseFond, vitessePremierPlan;
	private float yFond, yPremierPlan;

	public Niveau(ImageIcon fond, int vitesseFond, ImageIcon premierPlan, int vitessePremierPlan) {
		this.fond = fond;
		this.vitesseFond = vitesseFond;
		this.premierPlan = premierPlan;
		this.vitessePremierPlan = vitessePremierPlan;
	}

	public void refresh(long t) {
		// Speed is in pixels per second, since t is milliseconds: at 40 and t = 16 the offset
		// grows by 0.64. The modulo wraps it within one image height.
		yFond = (yFond + vitesseFond * t / 1000f) % fond.getIconHeight();
		// The image is drawn at offset minus its height, so its top runs from -height to 768
		// before the offset wraps back to 0.
		yPremierPlan = (yPremierPlan + vitessePremierPlan * t / 1000f) % (768 + premierPlan.getIconHeight());
	}

	public void shapeBackground(Graphics g) {
		// Two copies are stacked, one ending where the other starts at yFond, so the tiled
		// background never shows a gap.
		g.drawImage(fond.getImage(), 212, (int) yFond - fond.getIconHeight(), null);
		g.drawImage(fond.getImage(), 212, (int) yFond, null);
	}

	public void shapeForeground(Graphics g) {
		g.drawImage(premierPlan.getImage(), 212, (int) yPremierPlan - premierPlan.getIconHeight(), null);
	}
}
