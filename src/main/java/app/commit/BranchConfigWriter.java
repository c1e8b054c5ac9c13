/*
 * Turns branch entries and checkout settings into xml. writeEntry stores one RemoteItem,
 * writeArguments adds remembered URLs as child elements, and writeOptions adds an Option child
 * from the context's checkout settings. Options at their default value are omitted, so that
 * BranchConfigReader's defaults restore them on reading. matchesPattern is left to subclasses.
 */
package app.commit;

import app.util.Logger;
import app.util.PathUtil;
import app.vcs.model.BranchAction;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import app.xml.XmlElement;

public abstract class BranchConfigWriter implements BranchConfigKeys, PathMatcher{

  public abstract boolean matchesPattern( String repositoryPath, String forFileFilter, ProjectContext context );
  
  public void writeEntry( XmlElement xmlEntry, RemoteItem task, String projectFilePathPrefix ) {
    // The label is read with false, and the id attribute is written only when that label is
    // non-null.
    String id = task.readLabel( false );
    if( id != null ) {
      xmlEntry.setAttribute( ID, id );
    }
    xmlEntry.setAttribute( NAME, task.getDisplayName() );
    // Revision and date-time are written only when there is a local path. The dirty flag and the
    // alias are written in every case.
    if( task.getLocalPath() != null ) {
      // Always use relative paths inside project.
      xmlEntry.setAttribute( FILE_PATH, PathUtil.toRelativePath( task.getLocalPath(), projectFilePathPrefix, true ) );
      xmlEntry.setIntAttribute( REVISION, task.getRevisionNumber() );
      xmlEntry.setAttribute( DATE_TIME, task.getTimestamp() );
    }
    xmlEntry.setAttribute( CHECKED_OUT, task.isDirty() );
    xmlEntry.setAttribute( WORKING_COPY_NAME, task.getAlias() );
  }

  /** Writes an entry's remembered URLs (an ArgumentHolder's arguments) as child elements. */
  public static void writeArguments( XmlElement xmlEntry, String[] urls ) {
    // A null array writes nothing. Otherwise each URL gets its own Argument child.
    if( urls != null ) {
      for( int i = 0; i < urls.length; i++ ) {
        xmlEntry.createChild( ARGUMENT, true ).setAttribute( URL, urls[i] );
      }
    }
  }

  protected void writeOptions(XmlElement root, ProjectContext context){
    // Without checkout settings, no Option element is created at all.
    CheckoutSettings checkoutSettings = context.getCheckoutSettings();
    if( checkoutSettings != null ) {
      XmlElement xmlProjectBranchOption = root.createChild( OPTION );
      xmlProjectBranchOption.setAttribute( LAST_SELECTED_REPOSITORY, checkoutSettings.getPath() );
      xmlProjectBranchOption.setAttribute( LAST_SELECTED_FILE_PATH, checkoutSettings.getUrl() );
      // Enabled is written only when it is false, because the reader defaults it to true.
      if( true != checkoutSettings.isEnabled() ) {
        xmlProjectBranchOption.setAttribute( BRANCH_TAG_SELECT_DEFAULT_TO_FOLDER,
                                             checkoutSettings.isEnabled() );
      }
      // The post action is written only when it differs from ACTION_CHECK_OUT, which is the
      // reader's default.
      if( !BranchAction.ACTION_CHECK_OUT.equals( checkoutSettings.getMessage() ) ) {
        xmlProjectBranchOption.setAttribute( BRANCH_TAG_POST_ACTION, checkoutSettings.getMessage() );
      }
      try {
        String pattern = checkoutSettings.getTarget();
        // A null target, or one equal to a fixed name, is left out. Errors here are logged and the
        // remaining option is still written.
        if( pattern != null && !pattern.equals( "vp_design_pattern_repo" ) ) {
          xmlProjectBranchOption.setAttribute( SYNC_PATTERN_FOLDER_RELATIVE_PATH, pattern );
        }
      } catch( Exception e1 ) {
        Logger.log( e1 );
      }
      if( false == checkoutSettings.isQuiet()  ) {
        // The attribute is left out entirely when the option is off.
        xmlProjectBranchOption.removeAttribute( SHOW_DELETED_BRANCH );
      } else {
        xmlProjectBranchOption.setAttribute(  SHOW_DELETED_BRANCH, checkoutSettings.isQuiet() );
      }
    }
  }

}
