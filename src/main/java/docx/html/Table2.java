/*
 * Builds a table whose rows are TableColumns and writes it as a w:tbl with zero left and right
 * cell margins. The column count only grows, through setColumnCount, and each increase drops the
 * cached widths so that computeWidths recalculates equal shares of the page content width.
 * decorate writes the table properties, one grid column per column, and then has each row write
 * itself.
 */
package docx.html;

import v.export.DocxPackage;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

public class Table2 implements XmlDecorator {
  private int columnCount = 0;
  private List rows = new ArrayList();
  /**
   * Cached column widths; null until computed, and reset to null whenever the column count grows.
   */
  private double[] widths;
  private DocxPackage context;

  public Table2(DocxPackage context) {
    this.context = context;
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columnCount;
  }

  public TableColumns addRow() {
    TableColumns r = new TableColumns(this);
    rows.add(r);
    return r;
  }

  public void removeRow(TableColumns c) {
    rows.remove(c);
  }

  public void decorate(XmlElement body) {
    double cellWidth;
    double[] widths = computeWidths();

    XmlElement xml = body.addChild("w:tbl");
    XmlElement pr = xml.addChild("w:tblPr");

    XmlElement el = pr.addChild("w:tblW");
    el.setAttribute("w:type", "auto");
    el.setAttribute("w:w", "0");

    el = pr.addChild("w:tblInd");
    el.setAttribute("w:type", "dxa");
    el.setAttribute("w:w", "10");

    // The left and right cell margins are both zero.
    XmlElement cellMar = pr.addChild("w:tblCellMar");
    el = cellMar.addChild("w:left");
    el.setAttribute("w:type", "dxa");
    el.setAttribute("w:w", "0");

    el = cellMar.addChild("w:right");
    el.setAttribute("w:type", "dxa");
    el.setAttribute("w:w", "0");

    el = pr.addChild("w:tblLook");
    el.setAttribute("w:val", "0000");

    el = xml.addChild("w:tblGrid");
    int i;
    for (i = 0; i < columnCount; i++) {
      cellWidth = widths[i];
      el.addChild("w:gridCol").setIntAttribute("w:w", LineBreak.toTwips(cellWidth));
    }
    int n = rows.size();
    TableColumns row;
    for (i = 0; i < n; i++) {
      row = (TableColumns) rows.get(i);
      row.applyWidths(xml);
    }
  }

  /**
   * Example: a content width of 600 with 3 columns gives 200 each. The array is reused until
   * setColumnCount raises the count.
   */
  double[] computeWidths() {
    if (widths == null) {
      widths = new double[columnCount];
      double tableWidth = context.pageBounds().getContentWidth();
      int i;
      int n = widths.length;
      for (i = 0; i < n; i++) {
        widths[i] = tableWidth / columnCount;
      }
    }
    return widths;
  }

  /**
   * A count that is smaller or equal is ignored, so adding rows with fewer columns never shrinks
   * the table.
   */
  public void setColumnCount(int n) {
    if (columnCount < n) {
      columnCount = n;
      widths = null;
    }
  }
}
