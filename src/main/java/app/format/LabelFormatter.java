package app.format;

/**
 * Writes the names and links in an element's text as a sheet shows them, in its label style.
 */
public class LabelFormatter {

    private final LabelStyle style;

    public LabelFormatter(LabelStyle style) {
        this.style = style;
    }

    public LabelStyle getStyle() {
        return style;
    }
}
