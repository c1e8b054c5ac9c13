/*
 * Declares nothing of its own, so ElementMatcher's inherited behavior applies unchanged.
 */
package app.converter;

public class DefaultPropertyMap extends ElementMatcher {

}
