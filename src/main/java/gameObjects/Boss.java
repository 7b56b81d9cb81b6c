/*
 * A boss enemy that periodically plays a launch animation and then releases either a bonus burst
 * or a sentinel ball from a point below its center, bounces every ball that touches it and loses a
 * life to each ball-killer hit. move() runs the timers that sequence this: spitOut starts a
 * launch, addInit delays the spawn, and launch ends the animation and restarts spitOut. When lives
 * reach zero it schedules 30 delayed explosions, switches game input off and marks itself dead;
 * once deathTimer ends, five more explosions fire and hasExploded stops drawing.
 */
package gameObjects;

import animation.PicSeqLoop;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;
import editor.levelInformation.BonusInfo;
import editor.levelInformation.BonusType;

import game.Configuration;
import game.Difficulty;

import gameObjects.balls.Ball;
import gameObjects.initialisers.BallInitAtPos;
import gameObjects.initialisers.BonusBurstInitializerAtPos;
import gameObjects.initialisers.RedExplosionBossDeath;

import alviTor.Level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import timer.Timer;

import vector.Circle2d;
import vector.Vector2d;

public class Boss
{
    private static final Logger log = Logger.getLogger(Boss.class);

    private PicSeqLoop bossAnim;
    private Vector2d pos;
    private double radius;
    private BallCon con;
    private Level lvl;
    private Timer spitOut;
    private Timer launch;
    private Timer addInit;
    private boolean launching;
    private boolean init;
    private int lives;
    private Random rd;
    private Timer cycle;
    private Timer hitTimer;
    private Timer deathTimer;
    private boolean hit;
    private ArrayList<BonusInfo> bonusA;
    private Vector2d lPos;
    /**
     * Counts spawns; odd counts release a bonus burst and even counts a sentinel, so the first
     * spawn is a bonus burst.
     */
    private int number = 0;
    Image img;
    private boolean dead;
    private boolean hasExploded;

    public Boss(Level lvl, BallCon con, Vector2d pos)
    {
        this.lvl = lvl;
        this.con = con;
        radius = 50;
        this.pos = pos;
        dead = false;
        hasExploded = false;

        bossAnim = LoadResources.getAnim("bossBall").resetClone();
        launching = false;
        hitTimer = new Timer(500000000L);
        deathTimer = new Timer(4000000000L);
        hit = false;
        cycle = new Timer(1000000000L);
        addInit = new Timer(3166666666L);
        // One launch lasts exactly one loop of the boss animation.
        launch = new Timer(bossAnim.loopTime());
        init = false;
        rd = new Random();
        bonusA = new ArrayList<BonusInfo>();
        lPos = pos.makeClone();
        lPos.add(0, 64);
        // Every difficulty starts with 10 lives; only the pause between launches differs, and it
        // is shortest for difficulties other than EASY and NORMAL.
        if (Configuration.DIFFICULTY == Difficulty.EASY)
        {
            lives = 10;
            spitOut = new Timer(7000000000L);
        }
        else if (Configuration.DIFFICULTY == Difficulty.NORMAL)
        {
            lives = 10;
            spitOut = new Timer(3500000000L);
        }
        else
        {
            lives = 10;
            spitOut = new Timer(2000000000L);
        }

        // This list is passed to every bonus burst spawned at lPos.
        bonusA.add(new BonusInfo(BonusType.SUPERLASER, 1, 1, 100));
        bonusA.add(new BonusInfo(BonusType.TIMESLOW, 1, 1, 100));
        bonusA.add(new BonusInfo(BonusType.FULLLASERPOWER, 1, 0, 100));
    }

    public void loseLife()
    {
        lives--;
    }

    public int getLives()
    {
        return lives;
    }

