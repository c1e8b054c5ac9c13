/*
 * Renders every table cell by reconfiguring this one panel for the given value, selection and
 * focus, then returning the same panel each time.
 */
package app.quality;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for the table-cells.
 */

class CellRenderer extends RowRendererPanel implements TableCellRenderer
{
  CellRenderer( QualityPanel outerThis)
  {
    super( outerThis);
    owner = outerThis;
  }

  @Override
  public Component getTableCellRendererComponent(JTable jTable, Object o, boolean b, boolean b1, int i, int i1)
  {
    configure(o, jTable, b, b1);

    return this;
  }

  final QualityPanel owner;
}
