/*
 * Orders RevisionEntry objects by decreasing revision by subtracting them; compare casts both
 * arguments, so only RevisionEntry objects may be passed.
 */
package app.model8;

import java.util.Comparator;

final class DescendingRevisionComparator implements Comparator
{
   public int compareRevisions (RevisionEntry a, RevisionEntry b)
   {
      return b.getRevision() - a.getRevision();
   }

   // Comparator implementation

   public int compare (Object o1, Object o2)
   {
      return compareRevisions((RevisionEntry)o1, (RevisionEntry)o2);
   }
}
