/*
 * Exercises Boss2, a boss split into four quarters around a core. Before each test the boss is
 * refreshed until it rests at y = -100. Stationary shots are then passed to collision, and private
 * energies and state are read through reflection. The tests check that the core stays shielded
 * while quarters remain, that a shot hits only the quarter under it, that a bomb costs half its
 * force once, the timed rotation, and the first salvo.
 */
package elements.Ennemis.Boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controles.Environnement;

import elements.Ennemis.Ennemi;
import elements.Tirs.Bombe;
import elements.Tirs.Tir;
import elements.items.ItemBombe;
import elements.items.ItemTir;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Boss2Test {

	private Boss2 boss;

	/**
	 * getDeclaredField searches only the given class, so the caller names the class that declares
	 * the field.
	 */
	private static Object champ(Object objet, Class<?> classe, String nom) throws Exception {
		Field f = classe.getDeclaredField(nom);
		f.setAccessible(true);
		return f.get(objet);
	}

	private int ennergie(Object ennemi) throws Exception {
		return (int) champ(ennemi, Ennemi.class, "ennergie");
	}

	@BeforeEach
	void arriver() {
		// Starts at 1 so the test can see that the boss's arrival sets it to 0 and its death sets
		// it back to 1.
		Environnement.getEnvironnement().antiAliasing = 1;
		boss = new Boss2();
		// 5000 ms of warning, then the descent to y = -100
		for (int t = 0; t < 9100; t += 100) {
			boss.refresh(100);
		}
	}

	private void tirer(int x, int y) {
		boss.collision(new Tir(x, y, 0, 0));
	}

	@Test
	void leCoeurNEstTouchéQueDecouvertEtSaMortFinitLeCombat() throws Exception {
		assertEquals(0, Environnement.getEnvironnement().antiAliasing);
		// Aimed at the core. The first 5000/force shots use up the quarters under it and leave the
		// boss's energy untouched.
		int x = boss.getX() + 260, y = boss.getY() + 250;
		int force = new Tir(0, 0, 0, 0).getForce();
		for (int i = 0; i < 5000 / force; i++) {
			tirer(x, y);
		}
		assertEquals(20000, ennergie(boss));
		// Destroying the quarters produced 15 explosions, cleared so the later count holds only
		// the death's.
		assertEquals(15, boss.getExplosions().size());
		boss.clearExplosions();

		tirer(x, y);
		assertEquals(20000 - force, ennergie(boss));
		// Together with the shot above, 20000/force hits land on the uncovered core, and that
		// kills the boss.
		for (int i = 1; i < 20000 / force; i++) {
			tirer(x, y);
		}
		assertTrue(boss.isDead());
		// The death drops 63 items: two shot items, one bomb item and 60 others.
		assertEquals(63, boss.it.size());
		assertEquals(2, boss.it.stream().filter(i -> i instanceof ItemTir).count());
		assertEquals(1, boss.it.stream().filter(i -> i instanceof ItemBombe).count());
		assertEquals(80, boss.getExplosions().size());
		assertEquals(1, Environnement.getEnvironnement().antiAliasing);
	}

	@Test
	void unTirNeToucheUnQuartQueLaOuIlEst() throws Exception {
		int force = new Tir(0, 0, 0, 0).getForce();
		// boss at rest at y = -100: the top-left quarter reaches above the screen
		tirer(boss.getX() + 200, boss.getY() + 40);
		assertEquals(5000 - force, ennergie(champ(boss, Boss2.class, "partie1")));
		Tir tir = new Tir(boss.getX() + 200, boss.getY() + 200, 0, -800);
		// One 15 ms step moves the upward shot before collision, and it still strikes the same
		// quarter.
		tir.refresh(15);
		boss.collision(tir);
		assertEquals(5000 - 2 * force, ennergie(champ(boss, Boss2.class, "partie1")));
		assertEquals(5000, ennergie(champ(boss, Boss2.class, "partie4")));
	}

	@Test
	void uneBombeRetireLaMoitieDeSaForceAUnQuart() throws Exception {
		Bombe bombe = new Bombe(boss.getX() + 339, boss.getY() + 552);
		// The bomb touches the third quarter on all 40 steps, yet it costs only half its force
		// once, and the boss's total stays 20000.
		for (int i = 0; i < 40; i++) {
			bombe.refresh(16);
			boss.collision(bombe);
		}
		assertEquals(5000 - bombe.getForce() / 2, ennergie(champ(boss, Boss2.class, "partie3")));
		assertEquals(20000, ennergie(boss));
	}

	@Test
	void leBossTourneDUnQuartApresSonDecompte() throws Exception {
		// At 800 ms the countdown has not yet ended. A further 1200 ms in 100 ms steps turns the
		// boss a quarter turn, to state 1 at 90 degrees.
		boss.refresh(800);
		assertEquals(0, champ(boss, Boss2.class, "etat"));
		for (int t = 0; t < 1200; t += 100) {
			boss.refresh(100);
		}
		assertEquals(1, champ(boss, Boss2.class, "etat"));
		assertEquals(90f, champ(boss, Boss2.class, "rotation"));
	}

	@Test
	void uneSalveEnEtat0TireLEventailDeSeptEtLaCouronneDeNeuf() {
		boss = new Boss2();
		// Refreshes a new boss in steps of 100 ms, at most 20 s, until the first salvo. That salvo
		// comes only once the boss is still above its resting y.
		for (int i = 0; i < 200 && boss.tirs.isEmpty(); i++) {
			boss.refresh(100);
		}
		assertTrue(boss.getY() > -100);
		assertEquals(7 + 9, boss.tirs.size());
	}
}
