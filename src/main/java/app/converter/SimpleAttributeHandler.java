package app.converter;

/**
 * Get and set default property values.
 *
 */
public class SimpleAttributeHandler extends GuardPropertyMap {
}
