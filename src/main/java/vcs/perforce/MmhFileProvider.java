/*
 * Supplies the hash reader with a branch's .mmh file: getHashFile exports the revision the item
 * carries into the given folder and returns the expected path there, whether or not the export
 * succeeded.
 */
package vcs.perforce;

import java.io.File;

import app.commit.ProjectHashReader;
import app.vcs.model.RemoteItem;

public class MmhFileProvider extends ProjectHashReader {
   private final PerforceProvider context;

   public MmhFileProvider( PerforceProvider context ) {
      this.context = context;
   }

   @Override
   protected File getHashFile( RemoteItem aFile, File aFolder ) {
      PerforceFile lFile = (PerforceFile) aFile;
      String lFileName = lFile.getDisplayName();
      PerforceConnection lConnection = lFile.getLocation().getConnection();
      String lRemoteFolder = lFile.getLocation().getDirectory();
      context.exportMmh( lConnection, lRemoteFolder, lFileName, aFolder, lFile.getRevisionNumber(), null );
      return new File( aFolder, lFileName + ".mmh" );
   }
}
