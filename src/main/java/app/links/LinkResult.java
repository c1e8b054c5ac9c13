package app.links;

/**
 * A link of a text resolved by ColorUtil.resolveLink: the text that stands in its place.
 */
public class LinkResult {

	public final String text;

	public LinkResult(String text) {
		this.text = text;
	}
}
