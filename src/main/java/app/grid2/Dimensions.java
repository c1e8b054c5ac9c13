/*
 * Interface for objects that report a width through getWidth2 and a height.
 */
package app.grid2;

public interface Dimensions {
	public int getWidth2();
	public int getHeight();
}
