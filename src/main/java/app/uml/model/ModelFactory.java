/*
 * A lazily created single holder that maps each create method it overrides to a concrete class in
 * this package. Node classes get this factory as their parent holder, while link classes are built
 * without arguments. The pairing follows the return types, not the method names:
 * createPackageElement gives an OperationNode typed as CodeMethod, and createSourceElement gives a
 * RootNode.
 */
package app.uml.model;

import app.codesync.CodeElementHolder;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.AttributeSynch;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;

public class ModelFactory extends CodeElementHolder
{
	private static ModelFactory instance;

	private ModelFactory()
	{
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static ModelFactory getInstance()
	{
		if(instance == null)
		{
			instance = new ModelFactory();
		}
		return instance;
	}

	@Override
	public Namespace2 createRootElement()
	{
		return new PackageNode(this);
	}

	@Override
	public Namespace createClassElement()
	{
		return new ClassNode(this);
	}

	@Override
	public SyncableField createFieldElement()
	{
		return new AttributeNode(this);
	}

	@Override
	public CodeMethod createPackageElement()
	{
		return new OperationNode(this);
	}

	@Override
	public Parameter2 createEnumConstElement()
	{
		return new PublicAttributeNode(this);
	}

	@Override
	public NamespaceSynch createTypeElement()
	{
		return new ExtendsLink();
	}

	@Override
	public DataTypeSynch createEnumElement()
	{
		return new RealizationLink();
	}

	@Override
	public AttributeSynch createInterfaceElement()
	{
		return new AssociationLink();
	}

	@Override
	public OperationSynch createConstructorElement()
	{
		return new DependencyLink();
	}

	@Override
	public ParameterSynch createMethodElement()
	{
		return new GeneralizationLink();
	}

	@Override
	public DefaultRoot createSourceElement()
	{
		return new RootNode(this);
	}

	@Override
	public TypeParameter2 createImportElement()
	{
		return new ElementNode(this);
	}

	@Override
	public Variable createModuleElement()
	{
		// No class is mapped for module elements, so callers receive null and must allow for it.
		return null;
	}

}
