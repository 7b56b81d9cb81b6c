package vector;

import java.util.Random;

/**
 * A simple two dimensional rectangle class
 * 
 */
public class Rectangle2d {

	/**
	 * The position as a vector where the minX = x and minY = y
	 */
	private Vector2d tl;
	/**
	 * The width of the rectangle
	 */
	private double width;
	/**
	 * The height of the rectangle
	 */
	private double height;
	/**
	 * To get random points in this rectangle
	 */
	private Random rd = new Random();

	/**
	 * Constructor
	 * 
	 * @param tl
	 *            vector for position, where minimumX = x and minimumY = y
	 * @param width
	 *            the width of the rectangle
	 * @param height
	 *            the height of the rectangle
	 */
	public Rectangle2d(Vector2d tl, double width, double height) {
		// Kept by reference, and getPos returns the same object, so changes made through it move
		// this rectangle and change its hash code.
		this.tl = tl;
		this.width = width;
		this.height = height;
	}

	/**
	 * Constructor
	 * 
	 * @param x
	 *            the minX of the rectangle
	 * @param y
	 *            the minY of the rectangle
	 * @param width
	 *            the width of the rectangle
	 * @param height
	 *            the height of the rectangle
	 */
	public Rectangle2d(double x, double y, double width, double height) {
		tl = new Vector2d(x, y);
		this.width = width;
		this.height = height;
	}

	/**
	 * Retrieve x (leftmost) coordinate of the rectangle
	 * 
	 * @return x coordinate
	 */
	public double getX() {
		return tl.x;
	}

	/**
	 * Retrieve y (topmost) coordinate of the rectangle
	 * 
	 * @return y coordinate
	 */
	public double getY() {
		return tl.y;
	}

	/**
	 * Retrieve the minimum x value of the rectangle
	 * 
	 * @return the minimum x value
	 */
	public double getMinX() {
		return tl.x;
	}

	/**
	 * Retrieve the maximum x value of the rectangle
	 * 
	 * @return the maximum x value
	 */
	public double getMaxX() {
		return tl.x + width;
	}

	/**
	 * Retrieve the minimum y value of the rectangle
	 * 
	 * @return the minimum y value
	 */
	public double getMinY() {
		return tl.y;
	}

	/**
	 * Retrieve the maximum y value of the rectangle
	 * 
	 * @return the maximum y value
	 */
	public double getMaxY() {
		return tl.y + height;
	}

	/**
	 * Retrieve width of the rectangle
	 * 
	 * @return width
	 */
	public double getWidth() {
		return width;
	}

	/**
	 * Retrieve height of the rectangle
	 * 
	 * @return height
	 */
	public double getHeight() {
		return height;
	}

	/**
	 * Retrieve the top left corner position of the rectangle
	 * 
	 * @return the top left position
	 */
	public Vector2d getPos() {
		return tl;
	}

	/**
	 * Retrieve a random point in the rectangle
	 * 
	 * @return a random point within the rectangle
	 */
	public Vector2d getRandomPoint() {
		// nextDouble returns values in [0, 1), so a point exactly on the right or bottom edge is
		// never produced.
		double dx = rd.nextDouble() * width;
		double dy = rd.nextDouble() * height;
		return new Vector2d(tl.x + dx, tl.y + dy);
	}

	/**
	 * Returns a new rectangle that is reduced by the amount specified on each
	 * side
	 * 
	 * @param sides
	 *            - the amount to reduce on each side
	 * @return the new, smaller rectangle, or null if there is no new rectangle
	 */
	public Rectangle2d reducedRect(double sides) {
		// Returns null when the reduction would leave zero or negative width or height. Width 10
		// with sides 5 gives null, and with sides 4 gives width 2.
		if (width <= sides * 2 || height <= sides * 2)
			return null;
		double w = width - sides * 2;
		double h = height - sides * 2;
		double x = tl.x + sides;
		double y = tl.y + sides;
		return new Rectangle2d(x, y, w, h);
	}

	/**
	 * Does this rectangle contain the supplied point?
	 * 
	 * @param point
	 *            vector to point
	 * @return true if rect contains the point, false otherwise
	 */
	public boolean contains(Vector2d point) {
		// Edges are inclusive, so a point on the boundary is contained, and rectangles that only
		// touch count as intersecting.
		if (point.x < this.getX() || point.x > this.getMaxX()
				|| point.y < this.getY() || point.y > this.getMaxY())
			return false;
		return true;
	}

	/**
	 * Does this rectangle contain the supplied point?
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
	 * Does this rectangle intersect another rectangle?
	 * 
	 * @param o
	 *            the other rectangle
	 * @return true if they intersect, false otherwise
	 */
	public boolean intersects(Rectangle2d o) {
		// These eight corner tests cover every overlap in which one rectangle holds a corner of
		// the other.
		if (contains(o.getMinX(), o.getMinY()))
			return true;
		if (contains(o.getMinX(), o.getMaxY()))
			return true;
		if (contains(o.getMaxX(), o.getMinY()))
			return true;
		if (contains(o.getMaxX(), o.getMaxY()))
			return true;
		if (o.contains(this.getMinX(), this.getMinY()))
			return true;
		if (o.contains(this.getMinX(), this.getMaxY()))
			return true;
		if (o.contains(this.getMaxX(), this.getMinY()))
			return true;
		if (o.contains(this.getMaxX(), this.getMaxY()))
			return true;
		// The last two tests catch a cross shape, such as (4, 0, 2, 10) with (0, 2, 10, 2). There
		// each rectangle spans the other on one axis and neither holds a corner of the other.
		if (o.getMinX() <= this.getMinX() && o.getMaxX() >= this.getMaxX()
				&& this.getMinY() <= o.getMinY()
				&& this.getMaxY() >= o.getMaxY())
			return true;
		if (this.getMinX() <= o.getMinX() && this.getMaxX() >= o.getMaxX()
				&& o.getMinY() <= this.getMinY()
				&& o.getMaxY() >= this.getMaxY())
			return true;
		return false;
	}

