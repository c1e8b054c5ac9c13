/*
 * Do-nothing PanelListener returned by NullPanelModel.createListener. Every event and setter is
 * ignored, reset does nothing, isComplete reports false and getResult yields null.
 */
package app.awt;

import app.actor.Actor;
import app.undo.CompoundEdit;
import app.model.ModelProperty;
import app.model.PanelListener;

// ------------------------------------------------------------------
// Null variants
// ------------------------------------------------------------------
class NullPanelListener implements PanelListener
{
	final NullPanelModel owner;
	NullPanelListener(NullPanelModel owner) {
		this.owner = owner;
	}
	@Override
	public void reset() {
		// No operation
	}
	@Override
	public boolean isComplete() {
		// Always false, so this listener never reports a completed result.
		return false;
	}
	
	@Override
	public ModelProperty getResult() {
		// Always null, matching the empty model behind this listener.
		return null;
	}
	
	@Override
	public void setValue(Object value) {
		// No operation
	}
	
	@Override
	public void handleChange(CompoundEdit edit, ModelProperty newProp) {
		// No operation
	}
	
	@Override
	public void onActorAdded(Actor actor) {
		// No operation
	}
	
	@Override
	public void onActorRemoved(Actor actor) {
		// No operation
	}
	
	@Override
	public void onValuesChanged(Object[] values) {
		// No operation
	}


}
