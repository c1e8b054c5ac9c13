/*
 * Commits an SVN project within the ProjectCommitter workflow and supplies the repository steps:
 * exporting the stored dif and vpp files, finding the latest log revision, computing the next
 * version and uploading. sendFiles checks the working-copy folder with isQuoted and lets the
 * FileSender check for a newer revision. It then places the dif, optional gc and mmh files, puts
 * the mmh content into the vpp file, releases the lock and calls joinPaths. A null result reports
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
import app.commit.FileSender;
import app.commit.ProjectCommitter;
import app.commit.TeamworkSettings;
import app.filetree2.RevertSettings;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class SvnSendOperation extends ProjectCommitter {
   private final SvnVcs context;
   /**
    * Taken once from the context's client at construction, and shared by all steps.
    */
   private SvnHelper svn;

   public SvnSendOperation(final SvnVcs context) {
      this.context = context;
      svn = this.context.getClient();
   }

  /**
   * Exports the project's .dif file from the repository into a temp file.
   *
   * @return the exported file, or null on failure
   */
   @Override
   protected File resolveLocalCopy(RemoteItem source) {
      // Null is returned on an exception, on a false result from containsText, or when no file
      // exists afterwards.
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
      // A fresh temp directory holds the exported vpp under the display name. The caller owns the
      // returned stream, and the file is removed only at JVM exit.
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
   protected int lookupRevision(RemoteItem source, String path) {
      SvnProject item = (SvnProject)source;
      SvnLocation file = item.getLocation();
      String projectURL = file.getFullUrl();
      // The log runs from the item's revision, with -1 as the end argument. The last entry wins,
      // e.g. revisions 5, 7, 9 give 9, and an empty or null log gives 0.
      LogEntry entries[] = context.getLogEntries(projectURL, item.getRevisionNumber(), -1);

      return entries != null && entries.length > 0 ? entries[entries.length-1].getRevision() : 0;
   }

   @Override
   protected boolean processReply(int version, Counters result) {
      try {
         if (result == null)
            return false;

         // The threshold is 10 on the second counter: 9 gives false and 10 gives true. A null
         // result or an exception gives false.
         return result.getSecond() >= 10;
      }
      catch (Exception e) {
         Logger.logException(e);
         return false;
      }
   }

   private void restoreFile(File vpp, File src, File backup) {
      // src is overwritten from backup only when it is a different file from vpp.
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
         // Null or empty status text is treated as unversioned; otherwise the first character
         // decides. A null file counts as versioned.
         String text = svn.formatFlags(file.getAbsolutePath(), false, false);
         if (text == null || text.equals(""))
            return true;

         // status '?' marks a file that is not under version control
         return text.charAt(0) == '?';
      }
      else
         return false;
   }

   @Override
   protected int computeVersion(RemoteItem source, ProjectUpdateResult result, int previous) {
      SvnProject item = (SvnProject)source;
      // Latest revision plus one, e.g. 120 gives 121. A lookup of 0 or less falls back to the
      // item's revision plus one.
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
   protected CommitUpdateResult sendFiles(File vpp, File src, File mmh, RemoteItem source,
            TeamworkSettings settings,
            int coVersion,//neuer version
            File dif,
            File gc,
            boolean difMerged, FileSender sender1, RevertSettings revert) {
      Logger.logInfo(" --- send files to server ---  ");
      SvnProject item = (SvnProject)source;
      try {
         String displayName = item.getDisplayName();
         File vppFile = context.getVppFile(src, displayName);
         // If isQuoted rejects the vpp file's folder, the result carries only an error message and
         // no version.
         if (!svn.isQuoted(vppFile.getParent())) {
            Logger.logError("cannot svn update");
            CommitUpdateResult result2 = new CommitUpdateResult();
            result2.setCommitMessage("SVN update error.");
            return result2;
         }

         // Any non-null answer from the sender ends the upload before files are touched.
         CommitUpdateResult result = sender1.send(lookupRevision(source, src.getAbsolutePath()));
         if (result != null)
            return result;

         File difFile = context.getDifFile(src, displayName);
         FileUtils.copyFile(dif, difFile);
         File gcFile = context.getFileWithSuffix(src, displayName, "gc");
         // With gc null nothing is copied, and gcFile is registered only if it already exists.
         if (gc != null)
            FileUtils.copyFile(gc, gcFile);
         // Each file goes to isEmptyText when unversioned and to isBlankText otherwise.
         updateOrRevert(difFile);
         if (gcFile.exists())
            updateOrRevert(gcFile);
         // vpp is the commit's modification record: the update reads it back as the revision's mmh.
         File mmhFile = context.getMmhFile(src, displayName);
         // Unlike the alternate committer, this one registers the mmh file last, after dif and gc.
         FileUtils.copyFile(vpp, mmhFile);
         updateOrRevert(mmhFile);

         // The vpp file takes the incoming mmh content, so vpp and mmh swap places in the working
         // copy.
         FileUtils.copyFile(mmh, vppFile);
         svn.isBlankText(vppFile.getAbsolutePath());

         // the project's lock is released, else svn refuses the commit of the locked file
         context.getCommitHandler().getFilePath(item);

         // A null result from joinPaths on the folder, with the settings tag, means success; any
         // text is an error.
         String message = svn.joinPaths(vppFile.getParent(), settings.getTag());
         if (message == null) {
            restoreFile(vppFile, src, mmh);

            CommitUpdateResult result2 = new CommitUpdateResult();
            result2.setNewVersion(coVersion);
            return result2;
         }
         else if (message.trim().equals(""))
            message = "SVN commit error.";
         else {
            // A reply naming both 'non-ascii' and 'utf-8', in any case, offers a retry with a null
            // comment. A null retry result succeeds; otherwise the new text is the message.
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
                     CommitUpdateResult result2 = new CommitUpdateResult();
                     result2.setNewVersion(coVersion);
                     return result2;
                  }
               }
            }
         }

         // All failure paths end here; the result has a message and no new version.
         CommitUpdateResult result2 = new CommitUpdateResult();
         result2.setCommitMessage(message);
         return result2;
      }
      finally {}
   }
}
