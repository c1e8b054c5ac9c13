/*
 * A BaseItem result that carries four independent file arrays (sources, targets, backups and
 * extras), stored and returned as given, with null until set.
 */
package app.model8;

import java.io.File;

public class FileSelection2 extends BaseItem
{
   private File[] backups;
   private File[] targets;
   private File[] sources;
   private File[] extras;

   public File[] getSources ()
   {
      return sources;
   }

   public void setSources (File[] sources)
   {
      this.sources = sources;
   }

   public File[] getTargets ()
   {
      return targets;
   }

   public void setTargets (File[] targets)
   {
      this.targets = targets;
   }

   public File[] getBackups ()
   {
      return backups;
   }

   public void setBackups (File[] selected)
   {
      this.backups = selected;
   }

   public void setExtras (File[] extras)
   {
      this.extras = extras;
   }

   public File[] getExtras ()
   {
      return extras;
   }
}
