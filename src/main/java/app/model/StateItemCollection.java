package app.model;

/** The state items of a model element's diagrams, as its collection holds them. */
public class StateItemCollection {

    private final ModelElementCollection items;

    public StateItemCollection(ModelElementCollection items) {
        this.items = items;
    }

    public int metaModelElementCount() {
        return items.metaModelElementCount();
    }

    public ModelSorter[] getItems() {
        ModelSorter[] result = new ModelSorter[items.metaModelElementCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (ModelSorter) items.getMetaModelElementAt(i);
        }
        return result;
    }
}
