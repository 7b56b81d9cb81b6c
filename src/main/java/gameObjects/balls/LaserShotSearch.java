/*
 * A homing shot, blue this time: each frame it turns slightly toward the mouse at constant speed.
 * It hits the player like the base shot and also dies once its 3-unit life timer ends.
 */
package gameObjects.balls;

import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.initialisers.BlueExplosion;

import alviTor.Level;

import input.Mouse;

import loaders.LoadResources;

import timer.Timer;

import vector.Vector2d;

public class LaserShotSearch extends LaserShot
{
	private Timer life;
	
	public LaserShotSearch(Level lvl, BallCon c, Vector2d center, Vector2d mov)
	{
		super(lvl, c, center, mov);
		this.shot = LoadResources.getAnim("shotBlue");
		this.life = new Timer(3);

	}
	
	
	public void move()
	{
		// Steer slightly towards the mouse while keeping the same speed
		Vector2d toMouse = Vector2d.sub((lvl.getGameInput().getMousePos().makeClone()), this.center);
		toMouse.makeUnit();
		// Steering adds 2% of the speed toward the mouse and then rescales. For example, speed 5
		// adds a 0.1-long nudge, and the result is set back to length 5.
		toMouse.multiply(this.mov.length()*0.02);
		Vector2d tot = Vector2d.add(toMouse, this.mov);
		tot.makeUnit();
		tot.multiply(this.mov.length());
		
		this.mov = tot.makeClone();
		this.center.add(this.mov);
		
		// Test for collision with player
		if (collider().intersects(Mouse.collider()))
		{
			PlayerAccess.getCurrentPlayer().loseLife();
			remove();
			lvl.addInitialiser(new BlueExplosion(lvl,center.makeClone(), 0));
			hit.play(1,0.5f);
			playerHit.play(1,1);
		}
		// An expired life timer ends the shot the same way as leaving the screen.
		if (!this.container.contains(this.center) || this.life.isOver())
		{
			remove();
			lvl.addInitialiser(new BlueExplosion(lvl,center.makeClone(), 0));
			hit.play(1,0.5f);
		}

	}














}
