package app.codesync;

import app.util.Logger;

/**
 * Holds the dirty state of a synchronization; a shared dummy instance is used as fallback
 */
public class SynchronizeInfo {
    private boolean dirty = false;
    public SynchronizeInfo() {
    }

    public void setDirty( boolean val ) { dirty = val ; }

    public boolean isDirty() { return dirty ; }

    /** A synchronization that marked itself dirty tracks its elements one by one; the dummy does not. */
    public boolean isTracking() { return isDirty(); }

    public boolean isEnabled() { return isDirty(); }

    /**
     * Created lazily on first use; not synchronized, so concurrent first calls may create separate
     * instances.
     */
    private static SynchronizeInfo instance = null;

    static SynchronizeInfo getInstance(){
        // The warning is logged on every call, not only when the instance is created.
        Logger.warn("Dummy Synchronize Info is being used");
        if( instance == null ){
            instance = new SynchronizeInfo();
        }
        return instance;
    }
}
