/*
 * Wraps a table element and gives access to its w:tr rows by index; getRow returns null when there
 * is no row at index n.
 */
package docx.html;

import app.xml.XmlElement;

public class RowList {
  private final XmlElement element;

  public RowList(XmlElement rows) {
    element = rows;
  }

  public int getRowCount() {
    return element.countChildren("w:tr");
  }

  public RowWrapper getRow(int n) {
    XmlElement ele = element.childAt("w:tr", n);
    if (ele != null) {
      return new RowWrapper(ele);
    }
    return null;
  }
}
