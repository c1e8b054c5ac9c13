package app.model;

/**
 * An attribute of the model (model type "Attribute") with the customization of the code generated
 * for it, which it owns through its composite property "customization" (null where it has none).
 */
public interface ModelAttribute extends ModelElement3 {

    default AttributeCustomization getCustomization() {
        Object customization = getModelPropertyAsCompositeMetaModelElement("customization");
        return customization instanceof AttributeCustomization ? (AttributeCustomization) customization : null;
    }
}
