/*
 * Renders the reactor backdrop with an alternative front sequence. front is fetched with
 * getFrameSetNext on every draw, whereas anim only steps forward while its Timer is over and
 * returns to frame 0 with a fresh pause after its last index. The time-slow overlay, when
 * attached, is painted between front and anim, the inherited borders are painted last, and
 * getFrameNr and timeLeft let a replacement resume the cycle.
 */
package gameObjects.background;

import animation.BigPicSeqLoop;

import gameObjects.BallCon;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import timer.Timer;

/**
 * This background has a different animation
 * for the background and top part of the background
 */
public class ReactorBackgroundSecond extends Background
{
    private static final String BACKGROUND = "reactorTop";
    private static final String BACKGROUNDTOP = "reactorBackHue";
    private static final String TIMESLOW = "reactorSlow";
    private TimeSlow timeSlow;
    private BigPicSeqLoop anim;
    private BigPicSeqLoop front;
    private Timer frontAnimation;
    
    public ReactorBackgroundSecond(BallCon ball)
    {
	super(ball);
	rect = ball.collider();
	front = LoadResources.getBigAnim(BACKGROUNDTOP);
	front = front.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
	anim = LoadResources.getBigAnim(BACKGROUND);
	anim = anim.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
	frontAnimation = new Timer(0);
    }
    
    public ReactorBackgroundSecond(BallCon ball, Background bg)
    {
	super(ball);
	rect = ball.collider();
	front = LoadResources.getBigAnim(BACKGROUNDTOP);
	front = front.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
	anim = LoadResources.getBigAnim(BACKGROUND);
	anim.setFrame(bg.getFrameNr());
	anim = anim.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY,
	    (int)rect.getWidth(), (int)rect.getHeight());
	// Continues the previous background's pause. A mechanical background reports 0 here, so the
	// new timer starts at zero.
	frontAnimation = new Timer(bg.timeLeft());
    }
    
    @Override
    public void draw(Graphics g)
    {
	g.drawImage(front.getFrameSetNext(), (int)rect.getX(), (int)rect.getY());
	if(timeSlow != null)
	    timeSlow.draw(g);
	// The frame is drawn either way, but only the over case calls setNext, so during the pause
	// anim stays frozen.
	if(frontAnimation.isOver())
	{
	    g.drawImage(anim.getFrame(), (int)rect.getX(), (int)rect.getY());
	    anim.setNext();
	}
	else
	    g.drawImage(anim.getFrame(), (int)rect.getX(), (int)rect.getY());
		// Checked on every draw whatever the timer state. With 4 frames, for example, setNext
		// reaching index 3 sends anim back to 0 and starts a Timer(5) hold before it moves again.
		if(anim.getFrameNr() == anim.frames()-1)
		{
			anim.setFrame(0);
			frontAnimation = new Timer(5);
		}
	g.drawImage(top, (int)rect.getX(), (int)rect.getY());
	g.drawImage(left, (int)rect.getX(), (int)rect.getY());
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
	// The new TimeSlow plays its start sound and starts looping its life sound in its constructor.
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
	return frontAnimation.timeLeft();
    }
}
