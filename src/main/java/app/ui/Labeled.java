package app.ui;

/**
 * Marks a tree node that shows a label of its own (a project, diagram, card or model element
 * node); each kind gives its label through its own accessors.
 */
public interface Labeled {
}
