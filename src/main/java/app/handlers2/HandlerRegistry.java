/*
 * Maps one-character type codes to shared value-handler instances so callers can pick the
 * converter for a diagram property by its code. The constructor fills the map once. After that,
 * find only reads it and returns the same instance for a given code on every call.
 */
package app.handlers2;

import java.util.HashMap;
import java.util.Map;

import diagram.properties.BooleanValueHandler;
import diagram.properties.ColorValueHandler;
import diagram.properties.DimensionValueHandler;
import diagram.properties.DoubleValueHandler;
import diagram.properties.IntValueHandler;
import diagram.properties.IntegerValueHandler;
import diagram.properties.LongValueHandler;
import diagram.properties.ModelRefValueHandler;
import diagram.properties.PointValueHandler;
import diagram.properties.StringArrayValueHandler;
import diagram.properties.StringValueHandler;
import diagram.properties.ValueHandler;

/**
 * Registers and retrieves value handlers by type character.
 */
public class HandlerRegistry {
    private Map handlers;

    public HandlerRegistry() {
        this.handlers = new HashMap();
        this.registerAll();
    }

    /**
     * Eleven codes are registered, 'a' through 'k' with no gaps. Any other character, upper case
     * included, has no entry.
     */
    private void registerAll() {
        register('a', new BooleanValueHandler());
        register('e', new ColorValueHandler());
        register('f', new PointValueHandler());
        register('d', new DoubleValueHandler());
        register('k', new StringValueHandler());
        register('b', new LongValueHandler());
        register('h', new DimensionValueHandler());
        register('i', new IntValueHandler());
        register('c', new IntegerValueHandler());
        register('j', new StringArrayValueHandler());
        register('g', new ModelRefValueHandler());
    }

    private void register(char typeChar, ValueHandler valueHandler) {
        handlers.put(new Character(typeChar), valueHandler);
    }

    /**
     * Returns the handler for the given type character, or null if none is registered.
     */
    public ValueHandler find(char typeChar) {
        // Keys compare by Character.equals, so a freshly boxed Character finds the stored entry.
        // An unregistered code such as 'z' yields null.
        return (ValueHandler) handlers.get(new Character(typeChar));
    }
}
