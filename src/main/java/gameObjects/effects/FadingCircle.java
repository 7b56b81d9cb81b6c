/*
 * A filled circle top effect that drifts with velocity and gravity. It stays fully opaque until
 * fadeTime before its lifetime ends, then fades its alpha linearly toward zero. When its life
 * timer ends it only marks itself not alive. A CombinedEffect holding it drops it on its next
 * move.
 */
package gameObjects.effects;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Vector2d;

public class FadingCircle implements ITopEffect
{
    private Vector2d center, mov, grav;     //center of the circle
    private Timer life,fadeTimer,untilFade;  //How long it lives. If the timer is over then it is all over.
    private long fadeTime;
    private int zDepth;
    private int size;
    private int renderStyle;
    private boolean alive = true;

    private Color color;
    private int brightness;

    public FadingCircle(Vector2d pos,Vector2d movement, Vector2d gravity, Color color, int size, long fadeTime,long lifetime,int renderStyle,int zDepth)
    {
        this.alive = true;
        this.center = pos.makeClone();
        this.mov = movement.makeClone();
        this.grav = gravity.makeClone();
        this.size = size;
        this.life = new Timer(lifetime);
        // The opaque phase lasts lifetime minus fadeTime; for example, with lifetime 1000 and
        // fadeTime 300 it stays opaque for 700 and then fades over 300.
        this.untilFade = new Timer(lifetime-fadeTime);
        this.fadeTime = fadeTime;
        this.zDepth = zDepth;
        this.color = color;
        this.brightness = 255;
        this.renderStyle = renderStyle;
    }

    @Override
    public boolean isAlive() {
        return this.alive;
    }

    @Override
    public void move()
    {
        mov.add(grav);
        center.add(mov);
        if(life.isOver())
            remove();
        if(untilFade != null && untilFade.isOver())
        {
            fadeTimer = new Timer(fadeTime);
            // Clearing this makes the fade timer start only once.
            untilFade = null;
        }
        if(fadeTimer != null)
        {
            // Alpha follows the share of fade time left; for example, 150 left of 300 gives 127.
            brightness = (int)(255*((float)fadeTimer.timeLeft()/(float)fadeTimer.timeInterval()));
        }
    }

    @Override
    public void draw(Graphics g)
    {
        int tempR = color.getRed();
        int tempG = color.getGreen();
        int tempB = color.getBlue();

        g.setDrawMode(renderStyle);
        // Keeps the colour's RGB but uses the computed brightness as alpha, then restores normal
        // mode after drawing.
        g.setColor(new Color(tempR,tempG,tempB,brightness));
        g.fillOval((float)center.x - (size/2),(float)center.y-(size/2),size,size);

        g.setDrawMode(Graphics.MODE_NORMAL);
    }

    public void remove()
    {
        this.alive = false;
    }

    @Override
    public int getZDepth()
    {
        return zDepth;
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
}
