package app.bpmn.export3;

/**
 * Writes an XPDL 2.1 Group element. A group artifact.
 */
public class GroupExporter extends NodeWriter {

	public GroupExporter() {
		super("Group");
	}
}
