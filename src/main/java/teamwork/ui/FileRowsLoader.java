/*
 * Fetches the owning file view's history by asking its provider for the entries of the item's
 * server and unique name.
 */
package teamwork.ui;

class FileRowsLoader extends RevisionDataSource
{

    FileRowsLoader(FileRevisionView filerevisionview)
    {
        owner = filerevisionview;
    }

    @Override
    protected app.model8.RevisionEntry[] fetchRevisions()
    {
        app.remote.ItemKey itemkey = owner.getFileItem().getKey();
        return owner.addListeners().getHistory(itemkey.getServer(), itemkey.getUniqueName());
    }

    final FileRevisionView owner;
}
