package app.content;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The panels that show a model object (a diagram or chart), found by the object they show.
 */
public final class ComponentRegistry {

    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final Map<Object, ContentProvider> providers = new WeakHashMap<Object, ContentProvider>();

    private ComponentRegistry() {
    }

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the panel that shows source; a null provider removes it. */
    public synchronized void register(Object source, ContentProvider provider) {
        if (provider == null) {
            providers.remove(source);
        } else {
            providers.put(source, provider);
        }
    }

    /** The panel that shows source, or null where none is registered. */
    public synchronized ContentProvider find(Object source) {
        return source == null ? null : providers.get(source);
    }
}
