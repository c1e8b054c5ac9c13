/*
 * Adds one callback for a SynchBase replaced on a TypeParameter2.
 */
package v.visitor;

import app.model3.SynchBase;
import app.model3.TypeParameter2;

public interface PackageVisitor extends ElementVisitor {
        public void changed(SynchBase oldSynchBase, SynchBase newSynchBase, TypeParameter2 typeParameter);

}//end of visitor
