/*
 * Holds one BranchOptions store, created in the constructor, and getStore returns that same
 * instance on every call.
 */
package app.perforce.model;

import cvs.ui.BranchOptions;

public class ServerCache {
    private BranchOptions store;

    public ServerCache() {
        store = new BranchOptions();
    }

    public BranchOptions getStore() {
        return store;
    }
}
