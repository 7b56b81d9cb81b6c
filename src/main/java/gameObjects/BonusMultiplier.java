/*
 * A timed bonus pickup inside a ball container that loops an animation and, when its container
 * edge closes in on it or it ends up outside every container, turns the current animation frame
 * into a multiplier value. The constructor loads sounds and frames, starts the animation at frame
 * 60 and may show a one-time hint. move() is called each update to track the fade state and run
 * deathTest(), while draw() advances the animation. Each exit path passes the object to
 * lvl.setBonusMultiplier and then detaches it from its container, so isTaken() and
 * getMultiplyValue() hold the outcome.
 */
package gameObjects;

import animation.PicSeqLoop;

import game.Configuration;
import game.HintMessageAccess;

import gameObjects.gameUI.InterruptingGameMessage;

import alviTor.Level;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

public class BonusMultiplier
{
    private static final Logger log = Logger.getLogger(BonusMultiplier.class);

    /**
     * Interval of lifeTimer; if it runs out before the bonus is caught, deathTest() counts the
     * bonus as missed with value 1.
     */
    private static final long LIFETIME = 12000000000L;
    private static final String ANIM = "bonusMP";
    private static final String GOOD = "bonusMPGood";
    private static final String BAD = "bonusMPBad";
    private static final String MISSED = "bonusMPMissed";
    private static final String CREATED = "bonus";

    /**
     * These images are static and rewritten by every constructor, so valueImage() returns null
     * until at least one instance has been built.
     */
    private static Image half;
    private static Image one;
    private static Image two;
    private static Image four;

    private PicSeqLoop anim;
    private Timer lifeTimer;

    private Level lvl;
    private BallCon con;
    private Vector2d pos;
    private int height;
    private int width;
    private Timer fadeTim;
    private Timer fadeOutTim;
    private double multiplyValue;
    private boolean taken;
    private Sound sound;
    private Sound good;
    private Sound bad;
    private Sound missed;
    private boolean fadeIn;
    private boolean fadeOut;

    public BonusMultiplier(Level lvl, BallCon con, Vector2d position)
    {
        this.lvl = lvl;
        this.con = con;
        fadeIn = true;
        fadeOut = false;
        // fadeTim times the fade-in, and move() resets it to time the fade-out once fadeOutTim
        // ends, one fadeTim interval before lifeTimer ends.
        fadeTim = new Timer(1000000000L);
        fadeOutTim = new Timer(11000000000L);
        lifeTimer = new Timer(LIFETIME);
        anim = LoadResources.getAnim(ANIM).resetClone();
        width = anim.getFrame().getWidth();
        height = anim.getFrame().getHeight();
        // pos is the top-left corner: a 64x64 frame requested at (100,100) gets pos (68,68), and
        // center() maps it back.
        pos = new Vector2d(position.x - width / 2, position.y - height / 2);
        taken = false;
        multiplyValue = 1;

        sound = LoadResources.getSound(CREATED);
        good = LoadResources.getSound(GOOD);
        bad = LoadResources.getSound(BAD);
        missed = LoadResources.getSound(MISSED);

        // Frames 0, 30, 60 and 90 become the value icons; they are read before setFrame(60) moves
        // the animation.
        half = anim.getFrame(0);
        one = anim.getFrame(30);
        two = anim.getFrame(60);
        four = anim.getFrame(90);
        anim.setFrame(60);

        if (sound != null) sound.play(1, 1);
        // The static hint flag is cleared after the message is added, so the hint is not shown
        // again while the flag stays false.
        if (HintMessageAccess.multiplierMessage && Configuration.SHOW_HELP_MESSAGES && !lvl.isOver())
        {
            lvl.addGameMessage(new InterruptingGameMessage(
                    lvl.gameFlow(), lvl, lvl.containerCenter(), anim.getFrame(), "multiplierInfo"));
            HintMessageAccess.multiplierMessage = false;
        }
    }

    public double getMultiplyValue()
    {
        return multiplyValue;
    }

    public boolean isTaken()
    {
        return taken;
    }

