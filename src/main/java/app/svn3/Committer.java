/*
 * Commits a project revision through a working folder beside the local file. The diff file is
 * copied to the .dif staging file, which is then added or resolved in svn. The project file is
 * copied to the .vpp working file, that file is resolved, and the whole folder is committed. The
 * project state's release is called for the item right after the commit, whatever its outcome. On
 * success the local file is refreshed from the project file and the result carries the given
 * revision. On failure the result carries the svn message, with one retry without a comment for
 * non-ASCII/UTF-8 errors if the user agrees.
 */
package app.svn3;

import java.io.File;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.db.FileUtils;
import app.i18n.LanguageManager;
import app.model8.NodeInfo;
import v.nodes2.RevisionNode;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

public class Committer {
   private final SvnPlugin plugin;
   private SvnClient client;

   public Committer(SvnPlugin plugin) {
      this.plugin = plugin;
      this.client = this.plugin.getSvnClient();
   }

   public NodeInfo commit(String projectName, String comment, ProjectItem item, File projectFile, File diffFile, int revision, ProgressHandle progress) {
      NodeInfo result = new NodeInfo();
      RevisionNode node = (RevisionNode)item;
      String name = node.getName17();
      File localFile = new File(node.getLocalPath());
      File workingFile = this.plugin.getWorkingFile(localFile, name);
      boolean copied = false;
      File stagingFile = this.plugin.getStagingFile(localFile, name, "dif");

      try {
         // Exceptions from setWritable are swallowed. A file that stays read-only makes the copy
         // fail, and the result then reports the folder as read-only.
         stagingFile.setWritable(true);
      } catch (Throwable ignored) {
         ;
      }

      // The project file is copied only after the diff copy worked, so copied is true only when
      // both copies succeeded.
      if(FileUtils.copyFile(diffFile, stagingFile)) {
         this.prepareFile(stagingFile);

         try {
            workingFile.setWritable(true);
         } catch (Throwable ignored) {
            ;
         }

         if(FileUtils.copyFile(projectFile, workingFile)) {
            copied = true;
         }
      }

      if(!copied) {
         result.setSuccess(false);
         result.setMessage(stagingFile.getParentFile().getAbsolutePath() + " is readonly");
      } else {
         this.client.resolve(workingFile.getAbsolutePath());
         String commitError = this.client.commit(workingFile.getParent(), comment);
         this.plugin.getProjectState().release(item, true);
         if(commitError == null) {
            this.restoreFile(workingFile, localFile, projectFile);
            result.setDepth(revision);
            result.setSuccess(true);
         } else {
            // A blank error text, unlike null, still counts as failure and is given a generic
            // message.
            if(commitError.trim().equals("")) {
               commitError = "SVN commit error.";
            } else {
               String lowerError = commitError.toLowerCase();
               // a comment svn cannot encode may be dropped to let the commit through
               if(lowerError.indexOf("non-ascii") != -1 && lowerError.indexOf("utf-8") != -1) {
                  LanguageManager languages = LanguageManager.getInstance();
                  if(Dialogs.confirm(this.plugin.getParentComponent(), languages.translate("Commit fail. Do you want to commit without comment?") + "\n\n" + commitError, languages.translate("Error"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                     commitError = this.client.commit(workingFile.getParent(), null);
                     if(commitError == null) {
                        this.restoreFile(workingFile, localFile, projectFile);
                        result.setDepth(revision);
                        result.setSuccess(true);
                        return result;
                     }
                  }
               }
            }

            result.setSuccess(false);
            result.setMessage(commitError);
         }
      }

      return result;
   }

   private void prepareFile(File file) {
      if(this.isUnversioned(file)) {
         this.client.add(file.getAbsolutePath());
      } else {
         this.client.resolve(file.getAbsolutePath());
      }
   }

   private boolean isUnversioned(File file) {
      if(file == null) {
         return false;
      } else {
         String status = this.client.getStatus(file.getAbsolutePath(), false, false);
         // A status starting with '?' means unversioned. A null or empty status is also treated as
         // unversioned, so prepareFile adds the file instead of resolving it.
         return status != null && !status.equals("")?status.charAt(0) == 63:true;
      }
   }

   private void restoreFile(File workingFile, File localFile, File sourceFile) {
      // The copy is skipped when the local file is the working file itself, because the commit
      // already used that file.
      if(!FileUtils.isSameFile(workingFile, localFile)) {
         FileUtils.copyFile(sourceFile, localFile);
      }

   }
}
