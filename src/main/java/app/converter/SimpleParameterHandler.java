package app.converter;

/**
 * Get and set property values default way.
 *
 */
public class SimpleParameterHandler extends GuardPropertyMap {
}
