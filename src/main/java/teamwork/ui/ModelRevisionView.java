/*
 * Adapts the URL-based merge dialog to a revision node inside a repository. Paths handed to the
 * base class are relative to the node's repository root, and new sources are built under that same
 * root. Lookups, existence checks and history go through the handler.
 */
package teamwork.ui;

public class ModelRevisionView extends AbstractUrlMergeDialog
{

    public ModelRevisionView(app.sync2.TeamworkManager manager, ProjectItem projectitem)
    {
        super(manager, projectitem);
    }

    final app.svn3.SvnPlugin addListeners()
    {
        return (app.svn3.SvnPlugin)context.getHandler();
    }

    @Override
    protected String findRevisionOf(String s)
    {
        // The handler's raw output for the path is parsed for a copy-from path, and that path is
        // returned as the revision result.
        String rawOutput = addListeners().getRawOutput(s, true, true);
        SvnXmlParser svnxmlparser = new SvnXmlParser();
        return svnxmlparser.getCopyFromPath(rawOutput);
    }

    final v.nodes2.RevisionNode getNode()
    {
        return (v.nodes2.RevisionNode)source;
    }

    @Override
    protected String getSourcePath()
    {
        v.nodes2.ProjectLocation projectlocation = getNode().getInfo();
        // Strips the repository root from the node's path, giving the path relative to that root.
        return app.db.SlashPathUtils.relativePath(projectlocation.getRepositoryRoot(), projectlocation.getPath());
    }

    @Override
    protected String getRepositoryUrl()
    {
        return getNode().getInfo().getRepositoryRoot();
    }

    @Override
    protected HistorySource createRevisionRange()
    {
        return new ModelRowsLoader(this);
    }

    @Override
    protected String revisionToText(NamedItem item)
    {
        // Only revision nodes have a path; other items map to null.
        if(item instanceof v.nodes2.RevisionNode)
        {
            v.nodes2.RevisionNode revisionnode = (v.nodes2.RevisionNode)item;
            return revisionnode.getInfo().getPath();
        } else
        {
            return null;
        }
    }

    @Override
    protected boolean urlExists(String s)
    {
        return addListeners().urlExists(s);
    }

    @Override
    protected ProjectItem resolveSource(String s)
    {
        // The new node keeps the current repository root, so a typed path can only resolve inside
        // the same repository.
        String repositoryRoot = getNode().getInfo().getRepositoryRoot();
        String parentPath = app.db.SlashPathUtils.parentPath(s);
        String fileName = app.db.SlashPathUtils.getFileName(s);
        v.nodes2.ProjectLocation projectlocation = new v.nodes2.ProjectLocation(repositoryRoot, parentPath, fileName);
        return new v.nodes2.RevisionNode(projectlocation);
    }
}
