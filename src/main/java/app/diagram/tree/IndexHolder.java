package app.diagram.tree;

/**
 * A mutable holder for one int index, which starts at 0.
 */
class IndexHolder {
    int index;
}
