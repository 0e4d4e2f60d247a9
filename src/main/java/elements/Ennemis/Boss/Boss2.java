/*
 * Runs a rotating disc-shaped boss made of four quarter parts, a central core, a turret carried by
 * the first part and four cannons that appear where parts have died. Each refresh fires salvos and
 * turns the disc 90 degrees at a time through states 0 to 3. It then copies the current angle and
 * position into every part and cannon, so parts must be refreshed or drawn only after that copy. A
 * hit goes first to the core, which is open only where parts are dead, and then to each live part.
 * The whole body is drawn into an offscreen image, and that image is rotated.
 */
package elements.Ennemis.Boss;

import controles.Environnement;
import controles.SonManager;

import elements.Explosions.Explosion;
import elements.Explosions.ExplosionEnnemi;
import elements.Tirs.Bombe;
import elements.Tirs.Tir;
import elements.Tirs.TirEnnemi;
import elements.Tirs.TirEnnemiInvincible;
import elements.items.ItemBombe;
import elements.items.ItemPoint;
import elements.items.ItemTir;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.Vector;

public class Boss2 extends Boss {

	/**
	 * Quarter parts, each a 226-pixel corner of the 452-pixel disc; the offsets (0,0), (226,0),
	 * (226,226) and (0,226) put them top-left, top-right, bottom-right and bottom-left before
	 * rotation.
	 */
	private Boss2Sub partie1 = new Boss2Sub(1, 0, 0);
	private Boss2Sub partie2 = new Boss2Sub(2,452-226, 0);
	private Boss2Sub partie3 = new Boss2Sub(3,452-226, 452-226);
	private Boss2Sub partie4 = new Boss2Sub(4,0, 452-226);
	
	/**
	 * One cannon per diagonal, set 45, 135, 225 and 315 degrees past the rotation; a cannon is
	 * drawn only once the part on its diagonal is dead.
	 */
	private Boss2Sub2[] cannons ;
	private Boss2Sub3 tourelle = new Boss2Sub3();
	/**
	 * Current turn in degrees, kept in [0, 360) after each refresh; a settled state n sits at
	 * n*90.
	 */
	private float rotation;
	/**
	 * Milliseconds left before the next quarter turn starts; it keeps counting down while the disc
	 * turns.
	 */
	private double tempsAvantRotation;
	/**
	 * State 0 to 3 that decides which weapons fire; it is briefly 4 after the last quarter turn,
	 * until the modulo in refresh.
	 */
	private int etat;
	/**
	 * Target state of the turn in progress, or -1 while the disc is at rest.
	 */
	private int deplacementVersEtat;
	/**
	 * Anti-aliasing is switched off for the whole fight, and addExplosions puts the saved setting
	 * back when the boss dies.
	 */
	private int antiAliasingSave;
	
