/*
 * Maps single-character type codes to PropertyHandler instances. The constructor fills the map
 * with ten defaults, and handlerFor returns the handler for a code, or null when none is
 * registered. Each code holds one handler instance, and that instance is shared by all lookups.
 */
package app.handlers;

import java.util.HashMap;
import java.util.Map;

import app.property.handlers.BooleanHandler;
import app.property.handlers.DiagramRefHandler;
import app.property.handlers.DocumentationHandler;
import app.property.handlers.DoubleHandler;
import app.property.handlers.FloatHandler;
import app.property.handlers.IntegerHandler;
import app.property.handlers.LongHandler;
import app.property.handlers.ModelListHandler;
import app.property.handlers.ModelRefHandler;
import app.property.handlers.PropertyHandler;
import app.property.handlers.StringArrayHandler;

public class HandlerRegistry {
    /**
     * Raw map keyed by boxed Character; lookups box the char the same way, so equals matches on
     * the char value.
     */
    private Map handlers;


    public HandlerRegistry() {
        this.handlers = new HashMap();
        this.registerDefaults();
    }


    private void registerDefaults() {
        this.register('a', new BooleanHandler());
        this.register('e', new DoubleHandler());
        this.register('f', new FloatHandler());
        this.register('d', new LongHandler());
        this.register('k', new DocumentationHandler());
        this.register('b', new IntegerHandler());
        this.register('j', new StringArrayHandler());
        this.register('m', new ModelListHandler());
        this.register('g', new DiagramRefHandler());
        this.register('l', new ModelRefHandler());
    }


    private void register(char type, PropertyHandler handler) {
        // Registering the same code twice replaces the earlier handler, because put overwrites.
        this.handlers.put(new Character(type), handler);
    }


    public PropertyHandler handlerFor(char type) {
        // Example: handlerFor('a') returns the BooleanHandler registered above, and an
        // unregistered code such as 'c' returns null.
        return (PropertyHandler)this.handlers.get(new Character(type));
    }
}
