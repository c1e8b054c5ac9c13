package app.model;

/**
 * A connection item of a storyboard: its id and the node it comes from.
 */
public interface ModelSorter {

    String getId();

    ModelNode getSource();
}
