/*
 * Callbacks on a SyncableField: changed for an old and new value, and enter/exit for its
 * Variables, with an index-free enter.
 */
package v.visitor;

import app.model3.SynchBase;
import app.model3.SyncableField;
import app.model3.Variable;

public interface LinkVisitor extends ElementVisitor {
	/**
	 * When both arguments are statically SynchBase, Java picks the overload below; this Object
	 * version receives other static types.
	 */
	public void changed(Object oldSynchBase, Object newSynchBase, SyncableField field);
	public void changed(SynchBase oldSynchBase, SynchBase newSynchBase, SyncableField field);

	public void enter(Variable variable, SyncableField field);

	public void enter(Variable variable, SyncableField field, int index);

	public void exit(Variable variable, SyncableField field, int index);

}//end of visitor
