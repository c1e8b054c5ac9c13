/*
 * Presents revision rows as a read-only five-column table: version, user, formatted date,
 * description and the element labels. Column indices match the widths and renderers set by
 * RevisionComparePanel2.
 */
package app.branch;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableModel;

import app.checkin.serial.LogEntryDetail;

class RevisionTableModel2 extends DefaultTableModel {
   final String[] columnNames =
         new String[] { "Revision", "User", "Date", "Comment", "Elements" };
   static final int REVISION_COLUMN = 0;
   static final int USER_COLUMN = 1;
   static final int DATE_COLUMN = 2;
   static final int COMMENT_COLUMN = 3;
   static final int ELEMENTS_COLUMN = 4;
   /**
    * Shared with the panel through getElements, so selected row indices map straight to these
    * entries.
    */
   private final RevisionRow2[] elements;
   final RevisionComparePanel2 owner;

   public RevisionTableModel2(RevisionComparePanel2 owner, RevisionRow2[] elements) {
      super();
      this.owner = owner;
      this.elements = elements;
   }

   public boolean isCellEditable(int row, int column) {
      return false;
   }

   public String getColumnName(int column) {
      return columnNames[column];
   }

   public int getColumnCount() {
      return columnNames.length;
   }

   public int getRowCount() {
      // A null array counts as zero rows; the field is null until the constructor assigns it after
      // super().
      return (elements != null) ? elements.length : 0;
   }

   public Object getValueAt(int row, int column) {
      RevisionRow2 entry = elements[row];
      LogEntryDetail revision = entry.getRevision();
      Object value = null;
      switch (column) {
         case REVISION_COLUMN:
            value = new Integer(revision.getVersion());
            break;
         case USER_COLUMN:
            value = revision.getUserName();
            break;
         case DATE_COLUMN:
            // The pattern uses 24-hour time to the minute, so an afternoon check-in at 2:30
            // appears with 14:30.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            value = formatter.format(new Date(revision.getTime()));
            break;
         case COMMENT_COLUMN:
            value = revision.getDescription();
            break;
         case ELEMENTS_COLUMN:
            // Returns the ElementLabel array itself, which ElementLabelsRenderer draws as a stack.
            value = entry.getLabels();
            break;
      }
      return value;
   }

   public RevisionRow2[] getElements() {
      return elements;
   }

}
