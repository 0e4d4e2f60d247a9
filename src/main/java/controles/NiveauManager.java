/*
 * Runs the level sequence and the timed screens around each level, and extends AWT Component only
 * so it can pass itself as the image observer when drawing. The game loop calls refresh each tick
 * with the elapsed time. The timer temps grows only while the shared Environnement is in INTRO,
 * LEVEL_CLEAR or YOU_LOOSE. Each phase's Refresh method plays sounds and sets the player's speed
 * at fixed time windows, and shapeForeground draws the matching overlay. niveauSuivant resets the
 * shared Environnement for the next level, or ends the game after the second, while the current
 * Niveau map is refreshed and drawn underneath.
 */
package controles;

import elements.Joueur;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.ImageIcon;

import niveaux.Niveau;
import niveaux.Niveau1;
import niveaux.Niveau2;

public class NiveauManager extends Component {

    private static final long serialVersionUID = 1L;
    
    /**
     * Level number: 0 until the constructor finishes, 1 and 2 are playable, and 3 or more means
     * the game is over.
     */
    private int niveau;
    private Niveau mapNiveau;
    private Environnement env;
    private Joueur joueur;
    
    private double temps = 0;//Temps pour l'introduction (ready/go) et la fin d'un niveau
    
    /**
     * Filled in the constructor from ImageManager.getStaut indices 0 to 4, in the order the fields
     * are listed.
     */
    private ImageIcon readyImg, goImg, level, clear, youLoose;
    
    public NiveauManager(Joueur j){
        super();
        this.niveau = 0;
        this.env = Environnement.getEnvironnement();
        this.mapNiveau = new Niveau1();
        this.joueur = j;
        
        this.env.gameState = Environnement.INTRO;
        
        this.readyImg = ImageManager.getImagemanager().getStaut(0);
        this.goImg = ImageManager.getImagemanager().getStaut(1);
        this.level = ImageManager.getImagemanager().getStaut(2);
        this.clear = ImageManager.getImagemanager().getStaut(3);
        this.youLoose = ImageManager.getImagemanager().getStaut(4);
        
        // With niveau starting at 0, this call brings it to 1 and runs the full level-1 reset of
        // enemies, items, player position and music.
        niveauSuivant();
    }
    
    public void niveauSuivant(){        
        this.niveau++;
        
        // Levels 1 and 2 each get a fresh EnnemisManager built with the level number, an empty
        // item list and the INTRO state, and the player is placed at (482, 770).
        if(this.niveau < 3){
            this.env.em = new EnnemisManager(this.niveau);
            this.env.items = new Vector<>(0);
            this.env.pause = 0;
            this.env.gameState = Environnement.INTRO;
            this.env.jeuFini = false;
            this.env.modeBoss = false;
            this.joueur.setY(770);
            this.joueur.setX(482);
            
            // setMusiqueEnCours stops whatever track was current, so jouerMusique then resumes or
            // loops the game music alone.
            SonManager.getSonManager().setMusiqueEnCours(SonManager.getSonManager().musiqueJeu);
            SonManager.getSonManager().jouerMusique();
            
            // Zeroing temps restarts the Ready/Go timeline for the new level.
            this.temps = 0;
        }else{
            // After level 2 the game ends: the state returns to MODE_JEU with pause set to
            // DEMANDER_NOM, and mapNiveau keeps the last map, which refresh and the shape methods
            // go on using.
            this.env.pause = Environnement.DEMANDER_NOM;
            this.env.gameState = Environnement.MODE_JEU;
            this.env.jeuFini = true;
        }
        
        if(this.niveau == 1){
            this.mapNiveau = new Niveau1();
        }else if(this.niveau == 2){
            // Dropping the level-1 map and requesting a collection before building Niveau2 gives
            // the JVM a chance to reclaim the old map before the new one is allocated.
            this.mapNiveau = null;
            System.gc();
            this.mapNiveau = new Niveau2();
        }
    }
    
    public void introRefresh(){
        // This runs on every intro tick, so jouerReady is called on each tick between 200 and 600
        // and jouerGo on each tick between 1900 and 2000, not just once, and the player's vertical
        // speed is set to -50 on every tick.
        if(this.temps>200 && this.temps<600){
            SonManager.getSonManager().jouerReady();
        }else if(this.temps>1900 && this.temps<2000){
            SonManager.getSonManager().jouerGo();
        }
        this.joueur.setVitesseY(-50);
    }
    
