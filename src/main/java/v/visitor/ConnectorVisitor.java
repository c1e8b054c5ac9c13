/*
 * Adds enter and exit callbacks, each also given a Namespace, for DataTypeSynch, NamespaceSynch,
 * CodeMethod, SyncableField, Namespace and TypeParameter2 elements.
 */
package v.visitor;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;

public interface ConnectorVisitor extends ElementVisitor {
	public void exit(DataTypeSynch synchbase, Namespace n);

	public void enter(DataTypeSynch synchbase, Namespace n);

	public void exit(NamespaceSynch synchbase, Namespace n);

	public void enter(NamespaceSynch synchbase, Namespace n);

	// Code Method
	public void exit(CodeMethod codeMethod, Namespace n);

	public void enter(CodeMethod codeMethod, Namespace n);

	public void exit(SyncableField field, Namespace n);

	public void enter(SyncableField field, Namespace n);

	public void exit(Namespace model, Namespace n);

	public void enter(Namespace model, Namespace n);

	// type parameter methods
	public void enter(TypeParameter2 typeParameter, Namespace n);

	/**
	 * TypeParameter2 has an enter without an index plus an indexed enter/exit pair; there is no
	 * exit without an index.
	 */
	public void enter(TypeParameter2 typeParameter, Namespace n, int index);

	public void exit(TypeParameter2 typeParameter, Namespace n, int index);

}//end of visitor
