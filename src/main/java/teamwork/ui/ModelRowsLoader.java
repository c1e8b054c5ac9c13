/*
 * Fetches the entries for the owning model view's node path from its handler, passing true, false
 * and two nulls as the remaining arguments.
 */
package teamwork.ui;

class ModelRowsLoader extends RevisionDataSource
{

    ModelRowsLoader(ModelRevisionView modelrevisionview)
    {
        owner = modelrevisionview;
    }

    @Override
    protected app.model8.RevisionEntry[] fetchRevisions()
    {
        String s = owner.getNode().getInfo().getPath();
        return owner.addListeners().getEntriesFiltered(s, true, false, null, null);
    }

    final ModelRevisionView owner;
}
