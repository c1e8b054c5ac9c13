/*
 * Value holder for one branch or tag choice, a name plus a numeric kind, filled in by
 * BranchSwitchHandler.parseBranch and displayed in the choice list through toString.
 */
package app.branch;

import app.cvs.CvsProvider;

class BranchEntry {
    private String name;
    private int kind;

    public BranchEntry(BranchSwitchHandler owner, String name, int kind) {
        this.owner = owner;
        this.name = name;
        this.kind = kind;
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

    public void setKind(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // The displayed text comes from CvsProvider.orHead, and the choice list is also sorted by
        // this text.
        return CvsProvider.orHead(name);
    }

    final BranchSwitchHandler owner;
}
