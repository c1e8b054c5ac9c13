/*
 * Narrows the inherited handler to four shape types, including Collaboration2 and
 * CollaborationOccurrence.
 */
package app.export.handler;

public class CollaborationTable extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] { "ConstraintElement", "StructuredInterface", "Collaboration2",
				"CollaborationOccurrence" };
	}

}
