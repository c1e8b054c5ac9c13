/*
 * Lets branch handling work on a Subversion provider by passing each request through to it.
 */
package app.svn.ui;

import app.svn.SvnProvider;
import app.lanralia.BranchSupport;
import ui.midavex.RepositoryContext;

public class RepositoryNodeAdapter implements BranchSupport {

    private final SvnProvider repository;

    public RepositoryNodeAdapter(SvnProvider repository) {
        this.repository = repository;
    }

    public RepositoryContext getProjectNode() {
        return repository.createDiffTree();
    }

    public ServerPath[] getBranches() {
        return repository.getRepositories();
    }


    /**
     * Only paths ending in ".vpp" are looked up on the server; null or any other path gives false
     * without asking it.
     */
    public boolean containsBranch(String selectedPath) {
        if(selectedPath!=null && selectedPath.endsWith(".vpp")) {
            return repository.urlExists(selectedPath);
        }
        return false;
    }

    public boolean deleteBranch(String fileName, String nodePath) {
        return repository.deleteBranch(fileName, nodePath);
    }
}
