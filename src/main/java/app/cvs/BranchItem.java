/*
 * Represents one branch of a CVS module as a remote item. It keeps the module location, the branch
 * name (also used as its subtitle), a revision mode and a ready flag. Identity is the pair of
 * location and branch name, and sameAs and equals check it the same way. Its parent is a
 * ConnectedItem built from the location's repository.
 */
package app.cvs;

import app.vcs.model.NameMatcher;

public class BranchItem extends app.vcs.model.RemoteItem {
    private final ModuleLocation info;
    private String branchName;
    private int revision2;
    private boolean ready;

    public BranchItem(ModuleLocation info) {
        this.info = info;
        String s = info.getFileName();
        setLabel(s);
        // The display name drops the last four characters of the file name, so "design.vpp" shows
        // as "design". A file name shorter than four characters makes substring throw.
        setDisplayName(s.substring(0, s.length() - 4));
    }

    public ModuleLocation getInfo() {
        return this.info;
    }

    @Override
    public String getKind() {
        return this.info.getRepository().getUserName();
    }

    /**
     * Two nulls count as equal, and a null against a non-null value is unequal in either order.
     */
    public static boolean equalsNullSafe(String s, String s1) {
        if (s == null && s1 == null) {
            return true;
        }
        if (s != null)
            return s.equals(s1);
        return false;
    }

    public boolean matchesBranch(String name) {
        return equalsNullSafe(name, this.branchName);
    }

    @Override
    public boolean sameAs(app.vcs.model.RemoteItem other) {
        if (other instanceof BranchItem) {
            BranchItem otherBranch = (BranchItem) other;
            ModuleLocation otherInfo = otherBranch.getInfo();
            return this.info.equals(otherInfo) && matchesBranch(otherBranch.branchName);
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof BranchItem) {
            BranchItem otherBranch = (BranchItem) o;
            return this.info.equals(otherBranch.getInfo()) && matchesBranch(otherBranch.branchName);
        }
        return false;
    }

    @Override
    public String getUrl() {
        return this.info.getFullPath();
    }

    @Override
    public String getSubtitle() {
        return branchName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getRevision() {
        return this.revision2;
    }

    public void setRevision(int revision) {
        this.revision2 = revision;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    @Override
    public NameMatcher getParent() {
        // A new ConnectedItem is built on each call, so code comparing parents relies on its
        // equals, which compares the repository connections.
        return new ConnectedItem(this.info.getRepository());
    }

    @Override
    public String getName() {
        return getAlias() + " [" + getInfo().getRepository().getHost() + "]";
    }

    @Override
    public int getDepth() {
        // Revision mode 1 maps to depth 0 and mode 2 to depth 1; any other value gives -1.
        switch (getRevision()) {
            case 1:
                return 0;
            case 2:
                return 1;
        }
        return -1;
    }

    @Override
    public boolean isActive() {
        if (this.ready) {
            return true;
        }
        return false;
    }
}
