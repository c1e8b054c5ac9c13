/*
 * Holds the revision numbers that RevertRevisionInfoCodec writes as one comma-separated value.
 */
package app.checkin.serial;

public class RevertRevisionInfo
{
   private int[] revisions;

   public int[] getRevisions()
   {
      return revisions;
   }

   public void setRevisions(int[] revisions)
   {
     this.revisions = revisions;
   }
}
