/*
 * Copy dialog whose names, prefix and existence checks come from the source project's SvnLocation
 * and an SvnVcs provider. The default target name is computed once and cached, and createRef
 * checks the target URL's head revision before handing the copy to the base class, asking first or
 * refusing depending on whether the target exists.
 */
package app.branch;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.svn2.BranchNode;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.svn2.SvnVcs;
import app.dialog.Dialogs;
import app.util.PathUtils;
import app.vcs.model.ChangeItem;
import app.vcs.model.RemoteItem;
import app.vcs.model.TagItem;

public class NewLocationCopy extends BranchTagDialog
{
    /**
     * Filled lazily by getDefaultName; null until the first call.
     */
    private String cachedTarget;


    public NewLocationCopy( ProjectContext repo, RemoteItem ref, int format )
    {
        super( repo, ref, format );
    }


    @Override
    protected String getDefaultName()
    {
        if( cachedTarget == null )
        {
            SvnLocation loc = ((SvnProject) sourceRef).getLocation();
            String path = loc.getRoot();
            String url = loc.getParentUrl();
            // The parent URL made relative to the root by PathUtils.relativePath; cached so later
            // calls skip the lookup.
            String name = PathUtils.relativePath( path, url );

            cachedTarget = name;
        }
        return cachedTarget;
    }


    @Override
    protected String getRefPrefix()
    {
        SvnLocation loc = ((SvnProject) sourceRef).getLocation();
        String path = loc.getRoot();

        return path;
    }


    @Override
    protected boolean isTaken( String itemName )
    {
        // Every bare name is reported free here; only isTakenWithPrefix queries the repository.
        return false;
    }


    @Override
    protected boolean isTakenWithPrefix( String parentPath, String name )
    {
        SvnVcs vcs = getVcs();
        boolean res = vcs.containsEntry( parentPath, name );

        return res;
    }


    final SvnVcs getVcs()
    {
        // A new ProjectFiles wrapper is built on each call, so the provider is looked up fresh
        // rather than stored.
        ProjectFiles source = new ProjectFiles( repo );
        SvnVcs provider = (SvnVcs) source.getProvider( 1 );

        return provider;
    }


    @Override
    protected HistoryModel createHistoryModel()
    {
        return new RepositoryLoader( this );
    }


    @Override
    protected String toRefName( TagItem item )
    {
        BranchNode branch = (BranchNode) item;

        return branch.getLocation().getFullUrl();
    }


    @Override
    protected boolean createRef()
    {
        String url = ((ChangeItem) getResource()).getOwner();
        String tail = ((SvnProject) sourceRef).getLocation().getParentUrl();
        String oldName = sourceRef.getDefaultName();
        SvnVcs vcs = getVcs();
        // True when the source's default name equals the last segment of its parent URL.
        boolean same = oldName.equals( PathUtils.fileName( tail ) );
        int version = vcs.getHeadRevision( url );

        // Four cases: target missing (head revision 0 or less) and same asks to create it; missing
        // and not same goes straight to the base copy; existing and not same shows an error and
        // stops; existing and same also goes to the base copy.
        if( version <= 0 )
        {
            if( same )
            {
                LanguageManager mgr = LanguageManager.getInstance();
                StringBuffer sb = new StringBuffer();

                sb.append( mgr.translate( "URL" ) );
                sb.append(
                    mgr.translate( " " ) + mgr.translate( "\"" ) + url + mgr.translate( "\"" ) + mgr.translate( " " ) );
                sb.append( mgr.translate( "does not exist. Do you want to create it?" ) );

                int result =
                    Dialogs.showQuestion( SwingUtilities.getRoot( this ), sb.toString(), mgr.translate( "Warning" ),
                                          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );

                // Any answer but Yes aborts the copy without creating anything.
                if( result != JOptionPane.YES_OPTION )
                {
                    return false;
                }
                // Reached only after a Yes, just before the base class creates the copy.
                vcs.canAccessUrl( url );
            }
        }
        else if( ! same )
        {
            LanguageManager mgr = LanguageManager.getInstance();

            Dialogs.showError( SwingUtilities.getRoot( this ),
                               mgr.translate( "Copy fail, \"" ) + url + mgr.translate( "\" already exist." ),
                               mgr.translate( "Error" ), JOptionPane.ERROR_MESSAGE );
            return false;
        }

        return super.createRef();
    }
}
