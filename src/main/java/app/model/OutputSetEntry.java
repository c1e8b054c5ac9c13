package app.model;

/**
 * The output set entry element of a business process model, as its readers, writers and mappers use it.
 */
public interface OutputSetEntry extends ModelElement3 {

    /** The artifacts the entry writes. */
    ModelElementCollection getArtifacts();

    default ModelElementCollection getElements() {
        return getArtifacts();
    }
}
