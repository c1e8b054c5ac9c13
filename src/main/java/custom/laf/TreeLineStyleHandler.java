package custom.laf;

/**
 * Takes the value of a tree's JTree.lineStyle client property when it changes.
 */
interface TreeLineStyleHandler {
    void setLineStyle(Object lineStyle);
}
