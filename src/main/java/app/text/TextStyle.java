package app.text;

import java.awt.Color;
import java.awt.Font;

/**
 * The font and colour the text of a shape of the shape editor is drawn in.
 */
public class TextStyle {

    public static final String TAG = "TextStyle";

    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private Color fontColor = Color.BLACK;

    public String getElementName() { return TAG; }
    public Font getFont() { return font; }
    public void setFont(Font font) { this.font = font; }
    public Color getFontColor() { return fontColor; }
    public void setFontColor(Color color) { fontColor = color; }
}
