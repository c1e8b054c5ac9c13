/*
 * Tree source that lists folders through a new ProjectFiles over the stored context and keeps only
 * remote and tag items. Repository selection is delegated to the component factory chosen by the
 * connection settings' type. Lookups, actions and connection state are left empty.
 */
package app.branch;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.vcs.model.TagItem;
import app.midavex.AbstractRepoSource;
import app.midavex.MidaVex;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

class VisibleItemFilter extends AbstractRepoSource {
    private final ProjectContext repository;

    public VisibleItemFilter(ProjectContext context) {
        super(context);
        repository = context;
    }

    @Override
    public AbstractItem[] getFoldersOf(NameMatcher an) {
        return filterVisible((new ProjectFiles(repository)).listFolders(an));
    }

    @Override
    public AbstractItem[] getSubFolders(AbstractItem item) {
        return filterVisible((new ProjectFiles(repository)).listSubFolders(item));
    }

    // Keeps only remote and tag items; an empty result becomes null.
    private AbstractItem[] filterVisible(AbstractItem[] items) {
        // A null listing also gives null.
        if (items != null) {
            List list = new ArrayList();

            for (AbstractItem candidate : items) {
                // For a listing of a remote item, a tag item and an item of any other kind, only
                // the first two remain.
                if (candidate instanceof RemoteItem || candidate instanceof TagItem) {
                    list.add(candidate);
                }
            }

            if (!list.isEmpty()) {
                return (AbstractItem[]) list.toArray(new AbstractItem[list.size()]);
            }
        }

        return null;
    }

    @Override
    public NameMatcher selectRepository(Component component) {
        // A SessionComponentFactory such as ProjectCreator shows its own dialog and returns the
        // new node, or null on cancel.
        SessionComponentFactory factory = PanelFactory2.create(repository.getSettings().getType());
        return factory.createComponent(repository, component);
    }

    @Override
    public Action[] getActions(final MidaVex tree, boolean isSource) {
        return null;
    }

    @Override
    public TagItem resolveItem(TagItem item) {
        return null;
    }

    @Override
    public TagItem findItem(NameMatcher path) {
        return null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
