/*
 * Watches the window registry's activated nodes and, the first time a node is activated, attaches
 * a ModifiedNodeListener to its observable editor cookie, so later saves of that node reach the
 * owning UpdatePrompt. The owner's openedNodes vector holds every node already seen, so a node
 * that is activated again gets no second listener.
 */
package app.project.sync;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.cookies.EditorCookie;
import org.openide.nodes.Node;

import app.util.Logger;

class ActivatedNodesListener implements PropertyChangeListener {

    final UpdatePrompt owner;

    ActivatedNodesListener(UpdatePrompt aParent) {
        owner = aParent;
    }

    public void propertyChange(PropertyChangeEvent aEvent) {
        Object newValue;
        if ("activatedNodes".equals(aEvent.getPropertyName())) {
            try {
                newValue = (Node[]) aEvent.getNewValue();
                int count, x;
                count = (newValue != null ? ((Node[]) newValue).length : 0);
                for (x = 0; x < count; x++) {
                    if (!owner.openedNodes.contains(((Node[]) newValue)[x])) {
                        EditorCookie.Observable aObs = ((Node[]) newValue)[x].getCookie(EditorCookie.Observable.class);
                        if (aObs != null) {
                            aObs.addPropertyChangeListener(new ModifiedNodeListener(owner, ((Node[]) newValue)[x]));
                        }
                        // Nodes without an observable editor cookie are recorded too, so they are
                        // not looked up again.
                        owner.openedNodes.add(((Node[]) newValue)[x]);
                    }
                }

            } catch (Exception e) {
                // A failed cast or cookie lookup is logged and the rest of the event is dropped.
                Logger.logException(e);
            }
        }
    }
}
