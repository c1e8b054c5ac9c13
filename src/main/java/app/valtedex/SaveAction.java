/*
 * Toolbar action whose handler calls the library's loadDefault, which writes every library item to
 * the archive at the preferred library path.
 */
package app.valtedex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;

/** Saves the library to the preferred path */
class SaveAction extends AbstractAction {

	final ShapeToolbar toolbar;
	
	public SaveAction(ShapeToolbar toolbar) {
		super("Save");
		this.toolbar = toolbar;
		putValue(SHORT_DESCRIPTION, "Save");
		putValue(SMALL_ICON, IconResolver.resolveIcon ("icons/toolbar/Save.png"));
	}

	public void actionPerformed(ActionEvent arg0) {
		this.toolbar.library.loadDefault();
	}

}
