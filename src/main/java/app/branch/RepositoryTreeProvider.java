/*
 * Tree source over a fixed set of repository roots given at construction, as RevisionPicker uses
 * it. Folder and sub-folder listings come from a new ProjectFiles over the stored context on each
 * call and are returned as listed. The source offers no repository selection, no item lookups and
 * no actions, and reports itself as not connected.
 */
package app.branch;

import java.awt.Component;

import javax.swing.Action;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;
import app.midavex.AbstractRepoSource;
import app.midavex.MidaVex;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class RepositoryTreeProvider extends AbstractRepoSource {
    private final ProjectContext repository;
    /**
     * Returned as is by getRepositories, so the tree's roots are exactly the array passed to the
     * constructor.
     */
    private final NameMatcher[] nodes;

    public RepositoryTreeProvider(ProjectContext context, NameMatcher[] nodes) {
        super(context);
        repository = context;
        this.nodes = nodes;
    }

    @Override
    public NameMatcher selectRepository(Component component) {
        return null;
    }

    @Override
    public NameMatcher[] getRepositories() {
        return nodes;
    }

    @Override
    public Action[] getActions(final MidaVex tree, boolean isSource) {
        return null;
    }

    @Override
    public AbstractItem[] getSubFolders(AbstractItem item) {
        return filterVisible((new ProjectFiles(repository)).listSubFolders(item));
    }

    @Override
    public AbstractItem[] getFoldersOf(NameMatcher nm) {
        return filterVisible((new ProjectFiles(repository)).listFolders(nm));
    }

    private AbstractItem[] filterVisible(AbstractItem[] items) {
        return items;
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
