package v.export;

/**
 * Contains a couple of informations about page size, padding etc.
 * 
 *
 */
public class PageBounds 
{
	/**
	 * Units are not fixed here; padding must use the same unit as width and height.
	 */
	private double width, height;

	/**
	 * Paddings are floats while sizes are doubles; they default to 0.
	 */
	private float leftPadding,rightPadding,topPadding,bottomPadding;

	/**
	 * Width of page content area (with current padding)
	 * @return
	 */
	public double getContentWidth() {
		// E.g. width 600 with paddings 50 and 40 gives 510; the result can go negative if padding
		// exceeds width.
		return width-leftPadding-rightPadding;
	}

	/**
	 * Height of page content area (with current padding)
	 * @return
	 */
	public double getContentHeight() {
		// E.g. height 800 with paddings 30 and 70 gives 700; no clamping is done.
		return height-topPadding-bottomPadding;
	}


	/**
	 * @return Returns the width.
	 */
	public double getWidth() {
		return width;
	}

	/**
	 * @param width The width to set.
	 */
	public void setWidth(double width) {
		this.width = width;
	}

	/**
	 * @return Returns the height.
	 */
	public double getHeight() {
		return height;
	}

	/**
	 * @param height The height to set.
	 */
	public void setHeight(double height) {
		this.height = height;
	}

	/**
	 * @return Returns the leftPadding.
	 */
	public float getLeftPadding() {
		return leftPadding;
	}

	/**
	 * @param leftPadding The leftPadding to set.
	 */
	public void setLeftPadding(float leftPadding) {
		this.leftPadding = leftPadding;
	}
	/**
	 * @return Returns the rightPadding.
	 */
	public float getRightPadding() {
		return rightPadding;
	}
	/**
	 * @param rightPadding The rightPadding to set.
	 */
	public void setRightPadding(float rightPadding) {
		this.rightPadding = rightPadding;
	}
	/**
	 * @return Returns the topPadding.
	 */
	public float getTopPadding() {
		return topPadding;
	}

	/**
	 * @param topPadding The topPadding to set.
	 */
	public void setTopPadding(float topPadding) {
		this.topPadding = topPadding;
	}

	/**
	 * @return Returns the bottomPadding.
	 */
	public float getBottomPadding() {
		return bottomPadding;
	}

	/**
	 * @param bottomPadding The bottomPadding to set.
	 */
	public void setBottomPadding(float bottomPadding) {
		this.bottomPadding = bottomPadding;
	}



}
