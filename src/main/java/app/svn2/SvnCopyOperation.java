/*
 * Confirms an update by copying the project file over the project's vpp file in the working copy.
 * The client's isQuoted must first accept the vpp file's folder. If it does not, or if any
 * exception is thrown, checkUpdate returns false.
 */
package app.svn2;

import java.io.File;

import app.checkin.serial.ProjectUpdateResult;
import app.commit.UpdateConfirmer;
import app.tree5.FileUtils;
import app.project.Project2;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class SvnCopyOperation extends UpdateConfirmer {
   private final SvnVcs context;

   public SvnCopyOperation(final SvnVcs context) {
      this.context = context;
   }

   @Override
   protected boolean checkUpdate(RemoteItem source, ProjectUpdateResult lChecker,
            Project2 cdlProject) {
      try {
         File file = cdlProject.getProjectFile();
         File file2 = context.getVppFile(file, lChecker.getProjectName());
         if (!context.getClient().isQuoted(file2.getParentFile().getAbsolutePath())) {
            Logger.logError("svn update wrong");
            return false;
         }
         FileUtils.copyFile(file, file2);
      }
      catch (Exception e) {
         Logger.logError("");
         return false;
      }

      return true;
   }
}
