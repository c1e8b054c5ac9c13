package builder;

import app2.model.Attribute2;
import app2.model.ChildNode;
import app2.model.ClassDeclaration;
import app2.model.FieldModel;
import app2.model.MethodDeclaration2;
import app2.model.ModelFactory;

/**
 * ModelFactory that builds this package's info types; ClassBuilder casts the results back to them.
 */
public class InfoFactory implements ModelFactory
{
	public ClassDeclaration newClassInfo()
	{
		return(new ClassInfo());
	}


	public Attribute2 newVariableInfo()
	{
		return(new VariableInfo());
	}


	public ChildNode newTypeParamInfo()
	{
		return(new TypeParamInfo());
	}


	public MethodDeclaration2 newMethodInfo()
	{
		return(new MethodInfo());
	}


	public FieldModel newFieldInfo()
	{
		return(new FieldInfo());
	}
}
