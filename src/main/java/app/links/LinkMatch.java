package app.links;

/**
 * A name found in a text by LinkParser: where it starts and how long it is.
 */
public class LinkMatch {

	public final int start;
	public final int length;

	/** end is exclusive. */
	public LinkMatch(int start, int end) {
		this.start = start;
		this.length = end - start;
	}
}
