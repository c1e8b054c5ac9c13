/*
 * Copy dialog for Perforce depot paths, with the "//" prefix reported separately through
 * getRefPrefix. Existence checks go to the Perforce helper over the source file's own connection,
 * and the default branch folder can come from a feature flag.
 */
package app.branch;

import app.util.FeatureFlags;
import vcs.perforce.FolderItem;
import vcs.perforce.PerforceConnection;
import vcs.perforce.PerforceFile;
import vcs.perforce.PerforceProvider;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.util.PathUtils;
import app.vcs.model.RemoteItem;
import app.vcs.model.TagItem;

public class PreforceBranchCopy extends BranchTagDialog
{
    private String branchPath;


    public PreforceBranchCopy( ProjectContext project, RemoteItem resource, int format )
    {
        super( project, resource, format );
    }


    @Override
    protected String getDefaultName()
    {
        if( branchPath == null )
        {
            // Computed once and cached; for example "//depot/main/file" becomes "depot/main/file".
            branchPath = ((PerforceFile) sourceRef).getLocation().getFullPath();

            if( branchPath.startsWith( getRefPrefix() ) )
            {
                branchPath = branchPath.substring( getRefPrefix().length() );
            }
        }
        return branchPath;
    }


    @Override
    protected String getRefPrefix()
    {
        return "//";
    }


    @Override
    protected boolean isTaken( String itemName )
    {
        // A name is taken when it starts with "//" and PathUtils.parentPath returns null for the
        // rest, e.g. "//depot" if parentPath gives null for "depot"; null names and names without
        // the prefix are reported free.
        if( (itemName != null) && itemName.startsWith( getRefPrefix() ) )
        {
            String pathString = PathUtils.parentPath( itemName.substring( getRefPrefix().length() ) );

            if( pathString == null )
            {
                return true;
            }
        }

        return false;
    }


    @Override
    protected boolean isTakenWithPrefix( String parentPath, String name )
    {
        PerforceConnection connection = ((PerforceFile) sourceRef).getLocation().getConnection();
        // Parent and name are joined into one depot path and checked on the source file's
        // connection.
        String path = PathUtils.join( parentPath, name );

        return getVcs().getP4Helper().isRemotePathTaken( connection, path );
    }


    final PerforceProvider getVcs()
    {
        ProjectFiles source = new ProjectFiles( repo );
        // New ProjectFiles per call; the cast requires that this provider slot holds a
        // PerforceProvider.
        PerforceProvider provider = (PerforceProvider) source.getProvider( 3 );

        return provider;
    }


    @Override
    protected HistoryModel createHistoryModel()
    {
        return new BranchListModel( this );
    }


    @Override
    protected String toRefName( TagItem item )
    {
        FolderItem branch = (FolderItem) item;

        return branch.getLocation().getFullPath();
    }


    @Override
    protected String findUniqueName()
    {
        String defPath = FeatureFlags.getValue( "PreforceDefaultBranchPath" );

        // A missing or blank feature flag falls back to the folder the base class finds.
        if( (defPath == null) || defPath.trim().equals( "" ) )
        {
            defPath = super.findUniqueName();
        }
        return defPath;
    }
}
