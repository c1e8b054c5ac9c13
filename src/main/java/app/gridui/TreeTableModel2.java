/*
 * Adapts a card's tree of groups and rows to Swing's flat TableModel. rebuild walks the tree
 * depth-first and keeps only leaves that report ready as table rows, taking the column count from
 * the widest such leaf. It then sets each row's rendered cell geometry and colors from the gaps
 * and colors of the groups the row enters or leaves. Every structural edit changes the tree first
 * and then calls rebuild, so rows, rowCount and columnCount are current only after that call.
 * Table cells are reached through the rows array by index.
 */
package app.gridui;

import java.util.Iterator;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import app.i18n.LanguageManager;
import app.layout7.CardModel;
import app.layout7.Cell2;
import app.layout7.GroupNode;
import app.layout7.Node2;
import app.layout7.NodeBinding;
import app.layout7.NodeCollection;
import app.layout7.NodeList2;

public class TreeTableModel2 implements TableModel {
   private CardModel root;

   /**
    * Ready leaves in depth-first order; index i is table row i.
    */
   private Node2[] rows;
   private int columnCount;
   private int rowCount;

   /**
    * Set by findLeafAt when the search reaches the wanted leaf, because the recursion returns the
    * remaining index rather than the node.
    */
   private Node2 found; // result of the recursive leaf search

   public TreeTableModel2(CardModel root) {
      this.root = root;

      rebuild();
   }

   protected Node2 getRow(int row) {
      // No bounds check: an index outside 0..rowCount-1 throws.
      return rows[row];
   }

   protected Node2 findRowByName(String name) {
      Node2[] rows = this.rows;
      int count = rows == null ? 0 : rows.length;

      for (int i = 0; i < count; i++) {
         Node2 row = rows[i];

         // The name is the receiver of equals, so a null name throws; the first matching row wins.
         if (name.equals(row.getName())) {
            return row;
         }
      }

      return null;
   }

   protected int indexOfRow(Node2 row) {
      Node2[] rows = this.rows;
      int count = rows == null ? 0 : rows.length;

      for (int i = 0; i < count; i++) {
         // Compared by identity, not equals; returns -1 when the row is absent.
         if (rows[i] == row) {
            return i;
         }
      }

      return -1;
   }

   private void rebuild() {
      columnCount = 0;
      rowCount = 0;

      // Recounts rowCount and columnCount from the tree before the rows array is sized from them.
      countLeaves(root);

      int count = getRowCount();

      rows = new Node2[count];

      int rowIdx = 0;
      // getLeafAt numbers every leaf, ready or not, while count includes only ready ones. The loop
      // therefore steps i past skipped leaves until count ready rows are stored.
      for (int i = 0; rowIdx < count; i++) {
         Node2 row = getLeafAt(i);
         if (row.isReady()) {
            rows[rowIdx++] = row;
         }
      }

      Node2 prev = null;

      for (int j = 0; j < count; j++) {
         Node2 row = rows[j];
         Cell2[] cells = row.getCells();

         // A row without cells is skipped and does not become prev, so prev always has at least
         // one cell.
         if (cells == null || cells.length == 0) {
            continue;
         }

         // Initialization
         for (int i = cells.length - 1; i >= 0; i--) {
            Cell2 item = cells[i];
            // Rendered width, x and the background and foreground colors restart from each cell's
            // own values. The group passes below only raise the width and x and recolor them.
            item.setRenderedWidth(item.getWidth());
            item.setRenderedX(item.getOffsetX());
            item.setBackgroundColor(item.getFillColor());
            item.setForegroundColor(item.getTextColor());
         }

         GroupNode prevGroup = null;
         if (prev != null) {
            prevGroup = prev.getGroup();
         }

         // Apply the side gaps of all enclosing groups to the first and last cell
         for (GroupNode group = row.getGroup(); group != null; group = group.getGroup()) {
            Cell2 first = cells[0];
            // Each enclosing group, innermost first, may raise the first cell's rendered y and the
            // last cell's rendered height to its gaps. A cell already above a gap keeps its value
            // and color.
            if (first.getRenderedY() <= group.getGapRight()) {
               first.setRenderedY(group.getGapRight());
               first.setAccentColor(group.getFooterColor());
            }

            Cell2 last = cells[cells.length - 1];
            if (last.getRenderedHeight() <= group.getGapLeft()) {
               last.setRenderedHeight(group.getGapLeft());
               last.setBorderColor(group.getDividerColor());
            }
         }

         // Groups this row opens, up to the previous row's group

         for (GroupNode group = row.getGroup(); group != null && group != prevGroup; group = group.getGroup()) {
            for (int i = cells.length - 1; i >= 0; i--) {
               Cell2 item = cells[i];
               if (item.getRenderedWidth() <= group.getGapTop()) {
                  item.setRenderedWidth(group.getGapTop());
                  item.setBackgroundColor(group.getGroupColor());
               }
            }
         }

         // Groups the previous row closes, up to this row's group

         GroupNode visibleSubgroup = row.getGroup();
         Cell2[] prevCells = null;

         if (prev != null) {
            prevCells = prev.getCells();
         }

         // Walks outward from the previous row's group until reaching this row's group. In the A/B
         // example only A is visited, raising each of the previous row's cells' rendered x to A's
         // bottom gap with A's header color. prevCells is set whenever prevGroup is, because
         // prevGroup comes from prev.
         for (GroupNode group = prevGroup; group != null && group != visibleSubgroup; group = group.getGroup()) {
            for (int i = prevCells.length - 1; i >= 0; i--) {
               Cell2 item = prevCells[i];
               if (item.getRenderedX() <= group.getGapBottom()) {
                  item.setRenderedX(group.getGapBottom());
                  item.setForegroundColor(group.getHeaderColor());
               }
            }
         }

         // No later row exists to close the last row's groups, so it closes them itself. The check
         // here uses <=, as the earlier passes do.
         if (j == count - 1) {
            // The last row also closes all of its own groups
            for (GroupNode group = visibleSubgroup; group != null; group = group.getGroup()) {
               for (int i = cells.length - 1; i >= 0; i--) {
                  Cell2 item = cells[i];
                  if (item.getRenderedX() <= group.getGapBottom()) {
                     item.setRenderedX(group.getGapBottom());
                     item.setForegroundColor(group.getHeaderColor());
                  }
               }
            }
         }

         prev = row;
      }
   }

