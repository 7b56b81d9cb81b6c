/*
 * A combined effect holding one daughter: the mediumBlue animation at a random rotation, fixed at
 * the given position and drawn in screen mode.
 */
package gameObjects.effects;

import animation.PicSeqLoop;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import vector.Vector2d;

public class BlueEffect extends CombinedEffect {

    private static final String MEDIUMEXP5 = "mediumBlue";

    public BlueEffect(Level lvl, Vector2d pos, int zDepth)
    {
        super(lvl,pos,zDepth);
    }  

    /** Adds all the effects that this Effect has. */
    @Override
    public void addEffects() 
    {
        PicSeqLoop p;
        p = LoadResources.getAnim(MEDIUMEXP5).resetClone();
        p.rotate((float)Math.random()*360);
        // Lifetime 0 makes the daughter play once and remove itself at its last frame.
        this.addEffect(new DaughterEffect(this,p,pos,Vector2d.nullVector(),Vector2d.nullVector(),0,Graphics.MODE_SCREEN));
    }
}
