/*
 * Lets component diagram export also accept usage and link shapes.
 */
package app.export.handler;

public class ComponentDiagramHandler extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] {"Usage", "Link"};
	}

}
