package v.style;

import java.awt.BasicStroke;

/**
 * How the ends and corners of lines are drawn: a {@link BasicStroke} cap and join.
 */
public class LineStyle {

    private int cap = BasicStroke.CAP_SQUARE;
    private int join = BasicStroke.JOIN_MITER;

    public int getCap() { return cap; }
    public void setCap(int cap) { this.cap = cap; }
    public int getJoin() { return join; }
    public void setJoin(int join) { this.join = join; }
}
