package app.model;

/**
 * The input set entry element of a business process model, as its readers, writers and mappers use it.
 */
public interface InputSetEntry extends ModelElement3 {

    /** The artifacts the entry reads. */
    ModelElementCollection getArtifacts();

    default ModelElementCollection getElements() {
        return getArtifacts();
    }
}
