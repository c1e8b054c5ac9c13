/*
 * Serves a fixed array of revision rows to a sortable table as six columns addressed by the index
 * constants. getValueAt maps each column to a row field, and sortByColumn reorders the array
 * itself with RevisionComparator, so getRows, which the panel's compare, view and button methods
 * index with the table's selected rows, returns the current order.
 */
package app.branch;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.table.BaseTableModel;

class RevisionTableModel extends BaseTableModel
{
   /**
    * Names are indexed by the COLUMN_ constants below, so their order must match.
    */
   final String[]    columnNames = { "Icon", "Name", "Revision", "User", "Date", "Comment" };

   static final int  COLUMN_ICON = 0;
   static final int  COLUMN_NAME = 1;
   static final int  COLUMN_REVISION = 2;
   static final int  COLUMN_USER = 3;
   static final int  COLUMN_DATE = 4;
   static final int  COLUMN_COMMENT = 5;
   /**
    * The same array the panel passed in; sorting reorders it in place.
    */
   private final RevisionRow[] rows;
   final RevisionComparePanel owner;

   public RevisionTableModel(RevisionComparePanel owner, RevisionRow[] elements)

   {
      super();
      this.owner = owner;
      this.rows = elements;
   }

   public String getColumnName(int column)
   {
      return columnNames[column];
   }

   public int getColumnCount()
   {
      return columnNames.length;
   }

   public int getRowCount()
   {
      return rows.length;
   }

   public boolean isSortableColumn(int column)
   {
      return column == COLUMN_NAME || column == COLUMN_REVISION
            || column == COLUMN_USER || column == COLUMN_DATE
            || column == COLUMN_COMMENT;
   }

   @Override
   public void sortByColumn(int column, boolean ascending)
   {
      super.sortByColumn(column, ascending);
      // The icon column is not sortable, so its rows keep their order once the base class has
      // handled the request.
      if (!isSortableColumn(column))
      {
         return;
      }
      Arrays.sort(rows, new RevisionComparator(owner, column, ascending));
   }

   public Object getValueAt(int row, int column)
   {
      RevisionRow elem = rows[row];

      Object value = null;
      switch (column)
      {
         case COLUMN_ICON :
            value = elem.getIcon();
            break;

         case COLUMN_NAME :
            value = elem.getName();
            break;

         case COLUMN_REVISION :
            value = new Integer(elem.getRevisionNumber());
            break;

         case COLUMN_USER :
            value = elem.getUser();
            break;

         case COLUMN_DATE :
            // The stored long is read as milliseconds since the epoch and shown to the minute.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            value = dateFormat.format(new Date(elem.getDate()));
            break;

         case COLUMN_COMMENT :
            value = elem.getComment();
            break;
      }

      return value;
   }
   
   public RevisionRow[] getRows()
   {
      return rows;
   }
}
