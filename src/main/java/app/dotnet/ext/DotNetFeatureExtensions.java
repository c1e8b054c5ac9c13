package app.dotnet.ext;

import app.model.ModelElement3;
import app.model.wrapper.ModelElementAccessor;

/**
 * The C#, Visual Basic and C++ members of a feature's model accessor: the modifiers those
 * languages add (virtual, override, extern, new, ...), and the removal of its parameters.
 */
public interface DotNetFeatureExtensions extends ModelElementAccessor {

    boolean isShadow(ModelElement3 element);
    void setShadow(ModelElement3 element, boolean shadow);
    boolean isVirtual(ModelElement3 element);
    void setVirtual(ModelElement3 element, boolean virtual);
    boolean isOverride(ModelElement3 element);
    void setOverride(ModelElement3 element, boolean override);
    boolean isExtern(ModelElement3 element);
    void setExtern(ModelElement3 element, boolean extern);
    boolean isUnsafe(ModelElement3 element);
    void setUnsafe(ModelElement3 element, boolean enable);
    boolean isOverload(ModelElement3 element);
    void setOverload(ModelElement3 element, boolean enable);
    boolean isWithEvents(ModelElement3 element);
    void setWithEvents(ModelElement3 element, boolean withEvents);
    boolean isStorageMember(ModelElement3 element);
    void setStorage(ModelElement3 element, int storage);
    boolean isNew(ModelElement3 element);
    void setNew(ModelElement3 element, boolean enable);
    boolean isDefault(ModelElement3 element);
    void setDefault(ModelElement3 element, boolean enable);
    void setIndexer(ModelElement3 element, boolean indexer);
    void setDeclarativeAttribute(ModelElement3 element, String value);
    String getDeclarativeAttribute(ModelElement3 element);
    boolean hasEventAccessors(ModelElement3 element);
    void setEventAccessors(ModelElement3 element, boolean accessors);

    /** Removes the parameter from the feature (an indexer's or a property's parameter). */
    void removeParameter(ModelElement3 feature, ModelElement3 parameter);

    // The modifiers below are flags of the feature's .NET code detail, as DotNetPropertyExtension
    // keeps an attribute's.
    String DETAIL_TYPE = "DotNetAttributeCodeDetail";

    default boolean isAbstractFeature(ModelElement3 element) {
        return isAbstract(element);
    }

    default boolean isFinalMember(ModelElement3 element) {
        return isFinal(element);
    }

    default boolean isEventAccessors(ModelElement3 element) {
        return hasEventAccessors(element);
    }

    default boolean isStorage(ModelElement3 element) {
        return isStorageMember(element);
    }

    default boolean isReadOnly2(ModelElement3 element) {
        return DotNetDetail.flag(element, "readonly");
    }

    default void setReadOnly2(ModelElement3 element, boolean value) {
        DotNetDetail.setFlag(element, DETAIL_TYPE, "readonly", value);
    }

    default boolean isRoot(ModelElement3 element) {
        return DotNetDetail.flag(element, "root");
    }

    default void setRoot(ModelElement3 element, boolean value) {
        DotNetDetail.setFlag(element, DETAIL_TYPE, "root", value);
    }

    default boolean isSealed(ModelElement3 element) {
        return DotNetDetail.flag(element, "sealed");
    }

    default void setSealed(ModelElement3 element, boolean value) {
        DotNetDetail.setFlag(element, DETAIL_TYPE, "sealed", value);
    }

    default boolean isOverridable(ModelElement3 element) {
        return DotNetDetail.flag(element, "overridable");
    }

    default boolean isConst(ModelElement3 element) {
        return DotNetDetail.flag(element, "const");
    }

    default void setConst(ModelElement3 element, boolean value) {
        DotNetDetail.setFlag(element, DETAIL_TYPE, "const", value);
    }
}
