/*
 * Wraps a TableModel and shows its rows in an order picked by clicking a JTableHeader, leaving
 * columns and cell values as they are. Clicks reach setSortDirection through HeaderClickListener,
 * model changes arrive through ModelChangeListener, and SortHeaderRenderer asks createSortIcon for
 * each header arrow. The row order sortedRows and its inverse modelToView are built lazily on
 * first read and dropped by clearCache whenever keys or data change. Every view-row access is
 * translated through convertRowToModel before reaching the wrapped model.
 */
package app.selrinor;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * 可依欄位排序的TableModel, 點選表頭切換排序方向.</p>
 */
public class TableHeaderHandler extends AbstractTableModel {

   /**
    * While this is null getRowCount and getColumnCount report 0, but the other accessors read it
    * directly.
    */
   protected TableModel model;
   public static final int DESCENDING = -1;
   public static final int NOT_SORTED = 0;
   public static final int ASCENDING = 1;

   /**
    * Sentinel findSortKey returns for columns with no key; compared by identity and never stored
    * in sortKeys.
    */
   private static SortKey noSortKey = new SortKey(-1, NOT_SORTED);
   public static final Comparator NATURAL_ORDER = new NaturalComparator();
   public static final Comparator STRING_ORDER = new StringComparator();
   /**
    * sortedRows[v].row is the model row shown at view row v; null means rebuild on next use.
    */
   private SortedRow[] sortedRows;
   /**
    * Inverse of sortedRows, mapping model row to view row, read by ModelChangeListener and null
    * until needed.
    */
   int[] modelToView;
   private JTableHeader header;
   private MouseListener headerListener;
   private TableModelListener modelListener;
   private Map comparators = new HashMap();
   /**
    * Active keys in priority order: the first decides, later ones break ties, and a key's index is
    * its icon depth.
    */
   List sortKeys = new ArrayList();

   public TableHeaderHandler() {
      headerListener = new HeaderClickListener(this);
      modelListener = new ModelChangeListener(this);
   }

   public TableHeaderHandler(TableModel model) {
      this();
      setModel(model);
   }

   public TableHeaderHandler(TableModel model, JTableHeader header) {
      this();
      setHeader(header);
      setModel(model);
   }

   final void clearCache() {
      sortedRows = null;
      modelToView = null;
   }

   public TableModel getModel() {
      return model;
   }

   /**
    * The listener moves from the old model to the new one so only the current model drives this
    * view; sort keys are kept across the swap.
    */
   public void setModel(TableModel model) {
      if (this.model != null) {
         this.model.removeTableModelListener(modelListener);
      }
      this.model = model;
      if (this.model != null) {
         this.model.addTableModelListener(modelListener);
      }
      clearCache();
      fireTableStructureChanged();
   }

   public JTableHeader getHeader() {
      return header;
   }

   /**
    * Detaches from the previous header and restores the renderer its SortHeaderRenderer wrapped,
    * so reattaching never stacks wrappers.
    */
   public void setHeader(JTableHeader header) {
      if (this.header != null) {
         this.header.removeMouseListener(headerListener);
         TableCellRenderer defaultRenderer = this.header
               .getDefaultRenderer();
         if (defaultRenderer instanceof SortHeaderRenderer) {
            this.header
                  .setDefaultRenderer(((SortHeaderRenderer) defaultRenderer).delegate);
         }
      }
      this.header = header;
      if (this.header != null) {
         this.header.addMouseListener(headerListener);
         this.header
               .setDefaultRenderer(new SortHeaderRenderer(this, this.header
                     .getDefaultRenderer()));
      }
   }

   public boolean hasSortKeys() {
      return sortKeys.size() != 0;
   }

   private SortKey findSortKey(int column) {
      for (int i = 0; i < sortKeys.size(); i++) {
         SortKey sortKey = (SortKey) sortKeys.get(i);
         if (sortKey.column == column) {
            return sortKey;
         }
      }
      return noSortKey;
   }

