/*
 * Wraps another FileStatusIndex and forwards each overridden call to it unchanged, except the five
 * has*Status queries. Each of those asks the delegate first. Only when the delegate answers false
 * for the deletion code ('D', or 'd' for non-standard entries) does it answer instead whether the
 * session's matching store lacks the path. So a path counts as deleted either because a deletion
 * was recorded or because the store no longer knows it. The add and put methods write only to the
 * delegate, and equality and hashing follow the delegate.
 */
package app.model8;

import java.util.Set;

import app.session.Session;

public class DelegatingFileStatusIndex extends FileStatusIndex {
    private FileStatusIndex delegate;
    /**
     * Source of the five stores that the deletion fallbacks query; it is fixed at construction.
     */
    private final Session context;

    public DelegatingFileStatusIndex(FileStatusIndex delegate, Session context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public Set<String> getLocalStatusPaths(char status) {
        return delegate.getLocalStatusPaths(status);
    }

    @Override
    public Set<String> getRemotePaths(char status) {
        return delegate.getRemotePaths(status);
    }

    @Override
    public Set<String> getConflictPaths(char status) {
        return delegate.getConflictPaths(status);
    }

    @Override
    public Set<String> getNonStandardPaths(char status) {
        return delegate.getNonStandardPaths(status);
    }

    @Override
    public Set<String> getLockPaths(char status) {
        return delegate.getLockPaths(status);
    }

    @Override
    public Set<String> getNicknames() {
        return delegate.getNicknames();
    }

    @Override
    public void addLocalStatus(char status, String path) {
        delegate.addLocalStatus(status, path);
    }

    @Override
    public void addNonStandardEntry(char status, String path) {
        delegate.addNonStandardEntry(status, path);
    }

    @Override
    public void addLockStatus(char status, String path) {
        delegate.addLockStatus(status, path);
    }

    @Override
    public boolean hasLockStatus(char status, String path) {
        boolean value = delegate.hasLockStatus(status, path);
        // The store lookup runs only after a miss. For example, if the delegate has no 'D' entry
        // for a path and the lock store's findByPath returns null, the answer is true. Any other
        // status code returns the delegate's answer as is.
        if (!value && (status == 'D')) {
            value = (context.getLockStore().findByPath(path) == null);
        }
        return value;
    }

    /**
     * Hashes as the delegate does, in step with equals, which treats a wrapper and its delegate
     * alike.
     */
    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Another wrapper is replaced by its delegate before comparing, so two wrappers around the
        // same delegate compare equal. The comparison itself is delegate.equals, which for
        // FileStatusIndex is the identity test inherited from Object.
        if (obj instanceof DelegatingFileStatusIndex) {
            obj = ((DelegatingFileStatusIndex) obj).delegate;
        }
        return delegate.equals(obj);
    }

    @Override
    public boolean hasLocalStatus(char status, String path) {
        boolean value = delegate.hasLocalStatus(status, path);
        // Same fallback against the local store, which is also queried with findByPath.
        if (!value && (status == 'D')) {
            value = (context.getLocalStore().findByPath(path) == null);
        }
        return value;
    }

    @Override
    public String[] getLocalStatusArray(char status) {
        return delegate.getLocalStatusArray(status);
    }

    @Override
    public String[] getConflictArray(char status) {
        return delegate.getConflictArray(status);
    }

    @Override
    public void addRemoteStatus(char status, String path) {
        delegate.addRemoteStatus(status, path);
    }

    @Override
    public boolean hasRemoteStatus(char status, String path) {
        boolean value = delegate.hasRemoteStatus(status, path);
        // The remote and conflict stores are looked up with getByPath.
        if (!value && (status == 'D')) {
            value = (context.getRemoteStore().getByPath(path) == null);
        }
        return value;
    }

    @Override
    public void addConflictStatus(char status, String path) {
        delegate.addConflictStatus(status, path);
    }

    @Override
    public boolean hasConflictStatus(char status, String path) {
        boolean value = delegate.hasConflictStatus(status, path);
        if (!value && (status == 'D')) {
            value = (context.getConflictStore().getByPath(path) == null);
        }
        return value;
    }

    @Override
    public void putRename(String oldPath, String newPath) {
        delegate.putRename(oldPath, newPath);
    }

    @Override
    public String getRename(String path) {
        return delegate.getRename(path);
    }

    @Override
    public void putMove(String oldPath, String newPath) {
        delegate.putMove(oldPath, newPath);
    }

    @Override
    public boolean hasMove(String oldPath) {
        return delegate.hasMove(oldPath);
    }

    @Override
    public String getMove(String oldPath) {
        return delegate.getMove(oldPath);
    }

    @Override
    public void addExcludedPath(String path) {
        delegate.addExcludedPath(path);
    }

    @Override
    public boolean isExcluded(String path) {
        return delegate.isExcluded(path);
    }

    @Override
    public boolean hasNonStandardStatus(char status, String path) {
        boolean value = delegate.hasNonStandardStatus(status, path);
        // Uses lowercase 'd' here, matching the non-standard table's lowercase codes. getByPath is
        // called with false as its second argument.
        if (!value && (status == 'd')) {
            value = (context.getNonStandardStore().getByPath(path, false) == null);
        }
        return value;
    }
}
