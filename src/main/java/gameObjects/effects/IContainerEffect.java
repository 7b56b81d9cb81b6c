/*
 * Top effect that also reports a center and takes BallCon updates.
 */
package gameObjects.effects;

import gameObjects.BallCon;

import vector.Vector2d;

public interface IContainerEffect extends ITopEffect
{
	Vector2d center();
	
	void updateContainer(BallCon con);
}
