package app.teamwork3;

import app.db.SlashPathUtils;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;

/**
 * Resolves Teamwork branch paths stored on revision notes and authors and
 * decides whether two revisions belong to the same branch.
 */
public class BranchPathMatcher {

    /**
     * A value names a branch only when its parent segment equals this word, so "x/branch/dev"
     * yields "dev".
     */
    private static final String BRANCH_TYPE = "branch";

    /** Returns {@code true} when both revisions carry the same branch path. */
    public boolean isSameBranch(RevisionEntry source, RevisionEntry target) {
        // The source is read from its note but the target from its author, so the comparison is
        // not symmetric.
        String sourcePath = resolveBranchPath(source.getNote());
        if (sourcePath != null) {
            String targetPath = resolveBranchPath(target.getAuthor());
            return sourcePath.equals(targetPath);
        }
        // A source without a branch path never matches, even if the target also has none.
        return false;
    }

    /**
     * Extracts the branch name recorded in {@code value}, or {@code null}
     * when the value does not refer to a branch revision.
     */
    private String resolveBranchPath(String value) {
        if (value != null && !"".equals(value)) {
            // Backslashes become slashes first so Windows-style paths split the same way.
            String normalized = value.replaceAll("\\\\", "/");
            String parent = SlashPathUtils.parentPath(normalized);
            // Only the immediate parent is checked; "branch/a/b" resolves to nothing.
            if (BRANCH_TYPE.equals(SlashPathUtils.getFileName(parent))) {
                return SlashPathUtils.getFileName(normalized);
            }
        }
        return null;
    }

    /**
     * Finds the path under which the branch referenced by {@code entry} is
     * recorded within its parent revision, falling back to the referenced
     * branch name itself when no matching entry exists.
     */
    public String findMatchingName(RevisionEntry entry) {
        String branchPath = resolveBranchPath(entry.getNote());
        if (branchPath != null) {
            Revision parent = entry.getParent();
            if (parent != null) {
                RevisionEntry[] siblings = parent.getEntries();
                for (RevisionEntry sibling : siblings) {
                    // Siblings are matched by their author value, not their note.
                    if (branchPath.equals(resolveBranchPath(sibling.getAuthor()))) {
                        return sibling.getPath();
                    }
                }
            }
            // With no parent or no matching sibling the bare branch name is returned instead.
            return branchPath;
        }
        return null;
    }

    /** Returns {@code true} when any sibling records a branch equal to this entry's path. */
    public boolean hasMatchingChild(RevisionEntry entry) {
        Revision parent = entry.getParent();
        if (parent != null) {
            String name = entry.getPath();
            RevisionEntry[] siblings = parent.getEntries();
            // A null sibling array here means no match.
            if (siblings != null) {
                for (RevisionEntry sibling : siblings) {
                    // Each sibling resolves its own note, so this can scan the parent's entries
                    // once per sibling.
                    if (name.equals(findMatchingName(sibling))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
