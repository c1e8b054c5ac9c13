package app.format;

import app.style.FormatStyle;
import app.style.OutputFormat;
import app.style.StyleVariant;

/**
 * A writer's output format with its switches: whether links stay as stored, whether the text's
 * colour is written as a style, whether the output is a whole document, and whether line ends are
 * kept as they are.
 */
public class FormatOptions extends FormatStyle {

    private final boolean styled;
    private final boolean document;
    private final boolean rawLines;

    public FormatOptions(OutputFormat format, boolean storedLinks, boolean styled, boolean document, boolean rawLines) {
        super(format, storedLinks ? StyleVariant.DEFAULT : StyleVariant.PLAIN);
        this.styled = styled;
        this.document = document;
        this.rawLines = rawLines;
    }

    @Override
    public boolean isStyled() {
        return styled;
    }

    public boolean isDocument() {
        return document;
    }

    public boolean isRawLines() {
        return rawLines;
    }
}
