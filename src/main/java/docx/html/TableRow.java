package docx.html;

import v.export.DocxPackage;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of a Tab table. Each cell takes as many of the table's column widths as it spans; cells
 * left once the widths run out are not written.
 */
public class TableRow {
  private final Tab layout;
  private final int columnCount;
  private final List cells = new ArrayList();
  private boolean headerRow;

  public TableRow(Tab layout, int columnCount) {
    this.layout = layout;
    this.columnCount = columnCount;
  }

  /** One cell per column; missing texts give blank cells, texts beyond the columns are dropped. */
  public void fillCells(String[] texts) {
    for (int i = 0; i < columnCount; i++) {
      addCell(texts != null && i < texts.length ? texts[i] : null);
    }
  }

  /** The cell takes the row's header flag as it is now. */
  public TableCell addCell(String text) {
    TableCell cell = new TableCell(this);
    cell.setHeader(headerRow);
    cells.add(cell);
    if (text != null) {
      cell.addText(text);
    }
    return cell;
  }

  public void applyWidths(XmlElement table, double maxWidth) {
    XmlElement tr = table.addChild("w:tr");
    double[] widths = layout.computeWidths(maxWidth);
    int col = 0;
    for (int i = 0; i < cells.size() && col < widths.length; i++) {
      TableCell cell = (TableCell) cells.get(i);
      double width = 0;
      int span = Math.max(1, cell.getSpan());
      for (int c = 0; c < span && col < widths.length; c++) {
        width += widths[col++];
      }
      cell.writeCell(tr, width);
    }
  }

  public TableCell getCell(int i) {
    return (TableCell) cells.get(i);
  }

  public TableCell[] getCells() {
    return (TableCell[]) cells.toArray(new TableCell[cells.size()]);
  }

  public boolean isHeaderRow() {
    return headerRow;
  }

  public void setHeaderRow(boolean headerRow) {
    this.headerRow = headerRow;
  }

  public Tab getLayout() {
    return layout;
  }

  /** The package the table is written into. */
  public DocxPackage getUnits() {
    return layout.getContext();
  }
}
