/*
 * An animated child of a CombinedEffect, which moves and draws it. It removes itself from the
 * parent's list when its lifetime ends, or, with a lifetime of zero or less, on the last frame of
 * a single run. The frame advances in draw while the position advances in move, so how fast a
 * single run finishes depends on draw calls.
 */
package gameObjects.effects;

import animation.PicSeqLoop;

import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Vector2d;

public class DaughterEffect implements ITopEffect
{
    private boolean alive = true;
    private CombinedEffect parent;
    private Vector2d center, mov, grav;     //center of the image
    private Timer life;        //How long it lives. If the timer is over then it is all over.
    private PicSeqLoop chosen;  //The animation being played
    private boolean noLoop;
    private int zDepth;
    private int radius;
    private int renderStyle;

    /**
     * Clones every vector so later changes by the caller don't move the effect, and defaults
     * zDepth to 0.
     */
    public DaughterEffect(CombinedEffect parent, PicSeqLoop p, Vector2d pos, Vector2d movement, Vector2d gravity, long lifetime, int renderStyle)
    {
        this.parent = parent;
        this.center = pos.makeClone();
        this.mov = movement.makeClone();
        this.grav = gravity.makeClone();

        if(lifetime <= 0)
            noLoop = true;
        else
            noLoop = false;

        this.life = new Timer(lifetime);

        chosen = p.resetClone();
        radius = p.getFrame().getWidth()/2;

        this.renderStyle = renderStyle;
        zDepth = 0;
    }
    /**
     * Stores the given vectors without cloning. Because move adds into them, they are shared with
     * and changed for the caller.
     */
    public DaughterEffect(CombinedEffect parent, PicSeqLoop p, Vector2d center, Vector2d mov, Vector2d grav, long lifetime, int renderStyle, int zDepth)
    {
        this.parent = parent;
        this.center = center;
        this.mov = mov;
        this.grav = grav;

        if(lifetime <= 0)
            noLoop = true;
        else
            noLoop = false;

        this.life = new Timer(lifetime);

        chosen = p.resetClone();
        // Half the first frame's width, used as both the x and y offset in draw to centre the
        // image.
        radius = p.getFrame().getWidth()/2;
        this.renderStyle = renderStyle;
        this.zDepth = zDepth;
    }

    @Override
    public void draw(Graphics g)
    {
        g.setDrawMode(renderStyle);
        // Each draw call steps the animation one frame forward.
        g.drawImage(chosen.getFrameSetNext(),(float)center.x-radius, (float)center.y-radius);
        g.setDrawMode(Graphics.MODE_NORMAL);
    }

    @Override
    public void move()
    {
        mov.add(grav);
        center.add(mov);

        if(timedeath())
            remove();

    }

    private boolean timedeath()
    {
        if(life.isOver() && !noLoop)
            return true;
        // With a single run this matches only the last index; for example, with 8 frames it ends
        // when the frame number is 7.
        if(chosen.frames() - 1 == chosen.getFrameNr() && noLoop) //Last frame of a single run
            return true;

        return false;
    }

    @Override
    public int getZDepth()
    {
        return zDepth;
    }


    private void remove()
    {
        // Takes this daughter out of the parent's list directly.
        parent.removeEffect(this);
    }

    @Override
    public int compareTo(ITopEffect remoteObj)
    {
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
