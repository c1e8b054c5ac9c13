package geometry;

/**
 * Basic Size class that implements Comparable interface
 */
public class Size implements Comparable {

	/**
	 * constructs a size object (Height and Width) as double values
	 */
    	public Size(double width, double height) {
		this.height = height;
		this.width = width;
    	}

	/**
	 * @return getting width of a size object as double value
	 */
	public final double getWidth() {
		return width;
	}

	/**
	 * @return getting height of a size object as double value
	 */
	public final double getHeight() {
		return height;
	}

	/* auxiliary Size methods */
	/**
 	* determines whether second argument is <code>Size</code> object AND it's width and height parameters are equal to this <code>Size</code> object ones 
	 */
	public boolean equals(Object arg) {
		if (this == arg)
			return true;
			
		if (!(arg instanceof Size))
			return false;
			
		Size p = (Size) arg;
			
		return p.width == width && p.height == height;
	}

	public int hashCode() {
		// Shifting width before the XOR makes (w,h) and (h,w) hash differently in most cases.
		long b = (Double.doubleToRawLongBits(width == 0.0 ? 0.0 : width) << 1) ^ Double.doubleToRawLongBits(height == 0.0 ? 0.0 : height);
		// Folds the high 32 bits into the low ones before truncating.
		return (int)(b ^ (b >> 32));
	}

	/**
		@return string in a format W: width H: height
	*/
	public String toString() {
		return new String(new StringBuffer().append("W: ").append(width).append(" H: ").append(height).toString());
	}
	
	/**
	 * compareTo comparison between two Size objects. If width is bigger this is greater
	 */
	public int compareTo(Object o) {
		
		
		// The order is width first, then height; a non-Size argument throws ClassCastException.
		Size p = (Size)o;
		
		if (this.equals(p))
			return 0;
			
		if (p.width > width)
			return -1;
		
		if (p.width < width)
			return 1;
			
		if (p.height > height)
			return -1;
		
		if (p.height < height)
			return 1;
		
		return 0;
	}

	public final double width, height;
}
