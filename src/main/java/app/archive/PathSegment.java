package app.archive;

/**
 * One segment of a model address (app.util.PathUtil.splitPath): the id it names and the separator
 * that comes before it in the address (":" or "$"; "" for the first segment), so that the
 * separators and names of the segments, in order, give the address back.
 */
public class PathSegment {

	/** The id this segment names. */
	public final String name;

	/** The segment's own text, by which a tree of addresses finds the segment again. */
	public final String key;

	/** The separator before the segment; "" for the first. */
	public final String separator;

	public PathSegment(String separator, String name) {
		this.separator = separator;
		this.name = name;
		this.key = name;
	}

	public String toString() {
		return separator + name;
	}
}
