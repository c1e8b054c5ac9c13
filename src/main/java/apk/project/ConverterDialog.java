package apk.project;

import app.dialog.BaseDialog2;

/**
 * Dialog whose close request is passed to the converter.
 */
class ConverterDialog extends BaseDialog2 {

	ConverterDialog(ProjectStructureConverter owner) {
		super();
		converter = owner;
	}

	// the converter validates the choice and closes the dialog itself
	@Override
	public boolean onCloseRequest() {
		converter.onOk();
		// Returning false keeps the window open; onOk closes it only after the choice passes
		// validation.
		return false;
	}

	final ProjectStructureConverter converter;
}
