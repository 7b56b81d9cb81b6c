package alviTor;

import animation.GameOverSplit;
import animation.GetReadySplit;
import animation.LevelDoneSplit;
import animation.SplitEffect;

import editor.levelInformation.LevelType;

import game.Artifact;
import game.Configuration;
import game.Difficulty;
import game.GameFlow;
import game.LevelAccess;
import game.MusicPlayer;
import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.BonusMultiplier;
import gameObjects.balls.Ball;
import gameObjects.balls.LaserShot;
import gameObjects.effects.ITopEffect;
import gameObjects.gameUI.GameInputController;
import gameObjects.gameUI.InterruptingMessaeInterface;
import gameObjects.initialisers.BMInitializer;
import gameObjects.initialisers.CursorInitStarter;
import gameObjects.initialisers.EventInitializer;
import gameObjects.initialisers.GameOverInit;
import gameObjects.initialisers.Happening;
import gameObjects.initialisers.InitLevel;
import gameObjects.initialisers.Initializer;

import highscores.HighScores;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BigImage;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * So far this is a wrapper of BallCon. The idea is to use this class
 * to inhabit objects like a boss that hovers above the game, to create
 * another playing field with another mechanics etc. For now just wrap
 * the BallCon i guess..
 * 
 * Remember, draw order matters a great deal. Make sure that Balls are
 * rendered over the background. Simple no?
 *
 */
public class Level implements Screen {
    // Create logger..
    private static final Logger logger = Logger.getLogger(Level.class);
    
    // Some class vars
    public static final int FIRSTCONWIDTH = 600;
    /**
     * The first container is 600x600 at (85,85), so it spans 85 to 685 on both axes.
     */
    public static final int FIRSTCONHEIGHT = 600;
    public static final int FIRSTCONPOSX = 85;
    public static final int FIRSTCONPOSY = 85;
    
    protected GameFlow flow; // Add flow for advanced stuff
    protected BigImage background;
    protected Image gamePaused;
    protected int levelNumber;
    protected LevelType levelType;
    protected boolean quit;
    protected boolean leave;
    protected boolean won;
    protected boolean gameOver;
    protected Sound oneLife; // Alarm sound..
    protected Timer oneLifeTimer; // Finer timer
    protected Timer soundTimer; // Make another strange sound.
    protected Random rd;
    protected BonusMultiplier bonusMultiplier;
    protected InterruptingMessaeInterface gameMessage = null;
    protected GameInputController gInp;
    protected Timer levelTime;
  
    // Contains the main windows.
    protected LinkedList<BallCon> contList;
    protected LinkedList<LaserShot>shotList;
    
    // Top level effects
    protected LinkedList<ITopEffect> topEffectList;
    
    // The initlialisers used to start mechanics by throwing out
    // a few higher order ways to affect the GamePlay
    protected LinkedList<Initializer> initialisers;
    
    // Event initialisers, such as the game over one
    protected LinkedList<EventInitializer> event;
    
    // Happenings
    protected LinkedList<Happening> happenings;
    
    // Split effects for the end of the level and for getting ready
    protected SplitEffect endSplit;
    protected SplitEffect readySplit;

    public Level(GameFlow flow, int levelNumber, LevelType type, int levelTime){
        this.levelNumber = levelNumber;
        this.levelTime = new Timer(levelTime);
        this.flow = flow;
        // Input is switched on for every new level.
        this.flow.setInput(true);
        this.levelType = type;
        this.bonusMultiplier = null;
        
        // The first level creates a new player
        if (levelNumber == 0){
            // A player must exist or be bound before the GameInputController below calls
            // getCurrentPlayer().
            PlayerAccess.createStartPlayer(this);
        }else{
            // Lock to its own level plz
            PlayerAccess.setLevel(this);
        }
        
        background = LoadResources.getBigGraphics("background");
        gamePaused = LoadResources.getGraphics("gamePaused");
        oneLife = LoadResources.getSound("lifeAlarm");
        oneLifeTimer = new Timer(700000000L);
        rd = new Random();
        // Gives a value from 5 to 14, because nextInt(10) returns 0 to 9.
        soundTimer = new Timer(rd.nextInt(10)+5);
        contList = new LinkedList<>();
        topEffectList = new LinkedList<>();
        initialisers = new LinkedList<>();
        event = new LinkedList<>();
        happenings = new LinkedList<>();
        shotList = new LinkedList<>();
      
        // The first container fills the whole play area, so percentsCovered() starts at 0.
        BallCon main = new BallCon(new Vector2d(FIRSTCONPOSX,FIRSTCONPOSY), FIRSTCONWIDTH, FIRSTCONHEIGHT, type, this);
        
        // create the first area..
        contList.add(main);
        gInp = new GameInputController(this, PlayerAccess.getCurrentPlayer());
        initialisers.add(new CursorInitStarter(this));
        initialisers.add(new InitLevel(this));
        initialisers.add(new BMInitializer(this)); // the bonus multiplier init
        this.readySplit = new GetReadySplit(true, false);
        
        quit = false; // starts off..
        leave = false;
        won = false;
        gameOver = false;
    }

