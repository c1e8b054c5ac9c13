/*
 * Queues model actions and later runs them in the order they were added.
 */
package app.codesync5;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionBatch {
    private List actions = new ArrayList();

    public ActionBatch() {
    }

    public boolean addAction(ModelAction action) {
        return actions.add(action);
    }

    /**
     * The queue is kept, so calling again reruns every action.
     */
    public void executeAll() {
        for (Iterator itr = actions.iterator(); itr.hasNext();) {
            ((ModelAction) itr.next()).execute();
        }
    }
}
