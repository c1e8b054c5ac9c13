/*
 * Mutable three-component vector with public fields and no behaviour.
 */
package app.layout5;

final class Vector3 {
	public double vecX;
	public double vecY;
	public double vecZ;
}
