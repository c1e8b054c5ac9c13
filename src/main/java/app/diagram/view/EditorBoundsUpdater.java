/*
 * Adapter that lets BoundsEditor's mouse handling apply its computed bounds directly to the owning
 * NodeCellEditor.
 */
package app.diagram.view;

import java.awt.Rectangle;

import app.ui.BoundsEditor;

class EditorBoundsUpdater extends BoundsEditor
{
	final NodeCellEditor editor;

	EditorBoundsUpdater(NodeCellEditor editor)
	{
		super();

		this.editor = editor;
	}

	@Override
	protected void applyBounds(Rectangle bounds)
	{
		editor.setBounds(bounds);
	}
}
