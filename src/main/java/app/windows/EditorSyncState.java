/*
 * Holds the state for reverse engineering files when their editors turn unmodified. It keeps a
 * lazily created single instance and an active switch that NodeSelectionListener checks. It also
 * keeps the nodes that already have a ModifiedListener and the queue of project objects that
 * PendingSaveTask drains. startListening registers the selection listener once, and isReady gates
 * the reverse on the application, session and project state.
 */
package app.windows;

import java.util.Vector;

import org.openide.windows.TopComponent;

import app.mitatec.ProjectState;
import app.menu3.ProjectSession;
import app.view.SdeApplication;

public class EditorSyncState {

    private static EditorSyncState instance = null;

    /**
     * @return the instance
     */
    public static EditorSyncState getInstance() {
        if (instance == null) {
            instance = new EditorSyncState();
        }
        return instance;
    }

    private EditorSyncState() {
        super();
    }

    boolean active = false;

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    private boolean listening = false;

    /**
     * Static, so every ModifiedListener shares one flag; it is true while a PendingSaveTask is
     * queued or running, which stops further changes from scheduling another.
     */
    static boolean refreshing = false;

    Vector pendingModified = new Vector();
    Vector watchedNodes = new Vector();


    /**
     * Adds the selection listener
     * <p/>
     */
    public void startListening() {
        if (!listening) {
            listening = true;
            active = true;
            TopComponent.getRegistry().addPropertyChangeListener(new NodeSelectionListener(this));
        }
    }

    final boolean isReady() {
        if (SdeApplication.getInstance() != null
                && ProjectSession.getInstance().isStarted()
                && ProjectSession.getInstance().isProjectOpen()
                && ProjectState.getInstance().isSaveEnabled()) {
            return true;
        }
        return false;
    }
}