	public Boss2() {
		super(286, -500, 0, 100, 20000, 7000, 100, 0, 300, 1000,4);
		cannons= new Boss2Sub2[4];
		cannons[0] = new Boss2Sub2();
		cannons[1] = new Boss2Sub2();
		cannons[2] = new Boss2Sub2();
		cannons[3] = new Boss2Sub2();
		etat=0;
		rotation = 0;
		deplacementVersEtat=-1;
		// The first quarter turn comes 10 seconds after creation.
		tempsAvantRotation=10000;
		img = imgLoad.getBoss(0);
		antiAliasingSave = Environnement.getEnvironnement().antiAliasing;
		Environnement.getEnvironnement().antiAliasing = 0;
	}
	@Override
	public void gestionTirs() {

		// Turret volley, only while partie1 lives and in state 2 or 3, on the turret's own
		// cooldown. The shots start 50 pixels off the centre toward the first part, plus 155
		// pixels along tourelle.angle plus the rotation. It fires one invincible shot at speed 200
		// and two normal shots at 250, set 5 degrees to either side.
		if(!partie1.isDead() && (etat ==2 || etat ==3) && tourelle.pretTirer()){
			tirs.add(new TirEnnemiInvincible(
					(int) (Math.cos(Math.toRadians(tourelle.angle+rotation - 90))*155+(int)(Math.cos(Math.toRadians(rotation - 135))*50 + x + 226)),
					(int) (Math.sin(Math.toRadians(tourelle.angle+rotation - 90))*155+(int)(Math.sin(Math.toRadians(rotation - 135))*50 + y + 226)),
					(int)(Math.cos(Math.toRadians(rotation-135+tourelle.angle+45))*200),
					(int)(Math.sin(Math.toRadians(rotation-135+tourelle.angle+45))*200)
					));
			tirs.add(new TirEnnemi(
					(int) (Math.cos(Math.toRadians(tourelle.angle+rotation - 90))*155+(int)(Math.cos(Math.toRadians(rotation - 135))*50 + x + 226)),
					(int) (Math.sin(Math.toRadians(tourelle.angle+rotation - 90))*155+(int)(Math.sin(Math.toRadians(rotation - 135))*50 + y + 226)),
					(int)(Math.cos(Math.toRadians(rotation-135+tourelle.angle+50))*250),
					(int)(Math.sin(Math.toRadians(rotation-135+tourelle.angle+50))*250)
					));
			tirs.add(new TirEnnemi(
					(int) (Math.cos(Math.toRadians(tourelle.angle+rotation - 90))*155+(int)(Math.cos(Math.toRadians(rotation - 135))*50 + x + 226)),
					(int) (Math.sin(Math.toRadians(tourelle.angle+rotation - 90))*155+(int)(Math.sin(Math.toRadians(rotation - 135))*50 + y + 226)),
					(int)(Math.cos(Math.toRadians(rotation-135+tourelle.angle+40))*250),
					(int)(Math.sin(Math.toRadians(rotation-135+tourelle.angle+40))*250)
					));
			tourelle.tirOk();
			SonManager.getSonManager().jouerExpBoss();
		}
		// Main salvo on the boss's own cooldown; tirOk runs only if some branch fired, so when
		// nothing can fire the salvo stays ready.
		if(pretTirer() ){
			Boolean aTire=false;
			// Seven shots at speed 200 from three points 180 pixels out, at rotation+80, +50 and
			// +20, each aimed close to its own angle.
			if(!partie3.isDead() && (etat == 0 || etat==1)){
				tirs.add(new TirEnnemi(
						(int) (Math.cos(Math.toRadians(rotation+80))*180 + x + 226),
						(int) (Math.sin(Math.toRadians(rotation+80))*180 + y + 226),
						(int)(Math.cos(Math.toRadians(rotation+90))*200),
						(int)(Math.sin(Math.toRadians(rotation+90))*200)
						));
				tirs.add(new TirEnnemi(
						(int) (Math.cos(Math.toRadians(rotation+50))*180 + x + 226),
						(int) (Math.sin(Math.toRadians(rotation+50))*180 + y + 226),
						(int)(Math.cos(Math.toRadians(rotation+45))*200),
						(int)(Math.sin(Math.toRadians(rotation+45))*200)
						));
				tirs.add(new TirEnnemi(
						(int) (Math.cos(Math.toRadians(rotation+20))*180 + x + 226),
						(int) (Math.sin(Math.toRadians(rotation+20))*180 + y + 226),
						(int)(Math.cos(Math.toRadians(rotation+10))*200),
						(int)(Math.sin(Math.toRadians(rotation+10))*200)
						));
				tirs.add(new TirEnnemi(
						(int) (Math.cos(Math.toRadians(rotation+80))*180 + x + 226),
						(int) (Math.sin(Math.toRadians(rotation+80))*180 + y + 226),
						(int)(Math.cos(Math.toRadians(rotation+100))*200),
						(int)(Math.sin(Math.toRadians(rotation+100))*200)
						));
				tirs.add(new TirEnnemi(
						(int) (Math.cos(Math.toRadians(rotation+50))*180 + x + 226),
						(int) (Math.sin(Math.toRadians(rotation+50))*180 + y + 226),
						(int)(Math.cos(Math.toRadians(rotation+55))*200),
						(int)(Math.sin(Math.toRadians(rotation+55))*200)
						));
				tirs.add(new TirEnnemi(
						(int) (Math.cos(Math.toRadians(rotation+50))*180 + x + 226),
						(int) (Math.sin(Math.toRadians(rotation+50))*180 + y + 226),
						(int)(Math.cos(Math.toRadians(rotation+40))*200),
						(int)(Math.sin(Math.toRadians(rotation+40))*200)
						));
				tirs.add(new TirEnnemi(
						(int) (Math.cos(Math.toRadians(rotation+20))*180 + x + 226),
						(int) (Math.sin(Math.toRadians(rotation+20))*180 + y + 226),
						(int)(Math.cos(Math.toRadians(rotation+0))*200),
						(int)(Math.sin(Math.toRadians(rotation+0))*200)
						));
				aTire=true;
			}
			// Ring of nine shots, one every 40 degrees from 0 to 320, from the point 170 pixels
			// out at rotation+135.
			if(!partie4.isDead() && (etat == 0 || etat==3)){
				for(int i=0;i<360;i+=40){
					tirs.add(new TirEnnemi(
							(int) (Math.cos(Math.toRadians(rotation+135))*170 + x + 226),
							(int) (Math.sin(Math.toRadians(rotation+135))*170 + y + 226),
							(int)(Math.cos(Math.toRadians(rotation+i))*200),
							(int)(Math.sin(Math.toRadians(rotation+i))*200)
							));
				}
				aTire=true;
			}
			// Each dead part turns its diagonal into a fan 180 pixels out (partie1 225, partie2
			// 315, partie3 45, partie4 135). The loop starts at -(int)rotation, so rotation+i
			// sweeps absolute angles from about 0 to below 180, always toward the bottom of the
			// screen whatever the turn. Step 45 gives 0, 45, 90 and 135, four shots.
			if(partie1.isDead()){
				for(int i=-(int)rotation ; i< 180-(int)rotation ; i+=45){
					tirs.add(new TirEnnemi(
							(int) (Math.cos(Math.toRadians((rotation+225)))*180 + x + 226),
							(int) (Math.sin(Math.toRadians((rotation+225)))*180 + y + 226),
							(int)(Math.cos(Math.toRadians(rotation+i))*200),
							(int)(Math.sin(Math.toRadians(rotation+i))*200)
							));
				}
				aTire=true;
			}
			if(partie2.isDead()){
				// Step 25 gives eight shots, from 0 to 175 degrees.
				for(int i=-(int)rotation ; i< 180-(int)rotation ; i+=25){
					tirs.add(new TirEnnemi(
							(int) (Math.cos(Math.toRadians((rotation+315)))*180 + x + 226),
							(int) (Math.sin(Math.toRadians((rotation+315)))*180 + y + 226),
							(int)(Math.cos(Math.toRadians(rotation+i))*200),
							(int)(Math.sin(Math.toRadians(rotation+i))*200)
							));
				}
				aTire=true;
			}
			if(partie3.isDead()){
				// Step 40 gives five shots, from 0 to 160 degrees.
				for(int i=-(int)rotation ; i< 180-(int)rotation ; i+=40){
					tirs.add(new TirEnnemi(
							(int) (Math.cos(Math.toRadians((rotation+45)))*180 + x + 226),
							(int) (Math.sin(Math.toRadians((rotation+45)))*180 + y + 226),
							(int)(Math.cos(Math.toRadians(rotation+i))*200),
							(int)(Math.sin(Math.toRadians(rotation+i))*200)
							));
				}
				aTire=true;
			}
			if(partie4.isDead()){
				// Step 30 gives six shots, from 0 to 150 degrees.
				for(int i=-(int)rotation ; i < 180 - (int)rotation ; i+=30){
					tirs.add(new TirEnnemi(
							(int) (Math.cos(Math.toRadians((rotation+135)))*180 + x + 226),
							(int) (Math.sin(Math.toRadians((rotation+135)))*180 + y + 226),
							(int)(Math.cos(Math.toRadians(rotation+i))*200),
							(int)(Math.sin(Math.toRadians(rotation+i))*200)
							));
				}
				aTire=true;
			}
			if(aTire){
				SonManager.getSonManager().jouerExpBoss();
				tirOk();
			}
		}
	}
	@Override
	public Area getArea() {
		// Whole disc, 452 pixels across; rotation does not change it.
		return new Area(new Ellipse2D.Double(x, y,452,452));
	}
	/**
	 * The core is a 200-pixel disc at the centre, minus every live part. Each part covers its full
	 * quarter of the 452 disc, so with all four alive the result is empty and the core cannot be
	 * hit; each dead part opens one quarter.
	 */
	public Area getAreaCoeur() {
		Area a1 = new Area(new Ellipse2D.Double(x+126, y+126,200,200));
		if(!partie1.isDead())a1.subtract(partie1.getArea());
		if(!partie2.isDead())a1.subtract(partie2.getArea());
		if(!partie3.isDead())a1.subtract(partie3.getArea());
		if(!partie4.isDead())a1.subtract(partie4.getArea());
		return a1;
	}
	
