/*
 * Turns mouse and keyboard input into game actions, keeps the custom cursor's position and mode,
 * and draws the side panels. Key presses pass through cheat matching, game-action keys and control
 * keys, in that order. Left clicks, or the alternate fire key, fire at the stored cursor position
 * using the current laserStatus mode. Mouse-button codes other than left go through the same
 * action lookup as keys. Each special mode costs player resources and falls back to NORMAL once it
 * succeeds. move and drawMouse are meant to run every frame, since the timers for clearing cheats,
 * the pulse glow and the hit flash are only checked there.
 */
package gameObjects.gameUI;

import animation.PicSeqLoop;

import game.Artifact;
import game.Configuration;
import game.GameTime;
import game.LevelAccess;
import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.Laser;
import gameObjects.Player;
import gameObjects.SuperLaser;
import gameObjects.balls.Ball;

import alviTor.Level;

import input.Mouse;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

public class GameInputController {

	private static final Logger log = Logger.getLogger(GameInputController.class);

	/**
	 * Resource key for the error sound, loaded into noResource and played when a mode is chosen
	 * without enough resources.
	 */
	public static final String ERRORBLIP = "errorBlip";

    private boolean showMouse = false;
    /**
     * Gate for clicks, key presses and cursor updates; while false, all of them are ignored.
     */
    private boolean gameInputAllowed = false;

    private Rectangle2d mouseRect;
    private double      totalMouseMovement ;
    private double      mouseMovement;

    private Level       go;

    /**
     * Orientation handed to every new laser, and the direction the cursor animation steps each
     * frame.
     */
    private boolean     horizontal;

    /**
     * Current click mode; each successful special shot sets it back to NORMAL.
     */
    private Lasers laserStatus;
        
    private Vector2d mousePos;

    private PicSeqLoop  cursorAnim;
    private PicSeqLoop  flameAnim;
    private PicSeqLoop  blueAnim;
    private PicSeqLoop  redAnim;
    private Image		cursorImg;

    private Sound		enterMode;
    private Sound		noResource;
    private Sound		turnOff;


    private GameScreen       gameScreen;
    private ClockScreen      clockScreen;
    private PointScreen      pointScreen;
    private CurrentLevelScreen levelScreen;
    
    private boolean			isBallKillerOn;
    /**
     * Set by setHit; drawMouse fades a white flash over the cursor while flashTime runs, then
     * clears this flag.
     */
    private boolean			wasHit;
    
    private Player 			player;
    
    Timer flashTime;
    /**
     * Period of the pulsing glow drawn over the cursor in the SUPER, TIMESLOW and BALLKILLER
     * modes; drawMouse restarts it each time it runs out.
     */
    Timer blipTime;

    /**
     * Restarted on every typed character; when it runs out, move empties the cheat buffer, so a
     * cheat must be typed without a long pause.
     */
    Timer cheatTime;
    
    /**
     * Characters typed so far that still match the start of some cheat word.
     */
    private String cheat = "";
    
    /**
     * Cheat commands:
     * cake -> up resources
     * level -> jump to level (level21 -> jump to level 21)
     * stup -> jump to next level
     * xlstup -> jump 5 levels
     * xxlstup -> jump 40 levels
     */
    
    private String cheatString = "cake";
    private String cheatString2 = "stup";
    private String cheatString3 = "xlstup";
    private String cheatString4 = "xxlstup";
    private String cheatString5 = "level";
    
