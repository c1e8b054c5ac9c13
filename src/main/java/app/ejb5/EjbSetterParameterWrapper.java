/*
 * The single parameter of a setter view. It is typed by the attribute and keeps its value in the
 * holder returned by the attribute's getRefE.
 */
package app.ejb5;

import app.model11.ItemNode;

public class EjbSetterParameterWrapper extends EjbPropertyParameterBase
{
	public EjbSetterParameterWrapper(ItemNode aDelegate)
	{
		super(aDelegate);
	}
	
	@Override
	protected ValueHolder getValueHolder()
	{
		return getItemNode().getRefE();
	}
	
	
}
