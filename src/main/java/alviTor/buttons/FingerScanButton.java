package alviTor.buttons;

import game.GameFlow;

import alviTor.Menu;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import timer.Timer;

import vector.Vector2d;

/**
 * Abstract class for a text button that looks like it has a fingerScan over it.
 */
public abstract class FingerScanButton extends MenuButton {

    /**
     * FONT is the button text font; FONT2 is used only for the small coordinate label over the
     * fingerprint.
     */
    private static Font FONT = LoadResources.ARIAL16;
    private static Font FONT2 = LoadResources.ARIAL6;

    private static final String IMGNAME = "fingerScan";
    private static final String IMGNAME2 = "fingerPrint";

    private Timer scanTimer, scanTimer2;
    private int height, width;

    private boolean down = true;
    private boolean sideways = true;

    private String text;
    private Random rd;
    private Timer wordTimer;
    private Timer charTimer;
    private boolean counting;

    private int charCount;

    private Image fingerPrint;

    public FingerScanButton(GameFlow game, Menu menu, Vector2d pos, String text) {

        // both images are the same, the hover effect is drawn by this class
        super(game, menu, pos, IMGNAME, IMGNAME, "menuButtonClick", "buttonHover");

        rd = new Random();
        // Each scan line step waits a random period of 20000000 to 39999999, since
        // nextInt(20000000) returns 0 to 19999999, so the two lines drift out of step.
        scanTimer = new Timer(20000000L + rd.nextInt(20000000));
        scanTimer2 = new Timer(20000000L + rd.nextInt(20000000));

        // height and width are the y and x offsets of the horizontal and vertical scan lines from
        // pos. Both start at 20, the top-left corner of the 55 by 70 image background.
        height = 20;
        width = 20;

        this.text = text;

        // wordTimer is ten times charTimer (1500000000 against 150000000), so the finished text
        // holds for about ten letter steps before the reveal restarts.
        charTimer = new Timer(150000000L);
        wordTimer = new Timer(1500000000L);
        counting = true;
        charCount = 0;

        fingerPrint = LoadResources.getGraphics(IMGNAME2);
    }

    public abstract void clickAction(AppGameContainer container, GameFlow game, int x, int y);

    /**
     * Called on every update while hovered. It advances the text reveal and both scan lines, each
     * on its own timer.
     */
    public void hoverMove() {
        findCharCount();
        findLaserLine2Position();
        findLaserLinePosition();
    }

    /**
     * Resetting on every non-hover update means each new hover starts the animation from the
     * beginning.
     */
    public void normalMove() {
        resetVariables();
    }

    public void hoverRender(Graphics g) {
        fillHoverBackground(g);

        // laser line part
        drawFingerPrint(g);
        // The lines are drawn after the fingerprint so they lie on top of it.
        renderLaserLine(g);
        renderLaserLine2(g);

        // text part
        renderHoverText(g);
    }

    public void normalRender(Graphics g) {
        fillBackground(g);
        drawGreyText(g);
    }

    private void drawFingerPrint(Graphics g) {
        // draw picture
        g.drawImage(fingerPrint, (float) pos.x + 27, (float) pos.y + 27);

        // draw the position of the scanner lines over it.
        g.setFont(FONT2);
        g.setColor(Color.green);
        // Shows the current line offsets, for example (20,20) at the start of a hover.
        g.drawString("(" + width + "," + height + ")", (float) pos.x + 25, (float) pos.y + 25);

        // Restores the text font so that later text is not drawn in the small label font.
        g.setFont(FONT);
    }

    /**
     * draws the text in color (40,100,40)
     */
    private void drawGreyText(Graphics g) {
        g.setColor(new Color(40, 100, 40));
        g.setFont(FONT);
        g.drawString(text, (float) pos.x + 135, (float) pos.y + 42);
    }

    /**
     * resets the scanner lines and the text animation to their start.
     */
    private void resetVariables() {
        counting = true;
        charCount = 0;

        scanTimer.reset();
        wordTimer.reset();
        charTimer.reset();

        height = 20;
        scanTimer2.reset();
        sideways = true;
        width = 20;
    }

    /**
     * draws the background color of the button when not hovering of color : (0,40,0)
     */
    private void fillBackground(Graphics g) {
        g.setColor(new Color(0, 40, 0));

        // the rectangle behind the image
        g.fillRect((float) pos.x + 20, (float) pos.y + 20, 55, 70);
        // the rectangle behind the text
        g.fillRect((float) pos.x + 120, (float) pos.y + 30, 145, 40);
    }