    public GameInputController(Level go, Player player){
    	// Cheat window is 3000000000 timer units, four times the glow period and over eight times
    	// the hit-flash period.
    	cheatTime  = new Timer(3000000000l);
    	
    	this.go = go;
    	this.player	 = player;
        flashTime  = new Timer(350000000l);
        blipTime   = new Timer(750000000l);
        wasHit     = false;
        
        // Cursor bounds are 1024 by 768 from the origin; a position outside is moved to the
        // nearest edge point.
        mouseRect = new Rectangle2d(0, 0, 1024, 768);
        mousePos = Mouse.getMousePos();
        if(!mouseRect.contains(mousePos))
            mousePos = mouseRect.closestEdgePoint(mousePos);
        
        cursorAnim = LoadResources.getAnim("cursor");
        flameAnim  = LoadResources.getAnim("cursorFlame");
        blueAnim  = LoadResources.getAnim("blueflame");
        redAnim = LoadResources.getAnim("redflame");
        
        enterMode  = LoadResources.getSound("enterMode");
        noResource = LoadResources.getSound(ERRORBLIP);
        turnOff	   = LoadResources.getSound("turnOff");
        
        // Panels sit at x 800 and further right, so they stay to the right of the play area.
        gameScreen = new GameScreen(this, go, 800, 20);
        clockScreen = new ClockScreen(go, 800, 450);
        pointScreen = new PointScreen(800, 500);
        levelScreen = new CurrentLevelScreen(go, 862, 600);
        
        laserStatus = Lasers.NORMAL;
        
        horizontal = true;
        
        isBallKillerOn = false;
        
    }
    
    public Lasers getLaserStatus(){
    	return laserStatus;
    }
        
    public void setBallKillerOn(){
    	isBallKillerOn = true;
    }
    
    /**
     * Resetting first makes the flash alpha in drawMouse start from 1 and fade down to 0.
     */
    public void setHit(){
    	flashTime.reset();
    	wasHit = true;
    }
    
    public void setBallKillerOff(){
    	isBallKillerOn = false;
    }
    
    public boolean isHorizontal(){
    	return horizontal;
    }
    
    public void toggleGameInputOn(){
    	this.gameInputAllowed = true;
    }
    
    public void toggleGameInputOff(){
    	this.gameInputAllowed = false;
    }
    
    public void resetStatus(){
    	laserStatus = Lasers.NORMAL;
    }
    
    /**
     * Draws the mode's flame animation first, then the cursor frame on top of it, then tinted
     * flashes over that frame. Nothing is drawn unless showMouse is set.
     */
    public void drawMouse(Graphics g){
    	if(showMouse){
    		if(laserStatus == Lasers.SUPER){
    			cursorImg = flameAnim.getFrameSetNext();
    	    	g.drawImage(cursorImg, (int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2));
    		}
    		if(laserStatus == Lasers.TIMESLOW){
    			cursorImg = blueAnim.getFrameSetNext();
    	    	g.drawImage(cursorImg, (int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2));
    		}
    		if(laserStatus == Lasers.BALLKILLER){
    			cursorImg = redAnim.getFrameSetNext();
    	    	g.drawImage(cursorImg, (int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2));
    		}
    		// The frame is read before stepping, so the current frame is drawn and the next call
    		// shows its neighbour; horizontal steps backwards, vertical forwards.
    		cursorImg = cursorAnim.getFrame();
        	if(horizontal)
        		cursorAnim.decAnimNr();
        	else
        		cursorAnim.incAnimNr();
    		g.drawImage(cursorImg, (int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2));
            if(laserStatus == Lasers.SUPER){
            	// Alpha follows a V shape over one blip period: the distance of timeLeft from half
            	// the interval, divided by half the interval. With an interval of 750000000,
            	// timeLeft 750000000 gives 1, 375000000 gives 0 and 0 gives 1 again, so after
            	// scaling by 0.1 the glow pulses between 0 and 0.1.
            	float a = (float) Math.abs((blipTime.timeLeft() - (blipTime.timeInterval() / 2))) / (blipTime.timeInterval() / 2);
            	a = a * 0.1f;
                Color c = new Color(1.0f, 1f, 0f, a);
                cursorImg.drawFlash((int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2), cursorImg.getWidth(), cursorImg.getHeight(), c);
                if(blipTime.isOver())
                	blipTime.reset();
            }
            if(laserStatus == Lasers.TIMESLOW){
            	float a = (float) Math.abs((blipTime.timeLeft() - (blipTime.timeInterval() / 2))) / (blipTime.timeInterval() / 2);
            	a = a * 0.1f;
                Color c = new Color(0f, 0f, 1f, a);
                cursorImg.drawFlash((int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2), cursorImg.getWidth(), cursorImg.getHeight(), c);
                if(blipTime.isOver())
                	blipTime.reset();
            }
            if(laserStatus == Lasers.BALLKILLER){
            	float a = (float) Math.abs((blipTime.timeLeft() - (blipTime.timeInterval() / 2))) / (blipTime.timeInterval() / 2);
            	a = a * 0.1f;
                Color c = new Color(1.0f, 0f, 0f, a);
                cursorImg.drawFlash((int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2), cursorImg.getWidth(), cursorImg.getHeight(), c);
                if(blipTime.isOver())
                	blipTime.reset();
            }
            if(wasHit){
            	// Linear fade: the full interval left gives alpha 1, half left gives 0.5, and zero
            	// left gives 0, at which point the flag is cleared.
            	float a = (float) flashTime.timeLeft() / flashTime.timeInterval(); 
                Color c = new Color(1.0f, 1.0f, 1.0f, a);
                cursorImg.drawFlash((int) mousePos.x - (cursorImg.getWidth() / 2), (int) mousePos.y - (cursorImg.getHeight() / 2), cursorImg.getWidth(), cursorImg.getHeight(), c);
                if(flashTime.isOver())
                	wasHit = false;
            }
    	}
    }

