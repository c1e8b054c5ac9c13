package app.naming;

import java.util.ArrayList;
import java.util.List;

import app.model.ElementKey;

/**
 * The viewpoints applied to a diagram (its viewpoint registry): an importer adds one on top of
 * those the diagram has, each once, in the order they came.
 */
public final class CallbackRegistry {

    private CallbackRegistry() {
    }

    /** The registry holding the viewpoints of the one given and the viewpoint; the one given is left as it is. */
    @SuppressWarnings("unchecked")
    public static List<ElementKey> register(ElementKey viewpoint, Object registry) {
        List<ElementKey> viewpoints = registry instanceof List ? new ArrayList<ElementKey>((List<ElementKey>) registry)
                : new ArrayList<ElementKey>();
        if (!viewpoints.contains(viewpoint)) {
            viewpoints.add(viewpoint);
        }
        return viewpoints;
    }
}
