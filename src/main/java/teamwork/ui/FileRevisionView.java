/*
 * Adapts the URL-based merge dialog to a versioned file item on a remote server. Revision lookups,
 * existence checks and history all go through the handler for the file's server. resolveSource
 * turns a typed path back into an item on that same server.
 */
package teamwork.ui;

public class FileRevisionView extends AbstractUrlMergeDialog
{

    public FileRevisionView(app.sync2.TeamworkManager manager, ProjectItem projectitem)
    {
        super(manager, projectitem);
    }

    final app.perforce.sync.PerforceProvider addListeners()
    {
        return (app.perforce.sync.PerforceProvider)context.getHandler();
    }

    @Override
    protected String findRevisionOf(String s)
    {
        return addListeners().findRevision(getFileItem().getKey().getServer(), s);
    }

    final app.remote.VersionedFileItem getFileItem()
    {
        return (app.remote.VersionedFileItem)source;
    }

    @Override
    protected String getSourcePath()
    {
        return getFileItem().getKey().getUniqueName();
    }

    @Override
    protected String getRepositoryUrl()
    {
        // The repository URL is an empty string for this kind of source.
        return "";
    }

    @Override
    protected HistorySource createRevisionRange()
    {
        return new FileRowsLoader(this);
    }

    @Override
    protected String revisionToText(NamedItem item)
    {
        // Items of any other type map to null instead of a path.
        if(item instanceof app.remote.VersionedFileItem)
        {
            app.remote.VersionedFileItem versionedfileitem = (app.remote.VersionedFileItem)item;
            return versionedfileitem.getKey().getUniqueName();
        } else
        {
            return null;
        }
    }

    @Override
    protected boolean urlExists(String s)
    {
        // Checks the given path on the file's server.
        return addListeners().exists(getFileItem(), s);
    }

    @Override
    protected ProjectItem resolveSource(String s)
    {
        // SlashPathUtils splits the path into a parent path and a file name, which form the new
        // key on the current file's server.
        app.remote.RemoteAddress remoteaddress = getFileItem().getKey().getServer();
        String s1 = app.db.SlashPathUtils.parentPath(s);
        String s2 = app.db.SlashPathUtils.getFileName(s);
        app.remote.ItemKey itemkey = new app.remote.ItemKey(remoteaddress, s1, s2);
        return new app.remote.VersionedFileItem(itemkey);
    }
}
