/*
 * Describes a body by position, movement vector, center, mass and radius, with setters for
 * position and movement.
 */
package gameObjects;

import vector.Vector2d;

public interface CollidingObject
{
    public Vector2d pos();
    public void setPos(Vector2d pos);
    public Vector2d mov();
    public void setMov(Vector2d mov);
    public Vector2d center();
    public double mass();
    public double radius();
}
