package app.cvs;

/**
 * Checks, before a merge, that the target branch of a CVS project exists in its module.
 */
public class BranchChecker {

    private final CvsProvider provider;

    private final BranchItem branch;

    private String message;

    public BranchChecker(CvsProvider provider, BranchItem branch) {
        this.provider = provider;
        this.branch = branch;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** A blank branch name is the main line, which always exists. */
    public boolean isBranchMissing() {
        String name = branch.getSubtitle();
        if (name == null || name.trim().length() == 0) {
            return false;
        }
        ModuleLocation location = branch.getInfo();
        return provider.checkBranchExists(location.getRepository(), location.getFullPath(), name) != null;
    }
}
