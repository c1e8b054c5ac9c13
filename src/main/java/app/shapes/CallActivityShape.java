package app.shapes;

/**
 * The shape of a BPMN call activity (the bold-bordered activity); it may be expanded to show the
 * called process.
 */
public interface CallActivityShape extends CollapsibleShape {
}
