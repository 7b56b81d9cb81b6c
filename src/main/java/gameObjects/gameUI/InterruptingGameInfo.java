/*
 * Shows a 600 by 600 help panel centred on the given point, with fixed texts, looping animated
 * examples of orbs and bonuses, a close button and a never-show-again button. Building the object
 * at once pauses Artifact and GameTime, so it should only be built when it is about to be shown.
 * remove only asks the level to drop the message. Animations are advanced from draw rather than
 * move, so they step once per rendered frame.
 */
package gameObjects.gameUI;

import game.Artifact;
import game.GameFlow;
import game.GameTime;

import alviTor.Level;
import alviTor.buttons.HoverAbleButton;
import alviTor.buttons.gamemessage.CloseButton;
import alviTor.buttons.gamemessage.DoNotShowHintsButton;
import alviTor.visuals.AnimationVisual;
import alviTor.visuals.FollowBallVisual;
import alviTor.visuals.TextToDraw;
import alviTor.visuals.Visual;

import java.util.ArrayList;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Sound;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * A pop up window used to show game instruction in a pop up window.
 */
public class InterruptingGameInfo implements InterruptingMessaeInterface{

private Level lvl;
private static int width=600;
private static int height=600;
private ArrayList<HoverAbleButton> buttons;
private ArrayList<Visual> vis;
private ArrayList<Visual> animVis=new ArrayList<Visual>();
private ArrayList<TextToDraw> textToDraw=new ArrayList<>();
private SquareScreen screen;
private Vector2d pos;
private Image img;
private TextToDraw ttd;
private Sound hintSound;
	
public InterruptingGameInfo(GameFlow flow,Level lvl,Vector2d pos,Image img,String text){
	buttons=new ArrayList<>();
	vis=new ArrayList<>();
	this.pos=pos;
	this.lvl=lvl;
	this.img=img;
	// Subtracting half the size from pos turns the centre into the top-left corner, e.g. pos
	// (400,400) gives a panel from (100,100) to (700,700).
	screen=new SquareScreen(new Rectangle2d(Vector2d.sub(pos,new Vector2d(width/2,height/2)), width, height),new Color(10,30,10,200));
	// Both buttons sit 40 pixels above the bottom edge, one near each side. Each is handed this
	// message so it can act on it.
	buttons.add(new CloseButton(flow,new Vector2d(pos.x-width/2+20,pos.y+height/2-40),this,"Close info"));
	buttons.add(new DoNotShowHintsButton(flow,new Vector2d(pos.x+width/2-220+10,pos.y+height/2-40),this,"Never show again"));
	textToDraw.add(new TextToDraw(screen.getPos().x+width/2-145,screen.getPos().y+10,600,"howToPlayHeader",LoadResources.COURIER14,1000000000,0));
	textToDraw.add(new TextToDraw(screen.getPos().x+125,screen.getPos().y+50,350,"pointsExplanation",LoadResources.COURIER12,2000000000,0));
	textToDraw.add(new TextToDraw(screen.getPos().x+15+10,screen.getPos().y+140,215,"orbHeader",LoadResources.COURIER12,2000000000,0));	
	// The orb examples form a grid in the left half below the orb header, at x offsets 50, 100 and
	// 150. The bonus examples further down sit in the right half, 300 pixels further in.
	animVis.add(new AnimationVisual(screen.getPos().x+50,screen.getPos().y+50+125+50,"ball1"));
	animVis.add(new AnimationVisual(screen.getPos().x+50,screen.getPos().y+100+125+50,"ball3"));	
	animVis.add(new AnimationVisual(screen.getPos().x+50,screen.getPos().y+150+125+50,"morphBall"));
	animVis.add(new AnimationVisual(screen.getPos().x+150,screen.getPos().y+75+125+50,"nukeBall"));	
	animVis.add(new AnimationVisual(screen.getPos().x+100,screen.getPos().y+50+125+50,"basicSmall"));	
	animVis.add(new AnimationVisual(screen.getPos().x+100,screen.getPos().y+100+125+50,"gravBall"));
	animVis.add(new AnimationVisual(screen.getPos().x+100,screen.getPos().y+150+125+50,"invball"));
	animVis.add(new FollowBallVisual(screen.getPos().x+150,screen.getPos().y+125+125+50,"followball"));
	textToDraw.add(new TextToDraw(screen.getPos().x+300+25,screen.getPos().y+115,240,"bonusHeader",LoadResources.COURIER12,2000000000,0));
	animVis.add(new AnimationVisual(screen.getPos().x+300+50,screen.getPos().y+50+140,"blueStar1"));
	animVis.add(new AnimationVisual(screen.getPos().x+300+150,screen.getPos().y+50+140,"yellowStarBig"));
	animVis.add(new AnimationVisual(screen.getPos().x+300+100,screen.getPos().y+75+140,"laserbonus1"));
	animVis.add(new AnimationVisual(screen.getPos().x+300+150,screen.getPos().y+100+140,"lifebonus1"));
	animVis.add(new AnimationVisual(screen.getPos().x+300+50,screen.getPos().y+100+140,"bonusMP"));
	textToDraw.add(new TextToDraw(screen.getPos().x+215,screen.getPos().y+325,335,"powerExplanation",LoadResources.COURIER12,2000000000,0));
	// Plays only when a sound has been set.
	if(hintSound!=null) hintSound.play();
	Artifact.pause();
	GameTime.pauseTime();	
}
	
	@Override
	public void draw(Graphics g) {			
		// The panel goes first, then texts and animations, with buttons last so nothing covers
		// them. Every visual is drawn before any of them moves.
		screen.draw(g);				
		for(int i=0;i<vis.size();i++){
			vis.get(i).draw(g);
			vis.get(i).move();
		}		
		for(Visual v:textToDraw) v.draw(g);
		for(Visual v:animVis) v.draw(g);
		for(HoverAbleButton b:buttons) b.draw(g);
		for(Visual v:textToDraw) v.move();
		for(Visual v:animVis) v.move();
	}

	@Override
	public void move() {
	}

	@Override
	public void remove() {
		lvl.removeGameMessage();
	}

	@Override
	public void click(AppGameContainer ctx, GameFlow flow, int button, int x, int y) {
		// Every button sees the click position. The mouse button index is ignored, so any press
		// counts.
		for(HoverAbleButton h:buttons) h.click(ctx, flow, x, y);
	}

}