	protected void addExplosions(){
		Random r = new Random();
		// 80 explosions spread over the 452 box, shifted 35 pixels up and left.
		for(int i=0;i< 80;i++){
			exp.add(new ExplosionEnnemi(
				(int)x + (int)(r.nextFloat()*452-35), (int)y + (int)(r.nextFloat()*452-35))
				);
		}
		SonManager.getSonManager().jouerExplosionBig();
		SonManager.getSonManager().jouerExplosionBoss();
		Environnement.getEnvironnement().antiAliasing = antiAliasingSave;
	}
	protected void addPoints(){
		Random r = new Random();
		// 60 point items inside the 302 square starting 50 pixels in, each worth a sixth of the
		// boss points, then two shot items and one bomb item around the centre.
		for(int i=0;i< 60;i++){
			it.add(new ItemPoint(getX()+50+(int)(r.nextFloat()*302), getY()+50+(int)(r.nextFloat()*302), (int)(80+80*r.nextFloat()),getPoints()/6));}
		it.add(new ItemTir(getX()+getWidth()/2+50, getY()+getHeight()/2-20,100));
		it.add(new ItemTir(getX()+getWidth()/2-50, getY()+getHeight()/2-20,100));
		it.add(new ItemBombe(getX()+getWidth()/2, getY()+getHeight()/2+20,100));
	}
	/**
	 * Order: base class first, then explosions, which also restore anti-aliasing, then items; the
	 * items make it.size() non-zero, and that stops later hits from calling die again.
	 */
	protected void die(){
		super.die();
		addExplosions();
		addPoints();
	}
	@Override
	public Vector<Explosion> getExplosions(){
		// Moves the explosions gathered by each part into this boss's list and clears the parts'
		// lists, so the caller gets each one once, through the boss.
		exp.addAll(partie1.getExplosions());
		exp.addAll(partie2.getExplosions());
		exp.addAll(partie3.getExplosions());
		exp.addAll(partie4.getExplosions());
		partie1.clearExplosions();
		partie2.clearExplosions();
		partie3.clearExplosions();
		partie4.clearExplosions();
		return exp;
	}
	@Override
	public void collision(Tir t) {
		Area t1,a1;
		// The shot rectangle is tested only against the open core.
		t1 = new Area(new Rectangle2D.Double(t.getX(), t.getY(), t.getWidth(), t.getHeight()));
		a1 = getAreaCoeur();
		t1.intersect(a1);
		if(!t1.isEmpty()){
			ennergie-=t.getForce();
			hit=true;
			t.explose();
			// it.size()==0 keeps this to a single call, since die adds items.
			if(ennergie <=0 && it.size()==0){
				die();
			}
		}
		// The same shot is then tested on every live part, in order one to four.
		if(!partie1.isDead())partie1.collision(t);
		if(!partie2.isDead())partie2.collision(t);
		if(!partie3.isDead())partie3.collision(t);
		if(!partie4.isDead())partie4.collision(t);
	}
	@Override
	public void collision(Bombe b){
		Area b1,t1,t2;
		b1 = getAreaCoeur();
		t1 = b.getArea();
		t2 = b.getAreaInterne();
		t1.intersect(b1);
		t2.intersect(b1);
		// Counts only when the bomb's outer area reaches the core, its inner area does not, and no
		// immunity is left; a hit gives 600 of immunity and full-force damage, against half force
		// on parts.
		if(!t1.isEmpty() && t2.isEmpty() && tempsImuniseBombe==0){
			ennergie-=b.getForce();
			hit=true;
			tempsImuniseBombe = 600;
			SonManager.getSonManager().jouerExplosion();
			// Explosion at the horizontal centre of the overlap, 100 pixels above its top.
			exp.add(new ExplosionEnnemi((int)t1.getBounds().getCenterX(),(int)t1.getBounds().getMinY()-100));
			if(ennergie <=0 && it.size()==0){
				die();
			}
		}
		if(!partie1.isDead())partie1.collision(b);
		if(!partie2.isDead())partie2.collision(b);
		if(!partie3.isDead())partie3.collision(b);
		if(!partie4.isDead())partie4.collision(b);
	}
	
