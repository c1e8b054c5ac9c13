/*
 * Pairs a wrapped TextLayout with the exact substring it covers, as built by
 * DiagramItem.measureLines.
 */
package app.classdiagram;

import java.awt.font.TextLayout;

public class TextLine {

    public TextLayout getLayout() {
        return layout;
    }

    public String getText() {
        return text;
    }

    private TextLayout layout;
    private String text;

    public TextLine(TextLayout layout, String text) {
        this.layout = layout;
        this.text = text;
    }
}
