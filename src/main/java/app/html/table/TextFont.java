/*
 * Font description used for PDF and HTML. toFont builds an iText Font from name, size, style and
 * color; for a language other than English it switches to a font file and CMap looked up in
 * FontEncodings. On the HTML side, htmlOpen and htmlClose add a style tag and a color tag, while
 * openFontTag and closeFontTag handle only the style tag. Defaults are Helvetica, 12 points,
 * normal style, black and English.
 */
package app.html.table;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;

import app.util.MiscUtil;
import pdf.config.FontEncodings;
import app.util.Logger;

public class TextFont extends BaseElement implements FontHolder {
  private float size;
  private String fontName;
  private int style;
  private Color color;
  private String language;

  public TextFont() {
    size = 12.0f;
    fontName = "Helvetica";
    style = Font.NORMAL;
    color = Color.BLACK;
    language = "English";
  }

  public TextFont(final String fontName, final float size, final int style) {
    this.size = 12.0f;
    this.fontName = "Helvetica";
    this.style = Font.NORMAL;
    color = Color.BLACK;
    language = "English";
    setFontName(fontName);
    setSize(size);
    setStyle(style);
  }

  /**
   * Defaults come first, so a null color is refused by setColor and black remains.
   */
  public TextFont(final String fontName, final float size, final int style, final Color color) {
    this.size = 12.0f;
    this.fontName = "Helvetica";
    this.style = Font.NORMAL;
    this.color = Color.BLACK;
    this.language = "English";
    setFontName(fontName);
    setSize(size);
    setStyle(style);
    setColor(color);
  }

  public void setSize(final float size) {
    this.size = size;
  }

  public float getSize() {
    return size;
  }

  public void setFontName(final String fontName) {
    this.fontName = fontName;
  }

  public String getFontName() {
    return fontName;
  }

  public void setStyle(final int style) {
    this.style = style;
  }

  public int getStyle() {
    return style;
  }

  public void setColor(final Color color) {
    if (color != null) {
      this.color = color;
    } else {
      Logger.error("setting null color to VPDocFont");
    }
  }

  /**
   * java.awt.Color throws for components outside 0 to 255; the error is logged and the old color
   * kept.
   */
  public void setRgb(final int r, final int g, final int b) {
    try {
      this.color = new Color(r, g, b);
    } catch (Exception err) {
      Logger.error("cannot set color, RGB parameter over range");
    }
  }

  public Color getColor() {
    return color;
  }

  /**
   * English always goes straight to FontFactory. For any other language, a missing path or CMap
   * name, or any failure in BaseFont.createFont, falls back to that same FontFactory font.
   */
  public Font toFont() {
    if ("English".equals(language)) {
      return buildDefaultFont();
    }
    try {
      final String fontPath = FontEncodings.getFontPath(null, language);
      final String encoding = FontEncodings.getCmapName(language);
      if (fontPath == null || encoding == null) {
        return buildDefaultFont();
      }
      // The font is created unembedded (last argument false), using the CMap name as its encoding.
      final BaseFont baseFont = BaseFont.createFont(fontPath, encoding, false);
      final Font retval = new Font(baseFont, size, style, color);
      Logger.error("returning CJK Font");
      return retval;
    } catch (Exception err) {
      return buildDefaultFont();
    }
  }

  private Font buildDefaultFont() {
    return FontFactory.getFont(fontName, size, style, color);
  }

  public void setLanguage(final String language) {
    this.language = language;
  }

  public String getLanguage() {
    return language;
  }

  protected StringBuffer wrapText(final StringBuffer text) {
    final StringBuffer retval = new StringBuffer();
    retval.append(htmlOpen());
    retval.append(text);
    retval.append(htmlClose());
    return retval;
  }

  /**
   * Only the style tag wraps the text, so the color is not carried; wrapText uses both tags.
   */
  protected StringBuffer wrapWithFont(final StringBuffer text, final boolean span) {
    final StringBuffer retval = new StringBuffer();
    retval.append(openFontTag());
    retval.append(text);
    retval.append(closeFontTag());
    return retval;
  }

  public String openFontTag() {
    String retval = "";
    retval = "<font style=\"font-family:" + getFontName() + ";font-size:" + getSize() + "pt;";
    retval += fontStyleAttrs();
    retval += "\">";
    return retval;
  }

  /**
   * Two nested font tags: the first carries family, size and style, the second the color.
   * htmlClose closes both, so these two methods must be used as a pair.
   */
  public String htmlOpen() {
    String retval = "";
    retval = "<font style=\"font-family:" + getFontName() + ";font-size:" + getSize() + "pt;";
    retval += fontStyleAttrs();
    retval += "\">";
    retval = retval + "<font color=\"" + MiscUtil.toHex(getColor()) + "\">";
    return retval;
  }

  public String closeFontTag() {
    return "</font>";
  }

  @Override
  public String htmlClose() {
    return "</font></font>";
  }

  /**
   * Maps iText style values: 1 is bold, 2 italic, 3 bold italic; other values, such as underline,
   * add no CSS. Example: Helvetica, 12, bold opens with
   * font-family:Helvetica;font-size:12.0pt;font-weight: bold;.
   */
  private String fontStyleAttrs() {
    String retval = "";
    if (getStyle() == 1) {
      retval += "font-weight: bold;";
    }
    if (getStyle() == 2) {
      retval += "font-style: italic";
    }
    if (getStyle() == 3) {
      retval += "font-weight: bold;";
      retval += "font-style: italic";
    }
    return retval;
  }
}