	public void refresh(long temps){
		// Salvos are counted and fired only once the boss is below y = -100, and there it stops
		// moving. Until nombreCoupParSalve is reached, delaisCoup grows; then delaisSalve grows up
		// to delaisEntreDeuxSalves, when all three counters reset for the next salvo.
		if(y > -100){
			vitesseX= 0;
			vitesseY= 0;
			if(nombreCoup < nombreCoupParSalve){
				delaisCoup += temps;
			}else{
				if(delaisSalve >= delaisEntreDeuxSalves){
					delaisSalve=0;
					nombreCoup=0;
					delaisCoup=0;
				}else{
					delaisSalve += temps;
				}
			}
			gestionTirs();
		}
		super.refresh(temps);
		
		// Once the timer runs out, the target is the next state; etat does not change during the
		// turn, so this keeps setting the same target.
		tempsAvantRotation-=temps;
		if(tempsAvantRotation <=0){
			deplacementVersEtat= etat+1;
		}
		if(deplacementVersEtat>-1){
			// 80 degrees per second, so a quarter turn takes about 1.125 s.
			rotation += 80*temps/1000.0;
			// On reaching the target angle it snaps to it exactly. From 270 the target is 4 and
			// rotation becomes 360; the wrap below turns that into 0, and etat becomes 4 % 4 = 0.
			if(rotation >= deplacementVersEtat*90){
				etat=deplacementVersEtat;
				rotation=deplacementVersEtat*90;
				deplacementVersEtat=-1;
				// The pause is 500 ms or 7000 ms; state 4 is tested here because the modulo has
				// not run yet.
				if(//si une partie manquante n'est pas en bas, on passe rapidement au prochain etat sinon pause de 7 sec
				(partie1.isDead() && etat==2) ||
				(partie2.isDead() && etat==1) ||
				(partie3.isDead() && etat==4) ||
				(partie4.isDead() && etat==3)
				){
					tempsAvantRotation=500;
				}else{
					tempsAvantRotation=7000;
				}
			}
			
		}
		if(rotation >=360)rotation -=360;
		if(rotation < 0)rotation +=360;
		etat = etat%4;
		
		// Every frame copies the angle and boss position into parts and cannons, since their areas
		// and drawing read only these copies.
		partie1.angle = rotation;
		partie2.angle = rotation;
		partie3.angle = rotation;
		partie4.angle = rotation;
		
		partie4.XBoss = partie3.XBoss = partie2.XBoss = partie1.XBoss = x;
		partie4.YBoss = partie3.YBoss = partie2.YBoss = partie1.YBoss = y;
		
		cannons[0].angle = rotation+45;
		cannons[1].angle = rotation+135;
		cannons[2].angle = rotation+225;
		cannons[3].angle = rotation+315;
		
		cannons[3].XBoss = cannons[2].XBoss = cannons[1].XBoss = cannons[0].XBoss = x;
		cannons[3].YBoss = cannons[2].YBoss = cannons[1].YBoss = cannons[0].YBoss = y;
		
		// The turret is refreshed only while partie1 lives, and then in state 2 or 3 or while its
		// own etat is not -1.
		if(!partie1.isDead()){
			partie1.refresh(temps);
			if(etat ==2 || etat ==3 || tourelle.etat !=-1) tourelle.refresh(temps);
		}
		if(!partie2.isDead())partie2.refresh(temps);
		if(!partie3.isDead())partie3.refresh(temps);
		if(!partie4.isDead())partie4.refresh(temps);
	}
	
	
	
