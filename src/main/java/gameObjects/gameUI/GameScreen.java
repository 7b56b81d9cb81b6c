/*
 * Draws the side panel of the game: isolation and laser power sliders, and icon rows with counts
 * for lives, credits, time slows, super lasers and the bonus multiplier. Each draw reads the
 * current player through PlayerAccess and the given level, so nothing is cached. Warning states
 * pulse through the shared alpha field, which changes only in move, so move must be called every
 * frame alongside draw.
 */
package gameObjects.gameUI;

import game.PlayerAccess;

import gameObjects.BonusMultiplier;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * Draws the game screen.
 */
public class GameScreen {

	public static final Font FONT = LoadResources.ARIAL14;
	public static final Font FONT2 = LoadResources.ARIAL16;
	private Vector2d pos;
	private Level level;
	private SquareScreen percentScreen;
	private SquareScreen userScreen;
	private Image hourglass;
	private Image lightning;
	private Image lives;
	private Image dollars;
	private Image multiply;
	private Image one;
	private Timer incTimer;
	/**
	 * Opacity shared by every pulsing element, kept within 0..255 by alphaCalulation; up says
	 * whether it is currently rising.
	 */
	private int alpha;
	private boolean up;
	private GameInputController inp;
	
	public GameScreen(GameInputController inp,Level level,int x,int y){
		this.pos=new Vector2d(x,y);
		// The upper panel holds the isolation slider. The lower panel starts 100 pixels further
		// down and holds the power slider and all icon rows, which are placed by fixed offsets
		// from pos.
		percentScreen=new SquareScreen(new Rectangle2d(pos.x,pos.y,200,75),LoadResources.SCREEN_COLOR);
		userScreen=new SquareScreen(new Rectangle2d(pos.x,pos.y+100,200,300),LoadResources.SCREEN_COLOR);		
		hourglass=LoadResources.getGraphics("circuit").getScaledCopy(1);
		lightning=LoadResources.getGraphics("lightning").getScaledCopy(1);
		lives=LoadResources.getGraphics("lives").getScaledCopy(1);
		dollars=LoadResources.getGraphics("dollars").getScaledCopy(1);
		multiply=LoadResources.getGraphics("multiply").getScaledCopy(1);
		one=LoadResources.getAnim("bonusMP").getFrame(30);
		this.level=level;
		alpha=200;
		up=true;		
		incTimer=new Timer(5000000L);
		this.inp=inp;
	}
	
	public Vector2d getPos(){
		return pos;
	}
	
	public void draw(Graphics g){
		g.setColor(new Color(0,40,0));		
		percentScreen.draw(g);
		userScreen.draw(g);		
		// The backgrounds go first so the sliders, icons and text land on top of them.
		drawPercentageSlider(g);
		drawPowerSlider(g);
		drawLives(g);
		drawHourGlass(g);
		drawLightning(g);
		drawCredits(g);
		drawMultiplier(g);
	}

	public void move(){
		alphaCalulation();
	}
	
	private void drawPowerSlider(Graphics g){
		g.setFont(FONT);
		Rectangle2d r=getPowerRect();
		// At full power the bar pulses orange through alpha; below that it is a steady yellow.
		if(PlayerAccess.getCurrentPlayer().getLaserPower()==100){
			g.setColor(new Color(200,100,50,alpha));
		}else{
			g.setColor(new Color(200,200,0));
		}
		// The filled width scales with power inside the 140-pixel outline drawn next, e.g. power
		// 50 fills 70 pixels.
		g.fillRect((float)pos.x+20, (float)pos.y+120, (float)r.getWidth(), (float)r.getHeight());
		g.setColor(new Color(255,255,100));
		g.drawRect((float)pos.x+20, (float)pos.y+120, 140, 10);		
		g.setColor(new Color(255,255,100));		
		g.drawString(getLaserPower(), (float)pos.x+20, (float)pos.y+120+20);
	}
	
