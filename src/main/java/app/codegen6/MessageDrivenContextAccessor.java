/*
 * Fixes the details that a ContextAccessor exposes for message-driven beans. These are the
 * variable name ctx, the simple type MessageDrivenContext, its qualified javax.ejb name and the
 * type code 'm'.
 */
package app.codegen6;

import app.model.ModelElement3;

public class MessageDrivenContextAccessor extends ContextAccessor
{
    final MessageDrivenGenerator owner;
    
	MessageDrivenContextAccessor(MessageDrivenGenerator owner, ModelElement3 element)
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
		return "MessageDrivenContext";
	}
	@Override
	public String qualifiedTypeName()
	{
		return "javax.ejb.MessageDrivenContext";
	}
	@Override
	public char typeCode()
	{
		return 'm';
	}
}
