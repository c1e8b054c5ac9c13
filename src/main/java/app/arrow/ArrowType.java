package app.arrow;

import app.diagram.DiagramShape;

/**
 * The arrow heads at the start and end of a line of the shape editor (0 for none).
 */
public class ArrowType extends DiagramShape {

    public static final int TYPE = 9400;
    public static final String TAG = "ArrowType";

    private int startArrowType;
    private int endArrowType;

    public ArrowType() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    public int getStartArrowType() { return startArrowType; }
    public int getEndArrowType() { return endArrowType; }
    public void setStartArrowType(int type) { startArrowType = type; }
    public void setEndArrowType(int type) { endArrowType = type; }
}
