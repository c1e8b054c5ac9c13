/*
 * Revision table model for one child of a repository path.
 */
package app.svn.ui;

import app.svn.SvnProvider;
import app.revision.RevisionTableModel2;
import app.checkin.serial.RevisionEntry;

public class RepositoryChildren extends RevisionTableModel2 {

    private final SvnProvider repository;
    private final ServerPath path;
    private final String childName;

    public RepositoryChildren(SvnProvider repository, ServerPath path, String name) {
        this.repository = repository;
        this.path = path;
        this.childName = name;
    }

    /**
     * Lists the child recursively at the path plus "/" plus the name, so "repo" and "trunk" give
     * "repo/trunk".
     */
    @Override
    protected RevisionEntry[] fetchRevisions() {
        String name = path.getPath() + '/' + childName;
        return repository.listEntriesRecursively(name);
    }
}
