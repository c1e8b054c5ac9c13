/*
 * Supplies the fixed ejbPassivate description to AbstractMethodDescriptor: the name ejbPassivate,
 * kind code 'P', and the ejbPassivate exception list from EjbTypeNames as its parameterNames
 * result.
 */
package app.codegen6;

import app.ejb2.EjbTypeNames;
import app.model.ModelElement3;

class PassivateMethod extends AbstractMethodDescriptor
{
    final PassivateGenerator owner;

    PassivateMethod(PassivateGenerator owner, ModelElement3 parent)
    {
        super(owner, parent);
        this.owner = owner;
    }
    
	@Override
	protected String [] parameterNames() {
		return EjbTypeNames.ejbPassivateExceptions;
	}
	
	@Override
	public String getGeneratedName() {
		return "ejbPassivate";
	}

	@Override
	public char getKindCode()
	{
		return 'P';
	}
}
