/*
 * Base for bosses. Constructing one switches the shared state to boss mode, starts the boss music
 * and plays the warning sound.
 */
package elements.Ennemis.Boss;

import controles.Environnement;
import controles.SonManager;

import elements.Ennemis.Ennemi;

/**
 * A boss: created when it arrives, it spends its first 5000 ms (the warning) still and unseen.
 */
public class Boss extends Ennemi {

	/** Time since it arrived. */
	public double temps;

	public Boss(int x, int y, int vitesseX, int vitesseY, int ennergie, int points,
			int vitesseTirX, int vitesseTirY, int delaisEntreCoup, int delaisEntreDeuxSalves, int nombreCoupParSalve) {
		super(x, y, vitesseX, vitesseY, ennergie, points, vitesseTirX, vitesseTirY, delaisEntreCoup,
				delaisEntreDeuxSalves, nombreCoupParSalve);
		SonManager son = SonManager.getSonManager();
		Environnement.getEnvironnement().modeBoss = true;
		son.setMusiqueEnCours(son.musiqueBoss);
		son.jouerMusique();
		son.jouerWarning();
	}

	@Override
	public void refresh(long t) {
		// Replaces Ennemi.refresh entirely, so no salvo timing runs here. Nothing moves, bomb
		// immunity countdown included, until 5000 ms have passed.
		temps += t;
		if (temps >= 5000) {
			deplacer(t);
		}
	}

	/**
	 * Its explosions and points are the subclass's; once it is gone the level ends.
	 */
	@Override
	protected void die() {
		// Overrides Ennemi.die without calling it, so only boss mode is cleared here.
		Environnement.getEnvironnement().modeBoss = false;
	}
}
