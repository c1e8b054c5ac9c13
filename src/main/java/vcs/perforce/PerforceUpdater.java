/*
 * After an update, syncs the branch's client workspace, locks the workspace .vpp named after the
 * update result's project, and copies the loaded project file over it. checkUpdate returns true
 * only when all of that finishes; a failed sync or any exception gives false.
 */
package vcs.perforce;

import java.io.File;

import app.checkin.serial.ProjectUpdateResult;
import app.commit.UpdateConfirmer;
import app.tree5.FileUtils;
import app.project.Project2;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class PerforceUpdater extends UpdateConfirmer {
   private final PerforceProvider context;

   public PerforceUpdater( PerforceProvider context ) {
      this.context = context;
   }

   @Override
   protected boolean checkUpdate( RemoteItem aRemoteFile, ProjectUpdateResult aCorrectedResult, Project2 aLoadedProject ) {
      try {
         PerforceFile lFile = (PerforceFile) aRemoteFile;
         PerforceConnection lConnection = lFile.getLocation().getConnection();
         String lClientName = lFile.getClientName();
         File lCurrent = aLoadedProject.getProjectFile();
         File lVppFile = context.getVppFile( lCurrent, aCorrectedResult.getProjectName() );

         final P4Adapter lP4 = context.getP4Helper();
         if(!lP4.syncFile(lConnection, lClientName)) {
            Logger.error("cvs update wrong");
            return false;
         }
         // The lock is taken with the .vpp file's own folder as the working directory.
         lP4.lockFile(lConnection, lVppFile.getAbsolutePath(), lClientName, lVppFile.getParentFile().getAbsolutePath());
         FileUtils.copyFile( lCurrent, lVppFile );
         return true;
      } catch( Exception e ) {
         Logger.error( "" );
         return false;
      }
   }
}
