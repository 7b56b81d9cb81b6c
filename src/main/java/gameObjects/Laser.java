/*
 * A laser beam inside a ball container that grows along one axis from where it was fired until it
 * touches a ball or spans the container. Each move() lengthens it evenly at both ends and checks
 * the container's balls. A hit makes the ball react, costs laser power and a life through the
 * input controller, and removes the laser. Reaching past both container walls removes it and hands
 * it to splitContainer. The second constructor builds the pieces of a split beam, and draw() clips
 * the beam to its container and adds caps at both ends.
 */
package gameObjects;

import animation.PicSeqLoop;

import game.Configuration;
import game.HintMessageAccess;

import gameObjects.balls.Ball;
import gameObjects.gameUI.GameInputController;
import gameObjects.gameUI.InterruptingGameMessage;

import alviTor.Level;

import java.util.ArrayList;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Sound;

import vector.Rectangle2d;
import vector.Vector2d;

public class Laser
{
    private static final String ENTRY = "startLaser";
    private static final String SCORCH = "laserLoop";
    private static final String HIT = "laserHitBall";

    /**
     * Set by remove() and setRemoved(); while it is true draw() renders nothing.
     */
    private boolean removed = false;

    protected Image img;
    //Die normalen Laseranimationen
    protected PicSeqLoop animHo;
    protected PicSeqLoop animVe;
    //Die Animationen für die Stücke, die stehen bleiben
    protected PicSeqLoop animSideHo;
    protected PicSeqLoop animSideVe;

    protected GameInputController gInp;

    protected Vector2d pos;
    protected double width;
    protected double height;
    /**
     * Growth per move() call; the first constructor derives it from power and the split
     * constructor copies it.
     */
    protected double speed;
    protected boolean horizontal;
    protected BallCon con;

    protected Sound scorching;
    protected Sound hitBall;
    protected Sound started;
    protected Level lvl;

    public Laser(GameInputController gInp, Level lvl,
                 BallCon con, double power, Vector2d position, boolean horizontal)
    {
        this.lvl = lvl;
        this.gInp = gInp;
        this.con = con;
        this.horizontal = horizontal;
        animVe = LoadResources.getAnim("laserVe").resetClone();
        animHo = LoadResources.getAnim("laserHo").resetClone();
        animSideHo = LoadResources.getAnim("laserSideHo").resetClone();
        animSideVe = LoadResources.getAnim("laserSideVe").resetClone();
        // Power 0 gives 1, power 50 gives 1.5 and power 100 gives 2 units of growth per move.
        speed = (power / 100) + 1;
        scorching = LoadResources.getSound(SCORCH);
        hitBall = LoadResources.getSound(HIT);
        started = LoadResources.getSound(ENTRY);

        // Only this constructor plays the start sound; both constructors begin the looping scorch
        // sound, which stopSounds() ends.
        if (started != null) started.play(1f, 1f);
        if (scorching != null) scorching.loop(1f, 1f);

        // A new beam starts 40 by 10, or 10 by 40 when vertical, centred on position.
        if (horizontal)
        {
            width = 40;
            height = 10;
            pos = new Vector2d(position.x - width / 2, position.y - height / 2);
        }
        else
        {
            width = 10;
            height = 40;
            pos = new Vector2d(position.x - width / 2, position.y - height / 2);
        }
    }

    //Konstruktor für Laser, die gesplittet werden.
    public Laser(GameInputController gInp, Level lvl, BallCon con, Laser laser, Rectangle2d rect)
    {

        // Copies direction, speed and the animation object references from the source laser, so
        // the pieces share animation state with it.
        this.lvl = lvl;
        this.gInp = gInp;
        this.con = con;
        horizontal = laser.horizontal;
        animVe = laser.animVe;
        animHo = laser.animHo;
        animSideHo = laser.animSideHo;
        animSideVe = laser.animSideVe;

        pos = new Vector2d(rect.getMinX(), rect.getMinY());
        speed = laser.speed;
        scorching = LoadResources.getSound(SCORCH);
        hitBall = LoadResources.getSound(HIT);
        started = LoadResources.getSound(ENTRY);

        if (scorching != null) scorching.loop(1f, 1f);

        // The length comes from rect while the thickness is fixed at 10, so only rect's extent
        // along the beam axis matters.
        if (horizontal)
        {
            width = rect.getWidth();
            height = 10;
        }
        else
        {
            width = 10;
            height = rect.getHeight();
        }
    }


