package app.model;

/**
 * A viewpoint as the project model holds it: a model element whose properties name its concerns,
 * its purpose (informing, deciding, designing), the element types and layers it allows, and
 * whether it is one of the predefined viewpoints ("predefine") and shown ("predefineVisible").
 */
public interface ElementKey extends ModelElement3 {

    default boolean isPredefined() {
        return getModelPropertyAsBoolean("predefine");
    }

    /** Whether a predefined viewpoint is switched on for the project. */
    default boolean isActivated() {
        return getModelPropertyAsBoolean("predefineVisible");
    }

    default void setActivated(boolean activated) {
        setModelPropertyAsBoolean("predefineVisible", activated);
    }

    default String getConcerns() {
        return getModelPropertyAsString("concerns");
    }

    default String getConcern() {
        return getConcerns();
    }

    default void setConcerns(String concerns) {
        setModelPropertyAsString("concerns", concerns);
    }

    default boolean isInforming() {
        return getModelPropertyAsBoolean("informing");
    }

    default void setInforming(boolean informing) {
        setModelPropertyAsBoolean("informing", informing);
    }

    default boolean isDeciding() {
        return getModelPropertyAsBoolean("deciding");
    }

    default void setDeciding(boolean deciding) {
        setModelPropertyAsBoolean("deciding", deciding);
    }

    default boolean isDesigning() {
        return getModelPropertyAsBoolean("designing");
    }

    default void setDesigning(boolean designing) {
        setModelPropertyAsBoolean("designing", designing);
    }

    /** The model types the viewpoint allows; null allows every type. */
    default String[] getAllowedElementTypes() {
        return getModelPropertyAsStringArray("allowedElementTypes");
    }

    default void setAllowedElementTypes(String[] types) {
        setModelPropertyAsStringArray("allowedElementTypes", types);
    }

    default void setLayers(String[] layers) {
        setModelPropertyAsStringArray("layers", layers);
    }

    /** The stakeholders the viewpoint addresses; with false the hidden ones are left out. */
    StakeholderList getStakeholders(boolean includeHidden);

    /** Whether the viewpoint is one of the standard's own (exported by its standard name). */
    boolean isStandard();

    /** Whether a predefined viewpoint was changed from its predefined form. */
    boolean isModified();

    boolean isEditable();

    /** A compact viewpoint keeps its concerns and legends when its properties are reloaded. */
    boolean isCompact();
}
