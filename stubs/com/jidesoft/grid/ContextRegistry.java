// Part of the stand-in for the commercial JIDE grid (no registry serves it): the lookup that
// CellEditorManager and CellRendererManager share, by value class (then its superclasses and
// interfaces) and editor context (falling back to the default context).
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ContextRegistry<T> {

    private final Map<Class<?>, Map<EditorContext, T>> entries = new HashMap<>();

    synchronized void register(Class<?> type, T value, EditorContext context) {
        entries.computeIfAbsent(type, k -> new LinkedHashMap<>())
                .put(context == null ? EditorContext.DEFAULT_CONTEXT : context, value);
    }

    synchronized void unregister(Class<?> type, EditorContext context) {
        Map<EditorContext, T> byContext = entries.get(type);
        if (byContext != null) {
            byContext.remove(context == null ? EditorContext.DEFAULT_CONTEXT : context);
        }
    }

    synchronized T find(Class<?> type, EditorContext context) {
        EditorContext key = context == null ? EditorContext.DEFAULT_CONTEXT : context;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            T found = lookup(c, key);
            if (found != null) {
                return found;
            }
            for (Class<?> i : c.getInterfaces()) {
                found = lookup(i, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return key.equals(EditorContext.DEFAULT_CONTEXT) || type == null ? null : find(type, null);
    }

    private T lookup(Class<?> type, EditorContext key) {
        Map<EditorContext, T> byContext = entries.get(type);
        return byContext == null ? null : byContext.get(key);
    }
}
