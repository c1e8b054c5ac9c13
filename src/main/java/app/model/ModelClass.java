package app.model;

/**
 * A class of the model (model type "Class"): a package element, with its ORM class detail
 * (PackageElement.getOrmDetail) and the customization of the code generated for it, which the
 * class owns through its composite property "customization" (null where it has none).
 */
public interface ModelClass extends PackageElement {

    default ClassCustomization getCustomization() {
        Object customization = getModelPropertyAsCompositeMetaModelElement("customization");
        return customization instanceof ClassCustomization ? (ClassCustomization) customization : null;
    }
}
