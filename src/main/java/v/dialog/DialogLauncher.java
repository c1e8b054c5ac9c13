package v.dialog;

import app.dock.CategoryPane;

/**
 * Dialogs builds one of these on each launch, so the implementation needs a no-argument
 * constructor.
 */
public interface DialogLauncher {

	/** 
	 * Opens a dialog for choosing which categories a
	 * <code>CategoryPane</code> shows.
	 * 
	 * @param linkedDocument the CategoryPane to modify
	 * @param title the title of the dialog
	 */
	public void show(CategoryPane linkedDocument, String title);
	
}
