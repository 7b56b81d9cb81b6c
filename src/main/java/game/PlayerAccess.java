/*
 * Holds one current player in a static field. createStartPlayer must run before setLevel or
 * getCurrentPlayer, since both use the player it stores.
 */
package game;

import gameObjects.Player;

import alviTor.Level;

public class PlayerAccess {
	private static Player currentPlayer;

	public static Player createStartPlayer(Level level){
		currentPlayer=new Player(level, 5);
		return currentPlayer;
	}
	public static void setLevel(Level level) {
		currentPlayer.setLevel(level);
	}
	public static Player getCurrentPlayer() {
		return currentPlayer;
	}
}
