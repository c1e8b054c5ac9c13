package app.connector;

import java.awt.Color;

/**
 * Arrow head settings for one end of a connector. The defaults are height 5, size 4 and width 2.
 */
public class ArrowHead {

	public ArrowHead(String name) {
		this.name = name;
	}

	private final String name;
	private Color fillColor = null;
	/**
	 * When this is false, the fill color is kept but is not meant to be used.
	 */
	private boolean useFillColor = false;
	private int height = 5;
	private int size = 4;
	private int width = 2;

	/**
	 * @return Returns the fillColor.
	 */
	public Color getFillColor() {
		return fillColor;
	}

	/**
	 * @param fillColor
	 *            The fillColor to set.
	 */
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * @return Returns the useFillColor.
	 */
	public boolean isUseFillColor() {
		return useFillColor;
	}

	/**
	 * @param useFillColor
	 *            The useFillColor to set.
	 */
	public void setUseFillColor(boolean useFillColor) {
		this.useFillColor = useFillColor;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the size.
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @param size
	 *            The size to set.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @return Returns the width.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width The width to set.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return Returns the height.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @param height The height to set.
	 */
	public void setHeight(int height) {
		this.height = height;
	}
}
