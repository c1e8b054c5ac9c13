/*
 * Stores and fetches the CompareNode children of a diagram in a table shared with whoever passed
 * it in, keyed by the diagram the controller resolves, so two diagram objects that resolve alike
 * share one entry.
 */
package teamwork.ui;

import java.util.Hashtable;

import app.diagram.Diagram2;

class CachedChildAccessor implements ChildAccessor {

    private Hashtable<Diagram2, CompareNode[]> cache;

    final ProjectViewPanel controller;

    public CachedChildAccessor(ProjectViewPanel controller, Hashtable cache) {
        this.controller = controller;
        this.cache = cache;
    }

    public CompareNode[] getChildren(Object item) {
        // Lookup uses the resolved diagram key, as writes do.
        return cache.get(controller.resolveDiagram((Diagram2) item));
    }

    /**
     * Replaces any children stored for the same resolved diagram; a Hashtable rejects null keys
     * and values.
     */
    public void setChildren(Object item, CompareNode[] values) {
        cache.put(controller.resolveDiagram((Diagram2) item), values);
    }
}
