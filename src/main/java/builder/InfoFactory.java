/*
 * Supplies the builder's concrete info classes for ModelFactory: ClassInfo for classes,
 * VariableInfo for fields, TypeParamInfo for constructors, MethodInfo for methods and FieldInfo
 * for parameters.
 */
package builder;

import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.model18.ModelFactory;

public class InfoFactory implements ModelFactory
{
	public ClassDeclaration createClass()
	{
		return(new ClassInfo());
	}


	public Attribute2 createField()
	{
		return(new VariableInfo());
	}


	public ChildNode createConstructor()
	{
		return(new TypeParamInfo());
	}


	public MethodDeclaration2 createMethod()
	{
		return(new MethodInfo());
	}


	public FieldModel createParameter()
	{
		return(new FieldInfo());
	}
}
