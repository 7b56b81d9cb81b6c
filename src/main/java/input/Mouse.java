package input;

import game.Resolution;

import loaders.LoadResources;

import vector.Circle2d;
import vector.Vector2d;

/**
 * Keeps the pointer's position in game coordinates (1024x768, y down).
 * The player's cursor is drawn at this position.
 */
public class Mouse {

	private static Vector2d mousePos = new Vector2d(512, 384);

	/**
	 * @return a copy of the pointer's position in game coordinates
	 */
	public static Vector2d getMousePos() {
		return mousePos.makeClone();
	}

	/**
	 * Records the position of a mouse event, already scaled into game coordinates
	 */
	public static void moveMouse(int x, int y) {
		mousePos = new Vector2d(x, y);
	}

	/**
	 * Records the position and moves the real pointer there too
	 */
	public static void setMousePosition(Vector2d pos) {
		mousePos = pos.makeClone();
		Vector2d displacement = Resolution.getDisplacement();
		int x = (int) (pos.x * Resolution.getWidthScale() + displacement.x);
		int y = (int) (pos.y * Resolution.getHeightScale() + displacement.y);
		org.lwjgl.input.Mouse.setCursorPosition(x, Resolution.getHeight() - y);
	}

	/**
	 * @return the area of the player's cursor, a circle of half the cursor's width around the pointer
	 */
	public static Circle2d collider() {
		double radius = LoadResources.getAnim("cursor").getFrame(0).getWidth() / 2.0;
		return new Circle2d(mousePos.x - radius, mousePos.y - radius, radius);
	}
}