    public GameFlow gameFlow() {
        return flow;
    }

    
    public void removeGameMessage(){
        gameMessage = null;
    }
    
    
    
    // request-ish pause. Should be controlled by GameFlow
    public void addGameMessage(InterruptingMessaeInterface message){
        gameMessage = message;
    }
    
    
    
    public void addLaserShot(LaserShot shot){
        shotList.add(shot);
    }
    
    public void removeLaserShot(LaserShot shot){
        shotList.remove(shot);
    }
   

    public BonusMultiplier getBonusMultiplier() {
        return bonusMultiplier;
    }

    public void setBonusMultiplier(BonusMultiplier bonusMultiplier) {
        this.bonusMultiplier = bonusMultiplier;
    }

    public void startReadySplit() {
        this.readySplit.start();
    }
    
    /**
     * This is the first container's centre: 85 + 600/2 = 385.
     */
    public Vector2d containerCenter(){
        return new Vector2d(385, 385);
    }
    
    

    public int getLevelTimeLeft() {
        // Time left is given in whole seconds, truncated. For example, 2.9 s left returns 2, and 0
        // is returned once the timer is over.
        if(levelTime.isOver()){
            return 0;
        }
        return (int) (levelTime.timeLeft()/1000000000L);
    }
    
    // to be overriden bah
    public int getTimeElapsed(){
        return (int)(levelTime.timeElapsedInInterval() / 1000000000L);
    }

    public boolean isOver() {
        return quit;
    }

    
    
    public void setLevelTimeLeft(int timeLeftInSeconds){
        this.levelTime = new Timer(timeLeftInSeconds);
    }
    
    
    
    public LevelType getLevelType(){
        return levelType;
    }
    
    
    
    public List<Ball> getAllBalls(){
        // A new list is built on each call. Balls in removed containers are left out.
        List<Ball> allBalls = new LinkedList<>();
        for (BallCon ca: this.contList){
            if (!ca.isRemoved()){
                for (Ball b: ca.getBalls()){
                    allBalls.add(b);
                }
            }
        }
        return allBalls;
    }
    
    
    public int getLevelNumber(){
        return this.levelNumber;
    }
    
    
    /**
     * The checks in move() test quit first, so this runs once per level. A second call would add
     * the level to LevelAccess again.
     */
    public void quit(){
        
        // Stop the music of this level type
        if (getLevelType() == LevelType.CIRCUIT || getLevelType() == LevelType.CIRCUIT_SECOND){
            MusicPlayer.stop("game", 3000);
        }else if (getLevelType() == LevelType.MECHANICAL || getLevelType() == LevelType.MECHANICAL_SECOND){
            MusicPlayer.stop("mech", 3000);
        }else if (getLevelType() == LevelType.CRYSTAL || getLevelType() == LevelType.CRYSTAL_SECOND){
            MusicPlayer.stop("crystal", 3000);
        }else if (getLevelType() == LevelType.REACTOR || getLevelType() == LevelType.REACTOR_SECOND){
            MusicPlayer.stop("game", 3000);
        }
        
        if (won){
            endSplit = new LevelDoneSplit(false, true);
        }else{
            // World rankings are refreshed only on a loss, before leave() compares the score
            // against them.
            HighScores.updateWorldRankings();
            endSplit = new GameOverSplit(false, true);
        }
        endSplit.start();
        // Input is turned off and the timer stopped, so nothing changes during the end split.
        this.gInp.toggleGameInputOff();
        LevelAccess.addPlayedLevel(this);
        this.quit = true;
        this.levelTime.stop();
    }
    
    
    
