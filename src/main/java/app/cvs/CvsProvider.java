package app.cvs;

/**
 * CVS provider of the branch dialogs: names of branches and tags, and the connection types
 * offered for a CVS root.
 */
public class CvsProvider {

    public static final String HEAD_TAG = "HEAD";

    private static final String[] CONNECTION_TYPES = { "pserver", "ext", "ssh" };

    /**
     * A blank or missing branch name stands for the main line, HEAD.
     */
    public static String orHead(String branchName) {
        if (branchName == null || branchName.trim().length() == 0) {
            return HEAD_TAG;
        }
        return branchName;
    }

    /**
     * The kind of a branch item: HEAD without a branch name, "Tag" for revision 2, else "Branch".
     */
    public static String countEntries(BranchItem item) {
        String name = item.getBranchName();
        if (name == null || name.trim().length() == 0) {
            return HEAD_TAG;
        }
        return item.getRevision() == 2 ? "Tag" : "Branch";
    }

    /**
     * The connection methods a CVS root may name.
     */
    public static String[] connectionTypes() {
        return CONNECTION_TYPES.clone();
    }
}
