/*
 * Implements one quarter of the rotating boss disc as an enemy with its own energy. Its x and y
 * hold only its offset inside the disc, while the owning boss writes angle, XBoss and YBoss every
 * frame. Area, explosions and hit tests all rotate the quarter about the disc centre using these
 * values. When its energy runs out it drops items, explodes and switches to its wreck image.
 */
package elements.Ennemis.Boss;

import controles.SonManager;

import elements.Ennemis.Ennemi;
import elements.Explosions.ExplosionEnnemi;
import elements.Tirs.Bombe;
import elements.Tirs.Tir;

import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.Random;

import javax.swing.ImageIcon;

class Boss2Sub extends Ennemi{

	/**
	 * Rotation and boss position, copied in by Boss2.refresh before each use.
	 */
	public float angle;
	public float XBoss;
	public float YBoss;
	public ImageIcon img2;
	
	public Boss2Sub(int numeroPartie,int xDepart,int yDepart) {
		super(xDepart,yDepart, 0, 0, 5000, 700, 0, 0, 300, 30000,2);
		img = imgLoad.getBoss(numeroPartie);
		// The wreck image is four entries after the intact one, so parts 1 to 4 use 5 to 8.
		img2 = imgLoad.getBoss(numeroPartie+4);
	}
	@Override
	public Area getArea() {
		// Quarter of the 452 disc: the disc cut to the 226 square at this offset, then rotated
		// about the disc centre.
		Area b1 = new Area(new Ellipse2D.Double(XBoss, YBoss,452,452));
		Area b2 = new Area(new Rectangle2D.Double(XBoss+x, YBoss+y, 226, 226));
		AffineTransform tx = new AffineTransform();
		tx.rotate(Math.toRadians(angle), XBoss+226, YBoss+226);
		b1.intersect(b2);
		b1.transform(tx);
		return b1;
	}
	protected void addExplosions(){
		Area b2 = new Area(new Rectangle2D.Double(XBoss+x, YBoss+y, 226, 226));
		AffineTransform tx = new AffineTransform();
		tx.rotate(Math.toRadians(angle), XBoss+226, YBoss+226);
		b2.transform(tx);
		Random r = new Random();
		// 15 explosions inside the bounding box of the rotated square, shifted 35 pixels up and
		// left.
		for(int i=0;i< 15;i++){
			exp.add(new ExplosionEnnemi(
				b2.getBounds().x + (int)(r.nextFloat()*b2.getBounds().width-35),
				 b2.getBounds().y + (int)(r.nextFloat()*b2.getBounds().height-35))
				);
		}
		SonManager.getSonManager().jouerExplosionBig();
		img = img2;
	}
	@Override
	public void collision(Tir t) {
		Area t1,b1;
		// The rectangle runs from the current y down to the previous y plus the height, so it
		// covers the path since the last frame and a fast shot cannot skip past.
		t1 = new Area(new Rectangle2D.Double(t.getX(), t.getY(), t.getWidth(), t.getYPrededent() - t.getY() + t.getHeight()));
		b1 = getArea();
		b1.intersect(t1);

		if(!b1.isEmpty()){
			ennergie-=t.getForce();
			hit=true;
			t.explose();
			// Items and explosions come only on the killing hit; it.size()==0 keeps that to one
			// time.
			if(ennergie <=0 && it.size()==0){
				addPoints();
				addExplosions();
			}
		}
	}
	public void collision(Bombe b){
		Area b1,t1,t2;
		b1 = getArea();
		t1 = b.getArea();
		t2 = b.getAreaInterne();
		t1.intersect(b1);
		t2.intersect(b1);
		if(!t1.isEmpty() && t2.isEmpty() && tempsImuniseBombe==0){
			// Bombs do half damage to a part.
			ennergie-=b.getForce()/2;
			hit=true;
			tempsImuniseBombe = 600;
			SonManager.getSonManager().jouerExplosion();
			exp.add(new ExplosionEnnemi((int)t1.getBounds().getCenterX(),(int)t1.getBounds().getMinY()-100));
			if(ennergie <=0 && it.size()==0){
				addPoints();
				addExplosions();
			}
		}
	}
}
