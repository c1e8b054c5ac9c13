/*
 * Restricts the inherited handler to the single shape type ConstraintElement.
 */
package app.export.handler;

public class ConstraintElementDiagramTable extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] { "ConstraintElement" };
	}

}
