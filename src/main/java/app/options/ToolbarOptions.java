package app.options;

/**
 * Which buttons of the format tool bar a text editor shows: the paragraph styles, the lists, the
 * font size, the font styles (bold, italic, colour) and the links.
 */
public class ToolbarOptions {

    public final boolean paragraphs;
    public final boolean lists;
    public final boolean fontSize;
    public final boolean fontStyles;
    public final boolean links;

    public ToolbarOptions(boolean paragraphs, boolean lists, boolean fontSize, boolean fontStyles, boolean links) {
        this.paragraphs = paragraphs;
        this.lists = lists;
        this.fontSize = fontSize;
        this.fontStyles = fontStyles;
        this.links = links;
    }
}
