/*
 * A collectible that, once taken, adds bonusNr time slows to the current player and can queue
 * one-time hint messages on the level. It also spawns an explosion, a count label and a sound.
 * When it expires it leaves a death glow. The constructor passes the animation key and lifetime to
 * Bonus, then picks one of two animations at random and loads the pickup sound. addToResources
 * grants the slows before checking the hints, so the ball-killer check sees the new count.
 */
package gameObjects.bonus;

import game.Configuration;
import game.HintMessageAccess;
import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.effects.TextFadeEffect;
import gameObjects.gameUI.InterruptingGameMessage;
import gameObjects.initialisers.RedExplosion;
import gameObjects.initialisers.StandardBonusDeathGlow;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Color;

import vector.Vector2d;

public class TimeSlowBonus extends Bonus
{
    private static final long LIFE = 50000000000l;
    private static final String ANIM = "laserbonus1";
    private static final String ANIM2 = "laserbonus2";
    private static final String TAKENSOUND = "bonusBurst";
    /**
     * Half the width of the first animation, computed once at class load, so that animation must
     * already be loaded.
     */
    public static final double radius = LoadResources.getAnim(ANIM).width()/2;

    private Random rd = new Random();

    public TimeSlowBonus(BallCon con, Level parent, Vector2d pos, Vector2d movement, int bonusNr)
    {
        super(con, parent, ANIM, pos, movement, LIFE, bonusNr);
        if(rd.nextBoolean())
            img = LoadResources.getAnim(ANIM).resetClone();
        else
            img = LoadResources.getAnim(ANIM2).resetClone();

        // addAddedAnim plays this sound only when it is non-null.
        taken = LoadResources.getSound(TAKENSOUND);
    }

    @Override        
    public void addToResources(Level parent)
    {
        // Done first so the ball-killer condition below sees a time-slow count above zero.
        PlayerAccess.getCurrentPlayer().addTimeSlows(bonusNr);
        // The flag is cleared only after the message is queued. With help off or the level over,
        // it stays set and a later pickup can still show the hint.
        if(HintMessageAccess.slowMessage && Configuration.SHOW_HELP_MESSAGES && !parent.isOver())
        {
            parent.addGameMessage(new InterruptingGameMessage(parent.gameFlow(),parent,parent.containerCenter(),img.getFrame(),"magneticFieldInfo"));
            HintMessageAccess.slowMessage = false;
        }
        //Display the ball killer info once the laser and slow hints have both been shown.
        if(!HintMessageAccess.laserMessage && !HintMessageAccess.slowMessage && HintMessageAccess.ballKillerMessage && Configuration.SHOW_HELP_MESSAGES && PlayerAccess.getCurrentPlayer().getSuperLasers() > 0 && PlayerAccess.getCurrentPlayer().getTimeSlows() > 0)
        {
            // This needs both hint flags cleared and the player holding at least one laser and one
            // time slow.
            parent.addGameMessage(new InterruptingGameMessage(parent.gameFlow(),parent,parent.containerCenter(),LoadResources.getAnim("ballkiller").getFrame(),"ballKillerInfo"));
            HintMessageAccess.ballKillerMessage = false;
        }
    }

    @Override
    public void addAddedAnim()
    {
        // The explosion and sound always happen, while the count label appears only for
        // multi-bonuses.
        go.addInitialiser(new RedExplosion(go,center(),0));
        if(bonusNr > 1)
        {
            // The label shows the count and drifts at a tenth of the bonus velocity, with zero
            // acceleration.
            TextFadeEffect et = new TextFadeEffect(go,bonusNr+"",200000000,200000000, new Color(50,0,0,255), center(), Vector2d.multiply(mov,0.1),Vector2d.nullVector(), 2);
            go.addTopEffect(et);
        }
        if(taken != null)
            taken.play(1.0f, 0.750f);
    }

    @Override   
    public void addDeathAnim()
    {   
        go.addInitialiser(new StandardBonusDeathGlow(go,center(),0));   
    }
}
