package app.model;

/**
 * The human resources of a use case (its "humanResources").
 */
public class HumanResourceCollection {

    private final ModelElementCollection elements;

    public HumanResourceCollection(ModelElementCollection elements) {
        this.elements = elements;
    }

    public int metaModelElementCount() {
        return elements.metaModelElementCount();
    }

    public HumanResource[] toArray() {
        ModelElement3[] all = elements.toMetaModelElementArray();
        HumanResource[] resources = new HumanResource[all.length];
        for (int i = 0; i < all.length; i++) {
            resources[i] = new HumanResource(all[i]);
        }
        return resources;
    }
}
