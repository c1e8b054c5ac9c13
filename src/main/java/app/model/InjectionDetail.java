package app.model;

/**
 * How an EJB attribute is injected (composite property "injectionDetail" of the attribute): type 1
 * an environment entry (its attribute name and description), type 2 a resource reference (its
 * element name, type, description and authentication type).
 */
public interface InjectionDetail extends ModelElement3 {

    default int getInjectionType() {
        return getModelPropertyAsInt("injectionType");
    }

    default void setInjectionType(int type) {
        setModelPropertyAsInt("injectionType", type);
    }

    default String getAttributeName() {
        return getModelPropertyAsString("attributeName");
    }

    default void setAttributeName(String name) {
        setModelPropertyAsString("attributeName", name);
    }

    default String getAttributeDescription() {
        return getModelPropertyAsString("attributeDescription");
    }

    default void setAttributeDescription(String description) {
        setModelPropertyAsString("attributeDescription", description);
    }

    default String getElementName() {
        return getModelPropertyAsString("elementName");
    }

    default void setElementName(String name) {
        setModelPropertyAsString("elementName", name);
    }

    default String getElementType() {
        return getModelPropertyAsString("elementType");
    }

    default void setElementType(String type) {
        setModelPropertyAsString("elementType", type);
    }

    default String getElementDescription() {
        return getModelPropertyAsString("elementDescription");
    }

    default void setElementDescription(String description) {
        setModelPropertyAsString("elementDescription", description);
    }

    default int getAuthenticationType() {
        return getModelPropertyAsInt("authenticationType");
    }

    default void setAuthenticationType(int type) {
        setModelPropertyAsInt("authenticationType", type);
    }
}
