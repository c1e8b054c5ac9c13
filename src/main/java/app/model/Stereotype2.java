package app.model;

/**
 * A stereotype, as the model hands it out: the model type it applies to (its base type), its
 * definition and the tagged value definitions that elements stereotyped by it get.
 */
public interface Stereotype2 extends Classifier {

    /** The model type of the elements the stereotype applies to, such as "Class". */
    String getBaseType();

    void setBaseType(String type);

    String getBaseClassName();

    void setBaseClassName(String name);

    String getPackageId();

    void setPackageId(String id);

    boolean isExternal();

    /**
     * The element holding the tagged value definitions of the stereotype (its
     * "TaggedValueDefinition" children), or null when it has none.
     */
    StereotypeDefinition getTaggedValueDefinitions();

    void setTaggedValueDefinitions(StereotypeDefinition definitions);

    default void setDefinition(StereotypeDefinition definitions) {
        setTaggedValueDefinitions(definitions);
    }

    default StereotypeDefinition getTagDefinitions() {
        return getTaggedValueDefinitions();
    }

    default StereotypeDefinition getDefinition() {
        return getTaggedValueDefinitions();
    }

    default StereotypeDefinition getStereotypeDefinition() {
        return getTaggedValueDefinitions();
    }

    default void setBaseClass(String name) {
        setBaseClassName(name);
    }

    default String getTypeName() {
        return getBaseType();
    }
}
