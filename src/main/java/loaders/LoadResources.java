/*
 * Loads the game's fonts, images, animations, sprite-sheet animations, sounds and text from paths
 * under Artifact.WORKING_DIR into static maps keyed by an id, and hands them back by that id. The
 * staged load methods each call the import helpers, which build the Slick objects, draw each one
 * once onto an off-screen 1024x768 image and store it. initPreLoaders must run before any image or
 * animation import, because every such helper draws through preLoadGfx. Failed image loads and
 * lookups of unknown image or animation ids end the program through System.exit, while sound and
 * text failures are only logged or printed. Text and sound files are found by listing their
 * folders, and text placeholders are filled in at load time.
 */
package loaders;

import animation.BigPicSeqLoop;
import animation.PicSeqLoop;

import game.Artifact;
import game.Configuration;
import game.PlayerAccess;

import gameObjects.Player;
import gameObjects.balls.BasicBall;
import gameObjects.balls.BasicSmall;
import gameObjects.balls.GravityBall;
import gameObjects.balls.IgnoreAttractorBall;
import gameObjects.balls.InvisibleBall;
import gameObjects.balls.MorphBall;
import gameObjects.balls.NukeBall;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.newdawn.slick.AngelCodeFont;
import org.newdawn.slick.BigImage;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.XMLPackedSheet;

/**
 * Loads and caches the game's fonts, images, animations, sprite sheets, sounds and text resources.
 * Resources are looked up afterwards by their id.
 */
public class LoadResources {
	private static final Logger log = Logger.getLogger(LoadResources.class);

	//COLORS
    public static Color SCREEN_COLOR = new Color(10,30,10);
    public static Color ENTER_COLOR = new Color(10,50,10);

    //SOUND
    private static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    /**
     * Same keys as sounds, mapped to the file path, which getSound uses to build a fresh Sound on
     * every call.
     */
    private static HashMap<String, String> soundNames = new HashMap<String, String>();
    
    //ANIMATIONS AND IMAGES
    private static HashMap<String, PicSeqLoop> anims = new HashMap<String, PicSeqLoop>();
    private static HashMap<String, BigPicSeqLoop> bigAnims = new HashMap<String, BigPicSeqLoop>();
	 private static HashMap<String, Image> images = new HashMap<String, Image>();
    private static HashMap<String, BigImage> bigImages = new HashMap<String, BigImage>();
    //TEXT
    private static HashMap<String, ArrayList<String>> textResources = new HashMap<String, ArrayList<String>>();


    // ----- Fonts -------------------------
    public static AngelCodeFont COURIER24;
    public static AngelCodeFont ARIAL24;
    public static AngelCodeFont ARIAL20;
    public static AngelCodeFont COURIER14;
    public static AngelCodeFont ARIAL14;
    public static AngelCodeFont ARIAL16;
    public static AngelCodeFont ARIAL16_BOLD;
    public static AngelCodeFont ARIAL6;
    public static AngelCodeFont COURIER12;
    public static AngelCodeFont ARIAL26;
    

    //Off-screen target that every freshly loaded image is drawn to once
    private static Image imageTest;
    private static Graphics preLoadGfx;
	
