package gameObjects.effects;

import animation.PicSeqLoop;

import gameObjects.BallCon;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Vector2d;

/**
 * An effect that plays a loop of images inside a BallCon and removes itself
 * from the container once its lifetime is over, or after one run of the
 * animation when no lifetime is given.
 */
public class AnimatedContainerEffect implements IContainerEffect
{
    private BallCon con;    //Container the effect is placed in

    private Vector2d center, mov, grav;     //center of the image
    private long lifetime;  //Time at which the effect ends
    private long life;    //Time of the last move
    private Image img;      //The image that gets drawn.
    private PicSeqLoop chosen;  //The animation being played
    private boolean noLoop; //Play the animation once instead of looping for the lifetime
    private int zDepth;
    private boolean alive = true;

    /**
     *
     * Constructor.
     *
     * @param con               Container the effect is placed in
     * @param p                 The animation to play
     * @param pos               The beginning position of the center of the image
     * @param movement          Velocity of the effect
     * @param gravity           Acceleration of the effect
     * @param lifetime          How long the effect lasts; zero or less plays the animation once
     * @param zDepth            How deep in the display screen the effect is drawn
     *
     */
    public AnimatedContainerEffect(BallCon con, PicSeqLoop p, Vector2d pos, Vector2d movement, Vector2d gravity, long lifetime, int zDepth)
    {
        this.con = con;
        center = pos.makeClone();

        mov= movement.makeClone();
        grav= gravity.makeClone();
        this.zDepth = zDepth;

        // A lifetime of zero or less switches to single-run mode. In that mode the end time is
        // ignored and the effect ends on the last frame.
        if(lifetime <= 0)
            noLoop = true;
        else
            noLoop = false;

        // This is an absolute end time on the System.nanoTime() clock. For example, a lifetime of
        // 500000000 ends about half a second after construction.
        this.lifetime = System.nanoTime() + lifetime;
        life = System.nanoTime();
        chosen = p.resetClone();

        // draw() shows the current frame of p until the first move starts taking frames from
        // chosen.
        img = p.getFrame();
    }

    /**
     *
     * draws the image.
     * Images are drawn from the top left
     * Which explains the slight offset.
     *
     */
    @Override
    public void draw(Graphics g)
    {
        g.setDrawMode(Graphics.MODE_SCREEN);
        g.drawImage(img, (float)center.x - img.getWidth()/2, (float)center.y - img.getHeight()/2);

        g.setDrawMode(Graphics.MODE_NORMAL);
    }

    /**
     * Moves the AnimatedContainerEffect and changes the image to the next frame.
     *
     */
    @Override
    public void move()
    {
        mov.add(grav);
        center.add(mov);
        // The animation advances one frame per move, so playback speed follows the move rate
        // rather than wall time.
        img = chosen.getFrameSetNext();

        if(timedDeath())
            con.removeBottomEffect(this);
        // This is updated after the death check, so the check sees the previous move's time. A
        // looping effect can therefore run one move past its end time.
        life = System.nanoTime();
    }

    private boolean timedDeath()
    {
        // In looping mode the effect ends once the last recorded move time is past the end time.
        if(life > lifetime && !noLoop)
            return true;

        if(chosen.frames() - 1 == chosen.getFrameNr() && noLoop) //Last frame of a single run
            return true;

        return false;
    }

    /**
     *
     * Sets the container of the AnimatedContainerEffect to a new BallCon
     *
     */
    @Override
    public void updateContainer(BallCon con)
    {
        this.con = con;
    }

    /**
     *
     * Returns the Vector2d of the center of the AnimatedContainerEffect
     */
    @Override
    public Vector2d center()
    {
        return center;
    }

    /**
     *
     * returns the zDepth of the object, which determines
     * which effect gets drawn on top of the others
     *
     */
    @Override
    public int getZDepth()
    {
        return zDepth;
    }

    /**
     * Connecting method
     * @param remoteObj The other object which this one is being compared to.
     * @return          Returns whether or not this object should be in front or behind the other object.
     */
    @Override
    public int compareTo(ITopEffect remoteObj)
    {
        // Ordering is by zDepth ascending, and equal depths compare as 0.
        if(zDepth > remoteObj.getZDepth())
            return 1;
        else if(zDepth < remoteObj.getZDepth())
            return -1;
        else
            return 0;
    }

    @Override
    public boolean isAlive() {
        return this.alive;
    }
}
