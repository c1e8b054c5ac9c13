package diagram.layout;

import java.awt.Dimension;

/** 
 * Size of a shape together with its ordering position.
 **/

public class ShapeSizeInfo {

	
	/**
	 * The Dimension is stored as given and is not copied.
	 */
	private Dimension size;
	private int order;
	
	public ShapeSizeInfo(Dimension size,int order) {
		this.size = size;
		this.order = order;
	}

	public Dimension getSize() {
		return size;
	}
	
	public int getOrder() {
		return order;
	}
}