    /**
     * draws the background color of the button when hovering of color : (0,80,0)
     */
    private void fillHoverBackground(Graphics g) {
        g.setColor(new Color(0, 80, 0));
        // the rectangle behind the image
        g.fillRect((float) pos.x + 20, (float) pos.y + 20, 55, 70);
        // the rectangle behind the text
        g.fillRect((float) pos.x + 120, (float) pos.y + 30, 145, 40);
    }

    /**
     * draws the text in color : (20,110,20)
     * and then fills this over with green letters that get drawn one by one.
     */
    private void renderHoverText(Graphics g) {
        g.setFont(FONT);
        g.setColor(new Color(20, 110, 20));
        // draws the dim Text.
        g.drawString(text, (float) pos.x + 135, (float) pos.y + 42);

        // drawing green Text on top of it.
        g.setColor(Color.green);
        // charCount runs from 0 to text.length(), so this draws the first charCount letters in
        // green. At 0 nothing visible is drawn.
        String t = text.substring(0, charCount);
        if (t != null) {
            g.drawString(t, (float) pos.x + 135, (float) pos.y + 42);
        }
    }

    /**
     * acts like a simple stopWatch.
     * counting: is either true or false
     * if the wordTimer is over then charCount = 0 and true (you start again).
     * if the character timer is over then charCount++ (next char).
     * if charcount == text length then counting = false and reset the word timer.
     * if the character timer is over then reset it.
     */
    private void findCharCount() {
        // The pause is counted from the moment the last letter appears, because wordTimer is only
        // reset there. After the pause the reveal restarts from no letters.
        if (wordTimer.isOver() && !counting) {
            charCount = 0;
            counting = true;
        }
        if (charTimer.isOver() && counting) {
            charCount++;
            // The check runs right after the increment, so for non-empty text charCount stops
            // exactly at text.length() and the substring stays in range.
            if (charCount == text.length()) {
                counting = false;
                wordTimer.reset();
            }
            charTimer.reset();
        }
    }


    /**
     * draws the vertical line of the light of the scanner that moves sideways.
     */
    private void renderLaserLine2(Graphics g) {
        g.setColor(new Color(0, 255, 0, 150));
        // width ranges from 19 to 76, so the line can sit one pixel outside the 20 to 75
        // background on either side.
        g.fillRect((float) pos.x + width, (float) pos.y + 20, 2, 70);
    }

    /**
     * checks whether the timer for the laser line is over then
     * if sideways == true then width++
     * if width > 75 then sideways = false and make a new timer.
     * else width --
     * if width < 20 then sideways = true and make a new timer.
     * then reset the timer.
     */
    private void findLaserLine2Position() {
        if (scanTimer2.isOver()) {
            if (sideways) {
                width++;
                // The line turns at 76 going right and at 19 going left. Each turn picks a new
                // random step period.
                if (width > 75) {
                    sideways = false;
                    scanTimer2 = new Timer(20000000L + rd.nextInt(20000000));
                }
            } else {
                width--;
                if (width < 20) {
                    sideways = true;
                    scanTimer2 = new Timer(20000000L + rd.nextInt(20000000));
                }
            }
            // This also resets a timer that was just replaced, so the new period counts from this
            // step.
            scanTimer2.reset();
        }
    }

    /**
     * draws the horizontal line of the light of the scanner that moves up and down.
     */
    private void renderLaserLine(Graphics g) {
        g.setColor(new Color(0, 255, 0, 150));
        g.fillRect((float) pos.x + 20, (float) pos.y + height, 55, 2);
    }

    /**
     * checks whether the timer for the laser line is over then
     * if down == true then height++
     * if heigth > 90 then down = false and make a new timer.
     * else height --
     * if height < 20 then down = true and make a new timer.
     * then reset the timer.
     */
    private void findLaserLinePosition() {
        if (scanTimer.isOver()) {
            if (down) {
                height++;
                // height turns at 91 and at 19, which covers the 20 to 90 band of the image
                // background.
                if (height > 90) {
                    down = false;
                    scanTimer = new Timer(20000000L + rd.nextInt(20000000));
                }
            } else {
                height--;
                if (height < 20) {
                    down = true;
                    scanTimer = new Timer(20000000L + rd.nextInt(20000000));
                }
            }
            scanTimer.reset();
        }
    }

}
