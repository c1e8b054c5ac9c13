/*
 * Writes list numbering onto a paragraph's properties: a w:numPr that holds the level (w:ilvl) and
 * the numbering id (w:numId).
 */
package docx.html;

import app.xml.XmlElement;

public class ListItem2 implements XmlDecorator {
  private final int level;
  private final int numId;

  public ListItem2(int id) {
    this(0, id);
  }

  public ListItem2(int l, int id) {
    level = l;
    numId = id;
  }

  public void decorate(XmlElement ele) {
    String idval = "" + numId;
    XmlElement pr = ele.addChild("w:numPr");
    XmlElement level = pr.addChild("w:ilvl");
    // Negative levels are clamped, so -1 is written as 0.
    level.setIntAttribute("w:val", Math.max(0, this.level));
    XmlElement numId = pr.addChild("w:numId");
    numId.setAttribute("w:val", idval);
  }
}
