package app.classifier.ui;

import app.model.ModelElement3;

/**
 * Wraps an element so it can be sorted with the shared comparator.
 */
class ModelSortKey implements Comparable
{
    public ModelSortKey(ModelElement3 element)
    {
        model = element;
    }

    public int compareTo(Object object)
    {
        // Delegates entirely to ElementSorter.nicknameOrder, passing this wrapper as the left operand.
        return ElementSorter.nicknameOrder.compare(this, object);
    }

    public final ModelElement3 model;
}
