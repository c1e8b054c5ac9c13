package app.midavex;

import java.awt.Component;

import javax.swing.Action;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;

/**
 * What a repository tree ({@link MidaVex}) asks of its source: the repositories shown as top rows,
 * the folders under each, and the requests of the tree's menu.
 */
public interface RepositoryController {

    /** The repositories shown as the tree's top rows; null for none. */
    NameMatcher[] getRepositories();

    /** The folders directly under a repository; null for none. */
    AbstractItem[] getFoldersOf(NameMatcher repository);

    /** The folders directly under a folder; null for none. */
    AbstractItem[] getSubFolders(AbstractItem item);

    /** Whether the folder may be expanded to show its sub folders. */
    boolean canOpen(AbstractItem item);

    /** Asks the user for a repository to add to the tree; null when cancelled. */
    NameMatcher selectRepository(Component parent);

    /** Creates a new folder under the folder; the new folder, or null when none was created. */
    TagItem resolveItem(TagItem parent);

    /** Creates a new folder at the top of the repository; the new folder, or null. */
    TagItem findItem(NameMatcher repository);

    /** Whether new folders can be created on the repository (resolveItem and findItem). */
    boolean isConnected();

    /** Further actions of the tree's menu; null for none. */
    Action[] getActions(MidaVex tree, boolean selected);
}
