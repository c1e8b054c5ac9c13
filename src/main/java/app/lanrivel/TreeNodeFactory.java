/*
 * Builds the lanrivel element and node objects for each code-element kind that CodeElementHolder
 * requests, one new instance per call with nothing cached. Element types are built with no
 * arguments, while node types receive this factory as their CodeElementHolder and pass it on to
 * their superclass. Which class each method returns is set by its return type:
 * createMethodElement, for example, returns a PackageElement as its ParameterSynch.
 */
package app.lanrivel;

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

public class TreeNodeFactory extends CodeElementHolder {

	@Override
	public Variable createModuleElement() {
		// Module and import requests get null rather than an object.
		return null;
	}
	
	@Override
	public TypeParameter2 createImportElement() {
		return null;
	}

	@Override
	public OperationSynch createConstructorElement() {
		return new ParameterElement();
	}

	@Override
	public ParameterSynch createMethodElement() {
		return new PackageElement();
	}

	@Override
	public DataTypeSynch createEnumElement() {
		return new MethodElement();
	}

	@Override
	public Namespace2 createRootElement() {
		return new ParameterNode(this);
	}

	@Override
	public Parameter2 createEnumConstElement() {
		return new MethodNode(this);
	}

	@Override
	public NamespaceSynch createTypeElement() {
		return new ClassElement();
	}

	@Override
	public Namespace createClassElement() {
		return new ClassNode(this);
	}

	@Override
	public AttributeSynch createInterfaceElement() {
		return new FieldElement();
	}

	@Override
	public SyncableField createFieldElement() {
		return new FieldNode(this);
	}

	@Override
	public DefaultRoot createSourceElement() {
		return new ModuleNode(this);
	}

	@Override
	public CodeMethod createPackageElement() {
		return new PackageNode(this);
	}

}
