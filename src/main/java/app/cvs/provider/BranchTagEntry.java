/*
 * Holds one branch or tag offered by CvsBranchSelector: the name without its prefix letter and a
 * kind code, 1 for a branch and 2 for a tag. Its list text comes from CvsProvider2.tagOrHead.
 */
package app.cvs.provider;

/* package */class BranchTagEntry {
    public BranchTagEntry(CvsBranchSelector owner, String branchName, int type) {
        super();
        this.owner = owner;
        this.name = branchName;
        this.kind = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int type) {
        this.kind = type;
    }

    @Override
    public String toString() {
        return CvsProvider2.tagOrHead(name);
    }

    /**
     * The selector that created this entry; it is set once and never changed.
     */
    final CvsBranchSelector owner;
    private String name;
    private int kind;
}
