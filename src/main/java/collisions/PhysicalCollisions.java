package collisions;

import gameObjects.CollidingObject;

import vector.Vector2d;

/**
 * Performs collisions from physics.
 */
public class PhysicalCollisions {

  /**
   * Applies an elastic collision to two objects bouncing off each other.
   *
   * @param object1
   *          Any colliding object. Center and radius are used for calculation, but not changed.
   * @param object2
   *          Any colliding object. Center and radius are used for calculation, but not changed.
   */
  public static void elasticCollision(CollidingObject object1, CollidingObject object2) {
    // Only object1 is moved to resolve the overlap; object2 keeps its position, so the two
    // parameters are not interchangeable.
    final Vector2d center1 = object1.center();
    final Vector2d centerDifference = Vector2d.sub(object2.center(), center1);
    final double distance = centerDifference.length();
    final Vector2d unitVectorNormal = centerDifference.getUnitVector();
    // Overlap depth along the line of centers, positive while the circles intersect. Example:
    // radii 3 and 2 with centers 4 apart give 1.
    final double leftOverObjectTerritory = object2.radius() + object1.radius() - distance;

    // Time needed at the current speed to cover the overlap, used at the end to advance object1
    // along its new movement; zero speed gives zero instead of dividing by zero.
    final double timeChange = object1.mov().length() == 0 ? 0 :
        leftOverObjectTerritory / object1.mov().length();

    // Moves object1 back against the normal by the overlap, so the circles just touch before
    // velocities are resolved.
    object1.setPos(new Vector2d(object1.pos().x - leftOverObjectTerritory * unitVectorNormal.x, object1.pos().y
        - leftOverObjectTerritory * unitVectorNormal.y));

    // Recomputed after the push so normal and tangent describe the touching position.
    final Vector2d center1New = object1.center();
    final Vector2d centerDifferenceNew = Vector2d.sub(object2.center(), center1New);

    // Center difference rotated by 90 degrees, i.e. the tangent direction.
    final Vector2d unitNormal = new Vector2d(-centerDifferenceNew.getY(), centerDifferenceNew.getX());
    final Vector2d unitVectorNormal2 = centerDifferenceNew.getUnitVector();

    final Vector2d unitVectorTangential = unitNormal.getUnitVector();

    final Vector2d movementObject1 = object1.mov();
    final Vector2d movementObject2 = object2.mov();

    // Dot products split each movement into a normal and a tangential component.
    final double vn1 = movementObject1.x * unitVectorNormal2.x + movementObject1.y * unitVectorNormal2.y;
    final double vt1 = movementObject1.x * unitVectorTangential.x + movementObject1.y * unitVectorTangential.y;
    final double vn2 = movementObject2.x * unitVectorNormal2.x + movementObject2.y * unitVectorNormal2.y;
    final double vt2 = movementObject2.x * unitVectorTangential.x + movementObject2.y * unitVectorTangential.y;

    // One-dimensional elastic collision along the normal, while tangential parts stay unchanged;
    // the mass sum must not be zero. Example: equal masses swap normal speeds, so vn1 = 2 and vn2
    // = -1 give nvn1 = -1 and nvn2 = 2.
    final double nvn1 =
        ((object1.mass() - object2.mass()) * vn1 + 2 * object2.mass() * vn2) / (object1.mass() + object2.mass());
    final double nvn2 =
        ((object2.mass() - object1.mass()) * vn2 + 2 * object1.mass() * vn1) / (object1.mass() + object2.mass());

    final Vector2d vnx1 = new Vector2d(nvn1 * unitVectorNormal2.x, nvn1 * unitVectorNormal2.y);
    final Vector2d vtx1 = new Vector2d(vt1 * unitVectorTangential.x, vt1 * unitVectorTangential.y);
    final Vector2d vnx2 = new Vector2d(nvn2 * unitVectorNormal2.x, nvn2 * unitVectorNormal2.y);
    final Vector2d vtx2 = new Vector2d(vt2 * unitVectorTangential.x, vt2 * unitVectorTangential.y);

    final Vector2d movementObject1New = new Vector2d(vnx1.x + vtx1.x, vnx1.y + vtx1.y);
    final Vector2d movementObject2New = new Vector2d(vnx2.x + vtx2.x, vnx2.y + vtx2.y);

    // Both movements are set only after every component was computed from the old values.
    object1.setMov(movementObject1New);
    object2.setMov(movementObject2New);

    // Set position after the end of the collision
    object1.setPos(new Vector2d(object1.pos().x + object1.mov().x * timeChange, object1.pos().y
        + object1.mov().y * timeChange));
  }

  /**
   * Applies an elastic collision to one object with infinite mass bouncing off of the contact point.
   *
   * @param object1
   *          Any colliding object. Center and radius are used for calculation, but not changed.
   * @param collisionPoint
   *          Any {@link Vector2d} where the collision took place. Must be within 0 and the
   *          {@link CollidingObject#radius()} of <code>object1</code> for the calculation to be correct.
   */
  public static void infiniteMassElasticCollision(CollidingObject object1, Vector2d collisionPoint) {
    // Points from the contact point to the center, so the normal points away from the contact.
    final Vector2d centerDifference = Vector2d.sub(object1.center(), collisionPoint);
    final Vector2d unitVectorNormal = centerDifference.getUnitVector();
    // Depth of the contact point inside the circle. Example: radius 5 and contact 3 from the
    // center give 2.
    final double leftOverObj1Territory = object1.radius() - centerDifference.length();
    final double timeChange = object1.mov().length() == 0 ? 0 :
        leftOverObj1Territory / object1.mov().length();

    // Correct position of object 1
    object1.setPos(new Vector2d(object1.pos().x + leftOverObj1Territory * unitVectorNormal.x, object1.pos().y
        + leftOverObj1Territory * unitVectorNormal.y));

    final Vector2d centerDifferenceNew = Vector2d.sub(object1.center(), collisionPoint);
    // Center difference rotated by 90 degrees, giving the tangent direction.
    final Vector2d unitNormal = new Vector2d(-centerDifferenceNew.getY(), centerDifferenceNew.getX());

    // Normal component is inverted, tangential component is kept
    final Vector2d vnormal1 = object1.mov().projOnto(centerDifferenceNew);
    vnormal1.invert();
    // The tangential part is projected from the movement before setMov replaces it.
    object1.setMov(Vector2d.add(vnormal1, object1.mov().projOnto(unitNormal)));

    // Set position after the end of the collision
    object1.setPos(new Vector2d(object1.pos().x + object1.mov().x * timeChange, object1.pos().y
        + object1.mov().y * timeChange));
  }
}
