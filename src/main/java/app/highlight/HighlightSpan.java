package app.highlight;

import java.awt.Color;

import app.model.CandidateItemElement;

/**
 * A place in a text where a candidate item's name stands: from start to end (exclusive), drawn in
 * the item's colour.
 */
public class HighlightSpan {

    public final CandidateItemElement element;
    public final Color color;
    public final int start;
    public final int end;

    public HighlightSpan(CandidateItemElement element, Color color, int start, int end) {
        this.element = element;
        this.color = color;
        this.start = start;
        this.end = end;
    }
}
