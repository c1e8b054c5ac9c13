package app.diagram.erd;

/**
 * How RowRenderer lays out a set of view column rows, measured once per paint and kept on the
 * set's first row: the width the widest row asks for, the padding, and the text options.
 */
public class GroupRenderer {

    public boolean ellipsis;
    public boolean splitLines;
    public boolean alignRight;
    public int maxWidth;
    public int requestedWidth;
    public int padding;
}
