package app.model;

/**
 * An event of a business process (start, intermediate or end event), as the process checks tell
 * the flow's elements apart.
 */
public interface EventElement extends ModelElement3 {
}
