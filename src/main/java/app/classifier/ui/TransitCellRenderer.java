package app.classifier.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import app.project.ElementLink;
import app.transit.TransitIcons;

/**
 * The renderer for cells in the transit list.  The Type column value is translated to a label, and
 * the Value column shows the label and icon of the linked element.
 */
class TransitCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
  final TransitPanel owner;

  TransitCellRenderer(TransitPanel panel) {
    super();
    this.owner = panel;
  }

  /**
   * Obtains a cell renderer component for a table cell.
   * @param table the table containing the cell
   * @param value the cell value
   * @param selected whether the cell is selected
   * @param hasFocus whether the cell has keyboard focus
   * @param rowIndex the index of the cell's row
   * @param colIndex the cell's column index
   * @return the appropriate renderer
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int rowIndex, int colIndex) {
    Icon icon = null;
    if (value instanceof TransitRow) {
      TransitRow row = (TransitRow)value;
      if (colIndex == TransitTableModel.COLUMN_TYPE) {
        // The Type column shows the panel's label for the numeric type, with no icon.
        value = this.owner.transitLabel(row.getType());
      } else if (colIndex == TransitTableModel.COLUMN_VALUE) {
        ElementLink transit = row.getTransit();
        value = TransitIcons.labelFor(this.owner.getContext(), transit);
        // Only the Value column carries an icon; other values reset it to null so a reused
        // renderer keeps no stale icon.
        icon = TransitIcons.iconFor(transit);
      }
    }
    super.getTableCellRendererComponent(table, value, selected, hasFocus, rowIndex, colIndex);
    // Set after the superclass call, because the default renderer may reset the icon.
    this.setIcon(icon);
    return this;
  }
}
