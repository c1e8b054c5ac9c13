/*
 * Describes a fixed parameter named other whose type is Object in both its short and qualified
 * forms. It has kind code 'o', no value and no descriptor, and every getter returns a constant.
 */
package app.codegen6;

import app.ejb4.MemberBase;
import app.model.ModelElement3;

class ObjectMethod extends MemberBase
{
    final ObjectGenerator owner;
    
	protected ObjectMethod(ObjectGenerator owner, ModelElement3 element)
	{
	    super(element);
        this.owner = owner;
	}
	
	@Override
	public String getParameterName()
	{
		return "other";
	}
	
	@Override
	public boolean isStatic()
	{
		return true;
	}

	@Override
	public Object getValue()
	{
		return null; // no value
	}
	
	@Override
	public String getDescriptor()
	{
		return null;
	}
	
	@Override
	public String getDisplayName()
	{
		return "Object";
	}

	@Override
	public String getQualifiedName()
	{
		return "Object";
	}

	@Override
	public char getKindCode()
	{
		return 'o';
	}
}
