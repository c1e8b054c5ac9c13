package app.shape;

/**
 * The shape of an interaction occurrence; in reference mode it shows the interaction it refers to
 * (its property "referenceMode").
 */
public interface InteractionOccurrenceShape extends BoxShape {

    default void setReferenceMode(boolean referenceMode) {
        setBooleanProperty("referenceMode", referenceMode);
    }
}