	/**
	 * Each font reads its PNG page unflipped, takes a vertically flipped copy and pairs it with
	 * the matching .fnt descriptor. All ten share one try block, so a SlickException on one font
	 * leaves every font after it unassigned and only a debug line is logged.
	 */
	public static void loadFonts(){
		try {
            Image flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/courier14.png", false, Image.FILTER_LINEAR).
         		   getFlippedCopy(false, true);
            COURIER14 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/courier14.fnt", flippedCopy);
            
            flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/courier12.png", false, Image.FILTER_LINEAR).
            		   getFlippedCopy(false, true);
            COURIER12 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/courier12.fnt", flippedCopy);
            
            flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/courier24.png", false, Image.FILTER_LINEAR).
   			   		   getFlippedCopy(false, true);
            COURIER24 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/courier24.fnt", flippedCopy);
           flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/arial16_2.png", false, Image.FILTER_LINEAR).
       					getFlippedCopy(false, true);
           ARIAL16 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/arial16_2.fnt", flippedCopy);
           
           flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/arial24_2.png", false, Image.FILTER_LINEAR).
	   		   		  getFlippedCopy(false, true);
         ARIAL24 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/arial24_2.fnt", flippedCopy);
         flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/arial20_2.png", false, Image.FILTER_LINEAR).
   		   		 getFlippedCopy(false, true);
         ARIAL20 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/arial20_2.fnt", flippedCopy);
         
         flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/arial14_3.png", false, Image.FILTER_LINEAR).
   		   		 getFlippedCopy(false, true);
         ARIAL14 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/arial14_3.fnt", flippedCopy);
         
         flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/arial16Bold.png", false, Image.FILTER_LINEAR).
		   		 getFlippedCopy(false, true);
         ARIAL16_BOLD = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/arial16Bold.fnt", flippedCopy);
        
         flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/arial6.png", false, Image.FILTER_LINEAR).
		   		 getFlippedCopy(false, true);
         ARIAL6 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/arial6.fnt", flippedCopy);
         
         flippedCopy = new Image(  Artifact.WORKING_DIR + "images/Font/arial26_2.png", false, Image.FILTER_LINEAR).
	   		 getFlippedCopy(false, true);
        ARIAL26 = new AngelCodeFont(Artifact.WORKING_DIR + "images/Font/arial26_2.fnt", flippedCopy);
        } catch (SlickException e) {
			log.debug("FONT NOT LOADED!");
		}
	}
	
	// ------------------------------- INITIATED PRELOADERS ---------------------------

    public static void initPreLoaders(){
    	 try {
             imageTest = new Image(1024,768);
             preLoadGfx = imageTest.getGraphics();
         } catch (SlickException e) {e.printStackTrace();}
     }
    
    
    /**
     * Replacing the map first means ids whose files were deleted disappear; re-reading the files
     * re-runs placeholder substitution, so changed key bindings and the current player's points
     * show up.
     */
    public static void reloadText(){
    	textResources = new HashMap<String, ArrayList<String>>();
    	importTextInFolder();
    }
    
    /**
     * Only the sounds map is replaced; soundNames keeps its entries, and each name still present
     * is overwritten with its path as the folder is re-imported.
     */
    public static void reloadSounds(){
    	sounds = new HashMap<String, Sound>();
    	importSoundsInFolder();
    }
    // ----- Draws every loaded image and animation frame once so that later
    // display is faster. -----
    public static void preLoad(){
        for(PicSeqLoop pl : anims.values()){
        	for(int i = 0; i < pl.frames(); i++){
        		pl.getFrame(i).draw();
        	}
        }
        
        for(BigPicSeqLoop bpl : bigAnims.values()){
        	for(int i = 0; i < bpl.frames(); i++){
        		bpl.getFrame(i).draw();
        	}
        }
        
        for(Image i : images.values()){
        	i.draw();
        }
        
        for (BigImage bi : bigImages.values()){
        	bi.draw();
        }
    }

    // ------------------------------------ INITIAL LOAD ---------------------------------

    public static void loadInitial(){
    	// Loads only the transparent image, so initPreLoaders must already have run.
    	importImage("transparent", "images/transparent.png");
    }

    // ------------------------------- LOAD STAGED RESOURCES ---------------------------
    
    //BIG IMAGES
    public static void loadBigGfx(){
    	// Six full-size images used in left and right pairs, retrieved with getBigGraphics.
    	importBigImage("leftClose", "images/GameOver/GameOverLeft2.png");
		importBigImage("rightClose", "images/GameOver/GameOverRight2.png");
		importBigImage("leftDone", "images/GameOver/LevelDoneLeft2.png");
		importBigImage("rightDone", "images/GameOver/LevelDoneRight2.png");
		importBigImage("leftReady", "images/GameOver/GetReadyLeft2.png");
		importBigImage("rightReady", "images/GameOver/GetReadyRight2.png");
    }
    
