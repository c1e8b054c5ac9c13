/*
 * Opens a given revision of a branch's modification history for comparison. openMmh exports the
 * .mmh file into a fresh temp folder and builds a project from it through ProjectBuilder. An
 * MmhVersionSource then exports other revisions into the same folder on demand. Null is returned
 * when the export fails or building throws.
 */
package vcs.perforce;

import java.io.File;

import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ExportTask;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.solsatia.ProjectBuilder;
import app.util.Logger;

public class MmhExporter {

   final PerforceProvider context;
   public MmhExporter( PerforceProvider aPerforceProvider ) {
      context = aPerforceProvider;
   }

   public ExportTask openMmh( PerforceFile aFile, int aTag, int aCacheSize, CompareProjectsOption aOption ) {
      final PerforceFile lFile = aFile;
      final PerforceLocation lLocation = lFile.getLocation();
      final String lFileName = lFile.getDisplayName();
      final PerforceConnection lConnection = lLocation.getConnection();
      final String lRemoteFolder = lLocation.getDirectory();
      final File lGlobalTempFolder = FileUtils.createTempDirectory( "tw_compare_p4" );
      final File lMMH = new File( lGlobalTempFolder, lFileName + ".mmh" );
      lMMH.deleteOnExit();
      // The server revision is one above the tag; for example, tag 3 exports revision 4.
      final boolean lResult = context.exportMmh( lConnection, lRemoteFolder, lFileName, lGlobalTempFolder, aTag + 1, null );
      if (!lResult ) {
         Logger.error( "cannot export mmh , " + lRemoteFolder + " , version " + (aTag + 1 ));
         return null;
      }
      MmhVersionSource lSource = new MmhVersionSource( this, lGlobalTempFolder, lFileName, lConnection, lRemoteFolder );
      try {
         return ProjectBuilder.buildProject( null, 0L, new ModificationsArchive(lMMH), aCacheSize, lSource );
      } catch( Exception e ) {
         Logger.logException( e );
         return null;
      }
   }
}
