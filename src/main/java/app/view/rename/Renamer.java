package app.view.rename;

import app.model.ModelElement3;

/**
 * Renaming domain element.
 */
interface Renamer {

	/**
	 * Rename the diagram element with a new name.
	 */
	public void rename(ModelElement3 modelElement, String newNick);
}