    /**
     * Same import as reloadText without resetting the map, so names already present are
     * overwritten and others kept.
     */
    public static void loadText(){
    	importTextInFolder();
	}
    
    public static void loadSound(){
    	importSoundsInFolder();
    }
    
    //IMAGES
    public static void loadImages(){
        // Ids and file names need not match; for example "dollars" is read from lives.png while
        // "lives" is read from lives2.png. Each id is a key for getGraphics.
        importImage("gameName", "images/gameName.png");
        importImage("gamePaused", "images/gamePaused.png");
        importImage("gameHint", "images/gameHint.png");
        importImage("clock", "images/Symbols/clock.png");
        importImage("hourglass", "images/Symbols/hourglass.png");
        importImage("lightning", "images/Symbols/lightning.png");
        importImage("lives", "images/Symbols/lives2.png");
        importImage("circuit", "images/Symbols/circuit.png");
        importImage("dollars", "images/Symbols/lives.png");
        importImage("percent", "images/Symbols/percent.png");
        importImage("multiply", "images/Symbols/multiply.png");
        importImage("top", "images/topBlack.png");
        importImage("bottom", "images/bottomBlack.png");
        importImage("left", "images/leftBlack.png");
        importImage("right", "images/rightBlack.png");
        importImage("buyLaser", "images/Symbols/buttons/buyLaser.png");
        importImage("buyLaserHover", "images/Symbols/buttons/laserHover.png");
        importImage("buyLife", "images/Symbols/buttons/buyLife.png");
        importImage("buyLifeHover", "images/Symbols/buttons/lifeHover.png");
        importImage("buySlow", "images/Symbols/buttons/buySlow.png");
        importImage("buySlowHover", "images/Symbols/buttons/slowHover.png");
        importImage("buyPower", "images/Symbols/buttons/buyPower.png");
        importImage("buyPowerHover", "images/Symbols/buttons/powerHover.png");
    }

    //BIG ANIMATIONS
    public static void loadTimestop() {
    	// Each entry has 3 frames at speed 8, so "back" reads images/NewBack/back0000.png through
    	// back0002.png.
    	importBigAnim("back", "images/NewBack/back", 3, 8, "png");
    	importBigAnim("back2", "images/MechTimeslow2/back", 3, 8, "png");
    	importBigAnim("crystalSlow", "images/CrystalTimeSlow3/slow", 3, 8, "png");
    	importBigAnim("crystalSlowHue", "images/CrystalTimeSlow3/slowHue", 3, 8, "png");
		importBigAnim("reactorSlow", "images/ReactorBack/ReactorSlow/slow", 3, 8, "png");
    }
    
    public static void loadBackgroundA(){
    	importBigImage("background", "images/levelBackground4.png");
		// 21 frames at speed 24: reactor0000.png through reactor0020.png.
		importBigAnim("reactorTop", "images/ReactorBack/ReactorAnimFront/reactor", 21, 24, "png");
    }
    
    public static void loadBackgroundB(){
        importBigImage("mainMenuBack", "images/MainMenu/mainMenuBack.png");
		// 15 frames each, back0000.png through back0014.png and backHue0000.png through
		// backHue0014.png.
		importBigAnim("mechanical", "images/Background11/back", 15, 24, "png");
		importBigAnim("mechanicalHue", "images/Background11/backHue/backHue", 15, 24, "png");
        
    }
    
    public static void loadSplit(){
    	importImage("fingerScan", "images/MainMenu/fingerScan.png");
        importImage("menuScreen", "images/MainMenu/menuScreen.png");
    }
    
    public static void loadSplit2(){
    	// Single images stored as one-frame big animations, so they are fetched with getBigAnim,
    	// not getBigGraphics; "circuit" reads images/circuitback0000.png. The id "circuit" also
    	// exists in the images map, which is a separate map, so the two do not clash.
    	importBigAnim("circuit", "images/circuitback", 1, 1, "png");
    	importBigAnim("lastBack", "images/lastBack", 1, 1, "png");
    	importBigAnim("circuitHue", "images/circuitbackHue", 1, 1, "png");
		importBigAnim("mechcircuits", "images/mechlines", 1, 1, "png");
    }
    