	@Override
	public void shape(Graphics graphics) {
		
		// Nothing is drawn until temps reaches 5000.
		if(temps>=5000){
			// While moving down, all four parts and the turret are drawn without rotation, with no
			// core and no cannons.
			if(vitesseY > 0){
				BufferedImage img = new BufferedImage(500,500,BufferedImage.TYPE_INT_ARGB);
				Graphics g = img.createGraphics();
				partie2.shape(g);
				partie3.shape(g);
				partie4.shape(g);
				partie1.shape(g);
				tourelle.shape(g);
				graphics.drawImage(img,(int)x,(int)y,null);
			}else{
				// Everything is drawn into a 500x500 buffer, then rotated with bilinear filtering
				// about (226,226), the disc centre.
				BufferedImage imageRot = new BufferedImage(500,500,BufferedImage.TYPE_INT_ARGB);
				
				BufferedImage img = new BufferedImage(500,500,BufferedImage.TYPE_INT_ARGB);
				
				Graphics2D g = img.createGraphics();
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

				
				AffineTransform tx = new AffineTransform();
				tx.rotate(Math.toRadians(rotation), 226, 226);
				AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
				
				// Dead parts go first, beneath the core, and show the wreck image they switched to
				// when they exploded.
				if(partie1.isDead())partie1.shape(g);
				if(partie2.isDead())partie2.shape(g);
				if(partie3.isDead())partie3.shape(g);
				if(partie4.isDead())partie4.shape(g);
				
				// super.shape draws at x,y, so these are set to -24 to land in the buffer and put
				// back right after.
				float xTemp=x;
				float yTemp=y;
				x=-24;
				y=-24;
				super.shape(g);
				x=xTemp;
				y=yTemp;
				
				
				// Live parts cover the core; partie1 and its turret go last, so they lie on top.
				if(!partie2.isDead())partie2.shape(g);
				if(!partie3.isDead())partie3.shape(g);
				if(!partie4.isDead())partie4.shape(g);
				if(!partie1.isDead()){
					partie1.shape(g);
					tourelle.shape(g);
				}
				op.filter(img, imageRot);
				graphics.drawImage(imageRot,(int)x,(int)y,null);
				
				// Cannons are drawn straight to the screen at their own angle, over the rotated
				// image, one for each dead part's diagonal.
				if(partie3.isDead())cannons[0].shape(graphics);
				if(partie4.isDead())cannons[1].shape(graphics);
				if(partie1.isDead())cannons[2].shape(graphics);
				if(partie2.isDead())cannons[3].shape(graphics);
			}
		}
	}
}
