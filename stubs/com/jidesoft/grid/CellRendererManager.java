// Stand-in for the commercial JIDE grid's CellRendererManager (no registry serves it): the registry
// of table cell renderers by value class and editor context that PropertyTable asks for a renderer.
package com.jidesoft.grid;

import javax.swing.table.TableCellRenderer;

public final class CellRendererManager {

    private static final ContextRegistry<TableCellRenderer> RENDERERS = new ContextRegistry<>();

    private CellRendererManager() {
    }

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer) {
        registerRenderer(type, renderer, EditorContext.DEFAULT_CONTEXT);
    }

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer, EditorContext context) {
        RENDERERS.register(type, renderer, context);
    }

    public static void unregisterRenderer(Class<?> type, EditorContext context) {
        RENDERERS.unregister(type, context);
    }

    public static TableCellRenderer getRenderer(Class<?> type, EditorContext context) {
        return RENDERERS.find(type, context);
    }
}
