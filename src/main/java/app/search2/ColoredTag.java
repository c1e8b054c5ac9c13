package app.search2;

import java.awt.Color;

import app.components.SearchResultLabel;

/**
 * Preset of SearchResultLabel for highlighted text: a fixed highlight color and kind 1.
 */
public class ColoredTag extends SearchResultLabel {

    private static final Color highlightColor;

    static {
        highlightColor = new Color(0, 4, 255);
    }

    public ColoredTag(String text, String search) {
        super(text, search);
        setColor(highlightColor);
        setKind(Integer.valueOf(1));
    }
}
