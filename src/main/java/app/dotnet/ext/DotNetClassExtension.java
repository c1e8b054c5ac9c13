package app.dotnet.ext;

import app.model.ModelElement3;
import app.model.ModelParent;

/**
 * What a class wrapper tells of a class in the .NET languages and C++: its modifiers, whether it
 * is managed or a value type, its visibility and whether it is nested in another class. The
 * modifiers that UML has no property for (new, static, entity bean, managed or unmanaged, the enum
 * type, the declarative attribute, a delegate's method) are properties of the class of their
 * names; its kind (Enum, Struct, Delegate, Typedef, Interface) is a stereotype.
 */
public interface DotNetClassExtension {

    boolean isSealed(ModelElement3 element);

    boolean isAbstract(ModelElement3 element);

    boolean isInterface(ModelElement3 element);

    boolean isManaged(ModelElement3 element);

    boolean isValue(ModelElement3 element);

    String getVisibility(ModelElement3 element);

    boolean isNested(ModelElement3 element);

    void setVisibility(ModelElement3 element, String value);

    void setAbstract(ModelElement3 element, boolean value);

    boolean hasStereotype(ModelElement3 element, String stereotype);

    void addStereotype(ModelElement3 element, String stereotype);

    void removeStereotype(ModelElement3 element, String stereotype);

    /** The generalizations of the class, as the class wrapper lists them. */
    Object[] getGeneralizations(ModelElement3 element);

    /** The realizations of the class, as the class wrapper lists them. */
    Object[] getRealizations(ModelElement3 element);

    default Object[] getFromElements(ModelElement3 element) {
        return getGeneralizations(element);
    }

    default Object[] getToElements(ModelElement3 element) {
        return getRealizations(element);
    }

    /** The access modifier: the visibility ("public", "internal", "protected internal", ...). */
    default String getAccessModifier(ModelElement3 element) {
        return getVisibility(element);
    }

    default boolean isPublic(ModelElement3 element) {
        return "public".equals(getVisibility(element));
    }

    default void setPublic(ModelElement3 element, boolean value) {
        if (value) {
            setVisibility(element, "public");
        }
    }

    default boolean isInternal(ModelElement3 element) {
        return "internal".equals(getVisibility(element));
    }

    default void setInternal(ModelElement3 element, boolean value) {
        if (value) {
            setVisibility(element, "internal");
        }
    }

    default boolean isInterfaceClass(ModelElement3 element) {
        return element != null && (hasStereotype(element, "Interface") || hasStereotype(element, "interface"));
    }

    default boolean isInterfaceClass(ModelParent parent) {
        return parent instanceof ModelElement3 && isInterfaceClass((ModelElement3) parent);
    }

    default boolean isAbstractClass(ModelElement3 element) {
        return isAbstract(element);
    }

    default boolean isAbstractClass(ModelParent parent) {
        return parent instanceof ModelElement3 && isAbstract((ModelElement3) parent);
    }

    /** A class declared new (Shadows in Visual Basic) hides the one it inherits. */
    default boolean isNewClass(ModelElement3 element) {
        return element.getModelPropertyAsBoolean("new");
    }

    default boolean isShadow(ModelElement3 element) {
        return isNewClass(element);
    }

    default void setShadow(ModelElement3 element, boolean value) {
        element.setModelPropertyAsBoolean("new", value);
    }

    default boolean isStaticClass(ModelElement3 element) {
        return element.getModelPropertyAsBoolean("static");
    }

    default boolean isStatic(ModelElement3 element) {
        return isStaticClass(element);
    }

    default void setStatic(ModelElement3 element, boolean value) {
        element.setModelPropertyAsBoolean("static", value);
    }

    default boolean isEntityBean(ModelElement3 element) {
        return hasStereotype(element, "Entity Bean");
    }

    /** Whether the class is managed (1) or unmanaged (2) code; 0 says neither. */
    default void setManageType(ModelElement3 element, int type) {
        element.setModelPropertyAsInt("manageType", type);
    }

    default boolean isManageTypeOne(ModelElement3 element) {
        return element.getModelPropertyAsInt("manageType") == 1;
    }

    default boolean isManageTypeTwo(ModelElement3 element) {
        return element.getModelPropertyAsInt("manageType") == 2;
    }

    default boolean isUnmanaged(ModelElement3 element) {
        return isManageTypeTwo(element);
    }

    /** The underlying type of an enumeration ("byte", ...), or null. */
    default String getEnumType(ModelElement3 element) {
        return element.getModelPropertyAsString("enumType");
    }

    /** The base type code names for the class: an enumeration's underlying type. */
    default void addSupertype(ModelElement3 element, String type) {
        element.setModelPropertyAsString("enumType", type);
    }

    default String getDeclarativeAttribute(ModelElement3 element) {
        return element.getModelPropertyAsString("declarativeAttribute");
    }

    /** The declarative attribute text that code gives the class. */
    default void storeSupertypes(ModelElement3 element, String text) {
        element.setModelPropertyAsString("declarativeAttribute", text);
    }

    /** The operation a delegate class stands for, or null. */
    default ModelElement3 getDelegateMethod(ModelElement3 element) {
        return element.getModelPropertyAsMetaModelElement("delegateMethod");
    }

    default void setDelegateMethod(ModelElement3 element, ModelElement3 method) {
        element.setModelPropertyAsMetaModelElement("delegateMethod", method);
    }
}
