package vector;

/**
 * A simple two dimensional vector class
 * 
 */
public class Vector2d {

	/**
	 * The x component
	 */
	public double x;

	/**
	 * The y component
	 */
	public double y;

	/**
	 * Construct a vector with an x and a y component
	 * 
	 * @param x
	 *            - x component
	 * @param y
	 *            - y component
	 */
	public Vector2d(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
     * Multiplies a vector by a scalar
     * @param vector
     * @param scalar
     * @return the multiplied vector
     */
    public static Vector2d multiply(Vector2d vector, double scalar) {
        // The static forms return a new vector and leave their arguments unchanged. The instance
        // forms further down change this vector in place.
        return new Vector2d(vector.x * scalar, vector.y * scalar);
    }
    
	/**
	 * Adds two vectors together
	 * 
	 * @param first
	 *            - first vector
	 * @param second
	 *            - second vector
	 * @return - the new vector
	 */
	public static Vector2d add(Vector2d first, Vector2d second) {
		return new Vector2d(first.x + second.x, first.y + second.y);
	}

	/**
	 * Computes the length between two vectors
	 * @param first the first vector
	 * @param second the second vector
	 * @return the length between the vectors
	 */
	public static double length(Vector2d first, Vector2d second){
		// Works on a copy, so neither argument changes. The result is the distance between the two
		// points.
		Vector2d des = first.makeClone();
		des.sub(second);
		return des.length();
	}

	
	/**
	 * Subtracts two vectors
	 * 
	 * @param from
	 *            - value to subtract from
	 * @param amount
	 *            - value to subtract
	 * @return - the new vector
	 */
	public static Vector2d sub(Vector2d from, Vector2d amount) {
		return new Vector2d(from.x - amount.x, from.y - amount.y);
	}

	/**
	 * Inverts a vector
	 * 
	 * @param vector
	 *            - vector to invert
	 * @return - the inverted vector
	 */
	public static Vector2d invert(Vector2d vector) {
		return new Vector2d(-vector.x, -vector.y);
	}

	/**
	 * Creates a unit vector from the provided vector
	 * 
	 * @param vector
	 *            - the vector
	 * @return - the unit vector
	 */
	public static Vector2d getUnitVector(Vector2d vector) {
		// makeUnit divides by the length, so a zero vector gives NaN components here. The instance
		// getUnitVector returns (0, 0) instead.
		Vector2d unit = vector.makeClone();
		unit.makeUnit();
		return unit;
	}
    
    /**
     * Retrieve x component of the vector
     * @return x component
     */
    public double getX(){
        return x;
    }
    
    /**
     * Retrieve y component of the vector
     * @return y component
     */
    public double getY(){
        return y;
    }
    
    /**
     * Inverts this Vector
     */
    public void invert(){
        x = -x;
        y = -y;
    }
    
    /**
     * Add two vectors on top of each other
     */
    public void add(Vector2d v){
        x += v.x;
        y += v.y;
    }
    
    /**
     * Add two vectors on top of each other
     */
    public void add(double x, double y){
        this.x += x;
        this.y += y;
    }
    
    /**
     * Subtracts the given vector from this one
     * @param v
     */
    public void sub(Vector2d v){
        x -= v.x;
        y -= v.y;
    }
    
    /**
     * Subtracts the given vector from this one
     * @param x
     * @param y
     */
    public void sub(double x, double y){
        this.x -= x;
        this.y -= y;
    }
    
    /**
     * Multiplies this vector by a scalar
     * @param scalar
     */
    public void multiply(double scalar){
        x *= scalar;
        y *= scalar;
    }
    
    /**
     * Retrieve the length of this vector
     * @return length
     */
    public double length(){
        return Math.sqrt(x*x+y*y);
    }
    
    /**
     * Retrieve the dot product of two vectors
     * @param first first vector
     * @param second second vector
     * @return dotproduct
     */
    public static double dotProduct(Vector2d first, Vector2d second){
        return first.x*second.x+first.y*second.y;
    }
    
    /**
     * Transforms this Vector into its Unit value
     */
    public void makeUnit(){
        // For a zero vector this divides 0 by 0 and leaves both components NaN.
        double len = length();
        this.x /= len;
        this.y /= len;
    }
   
    /**
     * Gets the unit version of this vector
     * @return the unit version, or (0, 0) for a zero length vector
     */
    public Vector2d getUnitVector(){
    	if(length() > 0)
    		return new Vector2d(x / length(), y / length());
    	else return new Vector2d(0, 0);
    }
    
    /**
     * Retrieve the normal of this vector with left orientation
     * @return the current normal vector
     */
    public Vector2d getNormalVector(){
        // Turns the vector a quarter turn. (1, 0) gives (0, 1) here and (0, -1) from
        // getNormalVector2.
        return new Vector2d(-y, x);
    }
    
    /**
     * Retrieve the normal of this vector with right orientation
     * @return the current normal vector
     */
    public Vector2d getNormalVector2(){
        return new Vector2d(y, -x);
    }
    
    /**
     * Projects this vector onto another vector
     * @param onto
     * @return the projected vector
     */
    public Vector2d projOnto(Vector2d onto){
    	// The guard is needed because makeUnit on a zero-length onto vector would give NaN
    	// components.
    	if (length() == 0 || onto.length() == 0)
    		return nullVector();
    	// This is the scalar projection, the cosine of the angle times this length. (3, 4) onto
    	// (2, 0) gives 0.6 * 5 = 3, so the result is (3, 0).
    	double magnitude = dotProduct(getUnitVector(), onto.getUnitVector()) * length();
    	Vector2d projection = onto.makeClone();
    	projection.makeUnit();
    	projection.multiply(magnitude);
    	return projection;
    }

	/**
	 * Construct a new vector from this vector
	 * 
	 * @return - the new vector
	 */
	public Vector2d makeClone() {
		return new Vector2d(x, y);
	}
    

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
	
	/**
	 * A vector for (0, 0)
	 * @return the new vector
	 */
	public static Vector2d nullVector(){
		return new Vector2d(0, 0);
	}

	/**
	 * The fields are public and mutable, so a vector used as a hash key must not change while it
	 * is stored.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(x);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(y);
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
		Vector2d other = (Vector2d) obj;
		// doubleToLongBits makes NaN equal to itself and tells 0.0 from -0.0, matching hashCode.
		if (Double.doubleToLongBits(x) != Double.doubleToLongBits(other.x))
			return false;
		if (Double.doubleToLongBits(y) != Double.doubleToLongBits(other.y))
			return false;
		return true;
	}
	
}
