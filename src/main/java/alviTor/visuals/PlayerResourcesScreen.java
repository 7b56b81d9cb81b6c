package alviTor.visuals;

import game.PlayerAccess;

import gameObjects.gameUI.SquareScreen;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * Displays information about player resources.
 * 
 */
public class PlayerResourcesScreen implements Visual {
	/** The font used in the text. */
	public static final Font FONT = LoadResources.ARIAL20;
	public static final Font FONT2 = LoadResources.ARIAL16;
	public static final Font FONT3 = LoadResources.COURIER24;
	/** The time slows. */
	private Image hourglass;
	/** The super lasers. */
	private Image lightning;
	/** The lives. */
	private Image lives;
	/** The dollars. */
	private Image dollars;
	private Image upgrades;
	private Image upgradesSmall;
	/** The pos. */
	private Vector2d pos;
	private SquareScreen screen;

	/**
	 * Constructor.
	 * 
	 */
	public PlayerResourcesScreen(Vector2d pos) {
		this.pos = pos;
		// The 450 x 230 frame sits at pos, and every offset drawn below is relative to pos.
		screen = new SquareScreen(new Rectangle2d(pos.x, pos.y, 450, 230), LoadResources.SCREEN_COLOR);
		hourglass = LoadResources.getGraphics("circuit");
		lightning = LoadResources.getGraphics("lightning");
		lives = LoadResources.getGraphics("lives");
		dollars = LoadResources.getGraphics("dollars");
		upgrades = LoadResources.getGraphics("dollars");
		// This half-size copy is used for the grid of credit icons.
		upgradesSmall = LoadResources.getGraphics("dollars").getScaledCopy(0.5f);
	}

	@Override
	public void move() {
	}

	@Override
	public void draw(Graphics g) {
		screen.draw(g);

		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		int totalCredits = PlayerAccess.getCurrentPlayer().getCredits();
		// Draws one small icon per credit, 10 per row, and at most 40 (four rows). For example,
		// credit 23 goes in column 3, row 2.
		for (int i = 0; i < totalCredits; i++) {
			if (i < 40) {
				int x = (int) (pos.x + 100 + upgradesSmall.getWidth() * (i % 10));
				int y = (int) (pos.y + 10 + upgradesSmall.getHeight() * (i / 10));
				g.drawImage(upgradesSmall, x, y);
			}
		}
		int upWidth = upgrades.getWidth() / 2;

		// Centres the credit count under the large icon on x = pos.x + 45, using half the text
		// width and half the image width.
		int fontWidth = FONT.getWidth(getPlayerCredits()) / 2;
		g.drawString(getPlayerCredits(), (float) pos.x + 45f - fontWidth, (float) pos.y + 15f + upgrades.getHeight() + 5f);
		g.drawImage(upgrades, (float) pos.x + 45f - upWidth, (float) pos.y + 15f);

		g.setFont(FONT);
		// Each count is centred on its column: column start (32, 132 or 232) plus half the image
		// width, minus half the text width.
		int max = hourglass.getWidth() / 2;
		fontWidth = FONT.getWidth(getTimeSlows()) / 2;
		g.drawString(getTimeSlows(), (float) pos.x + 32f + max - fontWidth, (float) pos.y + 110f);

		max = lightning.getWidth() / 2;
		fontWidth = FONT.getWidth(getSuperLasers()) / 2;
		g.drawString(getSuperLasers(), (float) pos.x + 132f + max - fontWidth, (float) pos.y + 110f);

		max = lives.getWidth() / 2;
		fontWidth = FONT.getWidth(getLives()) / 2;
		g.drawString(getLives(), (float) pos.x + 232f + max - fontWidth, (float) pos.y + 110f);

		Rectangle2d powerRect = getPowerRect();

		g.setColor(new Color(100, 100, 0));
		// The bar grows upward from the bottom of the 120-pixel frame at pos.y + 150. At 50% power
		// its height is 60 and its top is at pos.y + 90.
		g.fillRect((float) pos.x + 348f, (float) (pos.y + 30 + 120 - powerRect.getHeight()),
				(float) powerRect.getWidth(),
				(float) powerRect.getHeight());
		g.setColor(Color.yellow);
		g.drawRect((float) pos.x + 348f, (float) pos.y + 30f, (float) powerRect.getWidth(), 120f);

		g.drawString(getLaserPower(), (float) pos.x + 370f, (float) pos.y + 110f);

	}

	/**
	 * Gets the player credits.
	 * @return the player credits
	 */
	private String getPlayerCredits() {
		return Integer.toString(PlayerAccess.getCurrentPlayer().getCredits());
	}

	/**
	 * Gets the laser power.
	 * @return the laser power
	 */
	private String getLaserPower() {
		return PlayerAccess.getCurrentPlayer().getLaserPower() + "%";
	}

	/**
	 * Returns a rectangle whose height is proportional to the laser power (120 at 100%).
	 * @return the laser power bar
	 */
	private Rectangle2d getPowerRect() {
		// Laser power is read as a percentage: 100 gives 120 pixels, and anything above 100 draws
		// past the frame.
		double f = ((double) PlayerAccess.getCurrentPlayer().getLaserPower()) / 100;
		Rectangle2d rect = new Rectangle2d(0, 0, 10, 120 * f);
		return rect;
	}

	/**
	 * Gets the lives.
	 * @return the lives
	 */
	private String getLives() {
		return "" + PlayerAccess.getCurrentPlayer().getLives();
	}

	/**
	 * Gets the time slows.
	 * @return the time slows
	 */
	private String getTimeSlows() {
		return "" + PlayerAccess.getCurrentPlayer().getTimeSlows();
	}

	/**
	 * Gets the super lasers.
	 * @return the super lasers
	 */
	private String getSuperLasers() {
		return "" + PlayerAccess.getCurrentPlayer().getSuperLasers();
	}

	/**
	 * Fit left. Padding til specified size
	 * @param len
	 *            the string that will have spaces to the left
	 * @param size
	 *            Padding on the left til total string length is this
	 * @return the string
	 */
	public String fit(String len, int size) {
		// Strings longer than size are returned unchanged. For example, fit("42", 5) gives "
		// 42".
		String sp = len;
		while (sp.length() < size) {
			sp = " " + sp;
		}
		return sp;
	}

	@Override
	public void reset() {

	}

}
