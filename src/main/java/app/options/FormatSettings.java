package app.options;

import java.util.IdentityHashMap;
import java.util.Map;

import app.format.Format;
import app.shape.Shape2;

/**
 * The text format a shape editor gives its shapes: a shape's own once it was given one, else the
 * current format.
 */
public class FormatSettings {

    private final Map<Shape2, Format> formats = new IdentityHashMap<Shape2, Format>();
    private Format format;

    public void setFormat(Format format) { this.format = format; }

    public Format getFormat(Shape2 shape) {
        Format f = shape == null ? null : formats.get(shape);
        return f != null ? f : format;
    }

    /** Takes the current format as the shape's own. */
    public void update(Shape2 shape) {
        if (shape != null && format != null) formats.put(shape, format);
    }
}
