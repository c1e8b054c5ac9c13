package app.model;

/**
 * A use case whose flow of events is given as steps, as the use case editor hands it out.
 */
public interface UseCase2 extends ModelElement3 {

    /** The steps of the flow of events. */
    ModelElementCollection getSteps();

    /** The items of the procedure (Documentation.of). */
    default Documentation getDocumentation() {
        return Documentation.of(this);
    }

    /** Its items (the "procedures" collection that getDocumentation reads); with create an empty one is made. */
    default ModelElementCollection getElements(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("procedures", create);
    }
}
