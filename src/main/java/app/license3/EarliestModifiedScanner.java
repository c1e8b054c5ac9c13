/*
 * Finds the earliest modification time of a file or folder and of its entries, recursing into
 * subfolders only when deep is set.
 */
package app.license3;

import java.io.File;

class EarliestModifiedScanner {
   /**
    * Counts every entry that is not recursed into, across the whole scan including recursion. Once
    * the count is above 100, each call returns what it has, so one scanner instance examines a
    * bounded number of entries.
    */
   private int scanCount;
   final LicenseManager owner;

   EarliestModifiedScanner(LicenseManager owner) {
      this.owner = owner;
      this.scanCount = 0;
   }

   final long findEarliestModified(File dir, boolean deep) {
      // The scan starts from the current time, so a missing path or a used-up budget never lowers
      // the caller's minimum.
      long earliest = System.currentTimeMillis();
      if (this.scanCount > 100) {
         return earliest;
      } else if (!dir.exists()) {
         return earliest;
      } else {
         earliest = dir.lastModified();
         if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            // A listing that fails gives null, and the folder's own time is then the result.
            if (files == null) {
               return earliest;
            } else {
               for(File f : files) {
                  long t;
                  if (deep && f.isDirectory()) {
                     t = this.findEarliestModified(f, deep);
                  } else {
                     t = f.lastModified();
                     ++this.scanCount;
                  }

                  if (t < earliest) {
                     earliest = t;
                  }

                  if (this.scanCount > 100) {
                     return earliest;
                  }
               }

               return earliest;
            }
         } else {
            return earliest;
         }
      }
   }
}
