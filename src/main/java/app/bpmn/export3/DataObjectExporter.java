package app.bpmn.export3;

/**
 * Writes an XPDL 2.1 DataObject element. A data object artifact.
 */
public class DataObjectExporter extends NodeWriter {

	public DataObjectExporter() {
		super("DataObject");
	}
}