    /**
     * Matches exact doubles: 0.5 gives frame 0, 2 frame 30, 3 frame 60, 4 frame 90; any other
     * value, including 1, gives null.
     */
    public static Image valueImage(double value)
    {
        if (value == .5) return half;
        if (value == 2) return one;
        if (value == 3) return two;
        if (value == 4) return four;
        else return null;
    }

    /**
     * Maps the current frame to a multiplier and plays a sound: frames 23–52 give 2, 53–82 give 3,
     * 83–111 give 4, and anything else gives 0.5 with the bad sound; frame 60, the starting frame,
     * yields 3.
     */
    private double multiplyValue()
    {
        int frameNr = anim.getFrameNr();

        if (frameNr >= 23 && frameNr < 112)
        {
            if (frameNr >= 23 && frameNr < 53)
            {
                if (good != null) good.play(1f, 1f);
                return 2.0;
            }
            else if (frameNr >= 53 && frameNr < 83)
            {
                if (good != null) good.play(1f, 1f);
                return 3.0;
            }
            else if (frameNr >= 83 && frameNr < 112)
            {
                if (good != null) good.play(1f, 1f);
                return 4.0;
            }
            else
            {
                log.debug("BONUSMULTIPLIER ERROR");
                return 1.0;
            }
        }
        else
        {
            if (bad != null) bad.play(1f, 1f);
            return 0.5;
        }
    }

    public void move()
    {
        // Once fade-in ends fadeTim is free, and the fade-out branch resets it so the alpha in
        // draw() restarts at 1.
        if (fadeTim.isOver() && fadeIn) fadeIn = false;
        if (fadeOutTim.isOver() && !fadeOut)
        {
            fadeOut = true;
            fadeTim.reset();
        }

        deathTest();
    }


    /**
     * Checks in priority order: lifetime over, center outside every container, then distance from
     * the center to the nearest container edge below half the width. With width 64, an edge 31
     * units away triggers the catch and one 32 units away does not.
     */
    public void deathTest()
    {
        double length = Vector2d.sub(con.collider().closestEdgePoint(center()), center()).length();
        if (lifeTimer.isOver())
        {
            // The level receives this object before taken and multiplyValue are set for the missed
            // case.
            lvl.setBonusMultiplier(this);
            if (missed != null) missed.play(1f, 1f);
            taken = false;
            multiplyValue = 1;
            remove();
        }
        else if (lvl.getContainer(center()) == null)
        {
            lvl.setBonusMultiplier(this);

            taken = true;
            // multiplyValue() reads the frame at this moment, so the result depends on how far
            // draw() has advanced the animation.
            multiplyValue = multiplyValue();
            remove();
        }
        else if (length < width / 2)
        {
            lvl.setBonusMultiplier(this);
            taken = true;
            multiplyValue = multiplyValue();
            if (sound != null) sound.play(1f, 1f);
            remove();
        }
    }


    public void draw(Graphics gr)
    {
        // Alpha falls from 1 toward 0 as fadeTim runs; it tints the flash during fade-in and the
        // sprite during fade-out.
        float value = fadeTim.timeLeft() / (float) fadeTim.timeInterval();
        Color c = new Color(1f, 1f, 1f, value);

        // Outside fade-out the frame is drawn opaque and the animation advanced; during fade-out
        // only the tinted draw below advances it.
        if (!fadeOut)
            anim.getFrameSetNext().draw((float) pos.x, (float) pos.y, anim.width(), anim.height());

        // The flash uses getFrame() rather than getFrameSetNext(), so the animation advances once
        // per draw call.
        if (fadeIn)
            anim.getFrame().drawFlash((float) pos.x, (float) pos.y, anim.width(), anim.height(), c);
        else if (fadeOut)
            anim.getFrameSetNext().draw((float) pos.x, (float) pos.y, anim.width(), anim.height(), c);
    }

    private void remove()
    {
        con.removeBonusMultiplier();
    }


    public Rectangle2d collider()
    {
        return new Rectangle2d(pos.x, pos.y, width, height);
    }

    public Vector2d center()
    {
        return new Vector2d(pos.x + width / 2, pos.y + height / 2);
    }

    /**
     * Replaces the container that deathTest() measures against and that remove() detaches from.
     */
    public void updateBallContainer(BallCon con)
    {
        this.con = con;
    }
}