    public static void loadSplit3(){
    	importImage("fingerPrint", "images/MainMenu/fingerPrint4.png");
        importImage("buyButton", "images/MainMenu/buyButtonSmall2.png");
    }
    
    public static void loadSplit4(){
        importBigAnim("crystalBackHue", "images/CrystalBack3/backHue", 1, 1, "png");
        importBigAnim("crystalBack", "images/CrystalBack3/back", 1, 1, "png");
        importBigAnim("reactorBack", "images/ReactorBack/background", 1, 1, "png");
        importBigAnim("reactorBackHue", "images/ReactorBack/backgroundHue", 1, 1, "png");
    }

  
    //SPRITESHEETS
    public static void loadSheets(){
    	// Arguments are id, sheet base path (its .png and .xml are both read), sprite name prefix,
    	// frame count and speed; "ballkiller" reads BallKiller.png with BallKiller.xml and looks
    	// up sprites onball0000.png through onball0029.png.
    	importAnimSheet("ballkiller", "images/Sheets/BallKiller", "onball", 30, 30, "png");
    	importAnimSheet("bonusMP", "images/Sheets/Multiplier2", "multiplier", 120, 30, "png");

    	importAnimSheet("shot", "images/Sheets/ShotLarge", "shot", 90, 30, "png");
		importAnimSheet("shotBlue", "images/Sheets/ShotLargeBlue", "shot", 90, 30, "png");
    	
    	importAnimSheet("laserVe", "images/Sheets/LaserVer", "Laser", 31, 30, "png");
    	importAnimSheet("laserHo", "images/Sheets/LaserHor", "Laser", 31, 30, "png");
    	importAnimSheet("laserSideHo", "images/Sheets/LaserSideHor", "LaserSide", 31, 30, "png");
    	importAnimSheet("laserSideVe", "images/Sheets/LaserSideVer", "LaserSide", 31, 30, "png");
    	importAnimSheet("superLaserHo", "images/Sheets/SuperLaserHor", "Laser", 16, 30, "png");
    	importAnimSheet("superLaserVe", "images/Sheets/SuperLaserVer", "Laser", 16, 30, "png");
    	
    	importAnimSheet("menuCursor", "images/Sheets/MenuCursor", "cursor", 60, 30, "png");
    	// The in-game cursor has only 11 frames but speed 60, unlike most sheets here at 30.
    	importAnimSheet("cursor", "images/Sheets/Cursor", "cursor", 11, 60, "png");
    	importAnimSheet("cursorFade", "images/Sheets/CursorFade", "cursor", 61, 30, "png");
    	importAnimSheet("cursorDeath", "images/Sheets/CursorDeath10", "cursor", 60, 30, "png");
    	importAnimSheet("cursorFlame", "images/Sheets/YellowFlame", "flame", 31, 30, "png");
    	importAnimSheet("blueflame", "images/Sheets/BlueFlame", "flame", 31, 30, "png");
    	importAnimSheet("redflame", "images/Sheets/RedFlame", "flame", 31, 30, "png");
    	
    	importAnimSheet("inv4", "images/Sheets/HyperJumpVS4", "hp", 21, 30, "png");
    	
    	importAnimSheet("ballDeath", "images/Sheets/HyperJumpDeath", "hp", 21, 30, "png");
    }
    
