/*
 * Adds to ElementVisitor a callback for a SynchBase replaced on a Parameter2.
 */
package v.visitor;

import app.model3.Parameter2;
import app.model3.SynchBase;

public interface ActorVisitor extends ElementVisitor {
	public void changed(SynchBase oldSynchBase, SynchBase newSynchBase, Parameter2 parameter);

}//end of visitor
