/*
 * Shared base for CVS handlers. It holds the CVS provider and reports fixed defaults: flags 2 and
 * synchronous operation.
 */
package vcs.sync;

import app.cvs.provider.CvsProvider2;

public class CvsHandlerBase {
    protected final CvsProvider2 environment;

    public CvsHandlerBase(CvsProvider2 environment) {
        this.environment = environment;
    }

    public CvsProvider2 getEnvironment() {
        return environment;
    }

    public int getFlags() {
        return 2;
    }

    public boolean isAsync() {
        return false;
    }
}
