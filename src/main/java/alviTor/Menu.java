/*
 * Abstract base for menu screens that draws the background, visuals, buttons and cursor in that
 * order, and passes clicks and keys to subclass hooks. Three flags gate input: inputAllowed opens
 * once move sees that the delay timer is over, userInputAllowed is set through setInputAllowed,
 * and mouseInputAllowed only affects clicks.
 */
package alviTor;

import animation.PicSeqLoop;

import game.GameFlow;

import alviTor.buttons.HoverAbleButton;
import alviTor.visuals.Visual;

import input.Mouse;

import java.util.ArrayList;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

public abstract class Menu implements Screen{
	
	/**
	 * This is set true only in move, so nothing gets through before the input timer runs out.
	 */
	protected boolean inputAllowed = false;
	protected boolean userInputAllowed;
	protected boolean mouseInputAllowed;
	protected Timer inputTimer;
	protected Image background;
	protected PicSeqLoop mouseImg;
	protected ArrayList<HoverAbleButton> buttons;
	protected ArrayList<Visual> visuals;
	private GameFlow game;
	private Rectangle2d mouseRect;
	private Vector2d mousePos;
	
	public Menu(GameFlow game, String background, long inputDelay){
			this.inputTimer = new Timer(inputDelay);
			this.game = game;
			this.background = LoadResources.getBigGraphics(background);
			this.mouseImg = LoadResources.getAnim("menuCursor");
			buttons = new ArrayList<HoverAbleButton>();
			visuals = new ArrayList<Visual>();
			userInputAllowed = true;
			mouseInputAllowed = true;
			mousePos = Mouse.getMousePos();
			mouseRect = new Rectangle2d(0,0,994,738);
	}
	
	/**
	 * With this constructor, userInputAllowed and mouseInputAllowed keep their default of false,
	 * so clicks and keys stay ignored until their setters change them; a long delay such as
	 * 500000000L selects the other constructor.
	 */
	public Menu(GameFlow game, String background, int inputDelay){
		this.inputTimer = new Timer(inputDelay);
		this.game = game;
		this.background = LoadResources.getBigGraphics(background);
		this.mouseImg = LoadResources.getAnim("invball");
		buttons = new ArrayList<HoverAbleButton>();
		visuals = new ArrayList<Visual>();
		mousePos = Mouse.getMousePos();
		mouseRect = new Rectangle2d(0,0,994,738);
}
	
	public void addButton(HoverAbleButton toAdd){
		buttons.add(toAdd);
	}
	
	public void addVisual(Visual toAdd){
		visuals.add(toAdd);
	}

	@Override
	public void draw(Graphics g) {
		//Background
		if(background != null){
			g.drawImage(background,0,0);
		}
		//Draw visuals
		for(Visual v : visuals){
			v.draw(g);
		}
		//Draw Buttons
		for(HoverAbleButton b : buttons){
			b.draw(g);
		}
		//Draw Mouse
		if(inputAllowed && userInputAllowed){
			g.setDrawMode(Graphics.MODE_NORMAL);
			g.drawImage(mouseImg.getFrameSetNext(), (float)(mousePos.x-mouseImg.width()/8), (float)(mousePos.y-mouseImg.height()/8));
			g.setDrawMode(Graphics.MODE_NORMAL);
		}
	}

	@Override
	public void move() {
		//Moving buttons
		for(HoverAbleButton b : buttons){
			b.move();
		}
		//Moving visuals
		for(Visual v : visuals){
			v.move();
		}
		//Checking game input delay
		if(!inputAllowed && inputTimer.isOver()){
			System.runFinalization();
			System.gc();
			inputAllowed = true;
		}
	}
	
	public void setMouseInputAllowed(boolean val){
		mouseInputAllowed = val;
	}
	
	public boolean isMouseInputAllowed(){
		return mouseInputAllowed;
	}

	@Override
	public void click(AppGameContainer app, GameFlow game, int button, int x, int y) {
		//All the buttons in the menu
		if(inputAllowed && userInputAllowed && mouseInputAllowed){
			// Every button is passed the click coordinates before the subclass hook runs.
			for(HoverAbleButton b: buttons){
					b.click(app, game, x, y);
				}
			this.menuClick(app,game,x,y);
		}	
	}

	@Override
	public void keyPress(AppGameContainer app, Input i, int key, char c) {
		if(inputAllowed && userInputAllowed){
			this.menuKeyPress(app, i, key, c);
		}
	}
	
	public abstract void menuClick(AppGameContainer app, GameFlow game, int x, int y);
	public abstract void menuKeyPress(AppGameContainer app, Input i, int key, char c);

	public void setInputAllowed(boolean val){
		userInputAllowed = val;
	}
	
	public boolean isUserInputAllowed(){
		return userInputAllowed;
	}
	
	@Override
	public void mouseMoved(int x, int y, int newX, int newY){
	  // The passed coordinates are unused; the position is read again from Mouse and pulled onto
	  // the nearest edge of mouseRect when it falls outside it.
	  mousePos = Mouse.getMousePos();
	  if(!mouseRect.contains(mousePos)){
		  mousePos = mouseRect.closestEdgePoint(mousePos);
	  }
	}
	
}
