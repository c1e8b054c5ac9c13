/*
 * Keeps a map from type name to IdAssigner class and creates a fresh handler for each request by
 * reflection, falling back to RowParser. The map is filled by the constructor, and a static
 * instance is shared through getInstance.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;

@SuppressWarnings({"rawtypes"})
public class HandlerRegistry {

    private static HandlerRegistry instance = new HandlerRegistry();

    public static HandlerRegistry getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    private Map handlers;

    /**
     * Creates a new HandlerRegistry object.
     */
    public HandlerRegistry() {
        registerHandlers();
    }

    @SuppressWarnings("unchecked")
    private void registerHandlers() {
        handlers = new HashMap();
        handlers.put("FK Column", ReferenceRenamer.class);
        handlers.put("General User Stories", SequentialIdAssigner.class);
    }

    /**
     * Creates the handler registered for the given type, or a RowParser if none is registered.
     */
    public IdAssigner createHandler(String typeName) {
        IdAssigner handler = null;
        try {
            Class clazz = (Class) handlers.get(typeName);
            if (clazz != null) {
                // newInstance needs an accessible no-argument constructor; any failure is logged
                // and the RowParser fallback below is used instead.
                handler = (IdAssigner) clazz.newInstance();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        if (handler==null) {
            handler = new RowParser();	
        }
        return handler;
    }
}
