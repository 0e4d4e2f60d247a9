/*
 * Second level: map images 2, background 60 and foreground 150 per second.
 */
package niveaux;

import controles.ImageManager;

public class Niveau2 extends Niveau {

	public Niveau2() {
		super(ImageManager.getImagemanager().getFond(2), 60, ImageManager.getImagemanager().getPremierPlan(2), 150);
	}
}
