package model.elements;

import app.model.ModelElement3;

/**
 * The C++, C# and Visual Basic code detail of an attribute, which the attribute owns through its
 * composite property "dotnetCodeDetail": its declarative attribute ("declarativeAttribute"), its
 * storage option ("storage"), its modifier flags, each kept in the property of its name, and its
 * event accessors.
 */
public interface DotnetAttributeDetail extends ModelElement3 {

    default String getDeclarativeAttribute() {
        return getModelPropertyAsString("declarativeAttribute");
    }

    /** The code of the chosen storage option. */
    default int getStorage() {
        return getModelPropertyAsInt("storage");
    }

    /** The event accessors of the attribute; with create false, null when it has none yet. */
    EventAccessorList getEventAccessors(boolean create);

    default boolean isFinal() {
        return getModelPropertyAsBoolean("final");
    }

    default boolean isVolatile() {
        return getModelPropertyAsBoolean("volatile");
    }

    default boolean isEventAccessors() {
        return getModelPropertyAsBoolean("eventAccessors");
    }

    default boolean isReadonly() {
        return getModelPropertyAsBoolean("readonly");
    }

    default boolean isShadow() {
        return getModelPropertyAsBoolean("shadow");
    }

    default boolean isVirtual() {
        return getModelPropertyAsBoolean("virtual");
    }

    default boolean isOverride() {
        return getModelPropertyAsBoolean("override");
    }

    default boolean isExtern() {
        return getModelPropertyAsBoolean("extern");
    }

    default boolean isUnsafe() {
        return getModelPropertyAsBoolean("unsafe");
    }

    default boolean isIndexer() {
        return getModelPropertyAsBoolean("indexer");
    }

    default boolean isOverload() {
        return getModelPropertyAsBoolean("overload");
    }

    default boolean isWithEvent() {
        return getModelPropertyAsBoolean("withevent");
    }

    default boolean isDefault() {
        return getModelPropertyAsBoolean("default");
    }

    default boolean isNew() {
        return getModelPropertyAsBoolean("new");
    }

    default boolean isConst() {
        return getModelPropertyAsBoolean("const");
    }

    /** The C++ mutability code; 1 is mutable. */
    default int getMutability() {
        return getModelPropertyAsInt("mutability");
    }

    /** Whether the attribute hides an inherited one: the "shadow" flag. */
    default boolean isHiding() {
        return isShadow();
    }

    default boolean isWithEvents() {
        return isWithEvent();
    }
}
