/*
 * Copies the SVG width spinner's number, as a double, into the Shape page's pending values on
 * every model change.
 */
package app.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScaleWidthListener implements ChangeListener {

	final SvgImportPage owner;

	ScaleWidthListener(SvgImportPage svgImport) {
		owner = svgImport;
	}

	public void stateChanged(ChangeEvent e) {
		owner.setValue("KEY_DOUBLE_SCALE_SVG_WIDTH", new Double(
				owner.widthModel.getNumber().doubleValue()));
	}
}
