/*
 * Adds a w:rFonts child that names one font for all four script slots (ascii, complex script, east
 * Asian and high ANSI) of the given element.
 */
package docx.html;

import app.xml.XmlElement;

public class FontFamily implements XmlDecorator {
  private final String fontName;

  public FontFamily(String s) {
    fontName = s;
  }

  public void decorate(XmlElement parent) {
    XmlElement xml = parent.addChild("w:rFonts");
    xml.setAttribute("w:ascii", fontName);
    xml.setAttribute("w:cs", fontName);
    xml.setAttribute("w:eastAsia", fontName);
    xml.setAttribute("w:hAnsi", fontName);
  }
}
