/*
 * Draws a 200 by 30 panel with the current player's points, read fresh on every draw.
 */
package gameObjects.gameUI;

import game.PlayerAccess;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

public class PointScreen {

	private static final Font FONT = LoadResources.ARIAL14;
	private Vector2d pos;
	private SquareScreen screen;
	
	/**
	 * A screen displaying the points of the player 
	 */
	public PointScreen(int x,int y){
		this.pos=new Vector2d(x,y);
		screen=new SquareScreen(new Rectangle2d(pos.x,pos.y, 200,30),LoadResources.SCREEN_COLOR);		
	}
	
	public void draw(Graphics g){
		screen.draw(g);
		g.setFont(FONT);
		g.setColor(new Color(0,255,0));
		g.drawString("Points: "+getPointString(), (float)pos.x+10, (float)pos.y+8);
	}

	/**
	 * Pads to four characters for up to three digits, so 7 shows as "Points:    7". Larger totals
	 * get one leading space.
	 */
	private String getPointString(){
		String s=Integer.toString(PlayerAccess.getCurrentPlayer().getPoints());		
		if(s.length()<2) s="   "+s;
		else if(s.length()<3) s="  "+s;
		else s=" "+s;
		return s;
	}
	
}
