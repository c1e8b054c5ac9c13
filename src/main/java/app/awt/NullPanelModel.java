/*
 * Empty PanelModel: every getter returns null, isReadOnly returns false, and createListener builds
 * a NullPanelListener bound to this model.
 */
package app.awt;

import app.actor.Actor;
import app.diagram.Diagram2;
import app.model.PanelListener;
import app.model.PanelModel;

class NullPanelModel implements PanelModel
{
	@Override
	public Integer getRank() {
		return null;
	}
	
	@Override
	public Actor[] getActors() {
		return null;
	}
	
	@Override
	public String getTitle() {
		return null;
	}
	
	@Override
	public boolean isReadOnly() {
		return false;
	}
	
	@Override
	public Object getValue() {
		return null;
	}
	
	@Override
	public Diagram2 getEditor() {
		return null;
	}
	
	@Override
	public PanelListener createListener() {
		// A new listener on each call; the listeners share no state.
		return new NullPanelListener(this);
	}


}
