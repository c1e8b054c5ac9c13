/*
 * Comparator that sorts sibling CheckNodes in the revert tree, reading each node's FileNode for
 * its directory flag and its name.
 */
package teamwork.ui;

import java.util.Comparator;

import app.bug.FileNode;
import app.util.Logger;

// Directories first, then by name ignoring case
class RevisionComparator implements Comparator {
    final BaseRevisionNode owner;

    RevisionComparator(BaseRevisionNode baseRevisionNode) {
        this.owner = baseRevisionNode;
    }

    public int compareNodes(CheckNode node1, CheckNode node2) {
        // Declared outside the try so that the final return can use it when the directory flags
        // differ. Example: folder lib against file A.txt returns -1, so lib comes first.
        boolean dir1;
        try {
            FileNode item1 = node1.getRevision();
            FileNode item2 = node2.getRevision();
            dir1 = item1.isDirectory();
            boolean dir2 = item2.isDirectory();
            if (dir1 == dir2) {
                String name1 = item1.getName();
                String name2 = item2.getName();
                return name1.compareToIgnoreCase(name2);
            }
        } catch (Exception error) {
            // Any failure, such as a missing revision or name, is logged and the pair is treated
            // as equal.
            Logger.error(error);
            return 0;
        }
        return dir1 ? -1 : 1;
    }

    @Override
    public int compare(Object a, Object b) {
        // Casts both arguments, so only arrays of CheckNodes can be sorted with this comparator.
        return compareNodes((CheckNode) a, (CheckNode) b);
    }
}
