/*
 * Holds every music track and sound effect of the game in one instance, created when the class
 * initialises and reached through getSonManager. The constructor loads all the files from relative
 * Sons/ paths. Music goes through a single current-track slot: setMusiqueEnCours stops the old
 * track, and jouerMusique, pauseMusique and stopMusique then act on the new one, so a track must
 * be set before any of them is called. Effects that can overlap, such as lasers and explosions,
 * keep several Son copies of the same file. Each matching jouer method looks for a copy that is
 * not already playing.
 */
package controles;

import java.io.File;

import sons.Son;

// Singleton contenant musiques et effets sonores 
public class SonManager {

    /**
     * Built during class initialisation, so every sound file is read the first time SonManager is
     * touched, not when a sound is first played.
     */
    private static SonManager son = new SonManager();
    public Boolean ok;
    
    //Musiques
    public Son musiqueJeu, musiqueBoss, musiqueYouLoose, musiqueYouWin, musiqueEndOfBlackArmada, MusiqueMenu;
    /**
     * Changed only through setMusiqueEnCours and null until its first call, yet jouerMusique,
     * pauseMusique and stopMusique all dereference it.
     */
    private Son musiqueEnCours;
    
    //Effets
    private Son beep, bombe, warning;
    /**
     * Pool sizes set how many copies of one effect can sound at once: four each for laser, the two
     * explosion kinds, points and item shots, two for explosionBoss and eight for expBoss.
     */
    private Son[] laser, explosionBig, explosionBoss, explosion, expBoss, points;
    private Son[] itemTir;
    private Son ready, go, levelClear, youLoose;
    
    private SonManager() {
        
        try {
            //On crée des tableaux (ensemble de plusieurs sons), si on veut jouer le même effet sonore deux fois en meme temps
            laser = new Son[4];
            explosionBig = new Son[4];
            explosionBoss = new Son[2];
            explosion = new Son[4];
            expBoss = new Son[8];
            points = new Son[4];
            itemTir = new Son[4];

            for(int i=0;i<this.laser.length;i++){
                // Relative File paths resolve against the process working directory, so the Sons
                // folder has to sit there for the loads to find their files.
                this.laser[i] = new Son(new File("Sons/Effets/laser2.wav"));
            }
            
            for(int i=0;i<this.explosionBig.length;i++){
                this.explosionBig[i] = new Son(new File("Sons/Effets/explosionBig.wav"));
            }
            
            for(int i=0;i<this.explosionBoss.length;i++){
                this.explosionBoss[i] = new Son(new File("Sons/Effets/explosionBoss.wav"));
            }
            
            for(int i=0;i<this.explosion.length;i++){
                this.explosion[i] = new Son(new File("Sons/Effets/exp2.wav"));
            }
            
            for(int i=0;i<this.expBoss.length;i++){
                this.expBoss[i] = new Son(new File("Sons/Effets/expBoss.wav"));
            }
            
            for(int i=0;i<this.points.length;i++){
                this.points[i] = new Son(new File("Sons/Effets/points.wav"));
            }
            
            for(int i=0;i<this.itemTir.length;i++){
                this.itemTir[i] = new Son(new File("Sons/Effets/itemTir.wav"));
            }
            
            bombe = new Son(new File("Sons/Effets/bombe.wav"));
            beep = new Son(new File("Sons/Effets/beep2.wav"));
            
            musiqueJeu = new Son(new File("Sons/Musiques/jeu.wav"));
            musiqueBoss = new Son(new File("Sons/Musiques/boss.wav"));
            musiqueYouLoose = new Son(new File("Sons/Musiques/youLoose.wav"));
            musiqueYouWin = new Son(new File("Sons/Musiques/youWin.wav"));
            musiqueEndOfBlackArmada = new Son(new File("Sons/Musiques/endOfBlackArmada.wav"));
            MusiqueMenu = new Son(new File("Sons/Musiques/menu.wav"));            
			
            warning = new Son(new File("Sons/Effets/warning.wav"));
            ready = new Son(new File("Sons/Effets/ready.wav"));
            go = new Son(new File("Sons/Effets/go.wav"));
            levelClear = new Son(new File("Sons/Effets/levelClear.wav"));
            youLoose = new Son(new File("Sons/Effets/youLoose.wav"));
            
        } catch (Exception e) {
        }
    }
	
    public boolean isOk() {
        // Only the five game music tracks are checked, so the menu track and all the effects have
        // no bearing on the result.
        if (this.musiqueEndOfBlackArmada.ok && this.musiqueYouWin.ok && this.musiqueYouLoose.ok && this.musiqueBoss.ok && this.musiqueJeu.ok) {
            return true;
        } else {
            return false;
        }
    }
    
    public static SonManager getSonManager() {
        return son;
    }
    
    public void setMusiqueEnCours(Son musique){
        // Stopping the previous track before the swap keeps two musics from playing together, and
        // the new track is not started here.
        if(this.musiqueEnCours != null){
            this.musiqueEnCours.stop();
        }
        this.musiqueEnCours = musique;        
    }
    
