package app.style;

/**
 * The format of one output of a text writer, and how it puts out links.
 */
public class FormatStyle {

    private final OutputFormat format;
    private final StyleVariant variant;

    public FormatStyle(OutputFormat format) {
        this(format, StyleVariant.DEFAULT);
    }

    public FormatStyle(OutputFormat format, StyleVariant variant) {
        this.format = format;
        this.variant = variant;
    }

    public OutputFormat getFormat() {
        return format;
    }

    public StyleVariant getVariant() {
        return variant;
    }

    /** Whether the output keeps the writer's styling (HTML spans of the text's colour). */
    public boolean isStyled() {
        return false;
    }
}
