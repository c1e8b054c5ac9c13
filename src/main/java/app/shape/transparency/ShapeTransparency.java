/*
 * A plain holder of an int transparency with a maximum of 100. LinkedTransparency overrides both
 * the setter and the maximum.
 */
package app.shape.transparency;

public class ShapeTransparency {
	private int transparency;

	public void setTransparency(int value) {
		transparency = value;
	}

	public int getMaxTransparency() {
		return 100;
	}

	public int getTransparency() {
		return transparency;
	}
}
