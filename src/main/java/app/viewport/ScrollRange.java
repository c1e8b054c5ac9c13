package app.viewport;

/**
 * The range a scroll bar of the canvas covers, in view units; fixed when it cannot scroll.
 */
public class ScrollRange {

    private final int start;
    private final int end;
    private final boolean fixed;

    public ScrollRange(int start, int end, boolean fixed) {
        this.start = start;
        this.end = end;
        this.fixed = fixed;
    }

    public int getStart() { return start; }
    public int getEnd() { return end; }
    public boolean isFixed() { return fixed; }
}
