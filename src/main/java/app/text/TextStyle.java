package app.text;

import app.diagram.DiagramShape;
import app.format.Format;
import java.awt.Color;
import java.awt.Font;

/**
 * The font and colour the text of a shape of the shape editor is drawn in.
 */
public class TextStyle extends DiagramShape {

    public static final int TYPE = 9520;

    public static final String TAG = "TextStyle";

    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private Color fontColor = Color.BLACK;

    public TextStyle() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }
    /** The font and colour as a format, which the shape's text takes. */
    public Format getFormat() { return new Format(font, fontColor); }
    public Font getFont() { return font; }
    public void setFont(Font font) { this.font = font; }
    public Color getFontColor() { return fontColor; }
    public void setFontColor(Color color) { fontColor = color; }
    /** The model (a repository) whose text the style is of; null for a shape's own text. */
    public Object getModel() { return model; }
    public void setModel(Object model) { this.model = model; }

    private Object model;

    /** The style of the label the text is shown in. */
    private String labelStyle;

    public void setLabelStyle(String labelStyle) { this.labelStyle = labelStyle; }
}
