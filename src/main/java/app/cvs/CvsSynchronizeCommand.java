/*
 * Stores a set of files in a CVS working directory and commits them. If the directory is not yet
 * under CVS, it is first imported as a module and checked out there. The request comes from
 * runRenamePattern, and the base class then calls processFiles.
 */
package app.cvs;

import java.io.File;

import app.checkin.serial.ResultInfo;
import app.checkin.serial.SyncPatternRequest;
import app.commit.RenamePatternProcessor;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;

public class CvsSynchronizeCommand extends RenamePatternProcessor {
     private final CvsProvider context;
     /**
      * Set by runRenamePattern and read by processFiles for the target directory, so processFiles
      * relies on that call having come first.
      */
     private SyncPatternRequest request;

     public CvsSynchronizeCommand(CvsProvider context) {
          this.context = context;
     }

     @Override
     public ResultInfo runRenamePattern(SyncPatternRequest request, String sp) {

          this.request = request;

          return super.runRenamePattern(request, sp);
     }

     @Override
     protected ResultInfo processFiles(File[] files, String pattern) {

          // The pattern doubles as the import and commit message, with a fixed default when it is
          // null.
          String replacement = pattern == null ? "Synchronize pattern." : pattern;
          ResultInfo info = new ResultInfo();

          context.getStatusTracker().reset();

          // A null file array is treated as nothing to do and reported as success.
          if(files == null) {
               info.setSuccess(true);
          } else {

               CvsClient commands = context.getClient();
               File directory = request.getDirectory();

               // A "CVS" subdirectory is taken to mean the directory is already a working copy, so
               // it only needs updating.
               boolean repositoryPresent = new File(directory,  "CVS").exists();
               CvsRoot root = context.getCurrentRoot();

               if(repositoryPresent) {
                    boolean res = context.checkConnection(directory.getAbsolutePath(), (String) null);
                    if(!res) {
                         info.setErrorMessage(LanguageManager.getInstance().translate("CVS update failed"));
                         return info;
                    }
               } else {
                    String moduleName = "vp_design_pattern_repo";
                    // The directory is imported as a fixed module name with the tag for revision
                    // 1, then checked out over itself to become a working copy.
                    boolean b = commands.importModule(root, directory.getAbsolutePath(), moduleName,
                            replacement, "vptw", CvsTagNames.buildTag(null, 1));
                    if(!b) {
                         info.setErrorMessage(LanguageManager.getInstance().translate("CVS Improt failed"));
                         return info;
                    }
                    b = commands.checkout(root, moduleName, directory);
                    if(!b) {
                         info.setErrorMessage(LanguageManager.getInstance().translate("CVS Checkout failed"));
                         return info;
                    }
               }

               for(File file : files) {
                    File fTarget = new File(directory,  file.getName());

                    // Only files that did not exist in the target before the copy are added as
                    // binaries; existing ones are simply overwritten.
                    boolean uploadedFile = !fTarget.exists();
                    FileUtils.copyFile(file, fTarget);
                    if(uploadedFile) commands.addBinary(root, fTarget);
               }

               // The commit returns null on success or an error text, which becomes the result's
               // message.
               pattern = commands.commit(directory.getAbsolutePath(), replacement);

               if(pattern != null)
                    info.setErrorMessage(pattern);
               else
                    info.setSuccess(true);
          }

          return info;
     }
}
