package app.branch;

import java.util.Comparator;

import app.util.Logger;

/**
 * Ties on any column but revision fall back to descending revision, so equal names list the newest
 * first.
 */
class RevisionComparator implements Comparator
{
   private final int                 column;
   private final boolean             ascending;
   final RevisionComparePanel    owner;

   /**
    * The constructor.
    * 
    * @param comparePanel
    *           the panel owning the sorted rows
    * @param column
    *           the column according to which the sort is performed
    * @param ascending
    *           if true the sort is ascending, otherwise it's descending
    */
   public RevisionComparator(RevisionComparePanel comparePanel, int column, boolean ascending)
   {
      this.owner = comparePanel;
      this.column = column;
      this.ascending = ascending;
   }

   public int compare(Object o1, Object o2)
   {
      try
      {
         RevisionRow elem1 = (RevisionRow)o1;
         RevisionRow elem2 = (RevisionRow)o2;
         int compare = 0;
         switch (column)
         {
            case RevisionTableModel.COLUMN_NAME :
               compare = compareStrings(elem1.getName(), elem2.getName());
               break;

            case RevisionTableModel.COLUMN_REVISION :
               // Plain subtraction; fine while revision numbers stay far from the int limits.
               compare = elem1.getRevisionNumber() - elem2.getRevisionNumber();
               break;

            case RevisionTableModel.COLUMN_USER :
               compare = compareStrings(elem1.getUser(), elem2.getUser());
               break;

            case RevisionTableModel.COLUMN_DATE : 
               final long diff = elem1.getDate() - elem2.getDate();
               // The long difference is reduced to a sign, since casting it to int could flip the
               // sign or lose it.
               compare = diff > 0 ? 1 : (diff < 0 ? -1 : 0);
               break;

            case RevisionTableModel.COLUMN_COMMENT :
               compare = compareStrings(elem1.getComment(), elem2.getComment());
               break;
         }
         if (compare == 0 && column != RevisionTableModel.COLUMN_REVISION) 
         {
            compare = elem2.getRevisionNumber() - elem1.getRevisionNumber();
         }
         
         // Reversal also flips the revision tie-break, so a descending sort lists ties oldest
         // first.
         if (!ascending)
         {
            compare *= -1;
         }
         return compare;
      }
      catch (Exception e)
      {
         // Any failure is logged and treated as equal, so a sort never aborts.
         Logger.error(e);
         return 0;
      }
   }

   /**
    * Method for comparing two Strings that may be null. A <code>null</code>
    * value is treated like the empty String <code>""</code>.
    * 
    * @param s1
    *           the first String that will be compared to second
    * @param s2
    *           the second String
    * @return the value <code>0</code> if <code>s1</code> is equal to
    *         <code>s2</code>; a value less than <code>0</code> if
    *         <code>s1</code> is lexicographically less than <code>s2</code>;
    *         and a value greater than <code>0</code> if <code>s1</code> is
    *         lexicographically greater than <code>s2</code>
    */
   private int compareStrings(String s1, String s2)
   {
      if (s1 == null)
      {
         return s2 == null ? 0 : "".compareTo(s2);
      }
      else
      {
         return s1.compareTo(s2 == null ? "" : s2);
      }
   }
}
