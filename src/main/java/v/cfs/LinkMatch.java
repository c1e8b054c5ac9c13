package v.cfs;

/** Where a highlighted word stands in a text: start inclusive, end exclusive. */
public class LinkMatch {

	public final int start;

	public final int end;

	public LinkMatch(int start, int end) {
		this.start = start;
		this.end = end;
	}
}
