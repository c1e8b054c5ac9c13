package app.converter;

/**
 * Get and set property values the default way.
 *
 */
public class SimpleRelationHandler extends GuardPropertyMap {
}