	/**
	 * Draws level percentage screen.
	 */
	private void drawPercentageSlider(Graphics g){
		g.setFont(FONT);
		Rectangle2d r=getPercentRect();
		// Coverage of 75 or more is solid purple, 70 up to 75 pulses, and below 70 is red. The 75
		// test comes first, so the pulsing band excludes it.
		if(level.percentsCovered()>=75) g.setColor(new Color(200,50,200));
		else if(level.percentsCovered()>=70) g.setColor(new Color(200,50,125,alpha));
		else g.setColor(new Color(200,50,50));
		g.fillRect((float)pos.x+20, (float)pos.y+20, (float)r.getWidth(), (float)r.getHeight());
		g.setColor(new Color(255,100,100));
		g.drawRect((float)pos.x+20, (float)pos.y+20, 140, 10);
		g.drawString(getPercentString(), (float)pos.x+20, (float)pos.y+20+20);
	}
	
	/**
	 * Draws lives.
	 */
	private void drawLives(Graphics g){
		g.setFont(FONT2);
		// With no lives left the color is fully transparent, which hides the count text. With
		// exactly one life the outline, drawn 2 pixels around the icon, and the count pulse red.
		if(PlayerAccess.getCurrentPlayer().getLives()<1) g.setColor(new Color(0,0,0,0));
		else if(PlayerAccess.getCurrentPlayer().getLives()==1){
			g.setColor(new Color(255,0,0,alpha));
			g.drawRect((float)pos.x+18, (float)pos.y+190-7, lives.getWidth()+4, lives.getHeight()+4);
		}
		else g.setColor(new Color(0,255,0));
		g.drawImage(lives, (float)pos.x+20, (float)pos.y+190-5);
		g.drawString(getLives(), (float)pos.x+20+40, (float)pos.y+190+5);
	}
	
	/**
	 * Draws lightning laser symbol.
	 */
	private void drawLightning(Graphics g){
		g.setFont(FONT2);
		g.drawImage(lightning, (float)pos.x+20, (float)pos.y+350-5);
		g.setColor(new Color(0,255,0));
		// BALLKILLER matches here and in drawHourGlass, so both icons light up together. The
		// yellow is rebuilt with the current alpha so the outline and the count pulse.
		if(inp.getLaserStatus()==GameInputController.Lasers.SUPER || inp.getLaserStatus()==GameInputController.Lasers.BALLKILLER){
			g.setColor(new Color(255,220,0));
			int r=g.getColor().getRed();
			int green=g.getColor().getGreen();
			int b=g.getColor().getBlue();
			g.setColor(new Color(r,green,b,alpha));
			g.drawRect((float)pos.x+18, (float)pos.y+350-7, lightning.getWidth()+4, lightning.getHeight()+4);
		}
		g.drawString(getSuperLasers(), (float)pos.x+20+40, (float)pos.y+350+5);
	}
	
	/**
	 * Draws hour glass symbol.
	 */
	private void drawHourGlass(Graphics g){
		g.setFont(FONT2);		
		g.drawImage(hourglass, (float)pos.x+20, (float)pos.y+270-5);
		g.setColor(new Color(0,255,0));		
		if(inp.getLaserStatus()==GameInputController.Lasers.TIMESLOW || inp.getLaserStatus()==GameInputController.Lasers.BALLKILLER){			
			g.setColor(new Color(0,220,255));
			int r=g.getColor().getRed();
			int green=g.getColor().getGreen();
			int b=g.getColor().getBlue();
			g.setColor(new Color(r,green,b,alpha));
			g.drawRect((float)pos.x+18, (float)pos.y+270-7, hourglass.getWidth()+4, hourglass.getHeight()+4);
		}
		g.drawString(getTimeSlows(), (float)pos.x+20+40, (float)pos.y+270+5);
	}
	
	private void drawCredits(Graphics g){
		g.setFont(FONT2);
		g.drawImage(dollars, (float)pos.x+20+80, (float)pos.y+210-5);
		g.setColor(new Color(0,255,0));		
		g.drawString(getCredits(), (float)pos.x+20+80+30+10, (float)pos.y+210+5);
	}
	
	private void drawMultiplier(Graphics g){
		g.setFont(FONT);
		g.drawImage(multiply, (float)pos.x+20+80, (float)pos.y+290+20-5);
		g.setColor(new Color(0,255,0));
		// The value image appears only when the level has a multiplier and it has been taken. The
		// null test must come first so isTaken is never called on null.
		if(level.getBonusMultiplier()!=null && level.getBonusMultiplier().isTaken()){
			g.drawImage(BonusMultiplier.valueImage(level.getBonusMultiplier().getMultiplyValue()), (float)pos.x+20+80+30+10, (float)pos.y+290+20-10+5);
		}
	}
	
