/*
 * Lets freehand diagram export also accept graphic shapes.
 */
package app.export.handler;

public class FreehandHandler extends ElementExportHandler {

    @Override
	protected String[] getShapeTypes() {
		return new String[] {"GraphicShape"};
	}

}
