/*
 * Draws one cannon image for Boss2, placed from the boss's position and an angle and turned along
 * that angle.
 */
package elements.Ennemis.Boss;

import controles.ImageManager;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;

/**
 * Cannon of Boss2, shown where a quarter is destroyed: 180 px from the disc centre toward angle.
 */
class Boss2Sub2 {

	public float angle;
	public float XBoss;
	public float YBoss;
	private ImageIcon img = ImageManager.getImagemanager().getBoss(9);

	public void shape(Graphics graphics) {
		// 226, 226 past XBoss, YBoss is used as the disc centre. Example: angle 0 puts the cannon
		// centre at XBoss + 406, YBoss + 226.
		double cx = XBoss + 226 + Math.cos(Math.toRadians(angle)) * 180;
		double cy = YBoss + 226 + Math.sin(Math.toRadians(angle)) * 180;
		// The rotation goes into a copy of the Graphics, so the caller's transform is untouched.
		Graphics2D g = (Graphics2D) graphics.create();
		g.rotate(Math.toRadians(angle), cx, cy);
		g.drawImage(img.getImage(), (int) cx - img.getIconWidth() / 2, (int) cy - img.getIconHeight() / 2, null);
		g.dispose();
	}
}
