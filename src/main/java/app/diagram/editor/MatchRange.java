package app.diagram.editor;

/**
 * Where a WildcardPattern was found in a text: from start (inclusive) to end (exclusive).
 */
public class MatchRange {

    public final int start;
    public final int end;

    public MatchRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
