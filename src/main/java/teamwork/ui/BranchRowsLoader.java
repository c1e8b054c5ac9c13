/*
 * Fetches log entries for the owning branch view. It reads the view's current source as a branch
 * item and asks the provider for the lines of that spec's repository and key, limited to the
 * item's category, which may be null.
 */
package teamwork.ui;

class BranchRowsLoader extends RevisionDataSource
{

    BranchRowsLoader(BranchRevisionView branchrevisionview)
    {
        owner = branchrevisionview;
    }

    @Override
    protected app.model8.RevisionEntry[] fetchRevisions()
    {
        app.cvs2.CvsProvider cvsprovider = owner.addListeners();
        v.merge.BranchItem branchitem = (v.merge.BranchItem)owner.source;
        v.merge.VersionSpec versionspec = branchitem.getSpec();
        return cvsprovider.listLogLines(versionspec.getRepository(), versionspec.getKey(), branchitem.getCategory());
    }

    final BranchRevisionView owner;
}
