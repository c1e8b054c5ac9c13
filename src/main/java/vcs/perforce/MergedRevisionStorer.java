/*
 * Records, in a branch's property file, which revisions of another file have been merged into it.
 * prepareProject syncs the property file into the branch's client workspace and reads it. It then
 * stores the merged revisions, plus a flag one above the server's latest revision, under the
 * source file's full path, and locks and rewrites the file. buildProjectResult hands back a
 * MergedRevisionCallback holding this object, the source path and the comment setting. Errors are
 * logged rather than thrown.
 */
package vcs.perforce;

import java.io.File;
import java.io.FileFilter;

import app.checkin.serial.RevisionMap;
import app.commit.ProjectSynchronizer;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.ItemListener2;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class MergedRevisionStorer extends ProjectSynchronizer {
   final PerforceProvider context;

   public MergedRevisionStorer( PerforceProvider p4Provider ) {
      context = p4Provider;
   }

   @Override
   protected void prepareProject( File aTargetDir,
                                  RemoteItem aFileFrom,
                                  RemoteItem aUpdatingFile,
                                  ProjectState aChangedState ) {
      Logger.debug("--- storeMergedRevision --- ");
      PerforceFile lUpdated = (PerforceFile) aUpdatingFile;
      PerforceFile lFileFrom = (PerforceFile) aFileFrom;
      PerforceConnection lConnection = lUpdated.getLocation().getConnection();
      String lClientName = lUpdated.getClientName();
      String lUpdatedDir = lUpdated.getLocation().getDirectory();
      String lUpdatedVersoionedFileName = lUpdated.getDisplayName();
      String lFileFromFileName = lFileFrom.getLocation().getFullPath();
      boolean lWithComments = aChangedState.getHandler().isWithComments();
      int[] lItems = aChangedState.getRevisions();
      File lTemp = FileUtils.createTempDirectory( "vptw_Perforce_smr" );
      try {
         // Synced before reading, so the revisions and flag are added to the workspace copy of the
         // property file.
         File lPropertyFile = context.getFileWithExtension( aTargetDir, lUpdatedVersoionedFileName, "prop" );
         context.getP4Helper().syncFileRevision( lConnection, PathUtils.join(lUpdatedDir, lPropertyFile.getName()), lClientName, -1, true );
         PropertyFileReader lReader = new PropertyFileReader();
         lReader.read( lPropertyFile );
         lReader.setRevisions( lFileFromFileName, lItems );
         setServerVersion( lReader, lFileFromFileName, lConnection, lUpdated.getLocation().getFullPath() );
         storeProperties(lUpdated, lReader, lPropertyFile, lWithComments);
      } catch( Exception e ) {
         Logger.error("error at Perforce set prop merged_rev ");
         Logger.logException( e );
      } finally {
         FileUtils.deleteRecursively( lTemp, (FileFilter) null );
      }
   }

   /**
    * Sets the flag for the source file to one more than the latest revision the adapter reports
    * for aLocalFileName; for example, a latest revision of 5 stores 6.
    */
   void setServerVersion( RevisionMap aMap, String lFileFromFileName, PerforceConnection aConnection, String aLocalFileName ) {
      int lServerVersoion = context.getP4Helper().latestRevisionOf(aConnection, aLocalFileName);
      Logger.debug("---------------- lServerVersoion " + lServerVersoion);
      aMap.setFlag( lFileFromFileName, lServerVersoion + 1 );
   }

   /**
    * Locks the property file in the branch's client workspace before writing it. If the write
    * returns false, an existing property file is deleted.
    */
   void storeProperties(PerforceFile aFile, PropertyFileReader aReader, File aPropertyFile, boolean aWithComments) {
      context.getP4Helper().lockFile( aFile.getLocation().getConnection(), aPropertyFile.getAbsolutePath(), aFile.getClientName(), aPropertyFile.getParentFile().getAbsolutePath() );
      boolean lSetAndBack = aReader.write( aPropertyFile, aWithComments );
      if(!lSetAndBack && aPropertyFile.exists()) {
         aPropertyFile.delete();
      }
   }

   @Override
   protected ItemListener2 buildProjectResult( File aTargetDir,
                                               RemoteItem aFileFrom,
                                               RemoteItem aUpdatingFile,
                                               ProjectState aChangedState ) {
      PerforceFile lFileFrom = (PerforceFile) aFileFrom;
      final String lFileFromFileName = lFileFrom.getLocation().getFullPath();
      boolean lWithComments = aChangedState.getHandler().isWithComments();

      // Only the source path and the comment setting are passed on; the target directory and the
      // state object are not kept.
      return new MergedRevisionCallback( this, lFileFromFileName, lWithComments);
   }

}
