/*
 * Holds a font's colour, name, size and style in final public fields. The style text is converted
 * to java.awt.Font style bits in the constructor.
 */
package app.model.importer;

import java.awt.Color;
import java.awt.Font;

public class FontSpec
{
    public final Color color;
    public final String fontName;
    public final float size;
    public final Integer style;

    public FontSpec(Color color, String fontName, float size, String style)
    {
        this.color = color;
        this.fontName = fontName;
        this.size = size;

        // Matching is exact and case-sensitive. "Bold" or null gives a null style, while
        // "bold|italic" gives 1|2 = 3.
        if ("plain".equals(style))
        {
            this.style = Font.PLAIN;
        }
        else if ("bold".equals(style))
        {
            this.style = Font.BOLD;
        }
        else if ("italic".equals(style))
        {
            this.style = Font.ITALIC;
        }
        else if ("bold|italic".equals(style))
        {
            this.style = Font.BOLD | Font.ITALIC;
        }
        else
        {
            this.style = null;
        }
    }
}
