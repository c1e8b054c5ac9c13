package docx.html;

import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of a Table2: its cells, each taking as many of the table's column widths as it spans.
 */
public class TableColumns {
  private final Table2 table;
  private final List cells = new ArrayList();

  public TableColumns(Table2 table) {
    this.table = table;
  }

  /** Adds a cell; the table grows to at least as many columns as this row has cells. */
  public TableCell2 addRow() {
    TableCell2 cell = new TableCell2();
    cells.add(cell);
    table.setColumnCount(cells.size());
    return cell;
  }

  /** The number of cells in this row. */
  public int getRowCount() {
    return cells.size();
  }

  public void applyWidths(XmlElement tbl) {
    XmlElement tr = tbl.addChild("w:tr");
    double[] widths = table.computeWidths();
    int col = 0;
    for (int i = 0; i < cells.size() && col < widths.length; i++) {
      TableCell2 cell = (TableCell2) cells.get(i);
      double width = 0;
      int span = Math.max(1, cell.getSpan());
      for (int c = 0; c < span && col < widths.length; c++) {
        width += widths[col++];
      }
      cell.write(tr, width);
    }
  }
}
