/*
 * Adds a w:shd child with a clear pattern, an automatic pattern color, and the given hex string as
 * the fill.
 */
package docx.html;

import app.xml.XmlElement;

public class Shading {
  private final String hexColor;

  public Shading(String hex) {
    hexColor = hex;
  }

  public void write(XmlElement parent) {
    XmlElement xml = parent.addChild("w:shd");
    xml.setAttribute("w:color", "auto");
    xml.setAttribute("w:fill", hexColor);
    xml.setAttribute("w:val", "clear");
  }
}
