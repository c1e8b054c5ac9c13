package docx.html;

import app.xml.XmlElement;

/**
 * A w:tr row of a written table, read back cell by cell.
 */
public class RowWrapper {
  private final XmlElement element;

  public RowWrapper(XmlElement row) {
    element = row;
  }

  public int getCellCount() {
    return element.countChildren("w:tc");
  }

  /** The element of the n-th w:tc cell, or null when the row has fewer cells. */
  public XmlElement getCellElement(int n) {
    return element.childAt("w:tc", n);
  }

  /** The n-th w:tc cell of the row, or null when it has fewer cells. */
  public CellWrapper getCell(int n) {
    XmlElement cell = element.childAt("w:tc", n);
    return cell == null ? null : new CellWrapper(cell);
  }
}
