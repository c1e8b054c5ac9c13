/*
 * Adds one callback for a SynchBase replaced on a Variable.
 */
package v.visitor;

import app.model3.SynchBase;
import app.model3.Variable;

public interface UseCaseVisitor extends ElementVisitor {
    public void changed(SynchBase oldSynchBase, SynchBase newSynchBase, Variable variable);

}//end of visitor
