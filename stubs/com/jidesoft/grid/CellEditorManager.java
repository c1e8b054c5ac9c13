// Stand-in for the commercial JIDE grid's CellEditorManager (no registry serves it): the registry
// of editor factories by value class and editor context that PropertyTable asks for an editor.
package com.jidesoft.grid;

import javax.swing.CellEditor;

public final class CellEditorManager {

    private static final ContextRegistry<CellEditorFactory> FACTORIES = new ContextRegistry<>();

    private CellEditorManager() {
    }

    public static void registerEditor(Class<?> type, CellEditorFactory factory) {
        registerEditor(type, factory, EditorContext.DEFAULT_CONTEXT);
    }

    public static void registerEditor(Class<?> type, CellEditorFactory factory, EditorContext context) {
        FACTORIES.register(type, factory, context);
    }

    public static void unregisterEditor(Class<?> type, EditorContext context) {
        FACTORIES.unregister(type, context);
    }

    public static CellEditor getEditor(Class<?> type, EditorContext context) {
        CellEditorFactory factory = FACTORIES.find(type, context);
        return factory == null ? null : factory.create();
    }
}
