package app.model;

/**
 * A text annotation of a business process diagram, as the process checks tell the flow's
 * elements apart.
 */
public interface TextAnnotationElement extends ModelElement3 {
}
