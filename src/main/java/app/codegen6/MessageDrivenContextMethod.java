/*
 * Describes a fixed parameter named ctx of type javax.ejb.MessageDrivenContext, with kind code
 * 'm', no value and no descriptor. Every getter returns a constant, so the element it receives
 * only reaches the MemberBase constructor.
 */
package app.codegen6;

import app.ejb4.MemberBase;
import app.model.ModelElement3;

class MessageDrivenContextMethod extends MemberBase
{
    final MessageDrivenContextGenerator owner;
    
	protected MessageDrivenContextMethod(MessageDrivenContextGenerator owner, ModelElement3 element)
	{
        super(element);
        this.owner = owner;
	}

	@Override
	public String getParameterName()
	{
		return "ctx";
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
		return "MessageDrivenContext";
	}

	@Override
	public String getQualifiedName()
	{
		return "javax.ejb.MessageDrivenContext";
	}

	@Override
	public char getKindCode()
	{
		return 'm';
	}
}
