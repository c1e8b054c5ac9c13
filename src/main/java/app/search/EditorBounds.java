/*
 * Passes the bounds computed by BoundsEditor to the editor panel of the renderer that created it.
 */
package app.search;

import java.awt.Rectangle;

import app.ui.BoundsEditor;

/**
 * Update bounds for the editor component.
 */
class EditorBounds extends BoundsEditor {
	final CheckTreeRenderer owner;

	EditorBounds(CheckTreeRenderer owner) {
		this.owner = owner;
	}
	@Override
	protected void applyBounds(Rectangle bounds) {
		owner.editorPanel.setBounds(bounds);
	}
}