    public void jouerMusique(){
        // A paused track continues where it stopped, a track that is not playing starts looping,
        // and one already playing is left alone, so calling this at every level start does not
        // restart the music.
        if(this.musiqueEnCours.estEnPause()){
            this.musiqueEnCours.reprise();
        }else if(!this.musiqueEnCours.estEntrainDeJouer()){
            this.musiqueEnCours.boucle();
        }
    }
    
    public void pauseMusique(){
        this.musiqueEnCours.pause();
    }
    
    public void stopMusique(){
        this.musiqueEnCours.stop();
    }
    
    public void jouerBeep(){
        this.beep.jouer();
    }

    public void jouerWarning() {
        // A warning paused earlier by pauseWarning is resumed rather than started over.
        if (this.warning.estEnPause()) {
            this.warning.reprise();
        } else {
            this.warning.jouer();
        }
    }

    public void pauseWarning() {
        // The playing check makes pauseWarning do nothing when the warning is not sounding.
        if (this.warning.estEntrainDeJouer()) {
            this.warning.pause();
        }
    }

    public void jouerLaser() {
        // Takes the first idle copy in order 0, 1, 2. For example, with copies 0 and 1 busy, copy
        // 2 plays. With all four busy, copy 3 is played again anyway, so an extra laser reuses the
        // last copy instead of being dropped.
        if(!this.laser[0].estEntrainDeJouer()){
            this.laser[0].jouer();
        }else if(!this.laser[1].estEntrainDeJouer()){
            this.laser[1].jouer();
        }else if(!this.laser[2].estEntrainDeJouer()){
            this.laser[2].jouer();
        }else{
            this.laser[3].jouer();
        }
    }
    
    public void jouerExplosion(){
        // Same first-idle choice as jouerLaser, with copy 3 reused when all four are busy.
        if(!this.explosion[0].estEntrainDeJouer()){
            this.explosion[0].jouer();
        }else if(!this.explosion[1].estEntrainDeJouer()){
            this.explosion[1].jouer();
        }else if(!this.explosion[2].estEntrainDeJouer()){
            this.explosion[2].jouer();
        }else{
            this.explosion[3].jouer();
        }
    }
    
    public void jouerExplosionBig(){
        // Same selection as jouerLaser over the four big-explosion copies.
        if(!this.explosionBig[0].estEntrainDeJouer()){
            this.explosionBig[0].jouer();
        }else if(!this.explosionBig[1].estEntrainDeJouer()){
            this.explosionBig[1].jouer();
        }else if(!this.explosionBig[2].estEntrainDeJouer()){
            this.explosionBig[2].jouer();
        }else{
            this.explosionBig[3].jouer();
        }
    }
    
    public void jouerExplosionBoss(){
        boolean ok = false;
        // Unlike the if-chains, this loop plays nothing when both copies are busy, so a third
        // overlapping boss explosion is skipped.
        for(int i=0;i<this.explosionBoss.length && !ok;i++){
            if(!this.explosionBoss[i].estEntrainDeJouer()){
                this.explosionBoss[i].jouer();
                ok = true;
            }
        }
    }
    
    public void jouerExpBoss(){
        boolean ok=false;
        // Same first-idle search over eight copies, so a ninth overlapping request is dropped.
        for(int i=0;i<this.expBoss.length && !ok;i++){
            if(!this.expBoss[i].estEntrainDeJouer()){
                this.expBoss[i].jouer();
                ok = true;
            }
        }
    }
    
    public void jouerItemtir(){
        // Same four-copy selection as jouerLaser, with the last copy reused when all are busy.
        if(!this.itemTir[0].estEntrainDeJouer()){
            this.itemTir[0].jouer();
        }else if(!this.itemTir[1].estEntrainDeJouer()){
            this.itemTir[1].jouer();
        }else if(!this.itemTir[2].estEntrainDeJouer()){
            this.itemTir[2].jouer();
        }else{
            this.itemTir[3].jouer();
        }
    }
    
    public void jouerPoints(){
        // Same four-copy selection as jouerLaser for the points sound.
        if(!this.points[0].estEntrainDeJouer()){
            this.points[0].jouer();
        }else if(!this.points[1].estEntrainDeJouer()){
            this.points[1].jouer();
        }else if(!this.points[2].estEntrainDeJouer()){
            this.points[2].jouer();
        }else{
            this.points[3].jouer();
        }
    }
    
    public void jouerBombe(){
        // Single instance: a second call while the bomb sounds acts on the same Son instead of
        // overlapping it.
        this.bombe.jouer();
    }
    
    public void jouerReady() {
        this.ready.jouer();
    }
    
    public void jouerGo() {
        this.go.jouer();
    }   
    
    public void jouerLevelClear() {
        this.levelClear.jouer();
    }   
    
    public void jouerYouLoose() {
        this.youLoose.jouer();
    }   
	
}