    public void draw(Graphics g){
        gameScreen.draw(g);
        clockScreen.draw(g);
        pointScreen.draw(g);
        levelScreen.draw(g);
    }

    public void move(){
        gameScreen.move();
        // checkCheat restarts cheatTime on every key, so this only clears a buffer left idle for a
        // whole interval.
        if(cheatTime.isOver())
        	cheat = "";
    }

    /**
     * Non-left buttons are passed to checkForGameInput as key codes, so a Configuration key
     * constant may be bound to a mouse button. A left click fires at the clamped cursor position,
     * not at the raw mouse position. Clicks outside every container do nothing. Synchronized
     * because the alternate fire key also calls this method.
     */
    synchronized public void click(int button){
		if(gameInputAllowed && !Artifact.isPaused() && button != Input.MOUSE_LEFT_BUTTON){
    		checkForGameInput(button);
    	}else if(gameInputAllowed && !Artifact.isPaused()){
            Vector2d pos = mousePos;
            if(go.withinContainer(pos)){
            	BallCon     b   = go.getContainer(pos);
                // Both branches currently dispatch the same way on laserStatus.
                if(!b.withinBall(pos))
                    clickOutsideBall(pos.x, pos.y, pos, b);
                else
                    clickOnBall(pos.x, pos.y, pos, b);
            }
    	}
    }
    
    /**
     * Checks what kind of laser can be used
     * @param x x pos of the click
     * @param y y pos of the click
     * @param pos position of click
     * @param b Container in which was clicked
     */
    private void clickOnBall(double x, double y, Vector2d pos, BallCon b){ 
    	// NORMAL fires a plain laser; each special mode first checks its resources and returns to
    	// NORMAL only if the shot goes through.
    	if(laserStatus == Lasers.SUPER){
    		useSpLaser(x, y);
    	}else if(laserStatus == Lasers.NORMAL){
    		useLaser(x, y);
    	}else if(laserStatus == Lasers.TIMESLOW){
    		useTimeSlow(x, y);
    	}else if(laserStatus == Lasers.BALLKILLER){
    		useBallKiller(x, y, pos, b);
    	}
    }
    
    private void clickOutsideBall(double x, double y, Vector2d pos, BallCon b){
    	if(laserStatus == Lasers.SUPER){
    		useSpLaser(x, y);
    	}else if(laserStatus == Lasers.NORMAL){
    		useLaser(x, y);
    	}else if(laserStatus == Lasers.TIMESLOW){
    		useTimeSlow(x, y);
    	}else if(laserStatus == Lasers.BALLKILLER){
    		useBallKiller(x, y, pos, b);
    	}
    }
    
