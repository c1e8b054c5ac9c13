/*
 * Lets business-process diagram export also accept pool and lane shapes.
 */
package app.export.handler;

public class BusinessProcessHandler extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] {"BPPool", "BPLane"};
	}

}
