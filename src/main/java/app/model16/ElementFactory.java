/*
 * Lazily creates one factory whose overridden creation methods return this package's ModelElement2
 * implementations: item nodes become AttributeImpl2, entry nodes LiteralImpl, type nodes
 * ClassifierImpl, method nodes OperationImpl2 and property nodes ParameterImpl2.
 */
package app.model16;

import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.model11.NodeFactory;

/**
 * This class is a singleton implementation of the
 * ModelElement wrappers factory.
 */
public class ElementFactory extends NodeFactory
{
	private static ElementFactory instance = null;

	/**
	 * The instance is created on the first call and reused afterwards; the private constructor
	 * makes this the only way to get one.
	 */
	public static ElementFactory getInstance()
	{
		if (instance == null)
		{
			instance = new ElementFactory();
		}
		return instance;
	}

	private ElementFactory()
	{
		// Nothing to do.
	}

	@Override
	public Attribute2 newItemNode()
	{
		return new AttributeImpl2();
	}
	@Override
	public ChildNode newEntryNode()
	{
		return new LiteralImpl();
	}

	@Override
	public ClassDeclaration newTypeNode()
	{
		return new ClassifierImpl();
	}

	@Override
	public MethodDeclaration2 newMethodNode()
	{
		return new OperationImpl2();
	}
	@Override
	public FieldModel newPropertyNode()
	{
		return new ParameterImpl2();
	}
}
