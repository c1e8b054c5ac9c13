/*
 * Pairs a model node with the diagram element it came from, as a combo entry that
 * ClassifierComboBox.addNodeItem can find again by value. Two keys are equal when both their nodes
 * and both their elements match, each pair compared with null-safe equals; the owner combo takes
 * no part.
 */
package app.propertyeditor;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

class ItemKey
{
    private final ModelElement3 node;
    private final DiagramElement element;
    final ClassifierComboBox owner;

    public ItemKey(ClassifierComboBox owner, ModelElement3 node, DiagramElement element)
    {
        this.owner = owner;
        this.node = node;
        this.element = element;
    }

    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other instanceof ItemKey)
        {
            return (equalOrNull(((ItemKey)other).node, this.node) && equalOrNull(((ItemKey)other).element, this.element));
        }
        return false;
    }

    /**
     * Two nulls count as equal, while a null against a non-null does not.
     */
    private boolean equalOrNull(Object o1, Object o2)
    {
        if (o1 == null)
        {
            return (o2 == null);
        }
        return o1.equals(o2);
    }

    public ModelElement3 getNode()
    {
        return this.node;
    }

    public DiagramElement getElement()
    {
        return this.element;
    }
}
