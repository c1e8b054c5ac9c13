/*
 * Merge dialog panel in which the user picks, from a repository tree, the project to merge with a
 * source project. Before listing, a source whose revision is a RevisionEntry is replaced by a
 * project built on that revision's parent, and the revision is refreshed first if the parent is
 * unknown. The related projects from the context are then filtered, and the resolved project is
 * put first. Tree selection, the mergeability test and a lock set through a TreeValidationListener
 * together decide whether OK is enabled. That listener is attached only in dialogOpened, so
 * updates before then look at the selection alone.
 */
package teamwork.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A panel which lets the user pick a project from the repository tree.
 */
public class ProjectTreePanel extends AbstractMergeDialog
{
    /**
     * Set by createRevisionCombo; the constructor uses it right after super returns, so that
     * method must have run by then.
     */
    private RepositoryTree tree;
    /**
     * First result of resolveProject; once it is set, later calls return it whatever their
     * argument.
     */
    private app.vcs.sync.ProjectItem cachedProject;
    /**
     * This initializer runs only after the superclass constructor has returned. The value is null
     * when a revision refresh fails, which isEditable treats like an empty list.
     */
    private Object[] items = loadItems(); // can return null

    /**
     * Null until dialogOpened, and while it is null updateOkButton ignores the lock.
     */
    private TreeValidationListener stateListener;

    /**
     * Creates a panel.
     *
     * @param context Team Work context.
     * @param project A project item to show.
     */
    public ProjectTreePanel(app.sync2.TeamworkManager context, ProjectItem project)
    {
        super(context, project);

        tree.addTreeSelectionListener(new ProjectTreeSelectionHandler(this));
        // This first update sees no state listener yet, so only the selection counts.
        updateOkButton();

        Dimension size = getDialogSize();
        // Adds 200 units, scaled for the UI, to the inherited dialog height and leaves the width
        // unchanged.
        int scale = app.util.UiScale.getInstance().scale(200);
        setDialogSize(new Dimension(size.width, size.height + scale));

        // Expands the selection when the source is the resolved project itself.
        if (source.equals(resolveProject((app.vcs.sync.ProjectItem) source)))
        {
            // If the cache was still empty, resolveProject returns the source itself when the
            // source revision is not a RevisionEntry, so the expansion happens in that case; a
            // null result never equals the source.
            TreePath tp = tree.getSelectionPath();
            if (tp != null) tree.expandPath(tp);
        }
    }

    /**
     * Attaches the state listener once the dialog has opened.
     *
     * @see app.dialog.BaseDialog2#dialogOpened()
     */
    @Override
    public void dialogOpened()
    {
        super.dialogOpened();

        app.sync2.TeamworkManager manager = this.context;
        // The listener is stored before the background check starts, so any setEnabled call it
        // receives already finds it in place for the lock test in updateOkButton.
        TreeValidationListener listener = new TreeValidationListener(this);
        app.ui3.FileSpaceEstimator estimator = new app.ui3.FileSpaceEstimator();

        this.stateListener = listener;

        app.ui3.DiskSpaceUtil.checkInBackground(manager, listener, estimator, this);
    }

    // Resolves the project of the parent revision once and caches it.
    app.vcs.sync.ProjectItem resolveProject(app.vcs.sync.ProjectItem item)
    {
        // A failed refresh returns null before anything is cached, so the next call tries again; a
        // success is cached for good.
        if (cachedProject == null)
        {
            app.vcs.sync.ProjectItem result = item;

            // Only a RevisionEntry source is replaced, by a new project on the same connection at
            // the parent revision; any other item is returned as given.
            app.vcs.sync.Revision revision = result.getSource();
            if (revision instanceof app.vcs.sync.RevisionEntry)
            {
                app.vcs.sync.Revision parent = ((app.vcs.sync.RevisionEntry) revision).getParent();
                // An unknown parent triggers a refresh, which also replaces the item's source with
                // the refreshed entry.
                if (parent == null)
                {
                    app.vcs.sync.RevisionEntry entry =
                        (app.vcs.sync.RevisionEntry) getAppContext()
                        .refreshRevision(result);

                    if (entry != null)
                    {
                        result.setSource(entry);
                        parent = entry.getParent();
                    }
                    else
                    {
                        app.util.Logger.error("Refresh project fail.");
                        return null;
                    }
                }

                result = new app.vcs.sync.ProjectItem(
                    (app.vcs.sync.RepositoryConnection) item.getItemType(),
                    parent);
            }

            cachedProject = result;
        }

        return cachedProject;
    }

