/*
 * Watches one node's editor and, when its modified property turns false, looks up the project
 * object for the node's primary file. It queues that object once in the shared pending list and
 * schedules a PendingSaveTask on the event thread unless one is already pending. Nothing is queued
 * while the busy flag is set.
 */
package app.windows;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

import app.core.BusyFlag;
import app.fileutil.ProjectFileHelper;

class ModifiedListener implements PropertyChangeListener {
    private Node node = null;

    public ModifiedListener(EditorSyncState owner, Node node) {
        super();
        this.state = owner;
        this.node = node;
    }

    final EditorSyncState state;

    public void propertyChange(PropertyChangeEvent evt) {

        // Every property other than modified is ignored.
        if (!"modified".equals(evt.getPropertyName())) {
            return;
        }
        // The new value is compared through its string form, so a Boolean false and the text false
        // both match.
        if (evt.getNewValue().toString().equals("false")) {
            DataObject dObject = node.getCookie(DataObject.class);
            if (dObject != null) {
                handleModified(dObject);
            }
        }
    }

    private void handleModified(DataObject dObject) {
        // nothing is queued while busy
        if (BusyFlag.getInstance().isBusy()) return;
        FileObject object = dObject.getPrimaryFile();
        Object proxy = ProjectFileHelper.getInstance().lookupObject(object);
        // Files without a project object are not queued, and the contains check keeps each object
        // in the queue only once.
        if (proxy != null && !state.pendingModified.contains(proxy)) {
            state.pendingModified.add(proxy);
        }
        // The flag is set before invokeLater, so changes arriving before the task runs only add to
        // the queue; the task resets it when done.
        if (!EditorSyncState.refreshing
                && state.pendingModified.size() > 0) {
            EditorSyncState.refreshing = true;
            SwingUtilities.invokeLater(
                    new PendingSaveTask(this));
        }
    }
}
