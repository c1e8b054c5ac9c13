package app.model;

/**
 * A sub-process of a business process, as the process checks tell the flow's elements apart.
 */
public interface SubProcessElement extends ModelElement3 {
}
