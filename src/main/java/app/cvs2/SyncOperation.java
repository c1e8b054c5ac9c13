/*
 * Publishes pattern files to a CVS-managed local directory. After refreshing lock status, it
 * either updates an existing checkout or imports and then checks out the pattern repository. It
 * then copies each pattern file in, adds new ones as binary and commits. Failure reasons are set
 * on the returned ResultFlag, whose success is set only when patterns is null or the commit
 * succeeds.
 */
package app.cvs2;

import java.io.File;

import app.db.FileUtils;
import app.i18n.LanguageManager;
import app.model8.FileSelection;
import app.model8.ResultFlag;

public class SyncOperation {

  private final CvsProvider owner;

  public SyncOperation( CvsProvider cvsProvider ) {
    owner = cvsProvider;
  }

  public ResultFlag synchronize( FileSelection selection,
      File[] patterns, String message_ ) {
    String message = message_;
    // Only null is replaced; an empty message is passed on as it is.
    if ( message == null ) {
      message = "Synchronize pattern.";
    }
    ResultFlag result = new ResultFlag();
    owner.getRefresher().refresh();
    // With no patterns, the refresh above is the only work done and the result is success.
    if ( patterns == null ) {
      // re-synch but no new patterns
      result.setSuccess( true );
      return result;
    }
    CvsClient client = owner.getClient();
    File patternDir = selection.getSourceFile();
    // if already exists, list, compare and update
    boolean created = new File( patternDir, "CVS" ).exists();
    CvsRoot root = owner.getRepository();
    // A CVS subdirectory inside the pattern directory marks it as already checked out, so only an
    // update is needed.
    if ( created ) {
      // prepare
      if ( !owner.updateLocal( patternDir.getAbsolutePath(),  null ) ) {
        result.setReason( LanguageManager.getInstance().translate( "CVS update failed") );
        return result;
      }
    } else {
      // On first use the directory's contents are imported as this remote module and then checked
      // back out, which turns the directory into a working copy for the commit.
      String remoteRepository = "vp_design_pattern_repo";
      if ( !client.importFiles( root, patternDir.getAbsolutePath(),
          remoteRepository, message, CvsProvider.MODULE_NAME, VersionTags.tagFor( null, 1 ) ) ) {
        // import failed
        result.setReason( LanguageManager.getInstance().translate( "CVS Improt failed") );
        return result;
      }
      if ( !client.checkoutLocal( root, remoteRepository, patternDir ) ) {
        result.setReason( LanguageManager.getInstance().translate( "CVS Checkout failed") );
        return result;
      }
    }
    // put files to directory and add them to repository
    for ( int i = 0; i < patterns.length; i++ ) {
      File file = patterns[ i ];
      File local = new File( patternDir, file.getName() );
      boolean exists = true;
      // Existence is tested before the copy, because the copy makes every file exist; only files
      // missing beforehand are added.
      if ( !local.exists() ) {
        exists = false;
      }
      FileUtils.copyFile( file, local );
      if ( !exists ) {
        // new file not checked in
        client.addBinaryFile( root, local );
      }
    }
    // A null return means the commit succeeded; any text is stored as the failure reason.
    String error = client.commitLocal( patternDir.getAbsolutePath(), message );
    if (error != null) {
      result.setReason( error );
    } else {
      result.setSuccess( true );
    }
    return result;
  }
  
}
