/*
 * Uses ElementMatcher unchanged, adding no property map and no overrides of its own.
 */
package app.converter;

public class DefaultMapping extends ElementMatcher {
}
