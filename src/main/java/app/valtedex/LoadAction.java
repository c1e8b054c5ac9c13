/*
 * Toolbar action whose handler calls the library's reload, which clears the view and then reads
 * the library from the preferred path on the calling thread.
 */
package app.valtedex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

/** Reloads the library from the preferred path */
class LoadAction extends AbstractAction {

	final ShapeToolbar toolbar;
	
	public LoadAction(ShapeToolbar toolbar) {
		super("Load");
		this.toolbar = toolbar;
		putValue(SHORT_DESCRIPTION, "Load");
		putValue(SMALL_ICON, IconResolver.resolveIcon(IconIds.LOAD_ICON));
	}

	public void actionPerformed(ActionEvent e) {
		this.toolbar.library.reload();
	}

}
