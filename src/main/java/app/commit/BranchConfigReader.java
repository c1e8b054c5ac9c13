/*
 * Turns branch xml back into model objects. readEntry fills a RemoteItem from one entry element,
 * readArguments collects an entry's remembered URLs, and readOptions rebuilds the project's
 * checkout settings from the Option child. BranchConfigWriter writes the same keys but leaves out
 * options that hold their default. The defaults supplied here must therefore match the values the
 * writer omits.
 */
package app.commit;

import app.util.Logger;
import app.util.PathUtil;
import app.vcs.model.BranchAction;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.xml.XmlElement;

public abstract class BranchConfigReader implements BranchConfigKeys{
  /**
   * Reads one branch entry from its xml node into the given entry.
   */
  public void readEntry( XmlElement xmlEntery, RemoteItem entry, String projectFilePathPrefix ) {
    String id = xmlEntery.getAttribute( ID, ( String )null );
    // Config with relative path, resolve it to absolute.
    String filePath = xmlEntery.getAttribute( FILE_PATH, ( String )null );
    // A missing attribute skips the conversion, and a null local path is then set below.
    if( filePath != null ) {
      filePath = PathUtil.toAbsolutePath( filePath, projectFilePathPrefix, false );
    }
    boolean dirty = xmlEntery.readBoolean( CHECKED_OUT );
    String alias = xmlEntery.readString( WORKING_COPY_NAME );
    int revisionNumber = xmlEntery.readInt( REVISION );
    long timestamp = xmlEntery.readLong( DATE_TIME );
    // The label cache changes only when the id attribute is present. The other fields are
    // overwritten in every case.
    if( id != null ) {
      entry.setLabelCache( id );
    }
    entry.setLocalPath( filePath );
    entry.setDirty( dirty );
    entry.setAlias( alias );
    entry.setTimestamp( timestamp );
    entry.setRevisionNumber( revisionNumber );
  }
  
  /** The entry's remembered URLs (an ArgumentHolder's arguments), as BranchConfigWriter.writeArguments writes them; null when none. */
  public static String[] readArguments( XmlElement xmlEntry ) {
    // Each Argument child adds its url attribute in document order, or null when that attribute is
    // absent. Writing two URLs gives two children, and reading them back gives the same
    // two-element array. Writing null or an empty array leaves no children, and both read back as
    // null.
    java.util.List<String> urls = new java.util.ArrayList<String>();
    for( java.util.Iterator<XmlElement> i = xmlEntry.getChildren( ARGUMENT ); i.hasNext(); ) {
      urls.add( i.next().getAttribute( URL, ( String )null ) );
    }
    return urls.isEmpty() ? null : urls.toArray( new String[urls.size()] );
  }

  public void readOptions( XmlElement root, ProjectContext context ) {
    // Only the first Option child is read. Without one, no settings object is created and nothing
    // changes.
    XmlElement xmlProjectBranchOption = root.getChild( OPTION, 0 );
    if( xmlProjectBranchOption != null ) {
      CheckoutSettings checkoutSettings = new ProjectFiles( context ).createSettings( true );
      checkoutSettings.setPath( xmlProjectBranchOption.getAttribute( LAST_SELECTED_REPOSITORY, ( String )null ) );
      checkoutSettings.setUrl( xmlProjectBranchOption.getAttribute( LAST_SELECTED_FILE_PATH, ( String )null ) );
      // These defaults match what the writer leaves out: enabled defaults to true, the post action
      // to ACTION_CHECK_OUT, and the show-deleted flag to false.
      checkoutSettings.setEnabled( xmlProjectBranchOption.getAttribute( BRANCH_TAG_SELECT_DEFAULT_TO_FOLDER,
                                                                        true ) );
      checkoutSettings.setMessage( xmlProjectBranchOption.getAttribute( BRANCH_TAG_POST_ACTION,
                                                                        BranchAction.ACTION_CHECK_OUT ) );
      // A failure reading or setting the target is only logged, and the show-deleted flag after it
      // is still applied.
      try {
        String pattern = xmlProjectBranchOption.getAttribute( SYNC_PATTERN_FOLDER_RELATIVE_PATH, ( String )null );
        if( pattern != null ) {
          checkoutSettings.setTarget( pattern );
        }
      } catch( Exception e1 ) {
        Logger.log( e1 );
      }
      checkoutSettings.setQuiet( xmlProjectBranchOption.getAttribute( SHOW_DELETED_BRANCH , false ) );
    }
  }
}