    public static void loadBallSheet(){
    	importAnimSheet("ball1", "images/Sheets/BasicBallVS1", "basicball", 90, 30, "png");
    	importAnimSheet("ball2", "images/Sheets/BasicBallVS2", "basicball", 90, 30, "png");
    	importAnimSheet("basicSmall", "images/Sheets/BasicSmall", "basicball", 90, 30, "png");
    	importAnimSheet("basicSmall2_light", "images/Sheets/second_sheet", "second", 90, 30, "png");
    	importAnimSheet("basicSmall2", "images/Sheets/second_sheet_no_light", "second_no_light", 90, 30, "png");
    	importAnimSheet("ball3", "images/Sheets/ArtifactBallRound", "artifact", 90, 30, "png");
    	// With 181 frames the index padding is exercised past 100: frame 180 gets one zero and
    	// becomes followball0180.png.
    	importAnimSheet("followball", "images/Sheets/FollowBall", "followball", 181, 181, "png");
    	importAnimSheet("sentinelShot", "images/Sheets/SentinelShot2", "shot", 181, 181, "png");
    	importAnimSheet("invball", "images/Sheets/InvisibleBall", "inv", 60, 30, "png");
    	importAnimSheet("invball2", "images/Sheets/InvisibleBallOff", "inv", 60, 30, "png");
    	importAnimSheet("gravBall", "images/Sheets/GravBall", "grav", 150, 30, "png");
    	
    	importAnimSheet("laserbonus1", "images/Sheets/SlowBonus", "bonus", 90, 30, "png");
    	importAnimSheet("laserbonus2", "images/Sheets/SlowBonus2", "bonus", 90, 30, "png");
    	
    	importAnimSheet("lifebonus1", "images/Sheets/LifeBonusVS1", "bonus", 90, 30, "png");
    	importAnimSheet("lifebonus2", "images/Sheets/LifeBonusVS2", "bonus", 90, 30, "png");
    	
    	importAnimSheet("morphBall", "images/Sheets/morphBall2", "morph", 60, 30, "png");
    	importAnimSheet("morphBall2", "images/Sheets/morphBall3", "morph", 60, 30, "png");
    	
    	importAnimSheet("nukeBall", "images/Sheets/NukeBall", "nuke", 60, 30, "png");
    	importAnimSheet("bossBall", "images/Sheets/BossBall", "boss", 100, 30, "png");
    	// Loaded from separate frame files rather than a sheet, yet stored in the same anims map:
    	// images/NukeSmall/nuke0000.png as a one-frame animation.
    	importAnim("nukeSmall", "images/NukeSmall/nuke", 1, 1, "png");

    	importAnimSheet("yellowStarBig", "images/Sheets/EnergyYellowBig", "energy", 60, 30, "png");
    	importAnimSheet("blueStar1", "images/Sheets/EnergyBlueVS1", "energy", 60, 30, "png");
    	importAnimSheet("blueStar2", "images/Sheets/EnergyBlueVS2", "energy", 60, 30, "png");
    	importAnimSheet("redStar1", "images/Sheets/EnergyRedVS1", "energy", 60, 30, "png");
    }
    
    public static void loadEffectSheets(){
    	// Explosion effects, each read with the "expl" or "explosion" sprite prefix from its own
    	// sheet.
    	importAnimSheet("mediumRed", "images/Sheets/MediumExpRed", "expl", 21, 30, "png");
    	importAnimSheet("mediumBlue", "images/Sheets/MediumExpBlue", "expl", 21, 30, "png");
    	
    	importAnimSheet("bigExpl", "images/Sheets/BigExplVS1", "expl", 21, 30, "png");
    	
    	importAnimSheet("explosion6", "images/Sheets/SmallExpVS2", "explosion", 31, 30, "png");
    	importAnimSheet("explosion7", "images/Sheets/SmallExpVS3", "explosion", 31, 30, "png");
    }
    
    

    //IMAGES
    public static void importImage(String name, String path) {

        try {
            Image image = new Image(
                    Artifact.WORKING_DIR + path, false, Image.FILTER_LINEAR);
            preLoadGfx.drawImage(image, 0, 0);
            images.put(name, image);
        } catch (SlickException e) {
        	log.debug("Loading from" + path + " failed!");
        	e.printStackTrace();
        	System.exit(0);
        }
    }
    
