/*
 * Orders RevisionEntry objects by increasing revision by subtracting them; compare casts both
 * arguments, so only RevisionEntry objects may be passed.
 */
package app.model8;

import java.util.Comparator;

final class AscendingRevisionComparator implements Comparator
{
   public int compareRevisions (RevisionEntry a, RevisionEntry b)
   {
      return a.getRevision() - b.getRevision();
   }

   // Comparator implementation

   public int compare (Object o1, Object o2)
   {
      return compareRevisions((RevisionEntry)o1, (RevisionEntry)o2);
   }
}
