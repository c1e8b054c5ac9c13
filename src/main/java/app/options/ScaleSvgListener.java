/*
 * Records the scale checkbox's state as a pending Boolean, then re-runs updateEnabledState so the
 * size spinners follow the checkbox.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ScaleSvgListener implements ItemListener {

	final SvgImportPage owner;

	ScaleSvgListener(SvgImportPage svgImport) {
		owner = svgImport;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SCALE_SVG", new Boolean(owner.scaleSvgBox
				.isSelected()));
		owner.updateEnabledState();
	}
}
