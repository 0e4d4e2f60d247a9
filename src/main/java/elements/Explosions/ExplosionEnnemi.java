/*
 * Uses the shared explosion image and lasts 500 ms.
 */
package elements.Explosions;

import controles.ImageManager;

/**
 * 70x70 explosion of an enemy, x, y its top-left corner.
 */
public class ExplosionEnnemi extends Explosion {

	public ExplosionEnnemi(int x, int y) {
		super(x, y, ImageManager.getImagemanager().getExplosion(), 500);
	}
}
