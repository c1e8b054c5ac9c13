/*
 * Lets CRC card diagram export also accept CRC card shapes.
 */
package app.export.handler;

public class CrcCardHandler extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] {"CRCCard"};
	}

}
