package app.awt;

import app.common.ChildFilterSupplier;
import app.model.ChildFilter;

/**
 * The primary actors property of the use case the info tab shows, for the actor chooser; null
 * while no use case is shown.
 */
class PrimaryActorsProvider implements ChildFilterSupplier {
	PrimaryActorsProvider(TaskPoolEditor editor) {
		this.editor = editor;
	}

	final TaskPoolEditor editor;

	public ChildFilter getChildFilter() {
		return editor.currentModel == null ? null
				: (ChildFilter) editor.currentModel.getModelPropertyByName("primaryActors");
	}
}
