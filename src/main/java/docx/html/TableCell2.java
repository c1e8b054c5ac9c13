/*
 * A simpler cell that always draws single black borders, takes an optional background fill and a
 * span, and writes its DocumentBody into a w:tc at a given width.
 */
package docx.html;

import app.xml.XmlElement;

public class TableCell2 {
  /**
   * A hex fill color; null means no shading is written.
   */
  private String background;
  private int span;
  private DocumentBody content = new DocumentBody();

  public void setBackground(String s) {
    background = s;
  }

  /**
   * The width is converted to twips, and a span above 1 adds a gridSpan.
   */
  public void write(XmlElement parent, double width) {
    XmlElement cell = parent.addChild("w:tc");
    XmlElement pr = cell.addChild("w:tcPr");
    XmlElement ele = pr.addChild("w:tcW");
    ele.setAttribute("w:type", "dxa");
    ele.setIntAttribute("w:w", LineBreak.toTwips(width));
    if (span > 1) {
      ele = pr.addChild("w:gridSpan");
      ele.setIntAttribute("w:val", span);
    }
    XmlElement xml = pr.addChild("w:tcBorders");
    ele = xml.addChild("w:top");
    ele.setAttribute("w:color", "000000");
    ele.setAttribute("w:space", "0");
    ele.setAttribute("w:sz", "8");
    ele.setAttribute("w:val", "single");

    ele = xml.addChild("w:left");
    ele.setAttribute("w:color", "000000");
    ele.setAttribute("w:space", "0");
    ele.setAttribute("w:sz", "8");
    ele.setAttribute("w:val", "single");

    ele = xml.addChild("w:bottom");
    ele.setAttribute("w:color", "000000");
    ele.setAttribute("w:space", "0");
    ele.setAttribute("w:sz", "8");
    ele.setAttribute("w:val", "single");

    ele = xml.addChild("w:right");
    ele.setAttribute("w:color", "000000");
    ele.setAttribute("w:space", "0");
    ele.setAttribute("w:sz", "8");
    ele.setAttribute("w:val", "single");

    if (background != null) {
      new Shading(background).write(pr);
    }
    // An empty body gets one empty paragraph before writing, because a cell must hold at least one
    // paragraph; this also changes the stored content.
    if (content.isEmpty()) {
      content.addEmptyParagraph();
    }
    content.write(cell);
  }

  public int getSpan() {
    return span;
  }

  public void setSpan(int n) {
    span = n;
  }

  public DocumentBody getContent() {
    return content;
  }
}
