/*
 * Immutable pair storing a name in first and a caption in second.
 */
package app.ribbon.menu;

public class NameCaptionPair {
	public final String first;
	public final String second;

	public NameCaptionPair( final String name, final String caption ) {
		this.first = name;
		this.second = caption;
	}
}
