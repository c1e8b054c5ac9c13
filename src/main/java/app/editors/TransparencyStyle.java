package app.editors;

import app.fill.FillStyle;
import app.view.DiagramNode;

/**
 * The transparency of the fill of the selected shapes, as the property pane shows and edits it:
 * the style it is shown from, the fill styles of all the shapes and the shapes themselves.
 */
public class TransparencyStyle {

    private final FillStyle style;
    private final FillStyle[] styles;
    private final DiagramNode[] elements;

    public TransparencyStyle(FillStyle style, FillStyle[] styles, DiagramNode[] elements) {
        this.style = style;
        this.styles = styles;
        this.elements = elements;
    }

    /** The fill style whose transparency is shown. */
    public FillStyle getTransparency() {
        return style;
    }

    public FillStyle[] getStyles() {
        return styles;
    }

    public DiagramNode[] getElements() {
        return elements;
    }

    /** The transparency shown, 0 (opaque) to 100; 0 without a style. */
    public int getLevel() {
        return style == null ? 0 : style.getTransparency();
    }
}
