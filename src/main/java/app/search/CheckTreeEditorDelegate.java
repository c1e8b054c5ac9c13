package app.search;

import javax.swing.DefaultCellEditor;

/**
 * @see CheckTree
 */
class CheckTreeEditorDelegate extends DefaultCellEditor.EditorDelegate {
	final CheckTree owner;
	/** the renderer that will be the editor */
	final CheckTreeRenderer renderer;
	
	CheckTreeEditorDelegate(CheckTreeRenderer r, CheckTree owner) {
		// Qualified superclass construction, needed because EditorDelegate is an inner class of
		// DefaultCellEditor.
		r.super();
		renderer = r;
		this.owner = owner;
	}
	/**
	 * Store the check box state before editing stops.
	 */
	@Override
	public boolean stopCellEditing() {
		// When skipUpdate is true the edit ends without changing the stored check state.
		if (!renderer.skipUpdate) {
			renderer.owner.setChecked(value, renderer.checkBox.isSelected());
		}
		return super.stopCellEditing();
	}
}
