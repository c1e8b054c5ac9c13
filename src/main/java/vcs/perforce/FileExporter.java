/*
 * Exports chosen revisions of a branch's .vpp, .mmh and .dif files into a directory under
 * revision-numbered names. exportFiles creates a temporary workspace over the branch's directory,
 * rooted in a local temp folder. For each requested revision it syncs the files into that folder
 * and copies them to the export directory, asking the provider which .mmh and .dif revisions go
 * with each .vpp revision. The three returned arrays line up index by index with the requested
 * revisions, and the workspace and temp folder are removed in every case, including failure.
 */
package vcs.perforce;

import java.io.File;
import java.nio.file.Files;

import app.checkin.serial.ExportRevisionsData;
import app.commit.VersionedFileMover;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class FileExporter extends VersionedFileMover {
   private final PerforceProvider context;

   public FileExporter( PerforceProvider aProvider ) {
      context = aProvider;
   }

   public ExportRevisionsData exportFiles( File aExportDir, RemoteItem aRemote, int[] aRevisions ) {

      PerforceFile lBranch = (PerforceFile) aRemote;
      PerforceLocation lLocation = lBranch.getLocation();
      PerforceConnection lConnection = lLocation.getConnection();
      String lRemoteFolder = lLocation.getDirectory();
      String lFileName = lBranch.getDisplayName();
      // Each array has one slot per requested revision; an .mmh or .dif slot stays null when that
      // revision has no matching file.
      File[] lVppFiles = new File[ aRevisions.length ];
      File[] lMmhFiles = new File[ aRevisions.length ];
      File[] lDifFiles = new File[ aRevisions.length ];
      String lWorkspaceName = "vptw_ws_" + System.currentTimeMillis();
      File lTempFolder = FileUtils.createTempDirectory( "vptw_p4_er" );
      String lFolderFromPath = lTempFolder.getAbsolutePath();
      try {
         final P4Adapter lP4 = context.getP4Helper();
         final boolean lResult = lP4.submitFiles(lWorkspaceName, lFolderFromPath, lRemoteFolder, lConnection, "vptw p4 temp workspace.", null);
         if (!lResult) {
            Logger.error("exportFile createWorkspace fail, lWorkspaceName " + lWorkspaceName + " lConnectionData " + lConnection.getAddress());
            // The finally block still runs after this return, so deleting the workspace is
            // attempted even though creating it failed.
            return null;
         }


         for( int i = 0; i < aRevisions.length; i++ ) {
            int rec = aRevisions[i];
            // A resolved value of zero or less means there is no matching .mmh (or .dif) revision,
            // and its sync and copy below are skipped.
            int mmh = context.resolveRevision( lConnection, lRemoteFolder, lFileName, "mmh", rec );
            int dif = context.resolveRevision( lConnection, lRemoteFolder, lFileName, "dif", rec );

            lP4.syncFileRevision( lConnection, PathUtils.join(lRemoteFolder, lFileName + ".vpp"), lWorkspaceName, rec, true );

            final String lFile = buildVersionedName( lFileName, "vpp", rec );
            File lDestVpp = new File( aExportDir, lFile );
            File lSrcVpp = new File( lTempFolder, lFileName + ".vpp" );
            // When the sync left no file, nothing is copied, but the destination path is still
            // recorded in the array.
            if(lSrcVpp.exists()) {
              FileUtils.copyFile( lSrcVpp, lDestVpp );
            }
            lVppFiles[ i ] = lDestVpp;

            if(mmh > 0) {
               lP4.syncFileRevision( lConnection, PathUtils.join(lRemoteFolder, lFileName + ".mmh"), lWorkspaceName, mmh, true );

               // Named after the requested .vpp revision rather than the resolved .mmh revision,
               // so all files of one export step share a number.
               final String lFile2 = buildVersionedName( lFileName, "mmh", rec );
               File lDestMmh = new File( aExportDir, lFile2 );
               File lSrcMmh = new File( lTempFolder, lFileName + ".mmh" );
               if(lSrcMmh.exists()) {
                  FileUtils.copyFile( lSrcMmh, lDestMmh );
               }
               lMmhFiles[ i ] = lDestMmh;
            }

            if(dif > 0) {
               lP4.syncFileRevision( lConnection, PathUtils.join(lRemoteFolder, lFileName + ".dif"), lWorkspaceName, dif, true );

               final String lFile3 = buildVersionedName( lFileName, "dif", rec );
               File lDestDif = new File( aExportDir, lFile3 );
               File lSrcDif = new File( lTempFolder, lFileName + ".dif" );
               if(lSrcDif.exists()) {
                  FileUtils.copyFile( lSrcDif, lDestDif );
               }
               lDifFiles[ i ] = lDestDif;
            }
         }
      } catch( Exception e ) {
         Logger.logException( e );
         return null;
      } finally {
         // The workspace is removed whether or not the export completed.
         try {
            context.getP4Helper().deleteClient( lConnection, lWorkspaceName );
         } catch( Exception e ) {
            Logger.logException( e );
         }
         // This deletes the temp folder together with any synced files in it.
         deleteRecursively( lTempFolder );
      }
      ExportRevisionsData lData = new ExportRevisionsData();
      lData.setVppsFiles( lVppFiles );
      lData.setMmhFiles( lMmhFiles );
      lData.setDifFiles( lDifFiles );
      return lData;
   }

   /**
    * Deletes depth first and deletes a symbolic link itself without following it. listFiles
    * returns null for a plain file, which ends the recursion.
    */
   private static void deleteRecursively( File aFile ) {
      File[] lChildren = Files.isSymbolicLink( aFile.toPath() ) ? null : aFile.listFiles();
      if( lChildren != null ) {
         for( File lChild : lChildren ) {
            deleteRecursively( lChild );
         }
      }
      aFile.delete();
   }

}
