package app.model;

/** Which elements the model tree lists the association ends under. */
public final class RelationshipRules {

    private RelationshipRules() {
    }

    /** True for a composite element (a class or the like), whose association ends lead to children. */
    public static boolean isApplicable(ModelElement4 element) {
        return element instanceof CompositeElement;
    }
}
