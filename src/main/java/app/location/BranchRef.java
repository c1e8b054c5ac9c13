/*
 * Extends a VcsModule with an optional branch name and tag, which are set through the
 * four-argument constructor or the setters and carried over when the module is copied with a new
 * flag.
 */
package app.location;

import app.model8.VcsModule;

public class BranchRef extends VcsModule
{
   private String branch;
   private String tag;

   public BranchRef ()
   {
   }

   public BranchRef (String loc, String path, String branch, String tag)
   {
      super(loc, path);
      this.branch = branch;
      this.tag = tag;
   }

   public String getBranch ()
   {
      return branch;
   }

   public String getTag ()
   {
      return tag;
   }

   public void setBranch (String branch)
   {
      this.branch = branch;
   }

   public void setTag (String tag)
   {
      this.tag = tag;
   }

   /**
    * Builds a fresh copy instead of changing this one: copyTo fills the inherited state with the
    * given flag, then the branch and tag are set, so the copy differs from this ref only in the
    * flag.
    */
   @Override
   public VcsModule withFlag (final boolean flag)
   {
      BranchRef copy = new BranchRef();
      copyTo(copy, flag);
      copy.setTag(tag);
      copy.setBranch(branch);
      return copy;
   }

   @Override
   public int getKind ()
   {
      return 4;
   }
}
