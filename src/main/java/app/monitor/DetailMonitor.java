package app.monitor;

import java.util.HashMap;
import java.util.Map;

import app.model.ModelElement3;

/**
 * Monitor of a java detail (the "prineVio" element an attribute, operation, parameter or class
 * holds): the dispatcher tells it which element owns each detail it starts and stops watching.
 */
public abstract class DetailMonitor extends ElementMonitor {

    private final Map owners = new HashMap();

    protected DetailMonitor() {
        super(null, new String[0]);
    }

    public void attached(ModelElement3 detail, ModelElement3 owner) {
        owners.put(detail, owner);
    }

    public void detached(ModelElement3 detail) {
        owners.remove(detail);
    }

    /** The element holding the detail; a detail never attached is held by its parent. */
    protected ModelElement3 getDetailOwner(ModelElement3 detail) {
        ModelElement3 owner = (ModelElement3) owners.get(detail);
        return owner != null ? owner : detail.getParent();
    }
}
