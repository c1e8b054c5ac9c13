/*
 * Collects rows of cells for a table and later writes them as a w:tbl into a body element. Rows
 * are TableRow objects that know this table. Cells are reached by row and column index and filled
 * with text, evaluated markup, links, images or nested tables. Writing computes the column widths,
 * writes the table properties and one grid column per column, then has each row write itself.
 * flush writes into the owner given at construction only when that owner is an XmlElement, and
 * after freeze nothing is written.
 */
package docx.html;

import v.export.DocxPackage;
import v.export.FieldEvaluator;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

public class Tab implements XmlDecorator {
  private final int columnCount;
  protected final DocxPackage context;
  /**
   * Holds TableRow objects. Row indices returned by the add methods are positions in this list,
   * and removeRow shifts them.
   */
  protected List rows = new ArrayList();
  /**
   * The target of flush, used only when it is an XmlElement.
   */
  private final Object owner;
  /**
   * Set by freeze; once set, writeWithWidth returns without writing anything.
   */
  private boolean suppressed;
  /**
   * The first column's share of the width in percent; a value below 1 means all columns get equal
   * widths.
   */
  private int widthPercent;
  private boolean visible = true;
  private boolean hasHeader = true;

  public Tab(Object ele, int n, DocxPackage context) {
    owner = ele;
    columnCount = n;
    this.context = context;
  }

  /**
   * Rows made here have the table's full column count, while addTextRow and addHeaderRow build
   * rows with fewer cells.
   */
  protected TableRow newRow() {
    TableRow row = new TableRow(this, columnCount);
    rows.add(row);
    return row;
  }

  /**
   * Rows added through addRow are marked as header rows, unless setHasHeader(false) was called;
   * insertRow uses it too.
   */
  public TableRow addRow(String[] columnTxt) {
    TableRow row = newRow();
    row.setHeaderRow(hasHeader);
    row.fillCells(columnTxt);
    return row;
  }

  /**
   * Unlike addRow, this does not set the header flag, so the flag keeps whatever value TableRow
   * gives it on creation.
   */
  public int addRowIndex(String[] columnTxt) {
    TableRow row = newRow();
    row.fillCells(columnTxt);
    return indexOfRow(row);
  }

  public TableRow appendRow() {
    return newRow();
  }

  /**
   * A one-cell header row whose cell spans every column; in a 4-column table, for example, the
   * title cell gets span 4.
   */
  public int addTextRow(String title) {
    TableRow row = new TableRow(this, 1);
    rows.add(row);
    row.setHeaderRow(true);
    row.addCell(title);
    TableCell cell = row.getCell(0);
    cell.setSpan(columnCount);
    return indexOfRow(row);
  }

  /**
   * A row of one cell a span, each covering spans[i] columns: {1, 2, 2} over a 5-column table.
   * With header set it is a header row. Returns its index.
   */
  public int addHeaderRow(int[] spans, boolean header) {
    TableRow row = new TableRow(this, spans.length);
    rows.add(row);
    row.setHeaderRow(header);
    // Each cell is added with null text, and only its span is set.
    for (int span : spans) {
      row.addCell(null).setSpan(span);
    }
    return indexOfRow(row);
  }

  /**
   * Finds the row by list position; a row that was removed gives -1.
   */
  protected int indexOfRow(TableRow row) {
    return rows.indexOf(row);
  }

  public double[] defaultWidths() {
    return computeWidths(-1);
  }

  // widthPercent, when set, is the share of the first column; the rest split evenly
  public double[] computeWidths(double v) {
    double[] widths;
    double tableWidth = v;
    // A width below 1, such as the -1 passed by defaultWidths and decorate, means the page content
    // width is used.
    if (tableWidth < 1) {
      tableWidth = context.pageBounds().getContentWidth();
    }
    // A single column takes the full width, whatever widthPercent is set to.
    if (columnCount == 1) {
      widths = new double[]{tableWidth};
    } else if (widthPercent < 1) {
      widths = new double[columnCount];
      int i;
      int n = widths.length;
      for (i = 0; i < n; i++) {
        widths[i] = tableWidth / columnCount;
      }
    } else {
      // Example: with width 500, 30 percent and 4 columns, first = 150 and other = 500 * (70 / 3)
      // / 100 ≈ 116.67 for each of the other three, which sums to 500.
      double percent = widthPercent;
      double first = tableWidth * percent / 100.0;
      double other = tableWidth * ((100.0 - percent) / (columnCount - 1)) / 100.0;
      widths = new double[columnCount];
      widths[0] = first;
      int i;
      for (i = 1; i < columnCount; i++) {
        widths[i] = other;
      }
    }
    return widths;
  }

  public void decorate(XmlElement body) {
    writeWithWidth(body, -1);
  }