	/**
	 * Each time the timer runs out, alpha moves by 15 per whole interval elapsed, so a late call
	 * catches up: 200 becomes 215 after one interval, or 230 after two. Reaching 255 or 0 clamps
	 * alpha and flips direction, and the reset starts the next interval.
	 */
	private void alphaCalulation(){		
		if(incTimer.isOver()){
			if(up) alpha+=15*((int)(incTimer.timeElapsedInInterval()/incTimer.timeInterval()));
			else alpha-=15*(int)(incTimer.timeElapsedInInterval()/incTimer.timeInterval());
			if(alpha>=255){
				up=false;
				alpha=255;
			}
			if(alpha<=0){
				up=true;
				alpha=0;
			}
			incTimer.reset();
		}
	}
	
	private Rectangle2d getPowerRect(){
		// Dividing by 100.0 keeps the fraction; integer division would turn every value below 100
		// into 0.
		double percent=PlayerAccess.getCurrentPlayer().getLaserPower()/100.0;
		return new Rectangle2d(0,0,percent*140,10);
	}	
	
	private Rectangle2d getPercentRect(){
		double percent=level.percentsCovered()/100.0;
		return new Rectangle2d(0,0,percent*140,10);
	}
	
	/**
	 * Exactly 100 reads MAX POWER. Otherwise spaces pad the number so one- and two-digit values
	 * line up, e.g. 5 gives "Laser power   5%" and 50 gives "Laser power  50%".
	 */
	private String getLaserPower(){
		Integer laser=PlayerAccess.getCurrentPlayer().getLaserPower();
		String s=laser.toString();
		if(laser==100) return "MAX POWER";
		if(s.length()<2) s="Laser power   "+s+"%";
		else if(s.length()<3) s="Laser power  "+s+"%";
		else s="Laser power "+s+"%";
		return s;
	}
	
	/**
	 * Pads the count on the left to four characters for up to three digits: 7 becomes "   7" and
	 * 123 becomes " 123". Longer numbers get one space. getTimeSlows, getSuperLasers and
	 * getCredits pad the same way.
	 */
	private String getLives(){
		String s=Integer.toString(PlayerAccess.getCurrentPlayer().getLives());		
		if(s.length()<2) s="   "+s;
		else if(s.length()<3) s="  "+s;
		else s=" "+s;
		return s;
	}	
	
	private String getTimeSlows(){
		String s=Integer.toString(PlayerAccess.getCurrentPlayer().getTimeSlows());		
		if(s.length()<2) s="   "+s;
		else if(s.length()<3) s="  "+s;
		else s=" "+s;
		return s;
	}	
	
	private String getSuperLasers(){
		String s=Integer.toString(PlayerAccess.getCurrentPlayer().getSuperLasers());		
		if(s.length()<2) s="   "+s;
		else if(s.length()<3) s="  "+s;
		else s=" "+s;
		return s;		
	}
	
	private String getCredits(){
		String s=Integer.toString(PlayerAccess.getCurrentPlayer().getCredits());		
		if(s.length()<2) s="   "+s;
		else if(s.length()<3) s="  "+s;
		else s=" "+s;
		return s;		
	}
	
	private String getPercentString(){
		// Casting to int drops any fraction, e.g. 72.9 shows as 72. Single digits get an extra
		// space so the percent sign stays aligned.
		Integer per=(int)level.percentsCovered();
		String s=per.toString();		
		if(s.length()<2) return s="Isolation level  "+s+"%";
		else s="Isolation level "+s+"%";
		return s;
	}
	
	/**
	 * Yields "Multiplier: " alone unless a taken multiplier exists. In that case its value is
	 * appended in Double form, e.g. "Multiplier: 2.0".
	 */
	private String getMultiplierString(){
		String s="Multiplier: ";
		if(level.getBonusMultiplier()!=null && level.getBonusMultiplier().isTaken()){
			Double multi=level.getBonusMultiplier().getMultiplyValue();
			s+=multi.toString();
		}
		return s;
	}	
	
	
}