    /**
    * Checks which ball should be destroyed by ballkiller
    * @param x position of click x
    * @param y position of click y
    * @param pos position of click
    * @param b Ballcontainer where was clicked
    */
    private void useBallKiller(double x, double y, Vector2d pos, BallCon b){
       	// Only one ball killer may be active at a time. If the container has no ball eligible to
       	// kill, the click costs nothing. The flag is set before the attempt and is cleared only
       	// through setBallKillerOff.
       	if(!isBallKillerOn){
        	Ball bs = b.getClosestKillBall(pos);
        	if(bs != null){
        		setBallKillerOn();
            	useBallKiller(bs,x,y);
        	}
        }
    }

    /**
     * Every key goes to the cheat matcher first, so typing a cheat can also trigger any action key
     * it contains.
     */
    public void keyPressed(Input input, int key, char e){
        if(gameInputAllowed){
    	checkCheat(e);
         //other Keys
    	checkForGameInput(key);
        //Controlkeys
    		checkForControlInput(input, key);
        }
    }
    
    /**
     * Builds the typed buffer and clears it as soon as it is no longer a prefix of any cheat word
     * and does not match "level" with up to two digits. The key that breaks a match is dropped
     * too, not used to start a new buffer. For example, "c", "a", "x" clears at "cax". Because
     * "xlstup" and "xxlstup" share the prefix "x", a second "x" keeps only the longer word
     * possible.
     */
    public void checkCheat(char e){
    	cheatTime.reset();
    	cheat = cheat + String.valueOf(e);
    	log.debug("CheatString:" + cheat);
    	if(cheatString.startsWith(cheat) || cheatString2.startsWith(cheat) || cheatString3.startsWith(cheat) || cheatString4.startsWith(cheat) || cheatString5.startsWith(cheat) || 
    			cheat.matches(cheatString5 + "[0-9]?[0-9]?")){
    		if(cheat.equals(cheatString)){
    			PlayerAccess.getCurrentPlayer().addLives(5);
    			PlayerAccess.getCurrentPlayer().addSuperLasers(5);
    			PlayerAccess.getCurrentPlayer().addTimeSlows(5);
    			PlayerAccess.getCurrentPlayer().addLaserPower(40);
    			cheat = "";
    			log.debug("Added Resources");
    			PlayerAccess.getCurrentPlayer().setDidCheat();
    		}else if(cheat.equals(cheatString2)){
    			LevelAccess.levelNumber++;
    			cheat = "";
    			log.debug("Jump to level " + (LevelAccess.levelNumber+1));
    			PlayerAccess.getCurrentPlayer().setDidCheat();
    		}else if(cheat.equals(cheatString3)){
    			LevelAccess.levelNumber+=5;
    			cheat = "";
    			log.debug("Jump to level " + (LevelAccess.levelNumber+1));
    			PlayerAccess.getCurrentPlayer().setDidCheat();
    		}else if(cheat.equals(cheatString4)){
    			LevelAccess.levelNumber+=40;
    			PlayerAccess.getCurrentPlayer().setDidCheat();
    			cheat = "";
    			log.debug("Jump to level " + (LevelAccess.levelNumber+1));
    		}else if(cheat.matches(cheatString5 + "[0-9][0-9]")){
    			int temp = 0;
    			try{ 
    			 temp = Integer.valueOf(cheat.substring(5, 7));
    			}catch(Exception ex){
    				log.error("Conversionfailure", ex);
    			}
    			// Only jumps forward. A number not above the current level leaves the buffer
    			// untouched, and the next key then fails every match and clears it.
    			if(LevelAccess.levelNumber < temp){
    				LevelAccess.levelNumber = temp;
    				PlayerAccess.getCurrentPlayer().setDidCheat();
	    			cheat = "";
	    			log.debug("Jump to level " + LevelAccess.levelNumber);
    			}
    		}
    	}else{
    		cheat = "";
    	}
    }
    
