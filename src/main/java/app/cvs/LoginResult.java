/*
 * Carries a login outcome plus three flags that LoginAction sets when a required field is missing,
 * so a caller can tell which input to point at. All three start false, and LoginAction sets at
 * most one per attempt because it returns at the first missing field.
 */
package app.cvs;

import app.vcs.model.RevisionRef;

/**
 * Result of a login attempt.
 */
public class LoginResult extends RevisionRef {
    private boolean connectionTypeMissing;
    private boolean hostMissing;
    private boolean pathMissing;

    /**
     * Connection type was not entered.
     */
    public boolean getConnectionTypeMissing() {
        return connectionTypeMissing;
    }

    public void setConnectionTypeMissing(boolean aConnectionTypeMissing) {
        connectionTypeMissing = aConnectionTypeMissing;
    }

    /**
     * Host was not entered.
     */
    public boolean getHostMissing() {
        return hostMissing;
    }

    public void setHostMissing(boolean aHostMissing) {
        hostMissing = aHostMissing;
    }

    public boolean getPathMissing() {
        return pathMissing;
    }

    public void setPathMissing(boolean aPathMissing) {
        pathMissing = aPathMissing;
    }
}
