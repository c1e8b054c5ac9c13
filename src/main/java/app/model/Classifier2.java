package app.model;

/**
 * A classifier that carries tagged values, such as a requirement, as the model hands it out. Its
 * tagged values are the "TaggedValue" children of the element it owns through the composite
 * property "taggedValues" (model type "TaggedValueContainer"); a requirement's kind and risk are
 * its tagged values "kind" and "risk". Its user id is the property "userID".
 */
public interface Classifier2 extends Classifier, app.events.IdentifiedObject {

    /** The tagged value of that name, or null when the element has none. */
    default TaggedValue getTaggedValue(String name) {
        ModelElement3 container = getModelPropertyAsCompositeMetaModelElement("taggedValues");
        return container == null ? null : (TaggedValue) container.getChildByName("TaggedValue", name);
    }

    /** Sets the value of the tagged value of that name, adding it (and its container) when missing. */
    private void setTaggedValue(String name, String value) {
        TaggedValue tagged = getTaggedValue(name);
        if (tagged == null) {
            ModelElement3 container = getModelPropertyAsCompositeMetaModelElement("taggedValues");
            if (container == null) {
                container = getModelRepository().createElement("TaggedValueContainer");
                setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
            }
            tagged = (TaggedValue) container.createChild("TaggedValue", name);
        }
        tagged.setValue(value);
    }

    /** The value of the tagged value of that name, or null when the element has none. */
    private String getTaggedValueText(String name) {
        TaggedValue tagged = getTaggedValue(name);
        return tagged == null ? null : tagged.getValue();
    }

    /** The container of the element's tagged values (property "taggedValues"), or null. */
    default TaggedValueContainer getTagContainer() {
        return getTaggedValueContainer();
    }

    default void setTagContainer(TaggedValueContainer container) {
        setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
    }

    /** The name of the classifier the element is of, as the imported repository gives it. */
    default void setClassifierName(String name) {
        setModelPropertyAsString("classifierName", name);
    }

    default String getKind() {
        return getTaggedValueText("kind");
    }

    default void setKind(String kind) {
        setTaggedValue("kind", kind);
    }

    default String getRisk() {
        return getTaggedValueText("risk");
    }

    default void setRisk(String risk) {
        setTaggedValue("risk", risk);
    }

    /** The element holding its tagged values (the "taggedValues" container), or null when it has none. */
    default ModelElement3 getOwner() {
        return getModelPropertyAsCompositeMetaModelElement("taggedValues");
    }

    /** The text a requirement shows as its "Text" tagged value, and its HTML form. */
    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default void setValue(String value) {
        setModelPropertyAsString("value", value);
    }

    default String getHtmlValue() {
        return getModelPropertyAsString("htmlValue");
    }

    default void setHtmlValue(String html) {
        setModelPropertyAsString("htmlValue", html);
    }

    default void setUserID(String id) {
        setModelPropertyAsString("userID", id);
    }

    /** The container of the element's tagged values (its composite property "taggedValues"), or null. */
    default TaggedValueContainer getTaggedValueContainer() {
        return (TaggedValueContainer) getModelPropertyAsCompositeMetaModelElement("taggedValues");
    }

    default TaggedValueContainer getTaggedValues() {
        return getTaggedValueContainer();
    }

    default TaggedValueContainer getTaggedValueSet() {
        return getTaggedValueContainer();
    }

    default StereotypeSet getStereotypeSet() {
        return getStereotypes();
    }

    /** Whether the element comes from another project (a mirror of a referenced project's element). */
    default boolean isExternal() {
        return isMirrorModeElement();
    }

    default StereotypeSet getStereotypeSet(boolean create) {
        return getStereotypeSet();
    }

    /** Its stereotypes, as the requirement list reads their names. */
    default ModelElementCollection getModelElements() {
        return getStereotypes(true);
    }
}
