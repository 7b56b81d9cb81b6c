package vector;

/**
 * A simple two dimensional circle class
 * 
 */
public class Circle2d {

	/**
	 * The position as a vector where the minX = x and minY = y
	 */
	private Vector2d pos;
	/**
	 * The radius of the circle
	 */
	private double radius;

	/**
	 * Constructor
	 * 
	 * @param pos
	 *            vector for position of the top left of the circle
	 * @param radius
	 *            the radius of the circle
	 */
	public Circle2d(Vector2d pos, double radius) {
		// The vector is kept by reference, so changing it elsewhere moves this circle and changes
		// its hash code.
		this.pos = pos;
		this.radius = radius;
	}

	/**
	 * Constructor
	 * 
	 * @param x
	 *            the x coordinate of the top left of the circle
	 * @param y
	 *            the y coordinate of the top left of the circle
	 * @param radius
	 *            the radius of the circle
	 */
	public Circle2d(double x, double y, double radius) {
		pos = new Vector2d(x, y);
		this.radius = radius;
	}

	/**
	 * Retrieve x (leftmost) coordinate of the circle
	 * 
	 * @return x coordinate
	 */
	public double getX() {
		return pos.x;
	}

	/**
	 * Retrieve y (topmost) coordinate of the circle
	 * 
	 * @return y coordinate
	 */
	public double getY() {
		return pos.y;
	}

	/**
	 * Retrieve radius of the circle
	 * 
	 * @return radius
	 */
	public double radius() {
		return radius;
	}

	/**
	 * Retrieve the diameter / width / height of the circle
	 * 
	 * @return diameter
	 */
	public double diameter() {
		return radius * 2;
	}

	/**
	 * Does this circle intersect another circle?
	 * 
	 * @param o
	 *            the other circle
	 * @return true if they intersect, false otherwise
	 */
	public boolean intersects(Circle2d o) {
		// Equal distance passes, so circles that only touch count as intersecting.
		if (Vector2d.sub(center(), o.center()).length() <= (o.radius + radius)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the point on the circle that would be closest to the point
	 * supplied
	 * 
	 * @param point
	 *            external point
	 * @return closest point on edge of circle
	 */
	public Vector2d closestEdgePoint(Vector2d point) {
		// A point at the centre gives a zero vector, and makeUnit then leaves NaN components.
		Vector2d result = Vector2d.sub(point, center());
		result.makeUnit();
		result.multiply(radius);
		result.add(center());
		return result;
	}

	/**
	 * Does this circle intersect a rectangle?
	 * 
	 * @param rect
	 *            the rectangle object
	 * @return true if they intersect, false otherwise
	 */
	public boolean intersects(Rectangle2d rect) {
		// The containment test is needed because closestEdgePoint returns the nearest side for a
		// centre inside the rectangle. That side can lie further than the radius away when a small
		// circle sits in a large rectangle.
		if (rect.contains(center()) || (Vector2d.sub(center(), rect.closestEdgePoint(center())).length()) <= radius) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does this circle contain the supplied point?
	 * 
	 * @param point
	 *            vector to point
	 * @return true if the circle contains the point, false otherwise
	 */
	public boolean contains(Vector2d point) {
		if (Vector2d.sub(point, center()).length() <= radius)
			return true;
		return false;
	}

	/**
	 * Does this circle contain the supplied point?
	 * 
	 * @param x
	 *            x value of the point
	 * @param y
	 *            y value of the point
	 * @return true if it contains the point, false otherwise
	 */
	public boolean contains(double x, double y) {
		return this.contains(new Vector2d(x, y));
	}

	/**
	 * Retrieve the center point of the the circle
	 * 
	 * @return the centre point vector
	 */
	public Vector2d center() {
		// pos is the top left of the bounding square, so pos (0, 0) with radius 2 gives centre (2,
		// 2).
		return new Vector2d(pos.x + radius, pos.y + radius);
	}

	/**
	 * Uses the same fields as equals, so equal circles hash alike. doubleToLongBits makes NaN
	 * equal to itself and keeps 0.0 apart from -0.0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pos == null) ? 0 : pos.hashCode());
		long temp;
		temp = Double.doubleToLongBits(radius);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Circle2d other = (Circle2d) obj;
		if (pos == null) {
			if (other.pos != null)
				return false;
		} else if (!pos.equals(other.pos))
			return false;
		if (Double.doubleToLongBits(radius) != Double
				.doubleToLongBits(other.radius))
			return false;
		return true;
	}

}
