package app.converter;

/**
 * Get and set default property values.
 *
 */
public class SimpleOperationHandler extends GuardPropertyMap {
}