    //BIGIMAGES
    public static void importBigImage(String name, String path) {

        // Same as importImage but for a BigImage, with clampTexture called before the warm-up
        // draw.
        try {
        	BigImage image = new BigImage(
                    Artifact.WORKING_DIR + path, Image.FILTER_LINEAR);
            image.clampTexture();
            preLoadGfx.drawImage(image, 0, 0);
            bigImages.put(name, image);
        } catch (SlickException e) {
        	log.debug("Loading from" + path + " failed!");
        	e.printStackTrace();
        	System.exit(0);
        }
    }

    // ANIMATIONS - frame files are named path + four-digit index + "." + type
    public static void importAnim(String name, String path, int number, int speed, String type){
    	Image[] loadingAnim = new Image[number];
    	// Declared outside the loop so the catch block can log the exact frame path that failed.
    	String tempPath = "";
    	try{
    		for(int i = 0; i < loadingAnim.length; i++){
    			tempPath = Artifact.WORKING_DIR + path;
    			if(i < 10){
    				tempPath += "000";
    			}else if(i < 100){
    				tempPath += "00";
    			} else if(i < 1000){
    				tempPath += "0";
    			}
    			tempPath += i;
    			tempPath += ("." + type);
    			loadingAnim[i] = new Image(tempPath, false, Image.FILTER_LINEAR);
    			preLoadGfx.drawImage(loadingAnim[i], 0, 0);
    		}
    		// A number of 0 leaves the array empty, so an animation with no frames is stored.
    		anims.put(name, new PicSeqLoop(loadingAnim, speed));
    	}catch (SlickException e) {
    		log.debug("Loading from" + tempPath + " failed!");
        	e.printStackTrace();
        	System.exit(0);
    	}
    }
    
    /**
     * The sheet image and its XML description share the base path; the arguments are wrapped in a
     * SheetObject and read back through its getters. Each sprite is looked up by prefix plus
     * four-digit index plus "." plus type, so with prefix "shot" and type png frame 5 is
     * "shot0005.png", and the sprite names in the XML must follow that pattern.
     */
    public static void importAnimSheet(String id, String path, String name, int number, int speed, String type){
    	// Logged before loading, so the last such line shows which sheet was being read if loading
    	// stops.
    	log.debug("Loading from: " + path);
    	try{
    		XMLPackedSheet sheet = new XMLPackedSheet(Artifact.WORKING_DIR + path + "." + type, 
    				Artifact.WORKING_DIR + path + ".xml");
    		SheetObject loadedObj = new SheetObject(id, sheet, name, number, speed, type);
    		Image[] loadingAnim = new Image[loadedObj.getNumber()];
    		for(int i = 0; i < loadingAnim.length; i++){
    			String tempPath = loadedObj.getName();
    			if(i < 10){
    				tempPath += "000";
    			}else if(i < 100){
    				tempPath += "00";
    			} else if(i < 1000){
    				tempPath += "0";
    			}
    			tempPath += i;
    			tempPath += "." + loadedObj.getType();
    			loadingAnim[i] = loadedObj.getSheet().getSprite(tempPath);
    			// Sprites come from the shared sheet, so linear filtering is set on each one here
    			// rather than at load.
    			loadingAnim[i].setFilter(Image.FILTER_LINEAR);
    			preLoadGfx.drawImage(loadingAnim[i], 0, 0);
    		}
    		// Stored under the id, not the sprite prefix; several sheets share prefixes such as
    		// "shot" or "Laser".
    		anims.put(loadedObj.getId(), new PicSeqLoop(loadingAnim, loadedObj.getSpeed()));
    	}catch (SlickException e) {
    		log.debug("Loading from" + path + " failed!");
        	e.printStackTrace();
        	System.exit(0);
    	}
    }
    