    private void introShape(Graphics g){
        if(this.temps<2000){
            g.drawImage(this.readyImg.getImage(), 452, 340, this);
        }else if(this.temps>2000 && this.temps<2200){
            g.drawImage(this.goImg.getImage(), 452, 340, this);
        }
    }
    
    
    public void levelClearRefresh(){ 
        if(this.env.gameState==Environnement.LEVEL_CLEAR){ 
            if(this.temps>500 && this.temps<1000){
                SonManager.getSonManager().jouerLevelClear();
            }       
            // Past 6000 the next level starts, which zeroes temps and switches to INTRO, ending
            // this phase.
            if(this.temps>6000){
                this.niveauSuivant();
            }
            this.joueur.setVitesseY(-400);
            this.joueur.setVitesseX(0);
        }
    }
    
    private void levelClearShape(Graphics g){
        // The cast applies to temps before the multiply, so alpha ramps from 0 to 255 over 6000:
        // at temps 3000 it is 3000*255/6000 = 127. Later values go above 255 and are clamped,
        // because Color rejects an alpha over 255.
        int alpha = (int) this.temps*255/6000;
        if(alpha>255){
            alpha = 255;
        }
        
        // A nearly black rectangle fades in over x 212 to 812, and the level and clear images are
        // drawn over it until 3000.
        g.setColor(new Color(1,1,1,alpha));
        g.fillRect(212, 0, 600, 768);
        
        if(this.temps>500 && this.temps<3000){            
            g.drawImage(this.level.getImage(), 452, 300, this);
        }
        if(this.temps>1000 && this.temps<3000){
            g.drawImage(this.clear.getImage(), 452, 340, this); 
        }
    }
    
    public void youLooseRefresh(){ 
        if(this.temps>500 && this.temps<1000){
            SonManager.getSonManager().jouerYouLoose();
        }       
        // After 4000 the game returns to MODE_JEU with pause DEMANDER_NOM, and the next refresh
        // then zeroes temps.
        if(this.temps>4000){
            this.env.pause = Environnement.DEMANDER_NOM;
            this.env.gameState = Environnement.MODE_JEU;
        }
    }
    
    private void youLooseShape(Graphics g){
        // Same ramp as levelClearShape but over 4000: temps 2000 gives 127, and from 4000 on alpha
        // is held at 255.
        int alpha = (int) this.temps*255/4000;
        if(alpha>255){
            alpha = 255;
        }
        
        g.setColor(new Color(1,1,1,alpha));
        g.fillRect(212, 0, 600, 768);
        
        if(this.temps>500 && this.temps<3000){            
            g.drawImage(this.youLoose.getImage(), 452, 300, this);
            
        }
    }
    
    
    public void refresh(long t){  
        
        // Only the three timed phases advance temps.
        if(this.env.gameState == Environnement.INTRO || this.env.gameState == Environnement.LEVEL_CLEAR || 
                this.env.gameState == Environnement.YOU_LOOSE){
            this.temps+=t;
        }
        
        // Because temps is zeroed on every MODE_JEU tick, the next timed phase always starts
        // counting from 0.
        if(this.env.gameState == Environnement.MODE_JEU){
            this.temps = 0;
        }
        

        
        if(this.env.gameState == Environnement.INTRO){
            // Intro timeline: Ready shows up to 2000 ms and Go from 2000 to 2200 ms. After that
            // gameState drops to MODE_JEU unless isPlay() is true.
            if(this.temps<2200){
                introRefresh();
            }else if(!this.env.isPlay()){
                this.env.gameState = Environnement.MODE_JEU;
            }
        }else if(this.env.gameState == Environnement.LEVEL_CLEAR){
            levelClearRefresh();
        }else if(this.env.gameState == Environnement.YOU_LOOSE){
            // Below 5300 the lose sequence runs, and youLooseRefresh itself switches to MODE_JEU
            // once temps passes 4000.
            if(this.temps<5300){
                youLooseRefresh();
            }else if(!this.env.isPlay()){
                this.env.gameState = Environnement.MODE_JEU;
            }
        }
        // The map keeps updating during the intro and the end-of-level screens, and stops only
        // while Environnement reports a pause.
        if(!this.env.isPause()){
            this.mapNiveau.refresh(t);
        }
    }    
    
    public void shapeBackground(Graphics g){
        this.mapNiveau.shapeBackground(g);
    }
    
    public void shapeForeground(Graphics g){
        // The map foreground is drawn first so the phase overlays land on top of it.
        this.mapNiveau.shapeForeground(g);
        
        if(this.temps<2200 && this.env.gameState == Environnement.INTRO){
            introShape(g);
        }else if(this.env.gameState == Environnement.LEVEL_CLEAR){
            levelClearShape(g);
        }else if(this.env.gameState == Environnement.YOU_LOOSE){
            youLooseShape(g);
        }
        
    }
}