    /**
     * Checks for keyInputs meant to control 
     * the game not the character
     * @param input
     * @param key key to check
     */
    private void checkForControlInput(Input input, int key){
    	// The pause key toggles both the game clock and the Artifact pause flag together; the same
    	// key checks isPaused to choose the direction.
    	if(key == Configuration.PAUSE_KEY && !Artifact.isPaused()){
			GameTime.pauseTime();
			Artifact.pause();
			log.debug("Paused game");
		}else if(key == Configuration.PAUSE_KEY && Artifact.isPaused()){
			GameTime.startTime();
			Artifact.resume();
			log.debug("Resumed game");
		}else if(input.isKeyDown(Input.KEY_LCONTROL) && input.isKeyDown(Input.KEY_Q)){ 
				// Time and the pause flag are restored before quitting, so quitting while paused
				// does not leave the clock stopped.
				GameTime.startTime();
				Artifact.resume();
				go.quit();  
				log.debug("Quit game");
		}else if(key == Configuration.INFO_KEY){
            // The info message shows the current cursor frame at the container centre.
            go.addGameMessage(new InterruptingGameInfo(go.gameFlow(), go, go.containerCenter(), cursorAnim.getFrame(), "welderInfo"));
			log.debug("Show info");
		}
    }
    
    /**
     * Checks if key pressed was meant for the game
     * @param key key to check
     */
    private void checkForGameInput(int key){
    	// Every action is ignored while paused. The ball-killer key is also ignored while a ball
    	// killer is active, so that mode cannot be switched off then. The alternate fire key acts
    	// as a left click at the cursor.
    	if(key == Configuration.DIRECTION_KEY){
			if(!Artifact.isPaused())changeHorizontal();
		}else if(key == Configuration.SUPERLASER_KEY){
			if(!Artifact.isPaused())laserToggle();
		}else if(key == Configuration.TIMESLOW_KEY){
			if(!Artifact.isPaused())timeslowToggle();
		}else if(key == Configuration.BALLKILLER_KEY){
			if(!Artifact.isPaused() && !isBallKillerOn)ballKillerToggle();
		}else if(key == Configuration.ALTERNATE_FIRE_KEY){
			if(!Artifact.isPaused())click(Input.MOUSE_LEFT_BUTTON);
		}
    }

    public void setMousePos(Vector2d pos){
        mousePos = pos;
    }

    /**
     * Whatever the arguments hold, the position is read from Mouse and clamped to mouseRect, the
     * same way as in the constructor.
     */
    public void updateMousePos(int oldX, int oldY, int newX, int newY){
        //Only works if we in game
        if(gameInputAllowed){
        mousePos = Mouse.getMousePos();
        if(!mouseRect.contains(mousePos))
            mousePos = mouseRect.closestEdgePoint(mousePos);
        }
    }

    public double getTotalMouseMovement(){
        return totalMouseMovement;
    }

    /**
     * Read-and-clear: each call returns the amount gathered since the previous call, then resets
     * it to zero.
     */
    public double getMouseMovement(){
        double tmp = mouseMovement;
        mouseMovement = 0.0;
        return tmp;
    }

    public void setShowMouse(boolean b){
        showMouse = b;
    }

    public Vector2d getMousePos(){
        return mousePos;
    }
    
    public void changeHorizontal(){
    	horizontal = !horizontal;
    }
    
    /**
     * Resets the cursor animation to frame 0 as well, so the cursor always starts from the same
     * pose.
     */
    public void setHorizontal(){
    	cursorAnim.setFrame(0);
    	horizontal = true;
    }
    
