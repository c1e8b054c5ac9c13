/*
 * Element factory for code synchronization. Each create method overridden from CodeElementHolder
 * returns a new concrete element from this package, so every call yields a fresh object. Elements
 * that need a holder get this factory as that holder, while the Default* elements take no
 * arguments. Both createSourceElement and newNodeFinder build a NodeFinder, the root that looks up
 * namespaces by label.
 */
package app.model.tree2;

import app.codesync.CodeElementHolder;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;

public class ModelFactory extends CodeElementHolder {

	/**
	 * Builds the same kind of object as createSourceElement, but typed as NodeFinder so callers
	 * can reach findNode without a cast.
	 */
	public NodeFinder newNodeFinder() {
		return new NodeFinder(this);
	}

	@Override
	public AttributeSynch createInterfaceElement() {
		return new DefaultLeaf();
	}

	@Override
	public DataTypeSynch createEnumElement() {
		return new DefaultAttribute();
	}

	@Override
	public Namespace2 createRootElement() {
		return new ModelEntry(this);
	}

	@Override
	public OperationSynch createConstructorElement() {

		return new DefaultRelation();
	}

	@Override
	public Parameter2 createEnumConstElement() {
		return new ModelTerm(this);
	}

	@Override
	public SyncableField createFieldElement() {
		return new ModelList(this);
	}

	@Override
	public Namespace createClassElement() {
		return new ModelElement2(this);
	}

	@Override
	public NamespaceSynch createTypeElement() {

		return new DefaultNode();
	}

	@Override
	public CodeMethod createPackageElement() {

		return new ItemNameList(this);
	}

	@Override
	public ParameterSynch createMethodElement() {

		return new DefaultMember();
	}

	@Override
	public DefaultRoot createSourceElement() {
		return new NodeFinder(this);
	}

	@Override
	public TypeParameter2 createImportElement() {

		return null;
	}

	@Override
	public Variable createModuleElement() {

		return null;
	}

}
