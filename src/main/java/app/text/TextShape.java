package app.text;

import app.path.CurveShape;
import app.shape.Shape2;

/**
 * A text of the shape editor turned into a shape: the outline of its letters as a path, filled and
 * outlined as any path is; the text it came from is its text holder's.
 */
public class TextShape extends CurveShape {

    public static final int TYPE = 9094;
    public static final String TAG = "VPTextShape";

    public TextShape() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    /** Takes the outline, style and text of another shape. */
    @Override
    public void copyFrom(Shape2 other) {
        super.copyFrom(other);
        if (other.getOutline() != null) getPathProperties().load(other.getOutline().getPathIterator(null));
        if (other.getTextHolder() != null) setTextHolder(other.getTextHolder());
    }

    /** The outline is the segments read back; nothing is derived from them. */
    public void updatePath() {
    }
}
