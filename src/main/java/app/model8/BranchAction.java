/*
 * Action that names a branch and carries an integer mode and a free-text note besides the
 * inherited status. Each field is a plain value that stays null or zero until its setter is
 * called.
 */
package app.model8;

public class BranchAction extends ActionBase {
    private String branch;
    private int mode;
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
