package app.midavex;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.teamwork2.RevisionFilter;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * The usual source of a repository tree: the repositories and folders of the team-work client's
 * project files, kept or dropped by {@link #getFilter()}. It asks for no repository, creates no
 * folder and offers no further action; the dialogs' sources override what they do otherwise.
 */
public abstract class AbstractRepoSource implements RepositoryController {

    private final ProjectContext context;

    protected AbstractRepoSource(ProjectContext context) {
        this.context = context;
    }

    public ProjectContext getContext() {
        return context;
    }

    /** The filter of the listed folders; null keeps every folder. */
    protected RevisionFilter getFilter() {
        return null;
    }

    public NameMatcher[] getRepositories() {
        return new ProjectFiles(context).getRepositories();
    }

    public AbstractItem[] getFoldersOf(NameMatcher repository) {
        return filter(new ProjectFiles(context).listFolders(repository));
    }

    public AbstractItem[] getSubFolders(AbstractItem item) {
        return filter(new ProjectFiles(context).listSubFolders(item));
    }

    // Keeps the items that the filter accepts; null stays null.
    private AbstractItem[] filter(AbstractItem[] items) {
        RevisionFilter filter = getFilter();
        if (items == null || filter == null) {
            return items;
        }
        List<AbstractItem> kept = new ArrayList<AbstractItem>();
        for (AbstractItem item : items) {
            if (filter.accept(item)) {
                kept.add(item);
            }
        }
        return kept.toArray(new AbstractItem[kept.size()]);
    }

    public boolean canOpen(AbstractItem item) {
        return true;
    }

    public NameMatcher selectRepository(Component parent) {
        return null;
    }

    public TagItem resolveItem(TagItem parent) {
        return null;
    }

    public TagItem findItem(NameMatcher repository) {
        return null;
    }

    public boolean isConnected() {
        return false;
    }

    public Action[] getActions(MidaVex tree, boolean selected) {
        return null;
    }
}
