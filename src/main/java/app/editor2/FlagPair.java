/*
 * Immutable holder for two boolean values, set once at construction.
 */
package app.editor2;

class FlagPair {
	public final boolean first;
	public final boolean second;
	public FlagPair(boolean a, boolean b) {
		first = a;
		second = b;
	}
}
