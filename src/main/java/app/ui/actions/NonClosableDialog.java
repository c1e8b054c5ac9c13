/*
 * A dialog whose isClosable override returns false, holding the progress dialog that created it.
 */
package app.ui.actions;

import app.dialog.BaseDialog2;

class NonClosableDialog extends BaseDialog2 {
	final UpdateProgressDialog owner;
	NonClosableDialog(final UpdateProgressDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected boolean isClosable() {
		return false;
	}
}
