/*
 * Describes a fixed parameter named mgs of type javax.jms.Message, with kind code 'l', no value
 * and no descriptor. Every getter returns a constant, so the element it receives only reaches the
 * MemberBase constructor.
 */
package app.codegen6;

import app.ejb4.MemberBase;
import app.model.ModelElement3;

class JmsMessageMethod extends MemberBase
{
    final MessageGenerator owner;
    
	protected JmsMessageMethod(MessageGenerator owner, ModelElement3 element)
	{
	    super(element);
        this.owner = owner;
	}
	
	@Override
	public String getParameterName()
	{
		return "mgs";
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
		return "Message";
	}

	@Override
	public String getQualifiedName()
	{
		return "javax.jms.Message";
	}

	@Override
	public char getKindCode()
	{
		return 'l';
	}
}
