/*
 * First level: map images 1, background 40 and foreground 120 per second.
 */
package niveaux;

import controles.ImageManager;

public class Niveau1 extends Niveau {

	public Niveau1() {
		super(ImageManager.getImagemanager().getFond(1), 40, ImageManager.getImagemanager().getPremierPlan(1), 120);
	}
}
