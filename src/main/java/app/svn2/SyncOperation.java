/*
 * Copies the files from a rename-pattern run into the request's directory and hands them to the
 * repository. runRenamePattern must store the request first, because processFiles reads its
 * directory. If the parent URL, built from the project settings and getRepoName2, is a repository
 * path, the directory goes through isQuoted, new files go through isEmptyText, and joinPaths
 * follows. Otherwise replaceFirst sends the directory to that URL.
 */
package app.svn2;

import java.io.File;

import app.checkin.serial.ResultInfo;
import app.checkin.serial.SyncPatternRequest;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.commit.RenamePatternProcessor;
import app.i18n.LanguageManager;
import app.util.Logger;

public class SyncOperation extends RenamePatternProcessor {
   private final SvnVcs context;
   private SyncPatternRequest request;

   public SyncOperation(final SvnVcs context) {
      this.context = context;
   }

   @Override
   public ResultInfo runRenamePattern(final SyncPatternRequest request,
            final String comment) {
      this.request = request;
      return super.runRenamePattern(request, comment);
   }

   @Override
   protected ResultInfo processFiles(File innerFiles[], String comment) {
      if (comment == null)
         comment = "Synchronize pattern.";

      ResultInfo result = new ResultInfo();
      context.getUpdateHandler().getDisplayName();

      // A null file array counts as success, and nothing is done.
      if (innerFiles != null) {
         String repoUrl = context.getContext().getProject().getLocale();

         String parentUrl = PathUtils.join(repoUrl, context.getRepoName2());
         File directory = request.getDirectory();
         SvnHelper helper = context.getClient();
         // isRepositoryPath is called once, and its answer selects both the copy behaviour and the
         // final client call.
         boolean inRepository = context.isRepositoryPath(parentUrl);
         if (inRepository && !helper.isQuoted(directory.getAbsolutePath())) {
            Logger.logError("cannot svn update");
            result.setErrorMessage("SVN update error.");
            return result;
         }

         for (File innerFile : innerFiles) {
            File targetFile = new File(directory, innerFile.getName());
            // A file is new only in the repository case and only if it was absent before the copy,
            // so overwritten files skip isEmptyText.
            boolean isNewFile = false;
            if (inRepository && !targetFile.exists())
               isNewFile = true;
            FileUtils.copyFile(innerFile, targetFile);
            if (isNewFile)
               helper.isEmptyText(targetFile.getAbsolutePath());
         }

         if (inRepository) {
            // Non-null text from joinPaths is logged and returned as the error; null means
            // success.
            String commitError = helper.joinPaths(directory.getAbsolutePath(), comment);
            if (commitError != null) {
               Logger.logError("lCommitError: " + commitError);

               result.setErrorMessage(commitError);
               return result;
            }
            result.setSuccess(true);
         }
         else {
            // Any non-null text from replaceFirst fails with a translated message that names
            // parentUrl rather than the returned text.
            String importError = helper.replaceFirst(
                     directory.getAbsolutePath(), parentUrl, comment);
            if (importError != null) {
               result.setErrorMessage(LanguageManager.getInstance().
                        translate("SVN import fail: ") + parentUrl);
               return result;
            }
            result.setSuccess(true);
         }
      }
      else {
         result.setSuccess(true);
      }

      return result;
   }
}
