/*
 * Presents a parameter of a wrapped method as an EJB interface parameter, keeping its value in the
 * parameter node's EJB info.
 */
package app.ejb5;

import app.model11.PropertyNode;

public class EjbOperationParameterWrapper extends EjbParameterBase
{
	public EjbOperationParameterWrapper(PropertyNode aDelegate)
	{
		super(aDelegate);
	}
	
	@Override
	protected ValueHolder getValueHolder()
	{
		return getDelegate().getEjbInfo();
	}

}