   /**
    * Counts only ready leaves at any depth. It visits children in reverse, which does not change
    * the totals.
    */
   private void countLeaves(NodeCollection parent) {
      Node2[] children = parent.getChildren();

      for (int i = children.length - 1; i >= 0; i--) {
         Node2 child = children[i];

         if (child instanceof GroupNode) {
            countLeaves((GroupNode) child);
         } else {
            if (child.isReady()) {
               rowCount++;
               // The column count is the largest cell count of any ready leaf.
               columnCount = Math.max(columnCount, child.cellCount());
            }
         }
      }
   }

   /**
    * Returns every leaf, ready or not, in depth-first order, gathered into a new NodeList2.
    */
   protected Node2[] collectLeaves() {
      NodeCollection res = new NodeList2();

      Iterator iter = root.childIterator();
      while (iter.hasNext()) {
         flattenInto((Node2) iter.next(), res);
      }

      return res.getChildren();
   }

   private void flattenInto(Node2 log, NodeCollection res) {
      if (log instanceof GroupNode) {
         Iterator iter = ((GroupNode) log).childIterator();

         while (iter.hasNext()) {
            flattenInto((Node2) iter.next(), res);
         }
      } else {
         res.addChild(log);
      }
   }

   protected NodeBinding[] getColumnDefs() {
      return root.getBindings();
   }

   protected void addRow(Node2 row) {
      // The row must already name its group; it is appended to that group's children.
      row.getGroup().addChild(row);
      rebuild();
   }

   protected void insertRow(Node2 after, int offset) {
      after.getGroup().insertChild(offset, after);
      rebuild();
   }

   /**
    * A row without a group is taken from the root's own children.
    */
   protected void removeRow(Node2 row) {
      if (row.getGroup() != null) {
         row.getGroup().removeChild(row);
      } else {
         // The row is top-level
         root.removeChild(row);
      }

      rebuild();
   }

   /**
    * Only rows inside a group move; a top-level row is left unchanged. The index is read before
    * removal, so inserting at index - 1 places the row one before its old slot.
    */
   protected void moveRowUp(Node2 row) {
      if (row.getGroup() != null) {
         int index = row.getGroup().indexOfChild(row);

         row.getGroup().removeChild(row);
         row.getGroup().insertChild(index - 1, row);

         rebuild();
      }
   }

   protected void moveRowDown(Node2 row) {
      if (row.getGroup() != null) {
         int index = row.getGroup().indexOfChild(row);

         row.getGroup().removeChild(row);
         // Example: children [a, b, c], moving b down: index 1, removal gives [a, c], and
         // insertion at 2 gives [a, c, b].
         row.getGroup().insertChild(index + 1, row);

         rebuild();
      }
   }