  /**
   * v goes both to computeWidths and to each row. A table nested in a cell receives the cell's
   * width here, while decorate passes -1.
   */
  public void writeWithWidth(XmlElement body, double v) {
    if (suppressed) return;
    XmlElement el;
    double cellWidth;
    double[] widths = computeWidths(v);

    XmlElement xml = body.addChild("w:tbl");
    XmlElement pr = xml.addChild("w:tblPr");

    // The table width is set to automatic; the grid columns below carry the real widths.
    el = pr.addChild("w:tblW");
    el.setAttribute("w:type", "auto");
    el.setAttribute("w:w", "0");

    el = pr.addChild("w:tblInd");
    el.setAttribute("w:type", "dxa");
    el.setAttribute("w:w", "108");

    el = pr.addChild("w:tblLook");
    el.setAttribute("w:val", "01E0");

    el = xml.addChild("w:tblGrid");
    int i;
    // Writes one gridCol per column, each taking its computed width converted to twips.
    for (i = 0; i < columnCount; i++) {
      cellWidth = widths[i];
      el.addChild("w:gridCol").setIntAttribute("w:w", LineBreak.toTwips(cellWidth));
    }
    int n = rows.size();
    TableRow row;
    // Rows write themselves into the w:tbl and receive the same width argument v.
    for (i = 0; i < n; i++) {
      row = (TableRow) rows.get(i);
      row.applyWidths(xml, v);
    }
  }

  private TableRow rowAt(int i) {
    return (TableRow) rows.get(i);
  }

  public TableCell cellAt(int row, int col) {
    return getCell(row, col);
  }

  public TableCell getCell(int row, int col) {
    TableRow r = rowAt(row);
    return r.getCell(col);
  }

  /**
   * Writes into the owner only when it is an XmlElement; for any other owner nothing is written.
   */
  public void flush() {
    if (owner instanceof XmlElement) {
      decorate((XmlElement) owner);
    }
  }

  public int addEmptyRow() {
    return addRowIndex(null);
  }

  /**
   * Goes through addRow, so the new row is a header row while hasHeader is true.
   */
  public int insertRow(String[] texts) {
    TableRow row = addRow(texts);
    return indexOfRow(row);
  }

  /**
   * True when at least one row is not a header row; an empty table gives false.
   */
  public boolean hasContentRow() {
    int i;
    int n = rows.size();
    TableRow row;
    for (i = 0; i < n; i++) {
      row = (TableRow) rows.get(i);
      if (!row.isHeaderRow()) {
        return true;
      }
    }
    return false;
  }

  /**
   * After this call, decorate, flush, build and finish write nothing.
   */
  public void freeze() {
    suppressed = true;
  }

  /**
   * Later rows shift down, so any index above r returned earlier now points to a different row.
   */
  public void removeRow(int r) {
    rows.remove(r);
  }

  public void setCellText(int row, int col, String value) {
    TableCell c = getCell(row, col);
    c.addText(value);
  }

  /**
   * The format string is first expanded by FieldEvaluator against the package and the object, then
   * added to the cell as markup; the method always returns true.
   */
  public boolean setCellFormatted(
      int row,
      int col,
      String format,
      DocxPackage pkg,
      Object o) {
    format = FieldEvaluator.evaluate(format, pkg, o);
    TableCell c = getCell(row, col);
    c.addMarkup(format);
    return true;
  }

  public void setCellLink(
      int row,
      int col,
      String icon,
      String url,
      String value,
      DocxPackage context) {
    // Adds the icon image before the link text; the cell skips the image when the icon path is
    // null.
    TableCell c = getCell(row, col);
    c.addImage(icon);
    c.addLinkText(value, url);
  }

  /**
   * The child table goes into the cell's child list and is written at the cell's width when the
   * row is written.
   */
  public void setCellTable(int row, int col, Tab child) {
    TableCell c = getCell(row, col);
    c.addChild(child);
  }

  /**
   * Goes through addRow, so the header flag follows hasHeader.
   */
  public void setHeaderRow(String[] columnTxt) {
    addRow(columnTxt);
  }

  /** With false, the rows added through addRow are not marked as header rows. */
  public void setHasHeader(boolean hasHeader) {
    this.hasHeader = hasHeader;
  }

  public boolean setCellHtml(int row, int col, String html, DocxPackage pkg, Object o) {
    return setCellFormatted(row, col, html, pkg, o);
  }

  public void setFirstColumnWidth(int percent) {
    setWidthPercent(percent);
  }

  public void finish() {
    flush();
  }

  /**
   * Sets the first column's default share to 30 percent.
   */
  public void setWidthDefault() {
    setWidthPercent(30);
  }

  public void setWidthPercent(int n) {
    widthPercent = n;
  }

  public DocxPackage getContext() {
    return context;
  }

  /**
   * Applies value as the text alignment of every cell in the row. A cell that is already aligned
   * logs an error and keeps its first alignment.
   */
  public void setRowStyle(int row, String value) {
    TableRow r = rowAt(row);
    TableCell[] cells = r.getCells();
    for (TableCell cell : cells) {
      cell.setTextAlign(value);
    }
  }

  /** The use case writer's names: a title across the table, a row of texts, a cell's text or HTML. */
  public int addTitleRow(String title) {
    return addTextRow(title);
  }

  /**
   * Same as insertRow: the row is a header row while hasHeader holds, and its index is returned.
   */
  public int addHeaderRow(String[] columnTxt) {
    return insertRow(columnTxt);
  }

  public void setText(int row, int col, String value) {
    setCellText(row, col, value);
  }

  public boolean setHtmlText(int row, int col, String html, DocxPackage pkg, Object o) {
    return setCellHtml(row, col, html, pkg, o);
  }

  /** The first column's share of the width, in percent (setWidthPercent). */
  public void setColumnWidth(int percent) {
    setWidthPercent(percent);
  }

  /** Writes the table into its owner (flush). */
  public void build() {
    flush();
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean v) {
    visible = v;
  }
}
