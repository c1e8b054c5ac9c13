/*
 * Supplies the fixed ejbLoad description to AbstractMethodDescriptor: the name ejbLoad, kind code
 * 'L', and the ejbLoad exception list from EjbTypeNames as its parameterNames result.
 */
package app.codegen6;

import app.ejb2.EjbTypeNames;
import app.model.ModelElement3;

class EjbLoadMethod extends AbstractMethodDescriptor
{
    final LoadGenerator owner;

    EjbLoadMethod(LoadGenerator owner, ModelElement3 parent)
    {
        super(owner, parent);
        this.owner = owner;
    }
    
	@Override
	protected String [] parameterNames() {
		return EjbTypeNames.ejbLoadExceptions;
	}
	
	@Override
	public String getGeneratedName() {
		return "ejbLoad";
	}

	@Override
	public char getKindCode()
	{
		return 'L';
	}

}
