/*
 * ModelAccessor for the editor's bindings. getModel reads owner.currentModel live, so the bindings
 * follow each setModel call.
 */
package app.awt;

import app.command.ModelAccessor;
import app.model.ModelElement3;

/*--- model accessor for binding helpers ---*/
class PanelModelSource implements ModelAccessor
{
	final TaskPoolEditor owner;
	PanelModelSource(TaskPoolEditor owner) {
		this.owner = owner;
	}
	@Override 
	public ModelElement3 getModel() { 
		return owner.currentModel; 
	}


}
