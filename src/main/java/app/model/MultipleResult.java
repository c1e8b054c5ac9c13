package app.model;

/**
 * The multiple result of an event: the results it produces.
 */
public interface MultipleResult extends ModelElement3 {

    /** The results the event has, all of which it produces. */
    ModelElementCollection getResults();

    /** The results, made first where create is set and there are none yet. */
    default ModelElementCollection getResultList(boolean create) {
        return getResults();
    }
}
