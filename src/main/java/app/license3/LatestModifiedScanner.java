/*
 * Works like the earliest-time scan in reverse: it returns the latest modification time found
 * under a file or folder, recursing into subfolders only when deep is set.
 */
package app.license3;

import java.io.File;

class LatestModifiedScanner {
   private int scanCount;
   final LicenseManager owner;

   LatestModifiedScanner(LicenseManager owner) {
      this.owner = owner;
      this.scanCount = 0;
   }

   public long findLatestModified(File file, boolean deep) {
      // The scan starts at 0, so a missing path or a used-up budget never raises the caller's
      // maximum.
      long latest = 0L;
      if (this.scanCount > 100) {
         return latest;
      } else if (!file.exists()) {
         return latest;
      } else {
         latest = file.lastModified();
         if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
               return latest;
            } else {
               for(File f : files) {
                  long t;
                  if (deep && f.isDirectory()) {
                     t = this.findLatestModified(f, deep);
                  } else {
                     t = f.lastModified();
                     // Each entry that is not recursed into counts toward the budget. With deep
                     // set, a folder costs nothing itself, but its entries count.
                     ++this.scanCount;
                  }

                  if (t > latest) {
                     latest = t;
                  }

                  // More than 100 counted entries end the scan for this instance, even from inside
                  // recursion, because scanCount is a field.
                  if (this.scanCount > 100) {
                     return latest;
                  }
               }

               return latest;
            }
         } else {
            return latest;
         }
      }
   }
}
