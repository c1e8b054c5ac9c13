/*
 * Supplies the chooser's filter by looking up the editor use case's primaryActors property on
 * every call and casting it to ChildFilter.
 */
package app.awt;

import app.common.ChildFilterSupplier;
import app.model.ChildFilter;

class PrimaryActorsProvider2 implements ChildFilterSupplier {

	PrimaryActorsProvider2(PrimaryActorsEditor editor) {
		this.editor = editor;
	}
	
	final PrimaryActorsEditor editor;
	
	public ChildFilter getChildFilter() {
		return (ChildFilter)editor.useCase.getModelPropertyByName("primaryActors");
	}
}