    //Anfangstest um zu checken ob der Laser bei der Erstellung schon mit Ball zusammenstößt.
    public void initialCheck()
    {
        // collidingBalls is queried twice, the first time only for emptiness; only balls whose
        // container equals this laser's container count, and the first such ball ends the check.
        if (!con.collidingBalls(this).isEmpty())
        {
            ArrayList<Ball> b = con.collidingBalls(this);
            for (int t = 0; t < b.size(); t++)
            {
                if (con.equals(b.get(t).container()))
                {
                    b.get(t).laserCollision();
                    // Unlike the same hint in move(), this one is also suppressed once the level
                    // is over.
                    if (HintMessageAccess.ballMessage && Configuration.SHOW_HELP_MESSAGES && !lvl.isOver())
                    {
                        lvl.addGameMessage(new InterruptingGameMessage(
                                lvl.gameFlow(), lvl, lvl.containerCenter(),
                                LoadResources.getAnim("ball1").getFrame(), "ballInfo"));
                        HintMessageAccess.ballMessage = false;
                    }
                    // The hit is charged to the player; remove() then stops the scorch sound and
                    // detaches the laser before returning.
                    gInp.reduceLaserPower();
                    gInp.loseLife();

                    if (hitBall != null) hitBall.play(1f, 1f);
                    remove();
                    return;
                }
            }
        }
    }

    //Bewegt den Laser und lässt ihn mit Bällen zusammenstoßen.
    public void move()
    {

        // pos moves back by half of speed while the length grows by speed, so the center stays
        // put: a horizontal beam at x 80 with width 40 and speed 2 becomes x 79 with width 42.
        if (horizontal)
        {
            pos = new Vector2d(pos.x - speed / 2, pos.y);
            width += speed;
        }
        else
        {
            pos = new Vector2d(pos.x, pos.y - speed / 2);
            height += speed;
        }

        // Same hit handling as initialCheck(); after a hit, the return skips checkSplit().
        if (!con.collidingBalls(this).isEmpty())
        {
            ArrayList<Ball> b = con.collidingBalls(this);
            for (int t = 0; t < b.size(); t++)
            {
                if (con.equals(b.get(t).container()))
                {
                    b.get(t).laserCollision();
                    if (HintMessageAccess.ballMessage && Configuration.SHOW_HELP_MESSAGES)
                    {
                        lvl.addGameMessage(new InterruptingGameMessage(
                                lvl.gameFlow(), lvl, lvl.containerCenter(),
                                LoadResources.getAnim("ball1").getFrame(), "ballInfo"));
                        HintMessageAccess.ballMessage = false;
                    }

                    gInp.reduceLaserPower();
                    gInp.loseLife();

                    if (hitBall != null) hitBall.play(1f, 1f);
                    remove();
                    return;
                }
            }
        }
        // Runs only when no ball was hit; its result is not used here.
        checkSplit();
    }

    /**
     * Splits only when the beam strictly overshoots both walls on its axis: for a container
     * spanning x 100 to 300, the beam must reach below 100 and above 300, and ending exactly on a
     * wall does not count.
     */
    public boolean checkSplit()
    {
        Rectangle2d con = this.con.collider();
        Rectangle2d laser = collider();
        if (horizontal)
        {
            if (con.getMaxX() < laser.getMaxX() && con.getMinX() > laser.getMinX())
            {
                // remove() runs before splitContainer, so this laser is already flagged and
                // detached when the container splits.
                remove();
                this.con.splitContainer(this);
                return true;
            }
        }
        else
        {
            if (con.getMaxY() < laser.getMaxY() && con.getMinY() > laser.getMinY())
            {
                remove();
                this.con.splitContainer(this);
                return true;
            }
        }
        return false;
    }

    public boolean isHorizontal()
    {
        return horizontal;
    }