    private app.teamwork3.AppContext getAppContext()
    {
        return (app.teamwork3.AppContext) context.getHandler();
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#findSource(java.lang.Object)
     */
    @Override
    protected ProjectItem findSource(Object item)
    {
        return (ProjectItem) item;
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#loadItems()
     */
    @Override
    protected Object[] loadItems()
    {
        // Resolves the project much as resolveProject does but without caching, and also refreshes
        // a source whose revision is not a RevisionEntry, keeping the old revision if the refresh
        // returns null.
        app.vcs.sync.ProjectItem project = (app.vcs.sync.ProjectItem) source;

        app.vcs.sync.Revision revision = project.getSource();
        if (revision instanceof app.vcs.sync.RevisionEntry)
        {
            app.vcs.sync.Revision parent = ((app.vcs.sync.RevisionEntry) revision).getParent();
            if (parent == null)
            {
                app.vcs.sync.RevisionEntry entry =
                    (app.vcs.sync.RevisionEntry) getAppContext()
                    .refreshRevision(project);

                if (entry != null)
                {
                    project.setSource(entry);
                    parent = entry.getParent();
                }
                else
                {
                    app.util.Logger.error("Refresh project fail.");
                    // Returning null here leaves items null, so isEditable reports false.
                    return null;
                }
            }

            project = new app.vcs.sync.ProjectItem(
                (app.vcs.sync.RepositoryConnection) project.getItemType(),
                parent);
        }
        else
        {
            app.vcs.sync.Revision newRevision = getAppContext().refreshRevision(project);
            if (newRevision != null) project.setSource(newRevision);
        }

        NamedItem[] response = context.listSortedRelated(project);
        // An exception while filtering, for example from an entry that is not a ProjectItem, is
        // logged, and response keeps its unfiltered value.
        try
        {
            // Drops the projects which the application context excludes.
            if (response != null)
            {
                // Created only when something is excluded, so when nothing is excluded the array
                // is left untouched.
                ArrayList excluded = null;

                app.teamwork3.AppContext appContext = (app.teamwork3.AppContext) context.getHandler();

                for (int cnt = 0, end = response.length; cnt != end; cnt++)
                {
                    app.vcs.sync.ProjectItem item = (app.vcs.sync.ProjectItem) response[cnt];
                    if (appContext.isExcluded(item))
                    {
                        if (excluded == null) excluded = new ArrayList();
                        excluded.add(item);
                    }
                }

                if (excluded != null)
                {
                    // removeAll drops every entry equal to an excluded one.
                    ArrayList remaining = new ArrayList(Arrays.asList(response));
                    remaining.removeAll(excluded);

                    response =
                        (NamedItem[]) remaining.toArray(
                            new NamedItem[remaining.size()]);
                }

            }
        }
        catch (Exception ex)
        {
            app.util.Logger.logException(ex);
        }

        // Replaces the entries of the source revision with the resolved project at the top.
        if ((response != null) &&
            (revision instanceof app.vcs.sync.RevisionEntry))
        {
            // Example: if the source revision has uuid U and the related list is [A, B, C] where B
            // has uuid U, the result is [resolved, A, C], with the resolved parent project first.
            int length = response.length;

            List filtered = new ArrayList(length);

            for (int cnt = 0; cnt != length; cnt++)
            {
                app.vcs.sync.ProjectItem item = (app.vcs.sync.ProjectItem) response[cnt];
                if (!item.getUuid().equals(revision.getUuid()))
                {
                    filtered.add(item);
                }
            }

            filtered.add(0, project);

            // This branch returns a plain Object array, while the other path returns the NamedItem
            // array from the context.
            return filtered.toArray();
        }

        return response;
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#labelFor(java.lang.Object)
     */
    @Override
    protected String labelFor(Object item)
    {
        return projectLabel((app.vcs.sync.ProjectItem) item);
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#getRepositoryUrl()
     */
    @Override
    protected String getRepositoryUrl()
    {
        return projectLabel((app.vcs.sync.ProjectItem) source);
    }

    private String projectLabel(app.vcs.sync.ProjectItem item)
    {
        // Only a RevisionEntry supplies a path; for other revisions formatProjectLabel receives
        // null.
        String revisionPath = null;
        app.vcs.sync.Revision revision = item.getSource();
        if (revision instanceof app.vcs.sync.RevisionEntry)
        {
            revisionPath = ((app.vcs.sync.RevisionEntry) revision).getPath();
        }

        return app.teamwork3.AppContext.formatProjectLabel(revisionPath);
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#createRevisionRange(java.lang.Object)
     */
    @Override
    protected HistorySource createRevisionRange(Object item)
    {
        return new HistoryRowsLoader(context, (ProjectItem) item);
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#createRevisionCombo()
     */
    @Override
    protected JComponent createRevisionCombo()
    {
        // The node model reports the source's item type as the selected item and the resolved
        // project as its location.
        RepositoryTree aTree = new RepositoryTree(new ProjectNodeModel(this, context));
        // getSelectedProject reads a single provider, so only single selection is allowed.
        aTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Projects that can't be merged are drawn gray but can still be selected, and
        // updateOkButton then keeps OK disabled for them.
        aTree.setCellRenderer(new GrayedTreeCellRenderer(this, context));
        tree = aTree;
        // The source is selected at first, and getSelectedProject treats that as no choice, so OK
        // starts disabled.
        aTree.selectRef(source);

        JScrollPane scroller = new JScrollPane(aTree);
        // 200 by 220 before UI scaling.
        scroller.setPreferredSize(app.util.UiScale.getInstance().scaleSize(new Dimension(200, 220)));
        return scroller;
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#isEditable()
     */
    @Override
    public boolean isEditable()
    {
        // False when loadItems returned null or an empty list.
        return (items != null) && (items.length > 0);
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#getProject()
     */
    @Override
    public ProjectItem getProject()
    {
        return findSource(getSelectedProject());
    }

    /**
     * @see teamwork.ui.AbstractMergeDialog#getSelectedItem()
     */
    @Override
    public Object getSelectedItem()
    {
        return getSelectedProject();
    }

    // Returns the selected project unless it is the source itself.
    private ProjectItem getSelectedProject()
    {
        // Yields null when nothing is selected, when the selection is not a project, or when it is
        // the source itself.
        NamedItem selected = tree.getSelectedProvider();
        return
            ((selected instanceof app.vcs.sync.ProjectItem) &&
            !source.equals(selected)) ?
            (app.vcs.sync.ProjectItem) selected :
            null;
    }

    // Enables the OK button only for a mergeable selection while not locked.
    final void updateOkButton()
    {
        // A lock from the state listener takes precedence over any selection.
        if ((stateListener != null) && stateListener.isLocked())
        {
            getOkButton().setEnabled(false);
            return;
        }

        ProjectItem selected = getSelectedProject();
        // Example: selecting the source gives null, so OK is disabled; selecting another project
        // enables OK only if context.isMergeable(source, it) returns true.
        getOkButton().setEnabled(
            (selected != null) &&
            context.isMergeable(source, selected));
    }
}
