package app2.cez;

import app.model.ModelElementCollection;
import app.model.TransitionItem;

/** The transition items of a model element's diagrams, as its collection holds them. */
public class TransitionItemCollection {

    private final ModelElementCollection items;

    public TransitionItemCollection(ModelElementCollection items) {
        this.items = items;
    }

    public int metaModelElementCount() {
        return items.metaModelElementCount();
    }

    public TransitionItem[] getItems() {
        TransitionItem[] result = new TransitionItem[items.metaModelElementCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (TransitionItem) items.getMetaModelElementAt(i);
        }
        return result;
    }
}
