/*
 * Leaf under a file entry that holds one revision or tag name; a null revision displays as HEAD,
 * while getRevision returns the raw value, null included.
 */
package ui.midavex;

import app.checkin.serial.NamedItem;

public class RevisionNode extends CvsFileNode {

    private final String revision;

    public RevisionNode(String revision, NamedItem repository,
                        String parentPath, String fileName, RepositoryContext filter) {
        super(repository, parentPath, fileName, filter);
        this.revision = revision;
    }

    public String toString() {
        if (revision == null) {
            return "HEAD";
        }
        return revision;
    }

    public boolean isLeaf() {
        return true;
    }

    public String getRevision() {
        return revision;
    }
}
