/*
 * Commits an SVN project within the ProjectCommitter2 workflow and supplies the repository steps:
 * exporting the stored dif and vpp files, finding the latest log revision, computing the next
 * version and uploading. uploadFiles checks the working-copy folder and lets the CommitCheckTask
 * look for a newer revision. It then places the mmh, dif and optional gc files, writes the mmh
 * content into the vpp file, releases the lock and calls joinPaths. A null result carries
 * coVersion; any text becomes the commit message.
 */
package app.svn2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.swing.JOptionPane;

import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.commit.Counters;
import app.commit.CommitCheckTask;
import app.commit.ProjectCommitter2;
import app.commit.TeamworkSettings;
import app.filetree2.RevertSettings;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class SvnSendAltOperation extends ProjectCommitter2 {
   private final SvnVcs context;
   /**
    * Taken once from the context's client at construction, and used by every step.
    */
   private SvnHelper svn;

   public SvnSendAltOperation(final SvnVcs context) {
      this.context = context;
      svn = this.context.getClient();
   }

  /**
   * Exports the project's .dif file from the repository into a temp file.
   *
   * @return the exported file, or null on failure
   */
   @Override
   protected File getLocalProjectFile(RemoteItem source) {
      // Null is returned on an exception, on a false result from containsText, or when no file is
      // left behind.
      File result = null;
      try {
         SvnProject item = (SvnProject)source;
         String path = PathUtils.join(item.getLocation().getParentUrl(),
                  item.getDisplayName() + ".dif");

         result = File.createTempFile("vptw_svn_gl_dif", "");
         result.deleteOnExit();
         if (!svn.containsText(result.getAbsolutePath(), path) ||
                  !result.exists())
            result = null;
      }
      catch (Exception e) {
         Logger.logException(e);
         result = null;
      }

      return result;
   }

   @Override
   protected InputStream openServerStream(RemoteItem source, String names[]) {
      SvnProject item = (SvnProject)source;
      SvnLocation file = item.getLocation();
      String displayName = item.getDisplayName();
      // The vpp is exported, under the display name, into a fresh temp directory. The caller owns
      // the returned stream, and the file stays until the JVM exits.
      File tempDir = FileUtils.createTempDirectory("tw_svn");
      File tempFile = new File(tempDir, displayName + ".vpp");
      tempFile.deleteOnExit();
      if (!svn.containsText(tempFile.getAbsolutePath(), file.getFullUrl())) {
         Logger.logError("cannot export");
         return null;
      }

      FileInputStream result = null;
      try {
         result = new FileInputStream(tempFile);
      }
      catch (FileNotFoundException e) {
         Logger.logException(e);
         result = null;
      }

      return result;
   }

   /**
    * Returns the revision of the last log entry starting at the item's
    * revision; the path parameter is ignored.
    * */
   @Override
   protected int getNextVersion(RemoteItem source, String path) {
      SvnProject item = (SvnProject)source;
      SvnLocation file = item.getLocation();
      String projectURL = file.getFullUrl();
      // Log entries start at the item's revision, with -1 as the end argument. The last entry's
      // revision is returned, so entries 5, 7, 9 give 9; no entries give 0.
      LogEntry entries[] = context.getLogEntries(projectURL, item.getRevisionNumber(), -1);

      return entries != null && entries.length > 0 ? entries[entries.length-1].getRevision() : 0;
   }

   @Override
   protected boolean needsRecommit(int version, Counters result) {
      try {
         if (result == null)
            return false;

         // A recommit is wanted once the second counter reaches 10: 9 gives false, 10 gives true.
         // A null result or any exception gives false.
         return result.getSecond() >= 10;
      }
      catch (Exception e) {
         Logger.logException(e);
         return false;
      }
   }

   @Override
   protected int resolveCommitVersion(RemoteItem source, ProjectUpdateResult result, int previous) {
      SvnProject item = (SvnProject)source;
      // The latest repository revision plus one, e.g. 120 gives 121. If the lookup gives 0 or
      // less, the item's own revision plus one is used.
      int newRevision = context.getLatestRevision(item.getUrl());
      if (newRevision <= 0) {
         Logger.logError("get Server Version Wrong , assume " +
                  item.getRevisionNumber() + " + 1 ");
         return item.getRevisionNumber() + 1;
      }
      else {
         return newRevision + 1;
      }
   }

   @Override
   protected CommitUpdateResult uploadFiles(File vpp, File src, File mmh, RemoteItem source,
            TeamworkSettings settings,
            int coVersion,//neuer version
            File dif,
            File gc,
            boolean difMerged, CommitCheckTask sender1, RevertSettings revert) {
      Logger.logInfo(" --- send files to server ---  ");
      SvnProject item = (SvnProject)source;
      try {
         String displayName = item.getDisplayName();
         File vppFile = context.getVppFile(src, displayName);
         if (!svn.isQuoted(vppFile.getParent())) {
            Logger.logError("cannot svn update");
            CommitUpdateResult result2 = new CommitUpdateResult();
            result2.setCommitMessage("SVN update error.");
            return result2;
         }

         // A non-null result from the newer-version check is returned as is, before any file is
         // copied.
         CommitUpdateResult result = sender1.runNewerVersionCheck(
                  getNextVersion(source, src.getAbsolutePath()));
         if (result != null)
            return result;

         // The incoming vpp goes into the mmh file, and the incoming mmh later goes into the vpp
         // file. Here the mmh is placed and registered before dif and gc.
         File mmhFile = context.getMmhFile(src, displayName);
         FileUtils.copyFile(vpp, mmhFile);
         File difFile = context.getDifFile(src, displayName);
         FileUtils.copyFile(dif, difFile);
         File gcFile = context.getFileWithSuffix(src, displayName, "gc");
         // When gc is null nothing is copied, and gcFile is registered only if it exists already.
         if (gc != null)
            FileUtils.copyFile(gc, gcFile);
         updateOrRevert(mmhFile);
         updateOrRevert(difFile);
         if (gcFile.exists())
            updateOrRevert(gcFile);

         FileUtils.copyFile(mmh, vppFile);
         svn.isBlankText(vppFile.getAbsolutePath());

         // the project's lock is released, else svn refuses the commit of the locked file
         context.getCommitHandler().getFilePath(item);

         // joinPaths on the folder with the settings tag returns null on success and otherwise
         // returns error text.
         String message = svn.joinPaths(vppFile.getParent(), settings.getTag());
         if (message == null) {
            // On success, src is restored from the mmh backup unless it is the vpp file itself,
            // and the result reports coVersion.
            restoreFile(vppFile, src, mmh);

            CommitUpdateResult result2 = new CommitUpdateResult();
            result2.setNewVersion(coVersion);
            return result2;
         }
         else if (message.trim().equals(""))
            message = "SVN commit error.";
         else {
            // An error that mentions both 'non-ascii' and 'utf-8', in any case, lets the user
            // retry with a null comment. A null from the retry succeeds as above; other text falls
            // through as the message.
            String lower = message.toLowerCase();
            if (lower.indexOf("non-ascii") != -1 && lower.indexOf("utf-8") != -1) {
               LanguageManager mgr = LanguageManager.getInstance();
               if (JOptionPane.showConfirmDialog(context.getPanel(),
                        mgr.translate("Commit fail. Do you want to commit without comment?") + "\n\n" + message,
                        mgr.translate("Error"),
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                  message = svn.joinPaths(vppFile.getParent(), null);
                  if (message == null) {
                     restoreFile(vppFile, src, mmh);
                     CommitUpdateResult result3 = new CommitUpdateResult();
                     result3.setNewVersion(coVersion);
                     return result3;
                  }
               }
            }
         }

         // Every failure ends here; the result carries the error text and no new version.
         CommitUpdateResult result2 = new CommitUpdateResult();
         result2.setCommitMessage(message);
         return result2;
      }
      finally {}
   }

   private void restoreFile(File vpp, File src, File backup) {
      if (!FileUtils.isSameFile(vpp, src))
         FileUtils.copyFile(backup, src);
   }

   private void updateOrRevert(File file) {
      if (isUnversioned(file))
         svn.isEmptyText(file.getAbsolutePath());
      else
         svn.isBlankText(file.getAbsolutePath());
   }

   private boolean isUnversioned(File file) {
      if (file != null) {
         // Null or empty status text counts as unversioned; any other text is judged by its first
         // character. A null file counts as versioned.
         String text = svn.formatFlags(file.getAbsolutePath(), false, false);
         if (text == null || text.equals(""))
            return true;

         // status '?' marks a file that is not under version control
         return text.charAt(0) == '?';
      }
      else
         return false;
   }
}
