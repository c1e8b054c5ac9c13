package app.model;

/**
 * An extend relationship between use cases, as the model hands it out: the extension points of
 * the extended use case it names.
 */
public interface ExtensionModel extends ModelElement3 {

    default void addExtensionPoint(ExtensionPointModel point) {
        getModelPropertyAsMetaModelElementCollection("extensionPoints", true).addMetaModelElement(point);
    }

    default ModelElementCollection getExtensionPoints() {
        return getModelPropertyAsMetaModelElementCollection("extensionPoints", true);
    }

    /** The first extension point it names, or null. */
    default ExtensionPointModel getExtensionPoint() {
        ModelElementCollection points = getModelPropertyAsMetaModelElementCollection("extensionPoints", false);
        return points == null || points.metaModelElementCount() == 0 ? null : (ExtensionPointModel) points.getMetaModelElementAt(0);
    }
}
