/*
 * Reacts to a node's modified flag turning false by queuing the model object found for the node's
 * primary file in the owner's pendingObjects. It then schedules an UpdateTask on the Swing event
 * thread. The static UpdatePrompt.updating flag allows only one scheduled task at a time, and the
 * task clears the flag when it finishes.
 */
package app.project.sync;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

import app.core.BusyFlag;
import app.fileutil.ProjectFileHelper;

class ModifiedNodeListener implements PropertyChangeListener {

    private Node node = null;
    final UpdatePrompt owner;

    public ModifiedNodeListener(UpdatePrompt aParent, Node aNode) {
        owner = aParent;
        node = aNode;
    }

    public void propertyChange(PropertyChangeEvent aEvent) {
        if ("modified".equals(aEvent.getPropertyName())) {
            // Taking the string form matches a Boolean false as well as the text "false".
            if (aEvent.getNewValue().toString().equals("false")) {
                DataObject dataObject = node.getCookie(DataObject.class);
                if (dataObject != null) {
                    registerModifiedObject(dataObject);
                }
            }
        }
    }

    private void registerModifiedObject(DataObject aObj) {
        // Saves made while BusyFlag is set, as during an UpdateTask run, are ignored, so the
        // sync's own writes are not queued again.
        if (BusyFlag.getInstance().isBusy()) {
            return;
        }
        Object lObject = ProjectFileHelper.getInstance().lookupObject(aObj.getPrimaryFile());
        if (lObject != null) {
            // Duplicates are skipped, so each object syncs once per batch.
            if (!owner.pendingObjects.contains(lObject)) {
                owner.pendingObjects.add(lObject);
            }
        }
        // A task is scheduled even if nothing new was queued, as long as earlier objects are still
        // pending.
        if ((!UpdatePrompt.updating) && (owner.pendingObjects.size() > 0)) {
            UpdatePrompt.updating = true;
            SwingUtilities.invokeLater(new UpdateTask(this));
        }
    }
}
