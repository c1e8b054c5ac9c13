/*
 * Turns tree nodes into FileEntry items for the provider's FileSet, reusing a matching stored
 * entry when one exists. It also supplies a RevisionFilter limited to the requested server, unless
 * all branches are shown.
 */
package cvs.ui;

import app.checkin.serial.TeamworkItem;
import app.checkout.ChangeFilter;
import app.checkout.ProjectSource;
import app.cvs.CvsRoot;
import app.cvs.provider.CvsProvider2;
import cvs.entry.FileEntry;
import cvs.entry.FileSet;
import ui.midavex.CvsFolderNode;
import ui.midavex.LeafFileNode;
import ui.midavex.RevisionNode;

public class RevisionResolver implements ProjectSource
{
   
   ////////////////////////////////////////////////////////////////
   public RevisionResolver(CvsProvider2 aCvsProvider)
   {
      connection = aCvsProvider;
   }
   
   
   ////////////////////////////////////////////////////////////////
   
   public ChangeFilter getFilter()
   {
      boolean lAll = connection.getAllBranches();
      if(!lAll)
      {
         FileSet lInfo = connection.getCvsInfo();
         String lServer = lInfo.getRequest().getServer();
         if(lServer!=null)
         {
            return new RevisionFilter(this, lServer);
         }
      }
      return null;
   }
   
   
   /**
    * The module name comes from cutting the last four characters, the length of ".vpp", off the
    * file name, so "model.vpp" gives "model"; no suffix check is made, and a shorter name throws.
    * A RevisionNode supplies its revision with source 1, a LeafFileNode its display name with
    * source 2, and any other node null with source 0. The method returns the first stored entry
    * that matches location, directory and module name and whose assignProjectName returns true.
    * Otherwise it builds a new entry.
    */
   public TeamworkItem getItemOf(CvsFolderNode aLeaf)
   {
      String lFile           = aLeaf.getFileName();
      int lExtPos            = lFile.length()-lExtension.length();
      String lName           = lFile.substring(0,lExtPos);
      String lDir            = aLeaf.getParentPath();
      RepoNode lRepo         = (RepoNode)aLeaf.getLocation();
      CvsRoot lLocation      = lRepo.getRoot();
      String lProjectName    = null;
      int lProjectSource     = 0;
      if(aLeaf instanceof RevisionNode)
      {
         lProjectName = ((RevisionNode)aLeaf).getRevision();
         lProjectSource = 1;
      }
      else if(aLeaf instanceof LeafFileNode)
      {
         lProjectName = ((LeafFileNode)aLeaf).getDisplayName();
         lProjectSource = 2;
      }
      
      FileSet lInfo  = connection.getCvsInfo();
      
      if(lInfo!=null)
      {
         FileEntry[] lEntries = lInfo.getEntries();
         if(lEntries!=null)
         {
            for(int lIdx=0,lLen=lEntries.length; lIdx<lLen; lIdx++)
            {
               FileEntry lEntry = lEntries[lIdx];
               // Because && short-circuits, assignProjectName runs only after the other three
               // checks pass, so entries that do not match are never touched.
               if(lEntry.getLocation().equals(lLocation) &&
                  lEntry.getDirectory().equals(lDir) &&
                  lEntry.getModuleName().equals(lName) &&
                  lEntry.assignProjectName(lProjectName))
               {
                  return lEntry;
               }
            }
         }//if(lEntries!=null)
      }//if(lInfo!=null)
      
      return new FileEntry(lLocation, lDir, lName, lProjectName, lProjectSource);
   }
   
   
   ////////////////////////////////////////////////////////////////
   private final CvsProvider2 connection;
   private static final String lExtension  = ".vpp";
   
}
