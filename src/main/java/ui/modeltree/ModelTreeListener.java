package ui.modeltree;

import javax.swing.SwingUtilities;

import ui.diagram.BaseMenu;
import ui.diagram.DiagramFactory;

/**
 * Reacts to DiagramFactory outcomes; each non-empty callback ends with the tree's bus listeners
 * removed.
 */
class ModelTreeListener implements BaseMenu {
	final ModelTree2 tree;

	ModelTreeListener(final ModelTree2 tree) {
		this.tree = tree;
	}

	/**
	 * The change is handled later on the event dispatch thread.
	 */
	@Override
	public void onAltChanged(final DiagramFactory factory) {
		SwingUtilities.invokeLater(new ModelTreeRefresher(this));
	}

	@Override
	public void onSaveError(final DiagramFactory factory, final int errorCode, final String message) {
		tree.unregisterListeners();
	}

	@Override
	public void onFailure(final DiagramFactory factory, final RuntimeException ex) {
		tree.unregisterListeners();
	}

	@Override
	public void onAltChangedBack(final DiagramFactory factory) {
	}
}
