/*
 * Lets organization chart export also accept unit and line shapes.
 */
package app.export.handler;

public class OrganizationChartHandler extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] {"OCUnit", "OCLine"};
	}

}
