package teamwork.ui;

/**
 * Reads where a diagram change item is drawn (its diagram and element ids) and attaches the item
 * to the diagram tree node of that element.
 */
interface DiagramNodeNames {
    String getDiagramId(Object item);

    String getElementId(Object item);

    void attach(CompareNode node, Object item);
}
