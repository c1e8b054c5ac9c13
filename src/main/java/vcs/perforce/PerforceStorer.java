/*
 * Plugs Perforce into the generic commit flow: it fetches the server's .dif and .vpp copies of a
 * branch, works out version numbers, and uploads a commit. uploadFiles saves the property file
 * aside, syncs the branch directory and checks for a newer server version. It then locks the files
 * that already have changes and copies the new .vpp, .mmh, .dif and optional .gc files into the
 * client workspace. Finally it adds the files without changes and submits with the tag as comment.
 */
package vcs.perforce;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.commit.CommitCheckTask;
import app.commit.Counters;
import app.commit.ProjectCommitter2;
import app.commit.TeamworkSettings;
import app.filetree2.RevertSettings;
import app.tree5.FileUtils;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class PerforceStorer extends ProjectCommitter2 {
   private final PerforceProvider context;

   public PerforceStorer( PerforceProvider provider ) {
      context = provider;
   }

   /**
    * Exports the branch's .dif file, not its .vpp, by passing the name with .dif appended to
    * exportVpp with revision argument -1. On success the temp folder is kept until JVM exit and
    * the file is returned. Otherwise the folder is deleted at once and null is returned, as it is
    * after any exception.
    */
   @Override
   protected File getLocalProjectFile( RemoteItem rFile ) {
      try {
         PerforceFile lFile = (PerforceFile) rFile;
         final PerforceLocation lLocation = lFile.getLocation();
         final PerforceConnection lConnection = lLocation.getConnection();
         final String lRemoteFolder = lLocation.getDirectory();
         String lFileName = lFile.getDisplayName();

         final File lGlobalTempFolder = FileUtils.createTempDirectory( "vptw_p4_gl_dif" );

         String lFileExt = "dif";
         lFileName += "." + lFileExt;
         boolean lExportResult = context.exportVpp( lConnection, lRemoteFolder, lFileName, lGlobalTempFolder, -1 );
         if(lExportResult){
            File lFile2 = new File( lGlobalTempFolder, lFileName );
            if(lFile2.exists()) {
               FileUtils.deleteOnExitRecursively( lGlobalTempFolder );
               return lFile2;
            }
         }
         FileUtils.deleteRecursively( lGlobalTempFolder, (FileFilter) null );
      }
      catch( Exception e ) {
         Logger.logException( e );
      }
      return null;
   }

   /**
    * Exports the .vpp at the given base revision into a temp folder and returns an open stream on
    * it, which the caller must close. On export failure the folder is deleted and null is
    * returned; a missing file after a reported success also gives null.
    */
   @Override
   protected InputStream openServerStream( RemoteItem aFile, String[] aBaseRevision ) {
      PerforceFile lFile = (PerforceFile) aFile;
      final PerforceLocation lLocation = lFile.getLocation();
      final PerforceConnection lConnection = lLocation.getConnection();
      final String lRemoteFolder = lLocation.getDirectory();
      final String lFileName = lFile.getDisplayName();
      final File lGlobalTempFolder = FileUtils.createTempDirectory( "tw_p4_CPAUP" );
      final boolean lResult = context.exportVpp( lConnection, lRemoteFolder, lFileName, lGlobalTempFolder, aBaseRevision );
      if (lResult) {
         final File lVpp = new File( lGlobalTempFolder, lFileName + ".vpp" );
         lVpp.deleteOnExit();
         try {
            return new FileInputStream( lVpp );
         } catch( FileNotFoundException e ) {
            Logger.logException( e );
            return null;
         }
      }

      FileUtils.deleteRecursively( lGlobalTempFolder, (FileFilter) null );
      Logger.error( "export fail");
      return null;
   }

   /**
    * Asks the adapter for the file-log revision of the local .vpp beside lLocalFilePath, using
    * that file's working directory and the branch's client workspace.
    */
   @Override
   protected int getNextVersion( RemoteItem aItem, String lLocalFilePath ) {

      PerforceFile lFile = (PerforceFile) aItem;
      PerforceConnection lConnection = lFile.getLocation().getConnection();
      return context.getP4Helper().getFileLogRevision(lConnection, lFile.getClientName(), context.getVppFile(new File(lLocalFilePath), lFile.getDisplayName()).getAbsolutePath(), context.getWorkingDir(new File(lLocalFilePath)).getAbsolutePath());
   }

   /**
    * Takes the server's .vpp revision from the update result when there is one, else the base
    * version, and adds one. A result at revision 7 gives 8; no result with base 4 gives 5.
    */
   @Override
   protected int resolveCommitVersion( RemoteItem aItem, ProjectUpdateResult aResult, int aBaseVersion ) {
      if(aResult != null)
         return aResult.getVppRevision() + 1;
      return aBaseVersion + 1;
   }

   /**
    * True on every twentieth commit counted by aCommitsCount: 20, 40 and 60 qualify, 19 does not,
    * and 0 does too.
    */
   @Override
   protected boolean needsRecommit( int aCommitsCount, Counters aCounters ) {
      return aCommitsCount % 20 == 0;
   }

   /**
    * Writes the copy made aside back over the file and removes the copy; without a copy, as when
    * there was no property file or copying it failed, nothing happens.
    */
   private static void restoreSavedFile( File aSaved, File aTarget ) {
      if(aSaved != null && aSaved.exists()) {
         FileUtils.copyFile( aSaved, aTarget );
         aSaved.delete();
      }
   }

   @Override
   protected CommitUpdateResult uploadFiles( File aMmh,
                                             File aConflictedFile,
                                             File aVpp,
                                             RemoteItem aItem,
                                             TeamworkSettings aSettings,
                                             int aBaseVersion,
                                             File aDif,
                                             File aGCSettings,
                                             boolean aWasHashBrokenAtMerge,
                                             CommitCheckTask aChecker,
                                             RevertSettings aRevertSettings ) {

      String lTagName = aSettings.getTag();
      // An empty or blank tag falls back to Commit. as the submit comment.
      if( lTagName == null || lTagName.trim().equals( "" ) ) {
         lTagName = "Commit.";
      }

      PerforceFile lPer = (PerforceFile) aItem;
      final PerforceLocation lLocation = lPer.getLocation();
      String lFileCodeName = lPer.getDisplayName();
      final PerforceConnection lConnection = lLocation.getConnection();
      final String lRemoteFolder = lLocation.getDirectory();
      final String lClientName = lPer.getClientName();
      // All workspace paths are derived through the provider from aConflictedFile and the branch's
      // display name.
      File lLocalFolder = context.getWorkingDir( aConflictedFile );
      File lVppFile = context.getVppFile( aConflictedFile, lFileCodeName );
      File lMmhFile = context.getMmhFile( aConflictedFile, lFileCodeName );
      File lDifFile = context.getDifFile( aConflictedFile, lFileCodeName );
      File lGCFile = context.getFileWithExtension( aConflictedFile, lFileCodeName, "gc" );
      File lPropertyFile = context.getFileWithExtension( aConflictedFile, lFileCodeName, "prop" );
      boolean lExistsProperty = false;
      File lSavedPropertyFile = null;

      // The existing property file is copied to a temp file before the directory sync and written
      // back after the copies below, so it is submitted with its content from before the sync. A
      // failed copy leaves no saved file, and then nothing is written back.
      if(lPropertyFile.exists()) {
         lExistsProperty = true;
         try {
            lSavedPropertyFile = File.createTempFile( "vptw_p4_cmprop", "tmp" );
            FileUtils.copyFile( lPropertyFile, lSavedPropertyFile );
         } catch( Exception e ) {
            Logger.logException( e );
            if(lSavedPropertyFile != null) {
               lSavedPropertyFile.delete();
               lSavedPropertyFile = null;
            }
         }
      }

      final P4Adapter lP4 = context.getP4Helper();
      lP4.syncDirectory( lConnection, lRemoteFolder, lClientName );

      // Each flag is true when the provider reports no changes for that file; such files are added
      // after copying, while files with changes are locked before being overwritten. The .gc flag
      // is false whenever no .gc settings are given, and the property flag is false when there is
      // no property file.
      final boolean lIsMmhOld = !context.hasChanges( lConnection, lLocalFolder.getAbsolutePath(), lClientName, lMmhFile.getAbsolutePath() );
      final boolean lDifIsOld = !context.hasChanges( lConnection, lLocalFolder.getAbsolutePath(), lClientName, lDifFile.getAbsolutePath() );
      final boolean lGCIsOld = aGCSettings != null && !context.hasChanges( lConnection, lLocalFolder.getAbsolutePath(), lClientName, lGCFile.getAbsolutePath() );
      final boolean lPropertyIsOld = lExistsProperty && !context.hasChanges( lConnection, lLocalFolder.getAbsolutePath(), lClientName, lPropertyFile.getAbsolutePath() );

      // If a newer server version exists, the commit stops here, before anything is locked or
      // copied; only the saved property file is written back.
      CommitUpdateResult lCurrentServerFile = aChecker.runNewerVersionCheck( getNextVersion( aItem, aConflictedFile.getAbsolutePath() ) );
      if(lCurrentServerFile != null) {
         restoreSavedFile( lSavedPropertyFile, lPropertyFile );
         return lCurrentServerFile;
      }
      String lLocalFilePath = lLocalFolder.getAbsolutePath();
      lP4.lockFile(lConnection, lVppFile.getAbsolutePath(), lClientName, lLocalFilePath);
      if(!lIsMmhOld) {
         lP4.lockFile(lConnection, lMmhFile.getAbsolutePath(), lClientName, lLocalFilePath);
      }
      if(!lDifIsOld) {
         lP4.lockFile(lConnection, lDifFile.getAbsolutePath(), lClientName, lLocalFilePath);
      }
      if(!lGCIsOld) {
         lP4.lockFile(lConnection, lGCFile.getAbsolutePath(), lClientName, lLocalFilePath);
      }
      if(lExistsProperty && !lPropertyIsOld) {
         lP4.lockFile(lConnection, lPropertyFile.getAbsolutePath(), lClientName, lLocalFilePath);
      }

      // The .vpp is copied in every case and was locked above without a change check.
      FileUtils.copyFile( aVpp, lVppFile );
      FileUtils.copyFile( aMmh, lMmhFile );
      FileUtils.copyFile( aDif, lDifFile );
      if(aGCSettings != null) {
         FileUtils.copyFile( aGCSettings, lGCFile );
      }
      restoreSavedFile( lSavedPropertyFile, lPropertyFile );

      if(lIsMmhOld) {
         lP4.addFileTo( lConnection, lLocalFilePath, lClientName, lMmhFile.getAbsolutePath() );
      }
      if(lDifIsOld) {
         lP4.addFileTo( lConnection, lLocalFilePath, lClientName, lDifFile.getAbsolutePath() );
      }
      if(lGCIsOld) {
         lP4.addFileTo( lConnection, lLocalFilePath, lClientName, lGCFile.getAbsolutePath() );
      }
      if(lExistsProperty && lPropertyIsOld) {
         lP4.addFileTo( lConnection, lLocalFilePath, lClientName, lPropertyFile.getAbsolutePath() );
      }

      CommitUpdateResult lResult = new CommitUpdateResult();
      // The submit uses the tag as comment. On success the committed .vpp also replaces
      // aConflictedFile, and aBaseVersion itself is recorded as the new version, with no increment
      // here.
      boolean lSubmitResult = lP4.editFile( lConnection, lClientName, lTagName );
      if(!lSubmitResult) {
         lResult.setCommitMessage( "Submit fail.");
      }
      else {
         FileUtils.copyFile( aVpp, aConflictedFile);
         lResult.setNewVersion( aBaseVersion );
      }
      return lResult;
   }

}
