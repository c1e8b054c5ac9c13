/*
 * A mutable history entry with a revision, an author, a date and one text field that setPath,
 * setMessage and setComment all write. The static helpers convert entries to ChangeRecords and
 * sort them by revision with the package's ascending and descending comparators.
 */
package app.model8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RevisionEntry
{
   private String path;
   private int revision;
   private String author;
   private long date;

   public String getPath ()
   {
      return path;
   }

   public void setPath (String path)
   {
      this.path = path;
   }

   /** The log message, kept as the entry's path (see toRevisionInfos). */
   public void setMessage (String message)
   {
      setPath(message);
   }

   /** The ClearCase history's names: the time is the date, the user the author, the comment the message. */
   public void setTime (long time)
   {
      setDate(time);
   }

   public void setUser (String user)
   {
      setAuthor(user);
   }

   /**
    * The comment shares the path field, so a later setPath or setMessage replaces it.
    */
   public void setComment (String comment)
   {
      setPath(comment);
   }

   public String getComment ()
   {
      return getPath();
   }

   public int getRevision ()
   {
      return revision;
   }

   public void setRevision (int revision)
   {
      this.revision = revision;
   }

   public String getAuthor ()
   {
      return author;
   }

   public void setAuthor (String author)
   {
     this.author = author;
   }

   public long getDate ()
   {
      return date;
   }

   public void setDate (long date)
   {
      this.date = date;
   }

   /**
    * Each entry becomes a ChangeRecord whose modified date is built from the date, whose path
    * holds the author and whose checksum holds the text field. An entry {revision 3, author "ann",
    * text "fix"} gives path "ann", checksum "fix" and revision 3. A null array gives an empty
    * array.
    */
   public static ChangeRecord[] toRevisionInfos (RevisionEntry[] entries)
   {
      final List result = new ArrayList();
      if (entries != null)
      {
         for (int i = 0, c = entries.length; i < c; i++)
         {
            RevisionEntry entry = entries[i];
            int n = entry.getRevision();
            String comment = entry.getPath();
            String user = entry.getAuthor();
            long moment = entry.getDate();

            ChangeRecord data = new ChangeRecord();
            data.setModified(new Date(moment));
            data.setPath(user);
            data.setChecksum(comment);
            data.setRevision(n);
            result.add(data);
         }
      }
      return (ChangeRecord[])result.toArray(new ChangeRecord[result.size()]);
   }

   /**
    * Sorts the list by increasing revision number.
    */
   public static void sortByRevision (final List<? extends RevisionEntry> list)
   {
      // Sorts the list in place, from the lowest revision to the highest.
      Collections.sort(list, new AscendingRevisionComparator());
   }

   /**
    * Sorts the array by decreasing revision number.
    */
   public static void sortByRevisionDesc (final RevisionEntry[] entries)
   {
      // A null array is left alone; otherwise the array is sorted in place, from the highest
      // revision to the lowest.
      if (entries == null)
         return;
      Arrays.sort(entries, new DescendingRevisionComparator());
   }
}
