/*
 * Holds no members; the private constructor prevents instances.
 */
package app.melvobex;

class PositionRotationSection {
	// Do nothing.
	private PositionRotationSection() {
	}
}
