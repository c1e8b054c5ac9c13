/*
 * On every tab change, turns the style combo's diagram option on exactly when the dialog is not in
 * model export.
 */
package app.treeui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StyleChangeListener implements ChangeListener {
	final ExportExcelDialog dialog;

	StyleChangeListener(ExportExcelDialog dialog) {
		this.dialog = dialog;
	}

	public void stateChanged(ChangeEvent event) {
		this.dialog.styleCombo.setDiagramOption(!this.dialog.isModelExport());
	}
}
