/*
 * Removes a project from the repository for a revision node. It lists the node's folder first. If
 * every entry there is the project file or its companion .dif file, the whole folder is deleted in
 * one commit. Otherwise only the project file is deleted, plus the .dif file when it exists on the
 * server. Both paths use the comment text as the commit message. The returned item is enabled when
 * the deletion succeeded, and it carries a translated error label only when the folder listing is
 * null or empty.
 */
package app.svn3;

import java.util.ArrayList;

import app.db.SlashPathUtils;
import app.i18n.LanguageManager;
import app.model8.BaseItem;
import app.model8.TextValue;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import app.util.Logger;

public class BranchDeleter {
   private final SvnPlugin plugin;

   public BranchDeleter(SvnPlugin plugin) {
      this.plugin = plugin;
   }

   public BaseItem deleteBranch(RevisionNode node, TextValue comment) {
      ProjectLocation location = node.getInfo();
      String fileUrl = location.getFileUrl();
      String message = comment.getValue();
      SvnClient client = this.plugin.getSvnClient();
      String folderUrl = location.getFolderUrl();
      String[] children = client.listEntries(folderUrl);
      boolean deleted = false;
      String errorMessage = null;
      if(children != null && children.length >= 1) {
         // Cuts the last three characters, the extension, so that the companion name can be built;
         // for example .../p.vpp yields .../p.dif.
         String baseUrl = fileUrl.substring(0, fileUrl.length() - 3);
         String projectUrl = fileUrl;
         String diffUrl = baseUrl + "dif";
         String[] ownNames = new String[]{SlashPathUtils.getFileName(projectUrl), SlashPathUtils.getFileName(diffUrl)};
         boolean hasOtherChildren = false;
         String[] entries = children;
         int entryCount = children.length;

         // Stops at the first entry whose name equals neither own name. The comparison is exact,
         // so any other name, including one with a trailing slash, counts as a foreign child.
         for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
            String child = entries[entryIndex];
            boolean isOwn = false;
            String[] names = ownNames;
            int nameCount = ownNames.length;

            for(int nameIndex = 0; nameIndex < nameCount; ++nameIndex) {
               String ownName = names[nameIndex];
               if(child.equals(ownName)) {
                  isOwn = true;
                  break;
               }
            }

            if(!isOwn) {
               hasOtherChildren = true;
               break;
            }
         }

         // the whole folder goes only when it holds nothing but this project's files
         if(!hasOtherChildren) {
            deleted = client.deletePath(folderUrl, message);
         } else {
            ArrayList urls = new ArrayList();
            urls.add(projectUrl);
            // The project file is not checked on the server. Checking the .dif costs one more
            // listing of the folder.
            if(this.plugin.urlExists(diffUrl)) {
               urls.add(diffUrl);
            }

            deleted = client.deletePaths((String[])urls.toArray(new String[urls.size()]), message);
         }
      } else {
         Logger.warn("del branch fail, cannot find child in url: " + folderUrl);
         errorMessage = LanguageManager.getInstance().translate("Cannot find child in url:" + folderUrl);
      }

      BaseItem result = new BaseItem();
      result.setEnabled(deleted);
      result.setLabel(errorMessage);
      return result;
   }
}
