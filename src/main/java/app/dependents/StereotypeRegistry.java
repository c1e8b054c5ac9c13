package app.dependents;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stereotypes used so far on each model type in this session, which the stereotype menus
 * register as the user applies one.
 */
public class StereotypeRegistry {

    public static final StereotypeRegistry instance = new StereotypeRegistry();

    /** The same registry, under the name the model tree's stereotype handler uses. */
    public static final StereotypeRegistry registry = instance;

    private static final Map<Object, StereotypeRegistry> owned = new java.util.WeakHashMap<Object, StereotypeRegistry>();

    /** The registry of the stereotypes used on one owner's elements (a model repository). */
    public static synchronized StereotypeRegistry of(Object owner) {
        StereotypeRegistry registry = owned.get(owner);
        if (registry == null) {
            registry = new StereotypeRegistry();
            owned.put(owner, registry);
        }
        return registry;
    }

    private final Map<String, Set<String>> stereotypes = new LinkedHashMap<String, Set<String>>();

    public void add(String modelType, String stereotype) {
        register(modelType, stereotype);
    }

    public synchronized void register(String modelType, String stereotype) {
        Set<String> names = stereotypes.get(modelType);
        if (names == null) {
            names = new LinkedHashSet<String>();
            stereotypes.put(modelType, names);
        }
        names.add(stereotype);
    }
}
