package app2.util;

import app.util.DependencyResolver;

/**
 * A value getter that computes one kind of value, as app.util.DependencyResolver.
 */
public abstract class CvsConnection extends DependencyResolver {
}