    /**
     * Same frame naming and padding as importAnim, but each frame is a BigImage, clamped and drawn
     * once, and the result goes into bigAnims as a BigPicSeqLoop.
     */
    public static void importBigAnim(String name, String path, int number, int speed, String type){
    	BigImage[] loadingAnim = new BigImage[number];
    	String tempPath = "";
    	try{
    		for(int i = 0; i < loadingAnim.length; i++){
    			tempPath = Artifact.WORKING_DIR + path;
    			if(i < 10){
    				tempPath += "000";
    			}else if(i < 100){
    				tempPath += "00";
    			} else if(i < 1000){
    				tempPath += "0";
    			}
    			tempPath += i;
    			tempPath += ("." + type);
    			loadingAnim[i] = new BigImage(tempPath, Image.FILTER_LINEAR);
    			loadingAnim[i].clampTexture();
    			preLoadGfx.drawImage(loadingAnim[i], 0, 0);
    		}
    		bigAnims.put(name, new BigPicSeqLoop(loadingAnim, speed));
    	}catch (SlickException e) {
    		log.debug("Loading from" + tempPath + " failed!");
        	e.printStackTrace();
        	System.exit(0);
    	}
    }

    /**
     * An unknown name logs and exits; System.exit does not return normally, so the null is never
     * handed to a caller.
     */
    public static Image getGraphics(String name) {
        if (images.containsKey(name)) {
        	return images.get(name);
        } else {
        	log.debug("Images " + name + " not Found");
        	System.exit(0);
            return null;
        }
    }
    
    /**
     * Same lookup-or-exit rule as getGraphics, over the big image map.
     */
    public static BigImage getBigGraphics(String name) {
        if (bigImages.containsKey(name)) {
        	return bigImages.get(name);
        } else {
        	log.debug("Images " + name + " not Found");
        	System.exit(0);
            return null;
        }
    }
    
    /**
     * Same lookup-or-exit rule, over the big animation map filled by importBigAnim.
     */
    public static BigPicSeqLoop getBigAnim(String name) {
        if (bigAnims.containsKey(name)) {
            return bigAnims.get(name);
        } else {
        	log.debug("Animation " + name + " not Found");
        	System.exit(0);
            return null;
        }
    }
    
    /**
     * Same lookup-or-exit rule, over the map filled by both importAnim and importAnimSheet.
     */
    public static PicSeqLoop getAnim(String name) {
        if (anims.containsKey(name)) {
            return anims.get(name);
        } else {
        	log.debug("Animation " + name + " not Found");
        	System.exit(0);
            return null;
        }
    }
    
