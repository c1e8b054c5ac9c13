/*
 * Renders property tree-table cells. An AttributeValue that has a component is drawn by that
 * component in the default renderer's colours; anything else uses the default label. Rows holding
 * a state get strike-through when visible, bold when enabled and mid-grey when editable. Column 1
 * also resizes its row to fit the rendered content, with a minimum of 30 scaled pixels.
 */
package app.buy;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.util.UiScale;

class PropertyCellRenderer extends DefaultTableCellRenderer {
  /**
   * When set, this replaces the column width as the wrap limit used to compute column-1 row
   * height.
   */
  private Integer fixedWidth = null;

  public void setFixedWidth(Integer width) {
    fixedWidth = width;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
        row, column);
    if (value instanceof AttributeValue && null != ((AttributeValue) value).getComponent()) {
      Component comp = ((AttributeValue) value).getComponent();
      if (comp instanceof JComponent && renderer instanceof JComponent)
        ((JComponent) comp).setOpaque(renderer.isOpaque());
      AbstractElementGrid.applyStyle(comp, null, renderer.getForeground(), renderer.getBackground());
      renderer = comp;
    }
    renderer.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());

    if (table instanceof TreeTable) {
      Row r = ((TreeTable) table).getRowAt(row);
      if (r instanceof RowStateHolder) {
        RowStateHolder item = (RowStateHolder) r;

        Font font = null;
        Color foreColor = null;

        // Strike-through takes precedence over bold; grey can combine with either.
        if (item.isVisible())
          font = Styles.STRIKE_FONT;
        else if (item.isEnabled())
          font = Styles.BOLD_FONT;

        if (item.isEditable())
          foreColor = Styles.MID_GRAY;

        if (null != font || null != foreColor)
          AbstractElementGrid.applyStyle(renderer, font, foreColor, null);
      }

      // Skipped while the table is editing. The width limit is the fixed width or the column width
      // less one; for example, a 200-pixel column caps the preferred width at 199, and the
      // preferred size is then recomputed at that width to get the wrapped height.
      if (column == 1 && !table.isEditing()) {
        // adjust row height
        int width = fixedWidth != null ? fixedWidth : table.getColumnModel().getColumn(column).getWidth() - 1;
        // to avoid caching of the existing dimension
        renderer.setSize(0, 0);
        Dimension size = renderer.getPreferredSize();
        if (size.width > width) {
          size.width = width;
          renderer.setSize(size);
          // invalidate the caches
          size = renderer.getPreferredSize();
        }

        // setRowHeight is called only when the height changes, which avoids a relayout on every
        // paint.
        int height = Math.max(UiScale.getInstance().scale(30), size.height);
        if (height != table.getRowHeight(row))
          table.setRowHeight(row, height);
      }
    }
    return renderer;
  }
}
