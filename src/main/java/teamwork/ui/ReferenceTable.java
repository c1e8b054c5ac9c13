/*
 * JTable over a ReferenceTableModel whose reference column tooltip shows the document's full file
 * path, while the cell itself shows only the file name.
 */
package teamwork.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A table for entering mappings between reference documents and located projects.
 */

public class ReferenceTable extends JTable
{
  final ReferenceTableModel model;
  final ProjectReferenceResolveDialog owner;

  public ReferenceTable(ProjectReferenceResolveDialog anOwner, ReferenceTableModel aModel) {
    super();
    owner = anOwner;
    model = aModel;
    setModel(model);
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    Point p;
    int col;
    int row;
    String result;

    p = event.getPoint();
    col = columnAtPoint(p);
    // A column index of -1, outside all columns, also takes the default tooltip.
    if (col == 0) {
      result = model.getRows().get(row = rowAtPoint(p)).getInfo().getFilePath();
    } else {
      result = super.getToolTipText(event);
    }
    return result;
  }

}