    /**
     * Switches SUPER off if it is active. Otherwise it enters SUPER when the player has a super
     * laser, even from TIMESLOW or BALLKILLER mode, or plays the error blip at pitch 1 and volume
     * 0.5 when none are left.
     */
    public void laserToggle(){
		if(laserStatus == Lasers.SUPER){
			laserStatus = Lasers.NORMAL;
			turnOff.play();
		}else if(player.getSuperLasers() > 0){
			laserStatus = Lasers.SUPER;
			enterMode.play();
		}else if(player.getSuperLasers() == 0 && noResource != null){
			noResource.play(1f, 0.5f);
		}
    }
    
    public void timeslowToggle(){
		if(laserStatus == Lasers.TIMESLOW){
			laserStatus = Lasers.NORMAL;
			turnOff.play();
		}else if(player.getTimeSlows() > 0){
			laserStatus = Lasers.TIMESLOW;
			enterMode.play();
		}else if(player.getTimeSlows() == 0 && noResource != null){
			noResource.play(1f, 0.5f);
		}
    }
    
    /**
     * Ball-killer mode needs at least one super laser and one time slow; missing either gives the
     * error blip.
     */
    public void ballKillerToggle(){
		if(laserStatus == Lasers.BALLKILLER){
			laserStatus = Lasers.NORMAL;
			turnOff.play();
		}else if(player.getSuperLasers() > 0 && player.getTimeSlows() > 0){
			laserStatus = Lasers.BALLKILLER;
			enterMode.play();
		}else if((player.getSuperLasers() == 0 || player.getTimeSlows() == 0) && noResource != null){
			noResource.play(1f, 0.5f);
		}
    }
    
    /**
     * Plain lasers cost nothing here and keep the mode at NORMAL. The laser is added to its
     * container before initialCheck runs, with the player's current laser power.
     */
    public void useLaser(double x,double y){
        Vector2d     pos     = new Vector2d(x,y);
        BallCon      b       = go.getContainer(pos);
        Laser lazor= new Laser(this, go,b,
 				       player.getLaserPower(),new Vector2d(x,y),horizontal);
        b.addLaser(lazor);
        lazor.initialCheck();
    }
    
    public void reduceLaserPower(){
    	player.reduceLaserPower();
    }
    
    /**
     * With no super lasers left, nothing fires and the mode stays SUPER. A shot uses one charge
     * and returns the mode to NORMAL.
     */
    public void useSpLaser(double x,double y){
    	if(player.getSuperLasers() > 0){
    	Vector2d     pos     = new Vector2d(x,y);
        BallCon      b       = go.getContainer(pos);
        player.addSuperLasers(-1);
        SuperLaser lazor = new SuperLaser(this, go, b, new Vector2d(x,y), horizontal);
        b.addLaser(lazor);
        lazor.initialCheck();
        laserStatus = Lasers.NORMAL;
    	}
    }

    /**
     * A container already under time slow is not charged again, and the mode then stays TIMESLOW
     * until a container without one is clicked.
     */
    public void useTimeSlow(double x, double y){
    	if(player.getTimeSlows() > 0){
    		Vector2d     pos     = new Vector2d(x,y);
            BallCon      b       = go.getContainer(pos);
            if(!b.isUnderTimeSlow()){
            	player.addTimeSlows(-1);
            	b.addTimeSlow();
            	laserStatus = Lasers.NORMAL;
            }
    	}
    }
    
    /**
     * The resource check is repeated here, because resources may have run out since the mode was
     * chosen. The ball is marked before the player's resources are spent.
     */
    public void useBallKiller(Ball b, double x, double y){
    	if(player.getSuperLasers() > 0 && player.getTimeSlows() > 0){
    		b.setBallKiller();
    		player.useBallKiller();
    		laserStatus = Lasers.NORMAL;
    	}
    }
    
    public int getLifeNumber(){
    	return player.getLives();
    }
    
	public void loseLife() {
		player.loseLife();
	}
	
	/**
	 * Click modes; drawMouse picks the flame animation and glow colour from the active one.
	 */
	enum Lasers {
		NORMAL,
		SUPER,
		TIMESLOW,
		BALLKILLER
	}

}
