package app.model;

/**
 * Hears of the children of a model element that holds others (a connector's elements, a
 * project's element cache): one inserted, removed, replaced or deleted at an index.
 */
public interface ModelChildListener {

    void onItemInserted(ModelElement2 m, int index);

    void onItemRemoved(ModelElement2 m, int index);

    void onItemReplaced(ModelElement2 m1, ModelElement2 m2, int index);

    void onItemDeleted(ModelElement2 m, int index);
}
