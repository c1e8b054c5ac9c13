/*
 * Lets EPC diagram export also accept the event, function, operator, organization, resource, path
 * and flow shapes listed here.
 */
package app.export.handler;

public class EpcDiagramHandler extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] {"EPCEvent", "EPCFunction", "EPCAndOperator", "EPCOrOperator", "EPCXOROperator", "EPCOrganizationUnit",
				"EPCProcessPath", "EPCInformationResource", "EPCControlFlow", "EPCOrganizationUnitAssignment", "EPCInformationFlow"};
	}

}
