/*
 * Holds a position plus a begin point and an end point, and moves all three together: translate
 * shifts each by the same delta and flipY negates every Y value.
 */
package visio.model;

public class Connector extends Position2 {
	
	/**
	 * The begin and end coordinates start at 0.0 and are set separately from the inherited
	 * position.
	 */
	private double beginX;
	private double beginY;
	private double endX;
	private double endY;
	
	public Connector() {
	}
	
    public double getBeginX() {
        return this.beginX;
    }
    
    public void setBeginX(double beginX) {
    	this.beginX = beginX;
    }
    
    public double getBeginY() {
        return this.beginY;
    }
    
    public void setBeginY(double beginY) {
    	this.beginY = beginY;
    }
    
    public double getEndX() {
        return this.endX;
    }
    
    public void setEndX(double endX) {
    	this.endX = endX;
    }
    
    public double getEndY() {
        return this.endY;
    }
    
    public void setEndY(double endY) {
    	this.endY = endY;
    }

    /**
     * Flips the direction of the Y axis.
     */
    @Override
    public void flipY() {
    	// Negating all three Y values keeps the points in the same layout relative to each other,
    	// e.g. posY 2, beginY 3 and endY -1 become -2, -3 and 1.
    	super.flipY(); // flips positions
    	this.beginY *= -1;
    	this.endY *= -1;
    }
    
    @Override
    public void translate(double deltaX, double deltaY) {
        super.translate(deltaX, deltaY); // translates the origin
        
        beginX += deltaX;
        beginY += deltaY;
        endX += deltaX;
        endY += deltaY;
    }
    
}
