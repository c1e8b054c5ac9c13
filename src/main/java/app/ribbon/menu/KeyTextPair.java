/*
 * Immutable pair whose first field holds the key and second the text.
 */
package app.ribbon.menu;

public class KeyTextPair {
	public final String first;
	public final String second;

	public KeyTextPair( final String key, final String text ) {
		this.first = key;
		this.second = text;
	}
}
