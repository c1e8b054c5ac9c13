package app.model;

/**
 * Tells whether an element is the one an id names.
 */
public final class ActorIdMatcher {

    private ActorIdMatcher() {
    }

    public static boolean matches(ModelElement4 element, ModelElementId id) {
        return element != null && id != null && element.getId() != null && element.getId().equals(id.getId());
    }
}
