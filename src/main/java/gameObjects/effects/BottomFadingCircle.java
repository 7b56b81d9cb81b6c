package gameObjects.effects;

import gameObjects.BallCon;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Vector2d;

/**
 * Fading transparent circle
 *
 */
public class BottomFadingCircle implements IContainerEffect {
    private boolean alive = true;
    private BallCon parent;
    private Vector2d center, mov, grav;     //center of the circle
    private Timer life,fadeTimer,untilFade;  //How long it lives. If the timer is over then it is all over.
    private long fadeTime;
    private int zDepth;
    private int size;
    private int renderStyle;

    private Color color;
    private int brightness;

    /**
     *
     * Constructor.
     *
     * @param parent        Container the circle is placed in
     * @param pos           The beginning position of the center of the circle
     * @param movement      Velocity of the circle
     * @param gravity       Acceleration of the circle
     * @param lifetime      How long the circle lasts
     * @param fadeTime      How long it takes to fade out
     * @param zDepth        How deep in the display screen the circle is drawn
     * */
    public BottomFadingCircle(BallCon parent, Vector2d pos,Vector2d movement, Vector2d gravity, Color color, int size, long fadeTime,long lifetime,int renderStyle,int zDepth)
    {
        this.parent = parent;
        this.center = pos.makeClone();
        this.mov = movement.makeClone();
        this.grav = gravity.makeClone();
        this.size = size;
        this.life = new Timer(lifetime);
        // Fading starts fadeTime before the end. For example, a lifetime of 1000 with a fadeTime
        // of 300 stays at full brightness for 700 and then fades over 300.
        this.untilFade = new Timer(lifetime-fadeTime);
        this.fadeTime = fadeTime;
        this.zDepth = zDepth;
        this.color = color;
        this.brightness = 255;
        this.renderStyle = renderStyle;
    }

    /** Moves the BottomFadingCircle Object. */
    @Override
    public void move() {
        mov.add(grav);
        center.add(mov);
        // Removal does not return, so the fade update below still runs in this move.
        if(life.isOver())
            remove();
        if(untilFade != null && untilFade.isOver())
        {
            // The fade timer starts only when untilFade runs out. Setting untilFade to null makes
            // this happen once.
            fadeTimer = new Timer(fadeTime);
            untilFade = null;
        }
        if(fadeTimer != null)
        {
            // Alpha falls linearly from 255 toward 0. With half the fade time left it is
            // (int)127.5, which is 127.
            brightness = (int)(255*((float)fadeTimer.timeLeft()/(float)fadeTimer.timeInterval()));
        }
    }

    /** Draws the BottomFadingCircle Object. */
    @Override
    public void draw(Graphics g) {
        int tempR = color.getRed();
        int tempG = color.getGreen();
        int tempB = color.getBlue();
        
        g.setDrawMode(renderStyle);
        // The alpha comes from brightness, and the color's own alpha is ignored.
        g.setColor(new Color(tempR,tempG,tempB,brightness));
        // size/2 is integer division, so an odd size such as 7 is offset by 3.
        g.fillOval((float)center.x - (size/2),(float)center.y-(size/2),size,size);

        // The draw mode is reset so that renderStyle does not carry over to later drawing.
        g.setDrawMode(Graphics.MODE_NORMAL);
    }

    /** Removes this circle from its container. */
    public void remove() {
        parent.removeBottomEffect(this);
    }

    /** Returns whether to draw this on top or behind other objects. */
    @Override
    public int getZDepth() {
        return zDepth;
    }

    /** Connecting method. Returns whether this object should be in front or behind the other object. */
    @Override
    public int compareTo(ITopEffect effect) {
        if(zDepth > effect.getZDepth())
            return 1;
        else if(zDepth < effect.getZDepth())
            return -1;
        else
            return 0;
    }

    /** Updates the container of this Object. DOESN'T DO ANYTHING */
    @Override
    public void updateContainer(BallCon con) {
    }

    /** Returns the center of this Object. */
    @Override
    public Vector2d center() {
        return center;
    }

    @Override
    public boolean isAlive() {
        return this.alive;
    }
}
