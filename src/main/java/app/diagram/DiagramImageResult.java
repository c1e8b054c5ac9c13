package app.diagram;

/**
 * One image rendered of a diagram (the whole diagram, or one part of it) for a report page.
 */
public interface DiagramImageResult {

    /** The shape whose part of the diagram the image shows (its sub-level flow). */
    app.view.DiagramNode getNode();

    /** The labels of the image's shapes, each a link of the report's image map. */
    LabelElement[] getLabels();
}