   protected void selectSubtree(Node2 row) {
      // Collapses the row, and propagates inherited state only when the row is not ready. It then
      // climbs to the outermost group and applies the same to every leaf beneath it.
      row.setCollapsed(true);

      if (!row.isReady()) {
         row.propagateInherited(true);
      }

      // Locate and select the subtree which holds row

      GroupNode group = row.getGroup();

      if (group != null) {
         while (group.getGroup() != null) {
            group = group.getGroup();
         }

         selectGroupChildren(group);
      }

      rebuild();
   }

   private void selectGroupChildren(GroupNode group) {
      Node2[] children = group.getChildren();

      for (int i = children.length - 1; i >= 0; i--) {
         Node2 child = children[i];

         if (child instanceof GroupNode) {
            selectGroupChildren((GroupNode) child);
         } else {
            child.setCollapsed(true);

            if (!child.isReady()) {
               child.propagateInherited(true);
            }
         }
      }
   }

   protected void deselectSubtree(Node2 row) {
      // The reverse of selectSubtree, except that inherited state is cleared on every leaf whether
      // it is ready or not.
      row.setCollapsed(false);
      row.propagateInherited(false);

      // Locate and deselect the subtree which holds row

      GroupNode group = row.getGroup();

      if (group != null) {
         while (group.getGroup() != null) {
            group = group.getGroup();
         }

         deselectGroupChildren(group);
      }

      rebuild();
   }

   private void deselectGroupChildren(GroupNode group) {
      Node2[] children = group.getChildren();

      for (int i = children.length - 1; i >= 0; i--) {
         Node2 child = children[i];

         if (child instanceof GroupNode) {
            deselectGroupChildren((GroupNode) child);
         } else {
            child.setCollapsed(false);
            child.propagateInherited(false);
         }
      }
   }

   private Cell2 getCell(int rowIndex, int columnIndex) {
      Node2 row = getRow(rowIndex);
      if (row == null) {
         return null;
      }

      return row.getCell(columnIndex);
   }

   /**
    * Depth-first search over all leaves, ready or not. It counts the index down once per leaf and
    * returns the leaf where it drops below zero. Example: root [x, G[y, z]], index 2: x leaves 1,
    * y leaves 0, and z reaches -1, so z is found. Returns null when index is past the last leaf.
    */
   private Node2 getLeafAt(int index) {
      // Called before rows[] is built

      found = null;

      Node2[] children = root.getChildren();

      for (int i = 0; i < children.length; i++) {
         Node2 child = children[i];
         if (child instanceof GroupNode) {
            index = findLeafAt((GroupNode) child, index);
            if (found != null) {
               return found;
            }
         } else {
            if (--index < 0) {
               return child;
            }
         }
      }

      return null;
   }

   /**
    * Returns the index still left to count so the caller can go on with later siblings; a hit is
    * reported through found.
    */
   private int findLeafAt(NodeCollection parent, int index) {
      Node2[] children = parent.getChildren();

      for (int i = 0; i < children.length; i++) {
         Node2 child = children[i];
         if (child instanceof GroupNode) {
            index = findLeafAt((GroupNode) child, index);
            if (found != null) {
               return index;
            }
         } else {
            if (--index < 0) {
               found = child;
               return index;
            }
         }
      }

      return index;
   }

   public boolean isCellEditable(int rowIndex, int columnIndex) {
      Cell2 cell = getCell(rowIndex, columnIndex);

      if (cell != null) {
         // Only visible cells are editable; missing cells are not.
         return cell.isVisible();
      } else {
         return false;
      }
   }

   public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
      Cell2 cell = getCell(rowIndex, columnIndex);
      if (cell != null) {
         // The value must be a String, or the cast throws.
         cell.setValue((String) aValue);
      }
   }

   public Object getValueAt(int rowIndex, int columnIndex) {
      Cell2 cell = getCell(rowIndex, columnIndex);

      if (cell != null) {
         if (cell.isVisible()) {
            return cell.getValue();
         } else {
            // A hidden cell's value is shown through the translation lookup, while a visible cell
            // shows its raw value.
            return LanguageManager.getInstance().translate(cell.getValue());
         }
      } else {
         return null;
      }
   }

   public int getRowCount() {
      return rowCount;
   }

   public int getColumnCount() {
      return columnCount;
   }

   public Class getColumnClass(int columnIndex) {
      // Every column is reported as text, and no column has a header name.
      return String.class;
   }

   public String getColumnName(int columnIndex) {
      return null;
   }

   /**
    * No listeners are kept, so changes made by rebuild are not announced through this model.
    */
   public void addTableModelListener(TableModelListener l) {
   }

   public void removeTableModelListener(TableModelListener l) {
   }
}
