package app.converter;

/**
 * Get and set the property value the default way.
 *
 */
public class SimpleTransitionHandler extends GuardPropertyMap {
}
