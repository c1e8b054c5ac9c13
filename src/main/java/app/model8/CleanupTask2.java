/*
 * A result that owns a compare session and a target file for cleanup.
 */
package app.model8;

import app.db.FileUtils;
import java.io.File;
import teamwork.ui.CompareModel;

public class CleanupTask2 extends BaseItem
{
   private CompareModel session;
   private File target;

   public CompareModel getSession ()
   {
      return session;
   }

   public void setSession (CompareModel session)
   {
      this.session = session;
   }

   public void setTarget (File target)
   {
      this.target = target;
   }

   /**
    * Disposes the session's project before deleting the target, and needs both the session and the
    * target set first.
    */
   public void cleanupTarget ()
   {
      session.getProject().dispose();
      FileUtils.delete(target);
   }
}
