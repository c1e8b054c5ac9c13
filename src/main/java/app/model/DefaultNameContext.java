package app.model;

/**
 * The context a name is written in when none is given: the element's own repository resolves
 * the links in it.
 */
public class DefaultNameContext {
}
