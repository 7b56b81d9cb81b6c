/*
 * Runs a level whose first contour holds a boss, drawing the scene each frame and advancing it in
 * move(). The constructor marks contour 0 as the boss contour and drops BMInitializer entries from
 * the inherited initialiser list. move() checks the end conditions in order: no lives left starts
 * a GameOverInit, running out of time on hard difficulty quits, a dead boss sets won and over, and
 * an exploded boss quits. While over is set, only the boss and the initialisers move; otherwise
 * contours, initialisers, bullets and input all move. Top effects and the ready and end splits
 * keep moving in every case, and leave() is called once the end split finishes.
 */
package alviTor;

import editor.levelInformation.LevelType;

import game.Artifact;
import game.Configuration;
import game.Difficulty;
import game.GameFlow;
import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.effects.ITopEffect;
import gameObjects.initialisers.BMInitializer;
import gameObjects.initialisers.GameOverInit;

import java.util.Collections;

import org.apache.log4j.Logger;
import org.newdawn.slick.Graphics;

public class BossLevel extends Level implements Screen
{

	/**
	 * Set when the boss dies, which stops contour, bullet and input movement so that only the boss
	 * and the initialisers keep moving.
	 */
	private boolean over;
	private static final Logger log = Logger.getLogger(BossLevel.class);
	
	public BossLevel(GameFlow gf, int levelNumber, LevelType type, int levelTime) 
	{
		super(gf, levelNumber, type, levelTime);
		contList.get(0).setBoss();	
		over = false;
		
		for(int i = 0; i < initialisers.size(); i++)
			if(initialisers.get(i) instanceof BMInitializer)
				initialisers.remove(i);
	}
	
	@Override
	public void draw(Graphics g)
	{
		g.drawImage(background, 0, 0);
		
		gInp.draw(g);
		
		for(BallCon contour : contList)
			contour.draw(g);
		
		//Draws bullets.
		for(int i = 0; i < shotList.size(); i++)
			shotList.get(i).draw(g);
				
		//Draws the mouse.
		gInp.drawMouse(g);
		
		//Draws top effects.
		Collections.sort(topEffectList);
		for(ITopEffect eff : topEffectList)
			eff.draw(g);
			
		if(readySplit != null && !readySplit.isMovementOver())
		{
			readySplit.draw(g);
		}
		
		if(endSplit != null)
			endSplit.draw(g);
		
		if(Artifact.isPaused())
		{
			int w = gamePaused.getWidth();
			int h = gamePaused.getHeight();
			// Centres the pause image on (384, 384); an image 200 wide and 100 high is drawn at
			// (284, 334).
			g.drawImage(gamePaused, 384 - w/2, 384 - h/2);
		}
		
	}
		
	public void move()
	{
		//Checks for finishing of events.
		for(int i = 0; i < event.size(); i++)
			event.get(i).move();
		
		//Check if game over is reached. Do this with GameOverInitializer.
		if(gInp.getLifeNumber() <= 0 && !quit && !over)
		{
			won = false;
			quit = true;
			addGameOverInit(new GameOverInit(this));
		}
		
		//Check for time running out. Only if hard difficulty.
		if(levelTime.isOver() && Configuration.DIFFICULTY == Difficulty.HARD && !quit && !over)
		{
			won = false;
			quit();
		}
			
		// Reaching over is counted as a win even if lives or time run out later, because both
		// earlier checks skip once over is set.
		if(contList.get(0).getBoss() != null && !over)
			if(contList.get(0).getBoss().isDead())
			{
				won = true;
				over = true;
			}
		
		// The boss must have exploded, not merely died, before the level quits; the !quit guard
		// keeps quit() from running on every later frame.
		if(contList.get(0).getBoss().hasExploded() && !quit)
		{
			log.debug("QUIT");
			quit();
		}

		if(over && contList.get(0).getBoss() != null)
		{
			contList.get(0).getBoss().move();
			for(int i = 0; i < initialisers.size(); i++)
				initialisers.get(i).move();
		}
		
		else if(!quit && !over)
		{
			// While the player is on their last life, the warning sound replays each time
			// oneLifeTimer runs out, at pitch 1.0 and volume 1.3.
			if(PlayerAccess.getCurrentPlayer().getLives() == 1 && oneLifeTimer.isOver())
			{
				oneLife.play(1.0f, 1.3f);
				oneLifeTimer.reset();
			}

			//Moves the contours.
			for(int i = 0; i < contList.size(); i++)
				contList.get(i).move();
			
			for(int i = 0; i < initialisers.size(); i++)
				initialisers.get(i).move();
				
			//Moves the bullets.
			for(int i = 0; i < shotList.size(); i++)
				shotList.get(i).move();
			
			gInp.move();
		}
		
		//Moves top effects.
		for(int i = 0; i < topEffectList.size(); i++)
			topEffectList.get(i).move();
		
		if(endSplit != null)
		{
			endSplit.move();
				
			// The leave flag guards against calling leave() again on the frames after the end
			// split has finished.
			if(endSplit.isMovementOver() && !leave)
			{
				leave();
			}
		}
		
		if(readySplit != null && !readySplit.isMovementOver())
		{
			readySplit.move();
		}
		
	}
}
