package app.model;

/**
 * The id of a model element a collection holds, as the collection hands it out without the
 * element.
 */
public class ModelElementId {

    private final String id;

    public ModelElementId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
