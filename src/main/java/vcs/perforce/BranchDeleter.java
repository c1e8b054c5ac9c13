/*
 * Deletes a branch from the depot by removing its .vpp, .mmh, .dif and .prop files in one submit.
 * deleteBranch derives the base path from the branch's full path and creates a temporary workspace
 * over the branch's parent directory, rooted in a fresh local temp folder. It syncs and marks each
 * of the four files, then submits with the comment taken from the settings' path value. The
 * outcome and any error text go into a ConflictItem, and the temp folder is removed afterwards.
 */
package vcs.perforce;

import java.io.File;

import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.ConflictItem;
import app.vcs.model.PathHolder;

public class BranchDeleter {
   private final PerforceProvider context;

   public BranchDeleter( PerforceProvider perforceProvider ) {
      context = perforceProvider;
   }

   public ConflictItem deleteBranch( PerforceFile aBranch, PathHolder aSettings ) {
      ConflictItem lFinalResult = new ConflictItem();
      final P4Adapter lP4 = context.getP4Helper();

      String lCommitComment = aSettings.getPath();
      PerforceFile lBranch = aBranch;
      PerforceLocation lLocation = lBranch.getLocation();
      PerforceConnection lConnection = lLocation.getConnection();
      String lFullPath = lLocation.getFullPath();
      // Drops the last four characters, so //depot/p/main.vpp becomes //depot/p/main; a full path
      // shorter than four characters throws StringIndexOutOfBoundsException.
      String lFullPathWithouyExt = lFullPath.substring( 0, lFullPath.length() - 4 );
      String lRemoteFolder = PathUtils.parentPath(lFullPathWithouyExt);
      String lRemoteFileName = PathUtils.fileName( lFullPathWithouyExt );
      // Time-stamped so that repeated calls get different workspace names.
      String lWorkspaceName = "vptw_ws_" + System.currentTimeMillis();
      File lTempFolder = FileUtils.createTempDirectory( "vptw_p4_db" );
      String lFolderFromPath = lTempFolder.getAbsolutePath();
      String lErrMessage = null;
      final boolean lResult = lP4.submitFiles(lWorkspaceName, lFolderFromPath, PathUtils.parentPath(lFullPathWithouyExt), lConnection, "vptw p4 temp workspace for delete branch.", null);
      if (!lResult) {
         lErrMessage = "Cannot create workspace.";
      }
      else {
         String[] lSuffixes = new String[]{"vpp", "mmh", "dif", "prop" };
         // The results of sync and delete are not checked, so a missing file does not stop the
         // loop or change the outcome. Success rests only on the submit below.
         for( String suffix : lSuffixes ) {
            String lLocationPath = PathUtils.join( lRemoteFolder, lRemoteFileName + "." + suffix );
            lP4.syncFileTo( lConnection , lLocationPath, lWorkspaceName );
            lP4.deleteFile( lConnection, lLocationPath, lWorkspaceName );
         }

         if(lCommitComment == null || lCommitComment.trim().equals("")) {
            lCommitComment = "Delete branch.";
         }

         boolean lResult3 = lP4.editFile( lConnection, lWorkspaceName, lCommitComment );
         if (!lResult3) {
            lErrMessage = "Delete branch fail, path: " + lFullPathWithouyExt;
         } else {
            lFinalResult.setSuccess( true );
         }
         // The temporary workspace is removed whether the submit succeeded or not, but not when
         // creation failed. The temp folder is deleted afterwards in either case.
         lP4.deleteClient(lConnection, lWorkspaceName);
      }
      FileUtils.deleteRecursively( lTempFolder );
      lFinalResult.setErrorMessage( lErrMessage );
      return lFinalResult;
   }
}
