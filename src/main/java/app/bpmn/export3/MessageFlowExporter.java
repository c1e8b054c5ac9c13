package app.bpmn.export3;

/**
 * Writes an XPDL 2.1 MessageFlow between two participants or flow nodes (Source, Target).
 */
public class MessageFlowExporter extends ConnectionWriter {

	public MessageFlowExporter() {
		super("MessageFlow", "Source", "Target");
	}
}
