/*
 * Immutable pair storing a title in first and a caption in second.
 */
package app.ribbon.menu;

public class TitleCaptionPair {
	public final String first;
	public final String second;

	public TitleCaptionPair( final String title, final String caption ) {
		this.first = title;
		this.second = caption;
	}
}
