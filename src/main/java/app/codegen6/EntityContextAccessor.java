/*
 * Fixes the details that a ContextAccessor exposes for entity beans. These are the variable name
 * ctx, the simple type EntityContext, its qualified javax.ejb name and the type code 'e'.
 */
package app.codegen6;

import app.model.ModelElement3;

public class EntityContextAccessor extends ContextAccessor
{
	final HomeMethodGenerator owner;
	
	EntityContextAccessor(HomeMethodGenerator owner, ModelElement3 element)
	{
		super(owner, element);
		this.owner = owner;
	}
	
	@Override
	public String contextName()
	{
		return "ctx";
	}
	
	@Override
	public String typeName()
	{
		return "EntityContext";
	}
	
	@Override
	public String qualifiedTypeName()
	{
		return "javax.ejb.EntityContext";
	}
	
	@Override
	public char typeCode()
	{
		return 'e';
	}
}