	/**
	 * Does this rectangle intersect a circle?
	 * 
	 * @param circle
	 *            the circle object
	 * @return true if they intersect, false otherwise
	 */
	public boolean intersects(Circle2d circle) {
		return circle.intersects(this);
	}

	/**
	 * The intersecting rectangle of each intersecting rectangle
	 * 
	 * @param o
	 *            the other rectangle
	 * @return the intersecting rectangle
	 */
	public Rectangle2d intersection(Rectangle2d o) {
		if (this.intersects(o)) {
			double x, y, a, b;
			// Takes the larger minimum and the smaller maximum on each axis. For example, (0, 0,
			// 4, 4) and (2, 1, 4, 4) give (2, 1, 2, 3). Rectangles that only touch give zero width
			// or height.
			x = this.getMinX() > o.getMinX() ? this.getMinX() : o.getMinX();
			y = this.getMinY() > o.getMinY() ? this.getMinY() : o.getMinY();
			a = this.getMaxX() < o.getMaxX() ? this.getMaxX() : o.getMaxX();
			b = this.getMaxY() < o.getMaxY() ? this.getMaxY() : o.getMaxY();
			return new Rectangle2d(x, y, a - x, b - y);
		}
		return null;
	}

	/**
	 * Returns the point on the rectangle that would be closest to the point
	 * supplied
	 * 
	 * @param point
	 *            external point
	 * @return closest point on edge of rectangle
	 */
	public Vector2d closestEdgePoint(Vector2d point) {
		Vector2d p = point;
		// A point on or inside the boundary snaps to the nearest side and keeps its other
		// coordinate. Ties go to left, then top, right and bottom, and a point already on a side
		// comes back unchanged.
		if (contains(p.x, p.y)) {
			double dLeft = p.x - this.tl.x;
			double dTop = p.y - this.tl.y;
			double dRight = this.getMaxX() - p.x;
			double dBottom = this.getMaxY() - p.y;
			if (dLeft <= dTop && dLeft <= dRight && dLeft <= dBottom)
				return new Vector2d(this.getMinX(), p.y);
			if (dTop <= dLeft && dTop <= dRight && dTop <= dBottom)
				return new Vector2d(p.x, this.getMinY());
			if (dRight <= dLeft && dRight <= dTop && dRight <= dBottom)
				return new Vector2d(this.getMaxX(), p.y);
			if (dBottom <= dLeft && dBottom <= dTop && dBottom <= dRight)
				return new Vector2d(p.x, this.getMaxY());
			// Reached only when a distance is NaN, since for ordinary values one of the four tests
			// above holds. NaN coordinates pass contains because every comparison with NaN is
			// false.
			throw new NullPointerException();
		} else {
			// Outside points in a diagonal region snap to that corner. The rest snap straight
			// across to the nearest side.
			if (p.x >= this.getMaxX() && p.y >= this.getMaxY())
				return new Vector2d(this.getMaxX(), this.getMaxY());
			if (p.x >= this.getMaxX() && p.y <= this.getMinY())
				return new Vector2d(this.getMaxX(), this.getMinY());
			if (p.x <= this.getMinX() && p.y >= this.getMaxY())
				return new Vector2d(this.getMinX(), this.getMaxY());
			if (p.x <= this.getMinX() && p.y <= this.getMinY())
				return new Vector2d(this.getMinX(), this.getMinY());
			if (point.x >= this.getMaxX())
				return new Vector2d(this.getMaxX(), p.y);
			if (point.x <= this.getMinX())
				return new Vector2d(this.getMinX(), p.y);
			if (point.y >= this.getMaxY())
				return new Vector2d(p.x, this.getMaxY());
			if (point.y <= this.getMinY())
				return new Vector2d(p.x, this.getMinY());
			// Not reached for ordinary coordinates, since a point outside the rectangle passes one
			// of the side tests above.
			throw new NullPointerException();
		}
	}

	/**
	 * Retrieve the size of this rectangle (area)
	 * 
	 * @return the area of the rectangle
	 */
	public double size() {
		return width * height;
	}

	@Override
	public String toString() {
		return "[" + tl.x + "] " + " [" + tl.y + "] " + " [" + width + "] "
				+ " [" + height + "]";
	}

	/**
	 * Retrieve the center point of the the rectangle
	 * 
	 * @return the centre point vector
	 */
	public Vector2d center() {
		return new Vector2d(tl.x + width / 2, tl.y + height / 2);
	}

	/**
	 * Uses the same three fields as equals, so equal rectangles hash alike. The random generator
	 * rd is left out of both.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(height);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((tl == null) ? 0 : tl.hashCode());
		temp = Double.doubleToLongBits(width);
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
		Rectangle2d other = (Rectangle2d) obj;
		if (Double.doubleToLongBits(height) != Double
				.doubleToLongBits(other.height))
			return false;
		if (tl == null) {
			if (other.tl != null)
				return false;
		} else if (!tl.equals(other.tl))
			return false;
		if (Double.doubleToLongBits(width) != Double
				.doubleToLongBits(other.width))
			return false;
		return true;
	}

}
