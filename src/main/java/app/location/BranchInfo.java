/*
 * Holds a branch's path and URL on top of a FileSelection through plain getters and setters;
 * neither value is checked, so both may be null.
 */
package app.location;

import app.model8.FileSelection;

public class BranchInfo extends FileSelection
{
   private String branchPath;
   private String branchUrl;

   public String getBranchUrl ()
   {
      return branchUrl;
   }

   public void setBranchUrl (String url)
   {
      this.branchUrl = url;
   }

   public String getBranchPath ()
   {
      return branchPath;
   }

   public void setBranchPath (String path)
   {
      this.branchPath = path;
   }
}
