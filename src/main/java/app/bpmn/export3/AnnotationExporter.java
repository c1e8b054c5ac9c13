package app.bpmn.export3;

/**
 * Writes an XPDL 2.1 Annotation element. A text annotation artifact.
 */
public class AnnotationExporter extends NodeWriter {

	public AnnotationExporter() {
		super("Annotation");
	}
}
