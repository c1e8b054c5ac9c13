/*
 * Lets process map export also accept process, send, receive and link shapes.
 */
package app.export.handler;

public class ProcessMapHandler extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] {"PMProcess", "PMSend", "PMReceive", "PMProcessLink"};
	}

}
