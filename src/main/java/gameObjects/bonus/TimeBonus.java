/*
 * An hourglass collectible that drifts under a random gravity direction, which is re-chosen on a
 * timer. It bounces off its container's edge and, when taken, adds bonusNr time to the current
 * player. Each move tick renews gravity if due, accelerates, clamps speed, moves, resolves a
 * collision with the container edge and then calls deathTest. The constructor sets the first
 * gravity before picking one of two animations at random.
 */
package gameObjects.bonus;

import collisions.PhysicalCollisions;

import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.effects.TextFadeEffect;
import gameObjects.initialisers.RedExplosion;
import gameObjects.initialisers.StandardBonusDeathGlow;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Color;

import timer.Timer;

import vector.Vector2d;

public class TimeBonus extends Bonus
{
    private static final long LIFE = 50000000000l;
    private static final String ANIM = "hourglass";
    private static final String ANIM2 = "hourglass2";
    private static final String TAKENSOUND = "bonusBurst";
    /**
     * Also used in move as the distance from the edge at which a collision is checked.
     */
    public static final double radius = LoadResources.getAnim(ANIM).width()/2;
    public static final long CHANGEGRAVTIME = 500000000l;
    public static final long CHANGEEFFECTTIME = 30000000l;
    public static final long EFFECTLIFE = 400000000l;

    public static final double MAXGRAV = 0.01;  //Numerical limits on gravity and speed
    public static final double MAXSPEED = 0.5;

    private Random rd = new Random();

    private Timer effectGravTimer =new Timer(CHANGEEFFECTTIME); //Time until the next effect is added
    private Timer changeGravTimer; //Time until the bonus grav changes

    public TimeBonus(BallCon con, Level parent, Vector2d pos, Vector2d movement, int bonusNr)
    {
        super(con, parent, ANIM, pos, movement, LIFE, bonusNr);

        createGravity();

        if(rd.nextBoolean())
            img = LoadResources.getAnim(ANIM).resetClone();
        else
            img = LoadResources.getAnim(ANIM2).resetClone();

        taken = LoadResources.getSound(TAKENSOUND);
    }

    private void createGravity()
    {
        // Each component lies in [-0.5, 0.5), so any direction is possible. Normalising and
        // scaling fixes the magnitude at MAXGRAV; for example (0.3,-0.4) becomes (0.6,-0.8) and
        // then (0.006,-0.008).
        Vector2d dir = new Vector2d(rd.nextDouble()-0.5,rd.nextDouble()-0.5);
        dir.makeUnit();
        dir.multiply(MAXGRAV);
        grav = dir;

        // A fresh timer, so the next direction change comes CHANGEGRAVTIME after this one.
        changeGravTimer = new Timer(CHANGEGRAVTIME);
    }

    @Override   
    public void move()
    {
        if(changeGravTimer.isOver()) createGravity();
        if(effectGravTimer.isOver()) addEffect();

        mov.add(grav);
        // This rescales to exactly MAXSPEED while keeping the direction; for example (0.6,0.8),
        // length 1.0, becomes (0.3,0.4), length 0.5.
        if(mov.length() > MAXSPEED) { mov.makeUnit(); mov.multiply(MAXSPEED); }

        pos.add(mov);

        // The cheap distance test runs first. The deflection then uses the edge point recomputed
        // at the same center.
        Vector2d closest = con.collider().closestEdgePoint(center());
        if(Vector2d.sub(center(),closest).length() < radius)
            if(con.containsPoint(center())) //If moved into a collision, move it back out by working out how to deflect it
            {
                PhysicalCollisions.infiniteMassElasticCollision(this,con.collider().closestEdgePoint(center()));
            }

        deathTest();
    }

    private void addEffect()
    {
        //Only restarts the effect timer
        effectGravTimer = new Timer(CHANGEEFFECTTIME);
    }

    @Override        
    public void addToResources(Level parent)
    {
        // No hint messages are tied to this bonus, unlike the laser and slow bonuses.
        PlayerAccess.getCurrentPlayer().addTime(bonusNr);
    }

    @Override
    public void addAddedAnim()
    {
        // The explosion and sound always happen, and the count label only when bonusNr exceeds
        // one.
        go.addInitialiser(new RedExplosion(go,center(),0));
        if(bonusNr > 1)
        {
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
