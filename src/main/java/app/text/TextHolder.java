package app.text;

import app.diagram.DiagramShape;
import app.format.Format;
import app.geometry.PointValue;
import app.shape.Shape2;

/**
 * The text a shape of the shape editor carries, and where it stands.
 */
public class TextHolder extends DiagramShape {

    public static final int TYPE = 9530;

    public static final String TAG = "TextBox";

    private String text = "";
    private PointValue location = new PointValue(0, 0);
    private Shape2 owner;
    private Format format;

    public TextHolder() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }
    /** The font and colour the text is drawn in. */
    public Format getFormat() { return format; }
    public void applyFormat(Format format) { this.format = format; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; }
    public PointValue getLocation() { return location; }
    public void setLocation(PointValue location) { this.location = location; }
    /** The shape the text belongs to. */
    public Shape2 getOwner() { return owner; }
    public void attachTo(Shape2 shape) { owner = shape; }
}
