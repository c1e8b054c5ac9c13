package app.model;

/**
 * What a named workbench action acts on.
 */
public class ActionTarget {
}
