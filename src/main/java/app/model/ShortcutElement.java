package app.model;

/**
 * A shortcut to a diagram, as the model hands it out: the id of the diagram it opens, kept in its
 * "diagramId" property.
 */
public interface ShortcutElement extends ModelElement3 {

    default String getDiagramId() {
        return getModelPropertyAsString("diagramId");
    }
}
