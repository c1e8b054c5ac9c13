/*
 * Listens to the global TopComponent registry and, while the shared state is active, attaches a
 * ModifiedListener to each newly activated node that has an observable editor cookie.
 */
package app.windows;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.cookies.EditorCookie;
import org.openide.nodes.Node;

import app.util.Logger;

class NodeSelectionListener implements PropertyChangeListener {
    final EditorSyncState state;
    NodeSelectionListener(EditorSyncState state){
        this.state = state;
    }
    public void propertyChange(PropertyChangeEvent evt) {
        if (!state.active) return;
        if ("activatedNodes".equals(evt.getPropertyName())) {
            try {
                Node[] nodes = (Node[]) evt.getNewValue();
                // A null node array gives a count of zero, so the loop does nothing.
                int nodeCount = nodes != null ? nodes.length : 0;
                for (int i=0; i<nodeCount; i++) {
                    if (!state.watchedNodes.contains(nodes[i])) {
                        EditorCookie.Observable storage =
                                nodes[i].getCookie(EditorCookie.Observable.class);
                        if (storage != null) {
                            storage.addPropertyChangeListener(new ModifiedListener(state, nodes[i]));
                        }
                        // The node is recorded even without an editor cookie, so it is never
                        // inspected again; recorded nodes are never removed.
                        state.watchedNodes.add(nodes[i]);
                    }
                }
            } catch (Exception ex) {
                // An exception ends the loop, so the remaining nodes of this event are skipped
                // until they are activated again.
                Logger.logError(ex);
            }
        }
    }
}
