package gameObjects.background;

import animation.BigPicSeqLoop;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Rectangle2d;

/**
 * gets added on to the backgroundobject
 * and is used to slow down everything inside
 * that background
 */
public class TimeSlow
{
    //this is how long the effect lasts
    public static final long LIFETIME = 4000000000L;
    //this is the amount we calculate speed with
    public static final double POWER = 0.1;
    private static String STARTSOUND = "slowStarted";
    private static String ENDSOUND = "slowEnding";
    private static String LIFESOUND = "slowLoop";
    private double power;
    private BigPicSeqLoop anim;
    private Timer life;
    private Background bg;
    private Sound startSound;
    private Sound lifeSound;
    private Sound endSound;
    
    /**
     * Creating the effect starts it at once: the start sound plays and the loop sound keeps going
     * until stopSounds. Each sound is used only if the loader returned one.
     */
    public TimeSlow(Level level, Background bg, String name)
    {
	anim = LoadResources.getBigAnim(name);
	life = new Timer(LIFETIME);
	this.bg = bg;
	power = POWER;
	startSound = LoadResources.getSound(STARTSOUND);
	endSound = LoadResources.getSound(ENDSOUND);
	lifeSound = LoadResources.getSound(LIFESOUND);
	if(startSound != null)
	    startSound.play(1, 1);
	if(lifeSound != null)
	    lifeSound.loop(1, 1);
    }
    
    /**
     * how much this slows things down
     */
    public double slowAmount()
    {
	// Always POWER here. The field is never changed after construction.
	return power;
    }
    
    public void move()
    {
	// Once the lifetime ends, the effect detaches itself. The background then drops its reference,
	// so move is not called again and the end sound plays once.
	if(life.isOver())
	    remove();
    }
    
    public void draw(Graphics g)
    {
	Rectangle2d container = bg.containerRect();
	// Crops the first sprinkled frame with the same first-container offset as the backgrounds, so
	// the overlay matches the container's slice.
	g.drawImage(anim.getFirstFrameSprinkled().getSubImage(
	    (int)container.getX()-Level.FIRSTCONPOSX,
	    (int)container.getY()-Level.FIRSTCONPOSY,
	    (int)container.getWidth(), (int)container.getHeight()),
	    (float)container.getX(), (float)container.getY());
    }
    
    public void stopSounds()
    {
	if(lifeSound != null)
	    lifeSound.stop();
    }
    
    /**
     * removes the time slow effect
     */
    public void remove()
    {
	// The loop sound is stopped before the end sound plays, and the background is cleared last.
	stopSounds();
	if(endSound != null)
	    endSound.play(1, 1);
	bg.removeTimeSlow();
    }
}
