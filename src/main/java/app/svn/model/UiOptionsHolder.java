/*
 * Wraps one branch options object, created with the holder and never replaced.
 */
package app.svn.model;

import cvs.ui.BranchOptions;

public class UiOptionsHolder {

    private BranchOptions options = new BranchOptions();

    public BranchOptions getOptions() {
        return options;
    }
}
