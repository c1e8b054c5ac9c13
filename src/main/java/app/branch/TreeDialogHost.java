package app.branch;

import app.dialog.BaseDialog2;
import app.vcs.model.ItemConstants;

/**
 * All tree dialogs must implement this interface.
 */
public interface TreeDialogHost {
	/**
	 * Returns a factory that provides dialog objects.
	 * 
	 * @return a factory that provides dialog objects.
	 */
	ItemConstants getItems();

	/**
	 * Returns a parent dialog.
	 * 
	 * @return a parent dialog.
	 */
	BaseDialog2 getDialog();

}
