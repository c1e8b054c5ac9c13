/*
 * Replaces BasicTableUI painting for a GridTable. Each repaint paints every cell regardless of the
 * clip, in left-to-right or right-to-left column order, and skips a column being dragged in the
 * header. That column is then drawn separately, shifted by its drag distance, over a well filled
 * with the parent's background. The cell being edited is not painted; its editor component is
 * sized to the cell instead.
 */
package app.gridui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TreeTableUI extends BasicTableUI {
   private GridTable owner;

   public TreeTableUI(GridTable owner) {
      this.owner = owner;
   }

   public void paint(Graphics graphics, JComponent jcomp) {
      // Row and column counts come from the owning GridTable, while the painting itself goes
      // through the UI's installed table.
      if (owner.getRowCount() <= 0 || owner.getColumnCount() <= 0) {
         return;
      }

      paintCells(graphics, 0, owner.getRowCount() - 1, 0, owner.getColumnCount() - 1);
   }

   private void paintCells(Graphics graphics, int minRowIndex, int maxRowIndex, int minColumnIndex, int maxColumnIndex) {

      JTableHeader tableHeader = table.getTableHeader();
      // The dragged column is skipped in the main pass so that it is drawn only once, at its
      // dragged position.
      TableColumn draggedColumn = tableHeader == null ? null : tableHeader.getDraggedColumn();

      TableColumnModel columnModel = table.getColumnModel();
      int columnMargin = columnModel.getColumnMargin();

      boolean ltr = table.getComponentOrientation().isLeftToRight();
      Rectangle cellRect;
      TableColumn aColumn;
      int column;
      int row;

      if (ltr) {
         for (row = minRowIndex; row <= maxRowIndex; row++) {
            for (column = minColumnIndex; column <= maxColumnIndex; column++) {
               cellRect = table.getCellRect(row, column, false);
               aColumn = columnModel.getColumn(column);
               if (aColumn != draggedColumn) {
                  paintCell(graphics, cellRect, row, column);
               }
            }
         }
      } else {
         // right-to-left
         for (row = minRowIndex; row <= maxRowIndex; row++) {
            // In right-to-left order the first column's rectangle is the rightmost one. Each later
            // column moves x left by its own full width, and the painted width excludes the column
            // margin.
            cellRect = table.getCellRect(row, minColumnIndex, false);
            aColumn = columnModel.getColumn(minColumnIndex);
            if (aColumn != draggedColumn) {
               cellRect.width = aColumn.getWidth() - columnMargin;
               paintCell(graphics, cellRect, row, minColumnIndex);
            }
            for (column = minColumnIndex + 1; column <= maxColumnIndex; column++) {
               aColumn = columnModel.getColumn(column);
               int width = aColumn.getWidth();
               cellRect.width = width - columnMargin;
               cellRect.x -= width;
               if (aColumn != draggedColumn) {
                  paintCell(graphics, cellRect, row, column);
               }
            }
         }
      }

      // Paint the dragged column if we are dragging.
      if (draggedColumn != null) {
         paintDraggedColumn(graphics, minRowIndex, maxRowIndex, draggedColumn, tableHeader.getDraggedDistance());
      }

      // Renderer components were added to the renderer pane while painting; removing them
      // afterwards leaves none attached.
      rendererPane.removeAll();
   }

   private static int counter = 0;

   private void paintCell(Graphics graphics, Rectangle cellRect, int row, int column) {
      // Every cell except the one being edited is stamped by its renderer. The editing cell
      // instead gets its live editor component moved onto the cell rectangle.
      if (!table.isEditing() || table.getEditingRow() != row || table.getEditingColumn() != column) {
         TableCellRenderer renderer = table.getCellRenderer(row, column);
         Component component = table.prepareRenderer(renderer, row, column);
         rendererPane.paintComponent(graphics, component, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
         component.validate();
      } else {
         Component component = table.getEditorComponent();
         component.setBounds(cellRect);
         component.validate();
      }
   }

   private void paintDraggedColumn(Graphics graphics, int minRowIndex, int maxRowIndex, TableColumn draggedColumn,
      int draggedDistance) {
      int columnIndex = columnIndex(draggedColumn);
      // The union of the first and last rows' rectangles, with margins, covers the column's whole
      // painted height.
      Rectangle minCell = table.getCellRect(minRowIndex, columnIndex, true);
      Rectangle maxCell = table.getCellRect(maxRowIndex, columnIndex, true);

      Rectangle vacatedColumnRect = minCell.union(maxCell);

      // Paint a gray well in place of the moving column.
      graphics.setColor(table.getParent().getBackground());
      graphics.fillRect(vacatedColumnRect.x, vacatedColumnRect.y, vacatedColumnRect.width, vacatedColumnRect.height);

      // Move to the where the cell has been dragged.
      vacatedColumnRect.x += draggedDistance;

      // Fill the background.
      graphics.setColor(table.getBackground());
      graphics.fillRect(vacatedColumnRect.x, vacatedColumnRect.y, vacatedColumnRect.width, vacatedColumnRect.height);

      // Paint the vertical grid lines if necessary.
      if (table.getShowVerticalLines()) {
         graphics.setColor(table.getGridColor());
         // Lines are drawn one pixel left of the moved column and on its last pixel column,
         // matching the table's vertical grid.
         int x1 = vacatedColumnRect.x;
         int y1 = vacatedColumnRect.y;
         int x2 = x1 + vacatedColumnRect.width - 1;
         int y2 = y1 + vacatedColumnRect.height - 1;
         graphics.drawLine(x1 - 1, y1, x1 - 1, y2);
         graphics.drawLine(x2, y1, x2, y2);
      }


      for (int row = minRowIndex; row <= maxRowIndex; row++) {
         // Render the cell value
         Rectangle r = table.getCellRect(row, columnIndex, false);
         r.x += draggedDistance;
         paintCell(graphics, r, row, columnIndex);

         // Paint the (lower) horizontal grid line if necessary.
         if (table.getShowHorizontalLines()) {
            graphics.setColor(table.getGridColor());
            // The rectangle including margins is used so that the line falls on the cell's bottom
            // edge.
            Rectangle rcr = table.getCellRect(row, columnIndex, true);
            rcr.x += draggedDistance;
            int x1 = rcr.x;
            int y1 = rcr.y;
            int x2 = x1 + rcr.width - 1;
            int y2 = y1 + rcr.height - 1;
            graphics.drawLine(x1, y2, x2, y2);
         }
      }
   }

   /**
    * Matches by identity; returns -1 if the column is not in the model.
    */
   private int columnIndex(TableColumn aColumn) {
      TableColumnModel cm = table.getColumnModel();
      for (int column = 0; column < cm.getColumnCount(); column++) {
         if (cm.getColumn(column) == aColumn) {
            return column;
         }
      }

      return -1;
   }
}
