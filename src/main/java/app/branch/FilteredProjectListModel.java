package app.branch;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import app.teamwork2.ProjectFilter;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * This model works with project list file, and provides the support of displaying
 * certain projects that are matched the filter.
 */
class FilteredProjectListModel extends AbstractListModel {
    /** The session. */
    private final ProjectContext session;

    /** The project list file. */
    private ProjectFiles projectList;

    /** The cached flag.  */
    private boolean dirty;

    /** The filter. */
    private ProjectFilter filter;

    /** The cached items. */
    private Object[] cachedItems;

    /**
     * The constructor.
     *
     * @param session the session
     */
    public FilteredProjectListModel(ProjectContext session) {
        this.session = session;
        projectList = new ProjectFiles(this.session);
    }

    @Override
    public Object getElementAt(int index) {
        // With a filter set, indexes refer to cachedItems, which only getSize rebuilds. getSize
        // must therefore run first after a change.
        if (filter != null) {
            return cachedItems[index];
        } else {
            return projectList.getProjectAt(index);
        }
    }

    @Override
    public int getSize() {
        rebuildCache();
        if (filter != null) {
            return cachedItems.length;
        } else {
            return projectList.getCount();
        }
    }

    /**
     * Rebuilds cache to hold elements to be displayed.
     */
    private void rebuildCache() {
        // Starts false, so no cache is built until a change event or refresh marks it dirty.
        if (!dirty) {
            return;
        }

        dirty = false;
        if (filter != null) {
            List list = new ArrayList();
            RemoteItem[] projects = projectList.getProjects();
            if (projects != null) {
                for (RemoteItem project : projects) {
                    if (filter.accept(project)) {
                        list.add(project);
                    }
                }
            }
            cachedItems = list.toArray();
        } else {
            cachedItems = null;
        }
    }

    /**
     * Mark the content is modified.
     */
    private void markDirty() {
        dirty = true;
    }

    @Override
    public void fireIntervalAdded(Object source, int index0, int index1) {
        markDirty();
        super.fireIntervalAdded(source, index0, index1);
    }

    @Override
    public void fireContentsChanged(Object source, int index0, int index1) {
        markDirty();
        super.fireContentsChanged(source, index0, index1);
    }

    /**
     * Refreshes the project list.
     */
    public void refresh() {
        markDirty();
        // The marking must happen before getSize, so that the size reported reflects the rebuilt
        // cache.
        super.fireContentsChanged(this, 0, getSize() - 1);
    }

    /**
     * Returns the filter.
     *
     * @return The filter.
     */
    public ProjectFilter getFilter() {
        return filter;
    }

    /**
     * Sets a new filter.
     *
     * @param filter The filter.
     */
    public void setFilter(ProjectFilter filter) {
        // Does not mark the cache dirty; call refresh afterwards to apply the new filter.
        this.filter = filter;
    }

}