    /**
     * This is called once, from move(), when the end split finishes. The leave flag stops it from
     * running again.
     */
    protected void leave(){
        this.leave = true;
        for (BallCon b: contList){
            b.stopSounds();
        }
        
        // To make sure all lasers are done
        this.gInp.resetStatus();
    
        if (won){
            flow.setScreen(new LevelOverMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
        }else{
            
            // Check if player cheated.. No higscore here
            if (PlayerAccess.getCurrentPlayer().didCheat()){
                logger.debug("Player did cheat and highscore is therefore not recorded");
                flow.setScreen(new MainMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
            }else{
                
                int score = PlayerAccess.getCurrentPlayer().getPoints();

                // Highscore should register..
                if (Configuration.DIFFICULTY == Difficulty.NORMAL){
                    // The name entry screen opens if any of three things holds: the score beats
                    // the world rank while the server responds and posting is on; it beats the
                    // lowest local entry; or the local list is not full.
                    if ((score > HighScores.WORLD_RANK_NORMAL && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB) || score > HighScores.lowestEntry() || !HighScores.isFull()){
                        flow.setScreen(new GameOverMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
                        logger.debug("Highscore high enough and recorded");
                    }else{
                        flow.setScreen(new MainMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
                        logger.debug("Highscore not high enough, not recorded");
                    }
                }else if (Configuration.DIFFICULTY == Difficulty.HARD){
                    if ((score > HighScores.WORLD_RANK_HARD && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB) || score > HighScores.lowestEntryHard() || !HighScores.isFullHard()){
                        flow.setScreen(new GameOverMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
                        logger.debug("Highscore high enough and recorded");
                    }else{
                        flow.setScreen(new MainMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
                        logger.debug("Highscore not high enough, not recorded");
                    }
                }else if (Configuration.DIFFICULTY == Difficulty.EASY){
                    if ((score > HighScores.WORLD_RANK_EASY && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB) || score > HighScores.lowestEntryEasy() || !HighScores.isFullEasy()){
                        flow.setScreen(new GameOverMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
                        logger.debug("Highscore high enough and recorded");
                    }else{
                        flow.setScreen(new MainMenu(flow, "mainMenuBack", 500000000L), 1500000000L, 750000000L);
                        logger.debug("Highscore not high enough, not recorded");
                    }
                }
            }
        }
            
    }
    

    public LinkedList<BallCon> getContList() {
        return contList;
    }

    // Return the percents covered
    public double percentsCovered(){
        // This returns the percent no longer inside containers. For example, one 300x300 container
        // left gives 100 - 90000/360000*100 = 75.
        double total = (double) FIRSTCONWIDTH * FIRSTCONHEIGHT;
        double covered = 0.0;
        for (BallCon b: contList){
            Rectangle2d rect = b.collider();
            covered += (rect.getHeight() * rect.getWidth());
        }
        
        return 100.0-(covered/total)*100.0;
    }
    
    
    
    public void removeInitialiser(Initializer i){
        initialisers.remove(i);
    }
    
    public void removeTopEffect(ITopEffect i){
        topEffectList.remove(i);
    }
    
    public void removeBallCon(BallCon con){
        contList.remove(con);
    }
    
    
    @Override
    public void move() {
        
        // If a game message is present, move it
        if (gameMessage != null){
            // The game message is moved here and again at the end of move().
            gameMessage.move();
        }
        
        
        // Move all gameOverInits
        for (int i = 0; i < event.size(); i++){
            event.get(i).move();
        }
        
        // Out of lives
        if (gInp.getLifeNumber() <= 0 && !quit){
            won = false;
            quit = true;
            this.addGameOverInit(new GameOverInit(this));
        }
        
        // Running out of time ends the level on hard difficulty
        if (this.levelTime.isOver() && Configuration.DIFFICULTY == Difficulty.HARD && !quit){
            won = false;
            quit();
        }
        
        // 75 percents is completion barrier
        if (percentsCovered() > 75.0 && !quit){
            won = true;
            int size = 0;
            // Lasers of containers not yet updated are moved, repeating while the container count
            // changes during a pass.
            do{
                size = contList.size();
                for (int i = 0; i < contList.size(); i++){
                    if (!contList.get(i).isUpdated()){
                        contList.get(i).moveLasers();
                    }
                }
            }while (contList.size() != size);
            quit();
        }
        
        if(!quit){
            
            // If one life.. pip pip..
            if (PlayerAccess.getCurrentPlayer().getLives() == 1 && oneLifeTimer.isOver()){
                oneLife.play(1.0f, 1.3f);
                oneLifeTimer.reset(); // let the timer continue..
            }
        
            // Move the containers
            for (int i = 0; i < contList.size(); i++){
                contList.get(i).move();
            }
            
            // Move the lasers until every container is updated
            int sizeLasers = 1;
            // Passes repeat until every container reports isUpdated(). moveLasers() must
            // eventually make that true, or this loop never ends.
            while(sizeLasers != 0){
                sizeLasers = 0;
                for (int i = 0; i < contList.size(); i++){
                    if(!contList.get(i).isUpdated()){
                        contList.get(i).moveLasers();
                        sizeLasers = 1;
                    }
                }
            }
            
            // An index loop is used so the list can change during move() without the iterator's
            // ConcurrentModificationException.
            for (int i = 0; i < shotList.size(); i++){
                shotList.get(i).move();
            }
            
            
            // Move the initialisers until none are added or removed
            int size = 0;
            // Passes repeat while a pass changed the initialiser count, through adding or
            // removing.
            do{
                size = initialisers.size();
                for (int i = 0; i < initialisers.size(); i++){
                    initialisers.get(i).move();
                }
            }while (size != initialisers.size());
            
            // Move the game input
            gInp.move();
        }
        
        // loop through top effects
        for (int i = 0; i < topEffectList.size();i++){
            topEffectList.get(i).move();
        }
        
        // Move the end split and leave once it is done
        if (endSplit != null){
            endSplit.move();
            
            if (endSplit.isMovementOver() && !leave){
               this.leave();
            }
        }
        
        // The ready split is moved only until its movement is over.
        if (readySplit != null && !readySplit.isMovementOver()){
            readySplit.move();
        }
        
        if (gameMessage != null){
            gameMessage.move();
        }
    }

    
    public double getKineticEnergyPrBall()
    {
        double energy = 0;
        
        Collection<Ball> balls = getAllBalls();
        
        for (Ball b : balls)
        {
            double len = b.mov().length();
            // This is kinetic energy m*v^2/2. For example, speed 2 and mass 3 give 6.
            energy += len*len*b.mass()/2;
        }
        
        // With no balls this is 0/0, which in double arithmetic gives NaN.
        return energy / balls.size();
    }
    
    
    public boolean isBossLevel(){
        return this instanceof BossLevel;
    }
    
    
    /**
     * Draw order is background, input, containers, shots, mouse, top effects, ready split, pause
     * image, message, mouse again, and end split on top of everything.
     */
    @Override
    public void draw(Graphics g){
        
        // Draw the background
        g.drawImage(background, 0, 0);
        
        gInp.draw(g);
        
        
        // Only containers that are not removed are drawn
        for (BallCon b: contList){
            if (!b.isRemoved()){
                b.draw(g);
            }
        }
        
        
        // Draw the laser shots..
        for (int i = 0; i < shotList.size(); i++){
            shotList.get(i).draw(g);
        }
        
        
        gInp.drawMouse(g);
        
        // Sort the top effects before drawing them
        Collections.sort(topEffectList);
        
        for (ITopEffect ie: topEffectList){
            ie.draw(g);
        }
        
        // Showup..
        if (this.readySplit != null && !this.readySplit.isMovementOver()){
            readySplit.draw(g);
        }
        
        // And if paused you see this. But not if we need to write
        // a message. To not confuse the two things
        if (Artifact.isPaused() && gameMessage == null){
            int width = gamePaused.getWidth();
            int height = gamePaused.getHeight();
            // The pause image is centred on (384,384). For example, a 200x100 image is drawn at
            // (284,334).
            g.drawImage(gamePaused, 384-(width/2), 384-(height/2));
        }
      
        if (this.gameMessage != null){
            gameMessage.draw(g);
        }
        
        // The mouse is drawn again so it shows above the message.
        if (this.gameMessage != null){
            this.gInp.drawMouse(g);
        }
        
        // If it is the case the drawing should occur, lets do such
        if (endSplit != null){
            endSplit.draw(g);
        }
    }
    
    
   
    
    public void addInitialiser(Initializer i){
        initialisers.add(i);
    }
   
    
    
    // Underlying ball should make this check instead of the level itself
    // as the level itself may not know which container that we are searching for..
    public boolean withinContainer(Vector2d point){
        
        for (BallCon b: contList){
            if (b.containsPoint(point)){
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Returns the first container holding the point, or null when none does.
     */
    public BallCon getContainer(Vector2d point){
        for (BallCon b: contList){
            if (b.containsPoint(point)){
                return b;
            }
        }
        return null;
    }
    
    
    public void addBallContainer(BallCon con){
        contList.add(con);
    }
 
    public void addTopEffect(ITopEffect effect){
        topEffectList.add(effect);
    }
    
    
    public GameInputController getGameInput(){
        return gInp;
    }
    
    

    @Override
    public void click(AppGameContainer container, GameFlow flow, int button, int x, int y) {
        // The input controller sees every click. A present message also gets it.
        gInp.click(button);
        
        // Pass the processing to the message if it is about.
        if (gameMessage != null){
            gameMessage.click(container, flow, button, x, y);
        }
    }

    @Override
    public void keyPress(AppGameContainer appgc, Input input, int keyCode, char c) {
        gInp.keyPressed(input, keyCode, c);
    }
    
    
    @Override
    public void mouseMoved(int oldx, int oldy, int newx, int newy){
        gInp.updateMousePos(oldx, oldy, newx, newy);
    }
    
    
    
    // Short encoding of the level
    @Override
    public String toString(){
        StringBuilder sB = new StringBuilder();
        // The format is ";" + type + ";" + number, so level 3 ends in ";3".
        sB.append(";").append(levelType.toString()).append(';').append(levelNumber);
        return sB.toString();
    }

    
    public void addGameOverInit(EventInitializer initer){
        event.add(initer);
    }
    
    public void removeGameOverInit(EventInitializer initer){
        event.remove(initer);
    }
}
