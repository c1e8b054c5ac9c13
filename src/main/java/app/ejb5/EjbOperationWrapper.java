/*
 * Presents a method that has EJB info as an interface operation. It takes value, comment and
 * annotations from that info and wraps each of the method's parameters.
 */
package app.ejb5;

import app.model18.FieldModel;
import app.model11.MethodNode;
import app.model11.PropertyNode;

public class EjbOperationWrapper extends EjbOperationBase
{
	public EjbOperationWrapper(MethodNode aDelegate)
	{
		super(aDelegate);
	}
	
	@Override
	protected MemberInfo getMemberInfo()
	{
		return getDelegate().getEjbInfo();
	}
	
	@Override
	public EjbParameterBase[] getParameters()
	{
		FieldModel[] aParameterModels = getDelegate().getFieldModels();
		EjbParameterBase[] wrappers = null;
		// The wrappers keep the method's parameter order and count, and a null parameter array
		// yields an empty one. Each model must be a PropertyNode, or the cast throws.
		if (aParameterModels != null)
		{
			int size = aParameterModels.length;
			wrappers = new EjbParameterBase[size];
			for (int i = 0; i < size; i++)
			{
				PropertyNode toFmo = (PropertyNode)aParameterModels[i];
				wrappers[i] = new EjbOperationParameterWrapper(toFmo);
			}
		}
		else
			wrappers = new EjbParameterBase[0];
		return wrappers;
	}
	
}
