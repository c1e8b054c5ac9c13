package app.model;

/**
 * A region of a composite state: the transitions it holds.
 */
public interface RegionElement extends ModelElement3 {

    ModelElementCollection getTransitions();

    /** The region's transitions (its "transitions"); with create, made when missing, else null then. */
    default ModelElementCollection getTransitions(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("transitions", create);
    }

    default ModelElementCollection getOrCreateTransitions(boolean create) {
        return getTransitions(create);
    }

    default ModelElementCollection getInternalTransitions(boolean create) {
        return getTransitions(create);
    }

    default ModelElementCollection getOrCreateElements(boolean create) {
        return getTransitions(create);
    }

    /** The transitions entering and leaving the region's vertices, made when missing. */
    default ModelElementCollection getSubvertices() {
        return getTransitions(true);
    }
}
