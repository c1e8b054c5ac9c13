/*
 * Copies the files chosen by a rename-pattern run into a depot directory and submits them in one
 * change. runRenamePattern stores the request before handing off to the inherited run, and
 * processFiles reads its workspace name, local folder and depot path from it. An existing
 * workspace is synced; otherwise a uniquely named one is created over the folder. Afterwards the
 * workspace is force-deleted and the request's name is cleared.
 */
package vcs.perforce;

import java.io.File;
import java.io.IOException;

import app.checkin.serial.ResultInfo;
import app.checkin.serial.SyncPatternRequest;
import app.commit.RenamePatternProcessor;
import app.tree5.FileUtils;
import app.util.Logger;

public class WorkspaceSynchronizer extends RenamePatternProcessor {
   private final PerforceProvider context;
   private PerforceSyncRequest syncRequest;

   public WorkspaceSynchronizer( PerforceProvider context ) {
      this.context = context;
   }

   @Override
   public ResultInfo runRenamePattern( SyncPatternRequest aRequest, String aBuildCommitComment ) {
      // Must be stored before super runs, since processFiles reads syncRequest and would throw a
      // NullPointerException on its first use otherwise.
      syncRequest = (PerforceSyncRequest) aRequest;
      return super.runRenamePattern( aRequest, aBuildCommitComment );
   }

   @Override
   protected ResultInfo processFiles( File[] lFilesForCheckin, String aComment ) {
      // Only null gets the default comment; an empty string is passed through as is.
      String lCommitComment = aComment == null ? "Synchronize pattern." : aComment;
      ResultInfo lFinalResult = new ResultInfo();
      context.getUpdateHandler().reset();
      final PerforceConnection lConnection = context.getCurrentConnection();
      String lWorkspaceName = syncRequest.getWorkspaceName();
      boolean lExist = true;
      if( lFilesForCheckin != null ) {

         File lTargetFolder = syncRequest.getDirectory();
         final String lTargetPath = syncRequest.getDepotPath();
         final P4Adapter lP4 = context.getP4Helper();

         if(lWorkspaceName != null) {
            lP4.syncDirectory(lConnection, lTargetPath, lWorkspaceName);
         } else {
            lExist = false;
            lWorkspaceName = context.getUniqueWorkspaceName(lConnection, "vpp4syncpat");
            final boolean lResult = lP4.submitFiles(lWorkspaceName, FileUtils.getCanonicalPathOrAbsolute(lTargetFolder), lTargetPath, lConnection, lCommitComment, null);
            if (!lResult) {
               String lErrMessage = "cannot create workspace " + lWorkspaceName + " , " + lConnection.getAddress();
               Logger.error( lErrMessage );
               lFinalResult.setErrorMessage( lErrMessage );
               return lFinalResult;
            }
         }


         String lLocalFileFolder = lTargetFolder.getAbsolutePath();

         // In a new workspace every file is added. In an existing one, a target that already
         // exists is locked before being overwritten, and a missing one is added after copying.
         for( File file : lFilesForCheckin ) {
            boolean lNeedAdd = false;
            File lTargetFile = new File(lTargetFolder, file.getName());
            if (!lExist) {
               lNeedAdd = true;
            } else {
               if(lTargetFile.exists()) {
                  lP4.lockFile( lConnection, lTargetFile.getAbsolutePath(), lWorkspaceName, lLocalFileFolder );
               } else {
                  lNeedAdd = true;
               }
            }
            FileUtils.copyFile( file, lTargetFile );
            if(lNeedAdd) {
               String lNative;
               try {
                  // The canonical path is preferred, falling back to the absolute path when
                  // resolving it fails.
                  lNative = lTargetFile.getCanonicalPath();
               } catch( IOException e ) {
                  Logger.logException( e );
                  lNative = lTargetFile.getAbsolutePath();
               }
               lP4.addFileTo( lConnection, lLocalFileFolder, lWorkspaceName, lNative );
            }
         }

         boolean lResult2 = lP4.editFile( lConnection, lWorkspaceName, lCommitComment );
         if (!lResult2) {
            lFinalResult.setErrorMessage( "Submit fail.");
         } else {
            lFinalResult.setSuccess( true );
         }
      } else {
         // A null file list counts as success without contacting the server.
         lFinalResult.setSuccess( true );
      }
      // This also removes a workspace that came with the request, not only one created here.
      // Clearing the name keeps the request from pointing to the deleted workspace.
      if(lWorkspaceName != null) {
         context.getP4Helper().forceDeleteClient( lConnection, lWorkspaceName, false );
         syncRequest.setWorkspaceName(null);
      }
      return lFinalResult;
   }

}
