/*
 * Gives context-menu support the repository of the edited cell's element, so editingCell must be
 * set first.
 */
package app.cellview;

import app.classdiagram.ContextMenuSupport;
import app.model.ModelRepository2;

class RepositoryProvider extends ContextMenuSupport {

	final InlineEditor editor;
	
	RepositoryProvider(InlineEditor editor) {
		super();
		this.editor = editor;
	}
	
	@Override
	protected ModelRepository2 getPopupModel() {
		return editor.editingCell.getModel().getModelRepository();
	}
}
