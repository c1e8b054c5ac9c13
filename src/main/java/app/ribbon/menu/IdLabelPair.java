/*
 * Immutable holder of two strings, set once in the constructor and read as public fields.
 */
package app.ribbon.menu;

public class IdLabelPair {
	public final String first;
	public final String second;

	public IdLabelPair( final String first, final String second ) {
		this.first = first;
		this.second = second;
	}
}