    /**
     * Unlike the image getters, an unknown name returns null without exiting. The stored list
     * itself is returned, not a copy, so changes by a caller are seen by later reads.
     */
    public static ArrayList<String> getText(String name){
    	return textResources.get(name);
    }
    
    
    /**
     * Keeps entries longer than four characters that do not start with a dot, which skips hidden
     * files, then drops the last four characters to form the id, so "intro.txt" becomes "intro".
     * That assumes a three-letter extension; a name like "intro.text" would become "intro.".
     */
    public static void importTextInFolder(){
    	File f = new File(Artifact.WORKING_DIR + "textResources");
    	String[] fileList = f.list();
		ArrayList<String> files = new ArrayList<String>();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].length() > 4 && fileList[i].charAt(0) != '.') {
				files.add(fileList[i]);
				log.debug("TextResource - File: " + fileList[i]);
			}
		}

		for (String st : files) {
			// The full path is rebuilt from the folder path and the file name, since File.list
			// returns bare names.
			importText(st.substring(0, st.length() - 4), f.getPath() + "/" + st);
		}
	}
	
    // Reads a text file line by line, replacing placeholders with key names and fixed values
    public static void importText(String name, String path){
    	ArrayList<String> text = new ArrayList<String>();
		String line = null;
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			fileReader = new FileReader(path);
			bufferedReader = new BufferedReader(fileReader);
			while ((line = bufferedReader.readLine()) != null) {
				// replaceAll treats each tag as a regular expression; the tags contain only
				// letters and angle brackets, so they match literally.
				line = line.replaceAll("<magneticfieldKey>", Keyboard.getKeyName(Configuration.TIMESLOW_KEY)).
						replaceAll("<hyperbeamKey>", Keyboard.getKeyName(Configuration.SUPERLASER_KEY)).
						replaceAll("<annihilatorshieldKey>", Keyboard.getKeyName(Configuration.BALLKILLER_KEY)).
						replaceAll("<directionKey>", Keyboard.getKeyName(Configuration.DIRECTION_KEY)).
						replaceAll("<chromitePoints>", Integer.toString(BasicBall.POINTS)).
						replaceAll("<rhyolithicPoints>", Integer.toString(BasicSmall.POINTS)).
						replaceAll("<neutronicPoints>", Integer.toString(IgnoreAttractorBall.POINTS)).
						replaceAll("<repulsorPoints>", Integer.toString(GravityBall.POINTS)).
						replaceAll("<replicationPoints>", Integer.toString(MorphBall.POINTS)).
						replaceAll("<phasingPoints>", Integer.toString(InvisibleBall.POINTS)).
						replaceAll("<reactivePoints>", Integer.toString(NukeBall.POINTS)).
						replaceAll("<sentinelPoints>", Integer.toString(5000)).
						replaceAll("<followPoints>", Integer.toString(10000)).
						replaceAll("<lifeCost>", Integer.toString(Player.LIFECOST)).
						replaceAll("<hyperbeamCost>", Integer.toString(Player.SUPERLASERCOST)).
						replaceAll("<magneticfieldCost>", Integer.toString(Player.TIMESLOWCOST)).
						replaceAll("<energyCost>", Integer.toString(Player.POWERCOST)).
						replaceAll("<ballkillerEnergyCost>", Integer.toString(Player.BALLKILLER_ENERGY_COST)).
						replaceAll("<ballkillerBeamCost>", Integer.toString(Player.BALLKILLER_SUPERLASER_COST)).
						replaceAll("<ballkillerFieldCost>", Integer.toString(Player.BALLKILLER_TIMESLOW_COST)).
						replaceAll("<infoButton>", Keyboard.getKeyName(Configuration.INFO_KEY)).
						replaceAll("<pauseButton>", Keyboard.getKeyName(Configuration.PAUSE_KEY));
						// Checked for each line; with no current player the <points> tag stays in
						// the text unchanged, and otherwise it holds the points at load time until
						// the text is reloaded.
						if(PlayerAccess.getCurrentPlayer() != null){
							line = line.replaceAll("<points>", Integer.toString(PlayerAccess.getCurrentPlayer().getPoints()));
						}
				text.add(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the BufferedReader also closes the FileReader it wraps.
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Overwrites any earlier list stored under the same name.
		textResources.put(name, text);
	}
	
    // ----- SOUNDs ---------------------------------------------
    public static void importSound(String name, String path) {
    	Sound sound = null;
        try {
            sound = new Sound(path);
            sounds.put(name, sound);
            soundNames.put(name, path);
        } catch(NullPointerException e){
        	log.debug("Loading " + name + " at path " + path + " failed. With NP");
        } catch (SlickException e) {
			log.debug("Loading " + name + " at path " + path + " failed.");
		}
    }
    
    /**
     * Same filtering and naming as importTextInFolder: "laser.ogg" is registered as "laser", and
     * names starting with a dot are skipped.
     */
    public static void importSoundsInFolder() {
		File f = new File(Artifact.WORKING_DIR + "sounds");
		String[] fileList = f.list();
		ArrayList<String> files = new ArrayList<String>();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].length() > 4 && fileList[i].charAt(0) != '.') {
				files.add(fileList[i]);
				log.debug("File: " + fileList[i]);
			}
		}

		for (String st : files) {
			importSound(st.substring(0, st.length() - 4), f.getPath() + "/" + st);
		}
	}

    // Returns a new Sound instance loaded from the path registered for the name
    public static Sound getSound(String name) {
        if (!sounds.containsKey(name)) {
        	log.debug("Finding sound " + name + " failed.");
        }
        Sound sound = null;
        String str = soundNames.get(name);
        if(str != null){
	        try{
	        	sound = new Sound(str);
	        	return sound;
	        }catch(SlickException e){
	        	log.debug("Loading sound " + name + " failed.");
	        }
        }
        return null;
    }
    
}
