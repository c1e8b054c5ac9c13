/*
 * Fetches the history for the owning component view's file. It locates the file through the
 * provider and asks for the entries of its element path at the file's version selector, passing
 * null as the last argument.
 */
package teamwork.ui;

class ComponentRowsLoader extends RevisionDataSource
{

    ComponentRowsLoader(ComponentRevisionView componentrevisionview)
    {
        owner = componentrevisionview;
    }

    @Override
    protected app.model8.RevisionEntry[] fetchRevisions()
    {
        app.clearcase.view.ClearCaseProvider clearcaseprovider = owner.addListeners();
        app.location.RepoFile repofile = (app.location.RepoFile)owner.source;
        return clearcaseprovider.getHistory(clearcaseprovider.locate(repofile), repofile.getElementPath(), repofile.getVersionSelector(), null);
    }

    final ComponentRevisionView owner;
}
