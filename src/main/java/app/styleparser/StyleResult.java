package app.styleparser;

/**
 * The style found at a place of a text: its colour (a CSS colour), and whether it is bold and
 * italic; null where the text keeps the plain style.
 */
public class StyleResult {

    private final String color;
    private final Boolean bold;
    private final Boolean italic;

    public StyleResult(String color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public String getColor() {
        return color;
    }

    public Boolean getBold() {
        return bold;
    }

    public Boolean getItalic() {
        return italic;
    }
}
