package v.dialog;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import app.dock.CategoryPane;

public class Dialogs {

	private static Dialogs instance;
		
	/**
	 * Lazily created, without synchronization, so it is meant to be used from a single thread.
	 */
	public static Dialogs getInstance() {
		if (instance == null)
			instance = new Dialogs();

		return instance;
	}
	
	/**
	 * Lets a replacement instance be installed, which changes how buttons and dialogs are created.
	 */
	public static void setInstance(Dialogs instance) {
		Dialogs.instance = instance;
	}
	
	/** 
	 * Facade for taking control of all Dialogs actions that involve creating
	 * buttons.
	 * 
	 * @param name the text of the button
	 * @return the newly created button, ready for use.
	 */
	public static AbstractButton createButton(String name) {
		return getInstance().newButton(name);
	}
	
	/** 
	 * Facade for opening the category dialog.
	 * 
	 * @param linkedDocument the CategoryPane this dialog is controlling
	 * @param title the title of the dialog
	 */
	public static void show(CategoryPane linkedDocument, String title) {
		getInstance().launch(linkedDocument, title);
	}
	
	
	private AbstractButton newButton(String name) {
		return new JButton(name);
	}
	
	
	private void launch(CategoryPane linkedDocument, String title) {
		final DialogLauncher dialog = new CategoryDialog();
		
		try {
			// Any Throwable from the launcher is discarded, so a failure to open the dialog is
			// silent.
			dialog.show(linkedDocument, title);
		} catch (Throwable e) {
			;
		}
	}
	
}