    public void move()
    {
        // Runs once, deathTimer after death, because hasExploded is then set; the delays of the 30
        // earlier blasts all lie below this same interval.
        if (dead && deathTimer.isOver() && !hasExploded)
        {
            for (int i = 0; i < 5; i++)
            {
                addImmediateExplosion();
            }
            hasExploded = true;
        }


        // Lives lost in the collision loop below are only seen here on the next call, so dying
        // starts one update after the final hit.
        if (lives <= 0 && !dead)
        {
            for (int i = 0; i < 30; i++)
            {
                addExplosion();
            }
            deathTimer.reset();
            dead = true;
            lvl.getGameInput().toggleGameInputOff();
        }

        if (!dead)
        {
            // launching blocks a new start until launch ends, and init records that this launch
            // has not spawned anything yet.
            if (spitOut.isOver() && !launching)
            {
                launching = true;
                init = true;
                launch.reset();
                addInit.reset();
            }

            // The pulse timer is only restarted at 5 lives or fewer, which is when draw() shows
            // the red pulse.
            if (cycle.isOver() && lives <= 5)
            {
                cycle.reset();
            }

            // Because init is cleared here, this fires once per launch, one addInit interval after
            // the launch starts.
            if (addInit.isOver() && init)
            {
                init = false;
                number++;

                if (number % 2 == 0)
                {
                    // Above 5 lives a SENTINEL is spawned; at 5 or fewer a SENTINELSEARCH.
                    if (lives > 5)
                    {
                        lvl.addInitialiser(new BallInitAtPos(lvl, BallType.SENTINEL, 0L, lPos));
                    }
                    else
                    {
                        lvl.addInitialiser(new BallInitAtPos(lvl, BallType.SENTINELSEARCH, 0L, lPos));
                    }
                }
                else
                {
                    lvl.addInitialiser(new BonusBurstInitializerAtPos(lvl, 0L, bonusA, lPos));
                }
            }

            if (launch.isOver() && launching)
            {
                launching = false;
                spitOut.reset();
            }

            // Outside a launch the animation is held on frame 0.
            if (launching)
            {
                bossAnim.incAnimNr();
            }
            else
            {
                bossAnim.setFrame(0);
            }

            if (hitTimer.isOver() && hit)
            {
                hit = false;
            }

            // Null means no contact; each ball-killer in the collection costs one life, so two in
            // the same update cost two.
            Collection<Ball> col = con.collidingBalls(this);
            if (col != null)
            {
                Ball b;
                Iterator<Ball> it = col.iterator();
                while (it.hasNext())
                {
                    b = it.next();

                    if (b.isBallKiller())
                    {
                        hit = true;
                        hitTimer.reset();
                        loseLife();

                        log.debug("BossLives: " + lives);
                    }

                    // Every colliding ball, killer or not, is bounced off the closest point on the
                    // boss collider.
                    PhysicalCollisions.infiniteMassElasticCollision(b, collider().closestEdgePoint(b.center()));
                }
            }
        }

    }

    /**
     * Drawing stops once hasExploded is set; the sprite is placed at an offset of (-72, -48) from
     * pos.
     */
    public void draw(Graphics gr)
    {
        if (!hasExploded)
        {
            img = bossAnim.getFrame();
            img.draw((int) pos.x - 72, (int) pos.y - 48, img.getWidth(), img.getHeight());

            if (lives <= 5)
            {
                // Pulse alpha is |t/T - 0.5| * 2 * 0.2, so it runs from 0.2 down to 0 and back
                // over each cycle; with a quarter of the cycle left it is 0.1.
                float value = (Math.abs(cycle.timeLeft() / (float) cycle.timeInterval() - .5f) * 2) * .2f;
                Color c = new Color(1f, 0f, 0f, value);
                img.drawFlash((int) pos.x - 72, (int) pos.y - 48, img.getWidth(), img.getHeight(), c);
            }

            if (hit)
            {
                // The red hit flash fades from full to none over the hitTimer interval and is
                // drawn on top of the low-life pulse.
                float value = hitTimer.timeLeft() / (float) hitTimer.timeInterval();
                Color c = new Color(1f, 0f, 0f, value);
                img.drawFlash((int) pos.x - 72, (int) pos.y - 48, img.getWidth(), img.getHeight(), c);
            }
        }
    }

    public void stopSounds()
    {

    }

    public Circle2d collider()
    {
        // Built from the point radius above and to the left of pos, while center() treats pos
        // itself as the center.
        return new Circle2d(pos.x - radius, pos.y - radius, radius);
    }

    public Vector2d center()
    {
        return pos.makeClone();
    }

    public void remove()
    {
        con.removeBoss();
    }

    /**
     * Picks a random direction from two values in [-0.5, 0.5), normalises it and scales it by a
     * random fraction of radius, so each blast lands within radius of the center.
     */
    private void addExplosion()
    {
        Vector2d centerO = center();
        Vector2d mov = new Vector2d(rd.nextDouble() - .5, rd.nextDouble() - .5);
        mov.makeUnit();
        mov.multiply(rd.nextDouble() * radius);

        centerO.add(mov);

        // nextInt takes an int bound, so the value is drawn below 2000000000 and doubled in long
        // arithmetic, giving 0 to just under 4000000000 without int overflow.
        long delay = (rd.nextInt(2000000000)) * 2L;

        lvl.addInitialiser(new RedExplosionBossDeath(lvl, centerO, delay));
    }

    /**
     * Same placement as addExplosion(), but with zero delay.
     */
    private void addImmediateExplosion()
    {
        Vector2d centerO = center();
        Vector2d mov = new Vector2d(rd.nextDouble() - .5, rd.nextDouble() - .5);
        mov.makeUnit();
        mov.multiply(rd.nextDouble() * radius);

        centerO.add(mov);

        lvl.addInitialiser(new RedExplosionBossDeath(lvl, centerO, 0));
    }

    public boolean isDead()
    {
        return dead;
    }

    public boolean hasExploded()
    {
        return hasExploded;
    }

    public void updateContainer(BallCon con)
    {
        this.con = con;
    }

    @Override
    public String toString()
    {
        // Semicolon-separated radius, container collider size and position.
        return ";" + radius + ";" + con.collider().size() + ";" + pos;
    }
}
