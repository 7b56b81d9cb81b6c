/*
 * Paints the same layered backdrop as the other mechanical background, but with a different main
 * animation. Both loops are cropped to the ball container's collider and fetched with
 * getFrameSetNext on every draw, with the time-slow overlay over them when present and the
 * inherited borders on top. A TimeSlow is attached by startTimeSlow, driven by move, and detached
 * through removeTimeSlow, which the TimeSlow calls when its timer expires.
 */
package gameObjects.background;

import animation.BigPicSeqLoop;

import gameObjects.BallCon;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

public class MechanicalBackgroundSecond extends Background
{
    private static final String BACKGROUND = "mechanicalHue";
    private static final String BACKGROUNDEXTRA = "mechcircuits";
    private static final String TIMESLOW = "back2";
    private TimeSlow timeSlow;
    private BigPicSeqLoop anim;
    private BigPicSeqLoop anim2;
    
    public MechanicalBackgroundSecond(BallCon ball)
    {
	super(ball);
	rect = ball.collider();
	anim = LoadResources.getBigAnim(BACKGROUND);
	anim2 = LoadResources.getBigAnim(BACKGROUNDEXTRA);
	anim = anim.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
	anim2 = anim2.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
    }
    
    /**
     * Rebuilds a background from an existing one, bg. The main loop is placed at bg's frame number
     * before it is cropped, so the sub-loop is cut from the already positioned animation, while
     * anim2 keeps its own frame.
     */
    public MechanicalBackgroundSecond(BallCon ball, Background bg)
    {
	super(ball);
	rect = ball.collider();
	anim = LoadResources.getBigAnim(BACKGROUND);
	anim.setFrame(bg.getFrameNr());
	anim2 = LoadResources.getBigAnim(BACKGROUNDEXTRA);
	anim = anim.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
	anim2 = anim2.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
    }
    
    @Override
    public void draw(Graphics g)
    {
	g.drawImage(anim.getFrameSetNext(), (int)rect.getX(), (int)rect.getY());
	g.drawImage(anim2.getFrameSetNext(), (int)rect.getX(), (int)rect.getY());
	// The overlay sits between the animation layers and the border images.
	if(timeSlow != null)
	    timeSlow.draw(g);
	g.drawImage(top, (int)rect.getX(), (int)rect.getY());
	g.drawImage(left, (int)rect.getX(), (int)rect.getY());
	// The right border is pushed against the far edge: x 100, width 200 and a 10 px wide image
	// give x 290. The bottom border is placed the same way vertically.
	g.drawImage(right, (int)(rect.getX()+rect.getWidth()-right.getWidth()), (int)rect.getY());
	g.drawImage(bottom, (int)rect.getX(), (int)(rect.getY()+rect.getHeight()-bottom.getHeight()));
    }
    
    @Override
    public boolean isUnderTimeSlow()
    {
	if(timeSlow == null)
	    return false;
	else
	    return true;
    }
    
    @Override
    public void move()
    {
	if(timeSlow != null)
	    timeSlow.move();
    }
    
    @Override
    public void removeTimeSlow()
    {
	timeSlow = null;
    }
    
    @Override
    public void startTimeSlow(Level level)
    {
	timeSlow = new TimeSlow(level, this, TIMESLOW);
    }
    
    @Override
    public TimeSlow getTimeSlow()
    {
	return timeSlow;
    }
    
    @Override
    public int getFrameNr()
    {
	return anim.getFrameNr();
    }
    
    @Override
    public long timeLeft()
    {
	return 0;
    }
}