    public void draw(Graphics gr)
    {

        if (!removed)
        {
            if (con != null && horizontal)
            {
                // Only the part inside the container is drawn; when intersection returns null
                // nothing is drawn.
                Rectangle2d overlap = collider().intersection(con.collider());
                if (overlap != null)
                {
                    img = animHo.getFrameSetNext();
                    // The sub-image is cut starting at the overlap's x coordinate, so image column
                    // x is drawn at screen x and the texture stays fixed on screen while the beam
                    // grows.
                    img = img.getSubImage((int) overlap.getX(), 0, (int) overlap.getWidth(), (int) overlap.getHeight());


                    gr.drawImage(img, (float) overlap.getX(), (float) overlap.getY());
                    // End caps use two successive side-animation frames at the left and right
                    // edges, offset 10 along and 5 across the beam, so that animation advances
                    // twice per draw.
                    img = animSideHo.getFrameSetNext();

                    gr.drawImage(img, (float) overlap.getX() - 10, (float) overlap.getY() - 5);
                    img = animSideHo.getFrameSetNext();

                    gr.drawImage(img, (float) (overlap.getWidth() + overlap.getX() - 10),
                            (float) overlap.getY() - 5);
                }
            }

            if (con != null && !horizontal)
            {
                Rectangle2d overlap = collider().intersection(con.collider());
                if (overlap != null)
                {
                    img = animVe.getFrameSetNext();
                    // Vertical counterpart: rows are cut starting at the overlap's y coordinate.
                    img = img.getSubImage(0, (int) overlap.getY(), (int) overlap.getWidth(), (int) overlap.getHeight());

                    gr.drawImage(img, (float) overlap.getX(), (float) overlap.getY());
                    img = animSideVe.getFrameSetNext();

                    gr.drawImage(img, (float) overlap.getX() - 5, (float) overlap.getY() - 10);

                    img = animSideVe.getFrameSetNext();
                    gr.drawImage(img, (float) overlap.getX() - 5,
                            (float) (overlap.getHeight() + overlap.getY() - 10));
                }
            }
        }

    }

    public void stopSounds()
    {
        if (scorching != null)
        {
            scorching.stop();
        }
    }

    public Rectangle2d collider()
    {
        return new Rectangle2d(pos.x, pos.y, width, height);
    }

    public Vector2d center()
    {
        return new Vector2d(pos.x + width / 2, pos.y + height / 2);
    }

    public void remove()
    {
        // Stopping the loop first keeps the scorch sound from playing after the beam is gone.
        stopSounds();
        removed = true;
        con.removeLaser(this);
    }

    public void updateContainer(BallCon con)
    {
        this.con = con;
    }

    public GameInputController gameInput()
    {
        return gInp;
    }

    @Override
    public String toString()
    {
        return ";" + horizontal + ";" + con.collider().size() + ";" + pos;
    }

    /**
     * Combines height, direction, position, speed and width with a 31 multiplier and 1231/1237 for
     * the boolean, over the same fields that equals() compares.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(height);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + (horizontal ? 1231 : 1237);
        result = prime * result + ((pos == null) ? 0 : pos.hashCode());
        temp = Double.doubleToLongBits(speed);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(width);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * Equality is by value, not identity: two lasers with the same size, direction, position and
     * speed are equal, so any equals-based lookup or removal treats them as one laser.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Laser other = (Laser) obj;
        if (Double.doubleToLongBits(height) != Double.doubleToLongBits(other.height))
            return false;
        if (horizontal != other.horizontal)
            return false;
        if (pos == null)
        {
            if (other.pos != null)
                return false;
        }
        else if (!pos.equals(other.pos))
            return false;
        if (Double.doubleToLongBits(speed) != Double.doubleToLongBits(other.speed))
            return false;
        if (Double.doubleToLongBits(width) != Double.doubleToLongBits(other.width))
            return false;
        return true;
    }

    /**
     * Unlike remove(), this only sets the flag and neither stops the sound nor tells the
     * container.
     */
    public void setRemoved(boolean removed)
    {
        this.removed = removed;
    }

    public boolean isRemoved()
    {
        return removed;
    }
}
