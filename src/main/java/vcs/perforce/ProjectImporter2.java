/*
 * Imports a local project file into the depot as a new branch. importProject creates a temporary
 * workspace over the target depot directory, rooted in a local temp folder, and copies the file
 * into it as <path>.vpp. It then adds and submits the file and deletes the workspace. On success
 * the returned ItemRef is selected and carries a PerforceFile for the new location; otherwise it
 * carries an error message, and the temp folder is deleted in every case.
 */
package vcs.perforce;

import java.io.File;
import java.io.FileFilter;

import app.tree5.FileUtils;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import app.util.Logger;

public class ProjectImporter2 {
   private final PerforceProvider context;

   public ProjectImporter2( PerforceProvider p4Provider ) {
      context = p4Provider;
   }

   public ItemRef importProject( ItemConstants aConstants, File aFile ) {
      ItemRef lFinalResult = new ItemRef();
      // The branch value of the constants serves as the submit comment, with Import project. when
      // it is empty or blank. The url is the depot directory, and the path is the file name
      // without extension.
      String lUserName = aConstants.getBranch();
      ConnectionSpec lParent = (ConnectionSpec) aConstants.getParent();
      String lRemoteFilePath = aConstants.getUrl();
      String lRemoteFileName = aConstants.getPath();
      File lFile = aFile;
      boolean lError = false;
      if(lUserName == null || lUserName.trim().equals("")) {
         lUserName = "Import project.";
      }


      File lTempFolder = FileUtils.createTempDirectory( "vptw_p4_im" );
      try {
         PerforceConnection lConnection = lParent.getSpec();
         String lWorkspaceName = "vptw_ws_" + System.currentTimeMillis();
         final P4Adapter lP4 = context.getP4Helper();

         String lFolderFromPath = FileUtils.getCanonicalPathOrAbsolute( lTempFolder );
         final boolean lResult = lP4.submitFiles(lWorkspaceName, lFolderFromPath, lRemoteFilePath, lConnection, "vptw p4 temp workspace for import project.", null);
         try {

         if(!lResult) {
            Logger.error("import project createWorkspace fail, lWorkspaceName " + lWorkspaceName + " lConnectionData " + lConnection.getAddress());
            lError = true;
            lFinalResult.setErrorMessage( "Create workspace fail, Workspace Name: " + lWorkspaceName );
         }
         else {
            final String lVppName = lRemoteFileName + ".vpp";
            File lDest = new File( lTempFolder, lVppName );
            // Needed when the path value contains folders; for example, sub/main gives
            // sub/main.vpp inside the temp folder.
            lDest.getParentFile().mkdirs();
            FileUtils.copyFile( lFile, lDest );

            boolean lBool = lP4.addFile( lConnection,lWorkspaceName, FileUtils.getCanonicalPathOrAbsolute( lDest ), lFolderFromPath);
            if (!lBool) {
               Logger.error("import project add fail, lWorkspaceName " + lWorkspaceName + " lConnectionData " + lConnection.getAddress());
               lError = true;
               lFinalResult.setErrorMessage("Add fail, Workspace Name: " + lWorkspaceName);
            } else {
               boolean lResult3 = lP4.editFile( lConnection, lWorkspaceName, lUserName );
               if (!lResult3) {
                  Logger.error( "import project submit fail, lWorkspaceName " + lWorkspaceName + " lConnectionData " + lConnection.getAddress() );
                  lError = true;
                  lFinalResult.setErrorMessage( "Submit fail, Workspace Name: " + lWorkspaceName );
               }
            }
         }
         } finally {
         // The workspace is deleted after every attempt, successful or not.
         lP4.deleteClient( lConnection, lWorkspaceName );
         }
         // Skipped when any step above threw, because the exception jumps straight to the outer
         // catch.
         if (!lError) {
            lFinalResult.setSelected( true );
            // The location's file name gets .vpp appended, matching the name that was submitted.
            PerforceLocation lLocation = new PerforceLocation( lConnection, lRemoteFilePath, lRemoteFileName + ".vpp" );
            PerforceFile lBranch = new PerforceFile( lLocation );
            lFinalResult.setItem( lBranch );
         }
      }
      catch( Exception e ) {
         Logger.logException( e );
         lFinalResult.setErrorMessage( "Import project fail: " + e.getMessage() );
      } finally {
         FileUtils.deleteRecursively( lTempFolder, (FileFilter) null );
      }
      return lFinalResult;
   }
}
