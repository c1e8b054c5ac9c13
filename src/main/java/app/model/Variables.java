package app.model;

/**
 * The workflow variables of a diagram or task: the variables are its children.
 */
public interface Variables extends ModelElement3 {
}
