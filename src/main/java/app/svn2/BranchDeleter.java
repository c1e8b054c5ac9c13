/*
 * Decides whether to act on a project's whole parent URL or only on its own files there, and
 * reports the outcome as a ConflictItem. The client's splitLines output for the parent URL is read
 * as its child names. If every child is one of the project's three files, containsIgnoreCase gets
 * the parent URL; otherwise joinArray gets the file URLs. Either call also gets the PathHolder's
 * path, and the boolean it returns is the success flag.
 */
package app.svn2;

import java.util.ArrayList;
import java.util.List;

import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.vcs.model.ConflictItem;
import app.vcs.model.PathHolder;
import app.util.Logger;

public class BranchDeleter {
   private final SvnVcs context;

   public BranchDeleter(final SvnVcs context) {
      this.context = context;
   }

   public ConflictItem deleteBranch(final SvnProject item,
            final PathHolder temp) {
      SvnLocation source = item.getLocation();
      String location = source.getFullUrl();
      String name = temp.getPath();
      boolean isDeleted = false;
      SvnHelper helper = context.getClient();
      String parentLocation = source.getParentUrl();
      String children[] = helper.splitLines(parentLocation);
      String message = null;
      // A null or empty child list fails with a translated message, and no further client call is
      // made.
      if (children == null || children.length < 1) {
         Logger.logError("del branch fail, cannot find child in url: " + parentLocation);
         message = LanguageManager.getInstance().
                  translate("Cannot find child in url:" + parentLocation);
      }
      else {
         // Removes the last three characters and keeps the dot, e.g. '.../r/p.vpp' gives
         // '.../r/p.' and the siblings '.../r/p.mmh' and '.../r/p.dif'.
         String dir = location.substring(0, location.length() - 3);
         String mmhFile = dir + "mmh";
         String difFile = dir + "dif";
         String files[] = new String[] {
                  PathUtils.fileName(location),
                  PathUtils.fileName(mmhFile),
                  PathUtils.fileName(difFile)
         };
         // is there any child other than the project's own three files?
         boolean found = false;
         // found turns true at the first child that matches none of the three names exactly, case
         // included.
         for (String child1 : children) {
            boolean contained = false;
            for (String child2 : files) {
               if (child1.equals(child2)) {
                  contained = true;
                  break;
               }
            }
            if (!contained) {
               found = true;
               break;
            }
         }

         if (!found) {
            Logger.logDebug("del parent");
            isDeleted = helper.containsIgnoreCase(parentLocation, name);
         }
         else {
            Logger.logDebug("del 3 files ");
            // The project URL is always sent; the mmh and dif URLs are sent only when
            // isRepositoryPath accepts them.
            List<String> files1 = new ArrayList<String>();
            files1.add(location);
            if (context.isRepositoryPath(mmhFile))
               files1.add(mmhFile);
            if (context.isRepositoryPath(difFile))
               files1.add(difFile);
            isDeleted = helper.joinArray(files1.toArray(new String[files1.size()]), name);
         }
      }

      ConflictItem result = new ConflictItem();
      result.setSuccess(isDeleted);
      result.setMessage(message);
      return result;
   }
}
