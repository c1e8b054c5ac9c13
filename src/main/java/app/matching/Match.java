package app.matching;

/**
 * The part of a name that a filter's text matched, from <code>start</code> up to, not including,
 * <code>end</code>; the list renderers highlight it.
 */
public class Match {

	private final int start;
	private final int end;

	public Match(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
