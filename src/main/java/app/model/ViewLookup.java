package app.model;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The views of the model open in the program's windows: a window's view, as registered when the
 * view opened there.
 */
public class ViewLookup {

    private static final ViewLookup INSTANCE = new ViewLookup();

    private final Map<Component, ViewHandle> views = new WeakHashMap<Component, ViewHandle>();

    public static ViewLookup getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Component window, ViewHandle view) {
        views.put(window, view);
    }

    /** The view open in the window; null where none is. */
    public synchronized ViewHandle findForWindow(Component window) {
        return window == null ? null : views.get(window);
    }
}
