/*
 * Shows a small hint: a 475 by 125 panel centred on the given point, over a background picture,
 * with an icon, wrapped text and two buttons, close and no-more-hints. Construction pauses
 * Artifact and GameTime, and remove asks the level to drop the message.
 */
package gameObjects.gameUI;

import game.Artifact;
import game.GameFlow;
import game.GameTime;

import alviTor.Level;
import alviTor.buttons.HoverAbleButton;
import alviTor.buttons.gamemessage.CloseButton;
import alviTor.buttons.gamemessage.DoNotShowHintsButton;
import alviTor.visuals.TextToDraw;
import alviTor.visuals.Visual;

import java.util.ArrayList;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Sound;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * An interrupting message shown over a background image. It pauses the game.
 */
public class InterruptingGameMessage implements InterruptingMessaeInterface{


	private Level lvl;
	private static int width=475;
	private static int height=125;
	private ArrayList<HoverAbleButton> buttons;
	private ArrayList<Visual> vis;
	private SquareScreen screen;
	private Vector2d pos;
	private Image img;
	private TextToDraw ttd;
	private Image back;
	private Sound hintSound;

	public InterruptingGameMessage(GameFlow flow,Level lvl,Vector2d pos,Image img,String text){
		buttons=new ArrayList<>();
		vis=new ArrayList<>();
		this.pos=pos;
		this.lvl=lvl;
		this.img=img;
		back=LoadResources.getGraphics("gameHint");
		// The half sizes use integer division (237 and 62). With pos (400,300) the panel's
		// top-left is (163,238) and the text starts at (288,263).
		ttd=new TextToDraw(pos.x-width/2+125,pos.y-height/2+25,300,text,LoadResources.COURIER12,2000000000,0);
		vis.add(ttd);
		screen=new SquareScreen(new Rectangle2d(Vector2d.sub(pos,new Vector2d(width/2,height/2)), width, height), LoadResources.SCREEN_COLOR);
		buttons.add(new CloseButton(flow,new Vector2d(pos.x-225,pos.y+30),this,"Close hint"));
		buttons.add(new DoNotShowHintsButton(flow,new Vector2d(pos.x+80,pos.y+30),this,"No more hints"));
		if(hintSound!=null) hintSound.play();		
		Artifact.pause();
		GameTime.pauseTime();
	}
	
	@Override
	public void draw(Graphics g) {		
		// The background goes first and reaches 13 pixels left of the panel and 67 above it. The
		// icon is then centred 60 pixels in from the panel's left edge and 50 below its top.
		g.drawImage(back, (int)pos.x-width/2-13, (int)pos.y-height/2-50-17);
		screen.draw(g);		
		g.drawImage(img, (int)pos.x-width/2+60-img.getWidth()/2, (int)pos.y-height/2+50-img.getHeight()/2);
		// The text is advanced right after it is drawn, so it progresses once per draw call; move
		// does nothing.
		for(int i=0;i<vis.size();i++){
			vis.get(i).draw(g);
			vis.get(i).move();
		}
		for(HoverAbleButton h:buttons) h.draw(g);		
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
		for(HoverAbleButton h:buttons) h.click(ctx, flow, x, y);
	}

}
