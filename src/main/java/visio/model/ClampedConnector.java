package visio.model;

/**
 * Like Connector, but only the begin point follows translate and flipY; the end point is left as
 * read.
 */
public class ClampedConnector extends Position2 {
	
	private double beginX;
	private double beginY;
	private double endX;
	private double endY;
	
	public ClampedConnector() {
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
    	super.flipY(); // flips positions
    	// endY is not flipped, in line with translate, which leaves the end point unchanged.
    	this.beginY *= -1;
    }
    
    @Override
    public void translate(double deltaX, double deltaY) {
        super.translate(deltaX, deltaY); // translates the origin
        
        beginX += deltaX;
        beginY += deltaY;
    }
    
    /**
     * The offset is the lower of the position and the begin point, for example position 5 and
     * begin 2 gives 2.
     */
    @Override
    public double getOffsetX() {
    	// smaller of the position and the begin point
    	return Math.min(super.getOffsetX(), beginX);
    }
    
    @Override
    public double getOffsetY() {
    	// smaller of the position and the begin point
    	return Math.min(super.getOffsetY(), beginY);
    }
    
}
