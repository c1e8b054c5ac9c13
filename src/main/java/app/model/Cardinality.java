package app.model;

/**
 * The multiplicity of a participant: how many instances at least and at most take part.
 */
public interface Cardinality extends ModelElement3 {

    default int getMinimum() {
        return getModelPropertyAsInt("minimum");
    }

    default int getMaximum() {
        return getModelPropertyAsInt("maximum");
    }
}
