package gameObjects.effects;

import alviTor.Level;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Vector2d;

/**
 * This has the appearance of most other effect classes except that it is just a container for other daughter effects
 */
public abstract class CombinedEffect implements ITopEffect
{
    private List<ITopEffect> effectList;
    private boolean alive = true;
    private Level lvl;
    protected Vector2d pos;   //left the position fully open as it could be of several objects.
    private int zDepth;

    private Timer deathTimer; //OPTIONAL

    /**
     * Constructor.
     *
     * @param lvl       Level
     * @param pos       the position in the containers Board.
     * @param zDepth    How deep in the screen. Determines which objects are drawn above others
     *
     * */
    public CombinedEffect(Level lvl, Vector2d pos, int zDepth)
    {
        effectList = new LinkedList<ITopEffect>();
        this.lvl = lvl;
        this.pos = pos.makeClone();
        this.zDepth = zDepth;

        // This is called from the constructor before any subclass constructor body runs. Subclass
        // fields are not assigned yet, but pos and the list are ready.
        addEffects();
    }
    /**
     * Constructor.
     *
     * @param lvl       Level
     * @param pos       the position in the containers Board.
     * @param zDepth    How deep in the screen. Determines which objects are drawn above others
     * @param deathtime How long this exists for.
     *
     * */
    public CombinedEffect(Level lvl, Vector2d pos, int zDepth, int deathtime)
    {
        effectList = new ArrayList<ITopEffect>(15);
        this.lvl = lvl;
        this.pos = pos.makeClone();
        this.zDepth = zDepth;
        // Only this constructor sets a death timer. With the other one, the effect lasts until
        // every daughter is gone.
        deathTimer = new Timer(deathtime);

        addEffects();
    }

    public abstract void addEffects();

    /** Adds an Effect Object. */
    public void addEffect(ITopEffect effect)
    {
        effectList.add(effect);
    }

    /** Moves each of the individual Effect Objects. If they are all dead then remove this object from the Level. */
    @Override
    public void move()
    {
        // All daughters move first. Those that then report not alive are purged in a second pass.
        for(int i = 0; i < effectList.size(); i++)
        {
            effectList.get(i).move();
        }

        for(int i = 0; i < effectList.size(); i++)
        {
            if(!effectList.get(i).isAlive())
            {
                effectList.remove(i);
                // Step back so that the element shifted into slot i is also checked.
                i--;
            }
        }

        // An empty list removes the whole effect from the level, whether or not there is a death
        // timer.
        if(effectList.size() <= 0) //if it is actually empty then remove it.
        {
            remove();
            return;
        }

        if(deathTimer != null && deathTimer.isOver())
            remove();
    }

    /** Draws each of the Effects that are within this container. */
    @Override
    public void draw(Graphics g)
    {
        // Daughters are drawn in insertion order, and their zDepth is not used here.
        for(int i = 0; i < effectList.size(); i++)
            effectList.get(i).draw(g);
    }

    /** Returns its depth on the Screen. That is whether to render it over other Objects or to render it behind. */
    @Override
    public int getZDepth()
    {
        return zDepth;
    }

    /** Connecting method. Returns whether this object should be in front or behind the other object. */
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

    /** Removes this object from the Level          */
    public void remove()
    {
        lvl.removeTopEffect(this);
    }

    /** Removes one of the individual Effects that are contained within this class. */
    public void removeEffect(ITopEffect effect)
    {
        effectList.remove(effect);
    }

    @Override
    public boolean isAlive() {
        return this.alive;
    }
}
