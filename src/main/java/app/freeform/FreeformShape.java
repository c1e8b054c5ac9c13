package app.freeform;

import app.path.CurveShape;

/**
 * A line drawn freehand in the shape editor: a path of segments as the pencil left them.
 */
public class FreeformShape extends CurveShape {

    public static final int TYPE = 9095;
    public static final String TAG = "VPFreeform";

    public FreeformShape() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    /** The path is its segments; nothing is derived from them. */
    public void updatePath() {
    }
}
