/*
 * Brings a project's local vpp working directory up to date at the branch revision, copies the
 * project file onto the local vpp file, and refreshes the repository item.
 */
package app.cvs;

import java.io.File;

import app.checkin.serial.ProjectUpdateResult;
import app.commit.UpdateConfirmer;
import app.tree5.FileUtils;
import app.vcs.model.RemoteItem;
import app.project.Project2;
import app.util.Logger;

public class CvsUpdateCommand extends UpdateConfirmer {
     private final CvsProvider context;

     public CvsUpdateCommand(CvsProvider context) {
          this.context = context;
     }

     @Override
     protected boolean checkUpdate(RemoteItem repoItem,
         ProjectUpdateResult activeUpdate, Project2 project) {

          try {
               BranchItem branch = (BranchItem) repoItem;
               branch.getInfo();

               String revision = branch.getSubtitle();
               File systemDirectory = project.getProjectFile();

               File f = context.getVppFile(systemDirectory, activeUpdate.getProjectName());

               // The CVS update runs on the directory that holds the vpp file, at the branch
               // revision; a failed update returns false before anything is copied.
               String localPath = f.getParentFile().getAbsolutePath();
               if(!context.checkConnection(localPath, revision)) {
                    Logger.error("cvs update wrong");

                    return false;
               }

               FileUtils.copyFile(systemDirectory, f);

               // A failed refresh is only logged, and the update still counts as a success.
               try {
                    context.getRepositoryClient().refreshItem(branch);
               } catch (Exception e) {
                    Logger.logException(e);
               }

          } catch (Exception e) {
               // Any other exception, for example a failed cast of the item, returns false.
               Logger.error("");

               return false;
          }

          return true;
     }
}
