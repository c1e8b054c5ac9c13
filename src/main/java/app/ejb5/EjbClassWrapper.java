/*
 * Presents an entity's local EJB interface as a TypeNode built over the class node it wraps. The
 * interface's name, package and value come from the delegate's local-interface ElementInfo. Its
 * methods are wrappers built on each call from the delegate's methods and attributes. A method is
 * kept only when it carries EJB info, and an attribute gives a getter or setter wrapper only when
 * the matching accessor info is set. Whether the interface is acted on depends on the owner
 * mapping's bean settings naming a local interface.
 */
package app.ejb5;

import java.util.ArrayList;
import java.util.List;

import app.model18.Attribute2;
import app.model18.MethodDeclaration2;
import app.ejb.mapping2.EjbBeanSettings;
import app.association.EntityClassMapper;
import app.mapping4.ActionKind;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.model11.TypeNode;

public class EjbClassWrapper extends EjbInterfaceBase
{
	public EjbClassWrapper(TypeNode aDelegate)
	{
		super(aDelegate);
	}
	
	/**
	 * Every name, package, value and annotation call in the base class reads through this
	 * local-interface info.
	 */
	@Override
	protected ElementInfo getElementInfo()
	{
		return getDelegate().getLocalInterface();
	}
	
	/**
	 * Wraps the delegate's mapped operations and the getters and setters
	 * of its mapped attributes.
	 */
	@Override
	protected EjbOperationBase[] getOperations()
	{
		MethodDeclaration2[] methods = getDelegate().getMethods();
		Attribute2[] aFields = getDelegate().getAttributes();

		int operationSize = (methods != null) ? methods.length : 0;
		int fieldSize = (aFields != null) ? aFields.length : 0;
		EjbOperationBase[] wrappers = null;
		if (operationSize > 0 || fieldSize > 0)
		{
			List filteredWrappers = new ArrayList();
			for (int i = 0; i < operationSize; i++)
			{
				// Each method must be a MethodNode; a declaration of another type makes this cast
				// throw ClassCastException.
				MethodNode toJmo = (MethodNode)methods[i];
				if (toJmo.getEjbInfo() != null)
					filteredWrappers.add(new EjbOperationWrapper(toJmo));
			}
			// An attribute with both getter and setter info yields two wrappers, getter first; for
			// example, two methods with EJB info plus one such attribute give four operations.
			for (int i = 0; i < fieldSize; i++)
			{
				ItemNode toJmo = (ItemNode)aFields[i];
				if (toJmo.getGetterInfo() != null)
					filteredWrappers.add(new EjbGetterWrapper(toJmo));
				if (toJmo.getSetterInfo() != null)
					filteredWrappers.add(new EjbSetterWrapper(toJmo));
			}
			wrappers = (EjbOperationBase[])filteredWrappers.toArray(new EjbOperationBase[filteredWrappers.size()]);
		}
		else
			wrappers = new EjbOperationBase[0];
		return wrappers;
	}
	
	@Override
	public ActionKind getActionKind()
	{
		EjbBeanSettings aBeanSettings = null;
		// The owner mapping is cast to EntityClassMapper, so this wrapper expects an entity class
		// mapping.
		EntityClassMapper mapper = (EntityClassMapper)getClassMapping().getOwnerMapping();
		aBeanSettings = mapper.getBeanSettings();
		// Without bean settings or a local name the interface is reported as REMOVE; otherwise the
		// base class adjusts the class mapping's kind by whether a value is set.
		if (aBeanSettings != null && aBeanSettings.getLocalName() != null)
			return super.getActionKind();
		else 
			return ActionKind.REMOVE;
	}

	@Override
	public String getDisplayName()
	{
		String ret = null;
		// As in getActionKind, the owner mapping is cast.
		EntityClassMapper mapper = (EntityClassMapper)getClassMapping().getOwnerMapping();
		// Falls back to the class mapping's name only when there are no bean settings; with
		// settings but no local name the result is null.
		if (mapper.getBeanSettings() != null)
			ret = mapper.getBeanSettings().getLocalName();
		else
			ret = getClassMapping().getName();
		return ret;
	}

	/**
	 * Makes the base class's package and simple-name split work on the local interface name
	 * instead of the bean class name.
	 */
	@Override
	protected String getInterfaceClassName(EjbBeanSettings aBeanSettings)
	{
		return aBeanSettings.getLocalName();
	}
	
}