   public int getSortDirection(int column) {
      return findSortKey(column).direction;
   }

   private void refreshView() {
      clearCache();
      fireTableDataChanged();
      if (header != null) {
         header.repaint();
      }
   }

   /**
    * The old key is removed and a new one appended, so setting a direction again moves the column
    * to lowest priority: keys [A asc, B asc] then A desc give [B asc, A desc]; 0 only removes.
    */
   public void setSortDirection(int column, int direction) {

      SortKey sortKey = findSortKey(column);
      if (sortKey != noSortKey) {
         sortKeys.remove(sortKey);
      }
      if (direction != NOT_SORTED) {
         sortKeys.add(new SortKey(column, direction));
      }

      refreshView();
   }

   /**
    * The icon's ascending flag is true for DESCENDING keys, and its depth is the key's priority
    * index.
    */
   protected Icon createSortIcon(int column, int size) {

      SortKey sortKey = findSortKey(column);
      if (sortKey == noSortKey) {
         return null;
      } else {
         return new SortIcon(sortKey.direction == DESCENDING, size, sortKeys
               .indexOf(sortKey));
      }
   }

   final void clearSortKeys() {
      sortKeys.clear();
      refreshView();
   }

   public void setComparator(Class type, Comparator comparator) {
      if (comparator == null)
         comparators.remove(type); // Remove any custom comparator
      else
         comparators.put(type, comparator); // Add this Type-Comparator pair
                     // to the custom comparators Map.
   }

   /**
    * Lookup uses the exact class the model reports, without searching superclasses; unmatched
    * Comparable classes use natural order, all others compare by toString.
    */
   protected Comparator getComparator(int column) {
      Class columnType = model.getColumnClass(column);
      Comparator comparator = (Comparator) comparators.get(columnType);
      if (comparator != null) {
         return comparator;
      }
      if (Comparable.class.isAssignableFrom(columnType)) {
         return NATURAL_ORDER;
      }
      return STRING_ORDER;
   }

   /**
    * Arrays.sort on objects is stable, so rows tied on every key keep model order; with no keys
    * the rows stay in model order unsorted.
    */
   private SortedRow[] getSortedRows() {
      if (sortedRows == null) {
         int rowCount = model.getRowCount();
         sortedRows = new SortedRow[rowCount];
         for (int i = 0; i < rowCount; i++) {
            sortedRows[i] = new SortedRow(this, i);
         }
         if (hasSortKeys()) {
            Arrays.sort(sortedRows);
         }
      }
      return sortedRows;
   }

   /**
    * A view row at or past the cached length throws ArrayIndexOutOfBoundsException.
    */
   public int convertRowToModel(int row) {
      return getSortedRows()[row].row;
   }

   /**
    * Example: sortedRows holding model rows [2, 0, 1] gives modelToView [1, 2, 0].
    */
   final int[] getModelToView() {
      if (modelToView == null) {
         int n = getSortedRows().length;
         modelToView = new int[n];
         for (int i = 0; i < n; i++) {
            modelToView[convertRowToModel(i)] = i;
         }
      }
      return modelToView;
   }

   public int getRowCount() {
      return (model == null) ? 0 : model.getRowCount();
   }

   public int getColumnCount() {
      return (model == null) ? 0 : model.getColumnCount();
   }

   @Override
   public String getColumnName(int column) {
      return model.getColumnName(column);
   }

   @Override
   public Class getColumnClass(int column) {
      return model.getColumnClass(column);
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // Each cell accessor maps only the row through the sort order; column indexes pass through
      // unchanged since columns are never reordered here.
      return model.isCellEditable(convertRowToModel(row), column);
   }

   public Object getValueAt(int row, int column) {
      return model.getValueAt(convertRowToModel(row), column);
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
      model.setValueAt(value, convertRowToModel(row), column);
   }
}
