package vcs.perforce;

import java.io.File;

import app.vcs.model.ItemListener2;
import app.vcs.model.RemoteItem;

/**
 * Applies the same server-version update to each item that an update reaches, using the
 * merged-from path and the comment flag captured at creation.
 */
class PropertyCallback implements ItemListener2 {
   final String name;
   final boolean flag;
   final MergedRevisionStorer storer;

   PropertyCallback( MergedRevisionStorer owner, String name, boolean flag) {
      storer = owner;
      this.name = name;
      this.flag = flag;
   }

   public void onItem( RemoteItem aItemTo ) {
      PerforceFile lIt = (PerforceFile) aItemTo;
      String lTargetFileName = lIt.getLocalPath();
      File lFile = new File( lTargetFileName );
      File lPropertyFile = storer.context.getFileWithExtension( lFile, lIt.getDisplayName(), "prop" );
      PropertyFileReader lReader = new PropertyFileReader();
      // This reads the local property file as it stands, with no sync first, unlike
      // prepareProject.
      lReader.read( lPropertyFile );
      storer.setServerVersion( lReader, name, lIt.getLocation().getConnection(), lIt.getLocation().getFullPath() );
      storer.storeProperties(lIt, lReader, lPropertyFile, flag);
   }
}
