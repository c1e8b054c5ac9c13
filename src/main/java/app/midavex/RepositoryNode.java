package app.midavex;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;

/**
 * The row of a repository: a top row of the tree, whose children are the repository's folders.
 */
public class RepositoryNode extends RepositoryTreeNode {

    public RepositoryNode(NameMatcher repository) {
        super(repository);
    }

    public NameMatcher getRepository() {
        return (NameMatcher) getUserObject();
    }

    @Override
    protected AbstractItem[] listChildren(RepositoryController controller) {
        return controller.getFoldersOf(getRepository());
    }

    @Override
    public String toString() {
        return getRepository().getKey();
    }
}
