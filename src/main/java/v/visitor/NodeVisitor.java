/*
 * Callbacks within a CodeMethod: enter/exit for its Parameter2 and TypeParameter2 items, each with
 * an index-free enter plus an indexed enter/exit pair, and changed for a SynchBase replaced on the
 * method.
 */
package v.visitor;

import app.model3.CodeMethod;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.TypeParameter2;

public interface NodeVisitor extends ElementVisitor {
	// parameter Method
	public void enter(Parameter2 parameter, CodeMethod codeMethod);

	public void enter(Parameter2 parameter, CodeMethod codeMethod, int index);
	public void exit(Parameter2 parameter, CodeMethod codeMethod, int index);

	public void changed(SynchBase oldSynchBase, SynchBase newSynchBase, CodeMethod codeMethod);

	// type parameter methods
	public void enter(TypeParameter2 typeParameter, CodeMethod codeMethod);

	public void enter(TypeParameter2 typeParameter, CodeMethod codeMethod, int index);
	
	public void exit(TypeParameter2 typeParameter, CodeMethod codeMethod, int index);


}//end of visitor
