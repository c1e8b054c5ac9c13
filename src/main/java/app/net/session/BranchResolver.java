/*
 * Matches revision items to branches by path. A path names a branch when its parent folder's name
 * is "branch", and the branch is the path's last segment. getBranchName and isSameBranch compare
 * the branch in an item's label with the branch in other items' summaries, and containsBranch runs
 * getBranchName over every member of a conflict group. No state is kept between calls.
 */
package app.net.session;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.util.PathUtils;

public class BranchResolver {
    /**
     * Returns the name of the first group member whose summary names the same branch as this
     * item's label. Returns null when the label names no branch, when the item has no source
     * group, or when no member matches.
     */
    public String getBranchName(RevisionItem item) {
        String branchOfItem = extractBranchFromPath(item.getLabel());
        if (branchOfItem != null) {
            ConflictGroup group = item.getSource();
            if (group != null) {
                RevisionItem[] items = group.getItems();
                RevisionItem lastItem;
                for (int i = 0; i < items.length; i++) {
                    lastItem = items[i];
                    String comparePath = extractBranchFromPath(lastItem.getSummary());
                    if (branchOfItem.equals(comparePath)) {
                        return lastItem.getName();
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when some member of this item's group resolves, through getBranchName, to this item's
     * own name. Each member scans the whole group again, so the work grows with the square of the
     * group size.
     */
    public boolean containsBranch(RevisionItem item) {
        ConflictGroup group = item.getSource();
        if (group != null) {
            String branchName = item.getName();
            RevisionItem[] items = group.getItems();
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    String name = getBranchName(items[i]);
                    if (branchName.equals(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The branch comes from the source's label but from the target's summary. The result is false
     * when the source label names no branch, and also when the target summary names none, since
     * equals(null) is false.
     */
    public boolean isSameBranch(RevisionItem source, RevisionItem target) {
        String sourceBranch = extractBranchFromPath(source.getLabel());
        if (sourceBranch != null) {
            String targetBranch = extractBranchFromPath(target.getSummary());
            return sourceBranch.equals(targetBranch);
        } else {
            return false;
        }
    }

    private String extractBranchFromPath(String path) {
        // Null or empty paths yield null before any splitting.
        if (path == null || "".equals(path))
            return null;
        // The regex "\\\\" matches a single backslash, so Windows separators become "/" before
        // PathUtils splits the path.
        path = path.replaceAll("\\\\", "/");
        String parent = PathUtils.parentPath(path);
        String name = PathUtils.fileName(parent);
        if (BRANCH_TYPE.equals(name)) {
            return PathUtils.fileName(path);
        } else {
            return null;
        }
    }

    private static final String BRANCH_TYPE = "branch";
}
