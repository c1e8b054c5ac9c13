/*
 * Imports a BindingDependency relation whose client and supplier come from the Dependency client
 * and supplier XMI child elements.
 */
package xmi.behavior;

import xmi.element.AbstractRelationImporter;

/*
 * XMI imported for BindingDependency relation 
 * 
 */
public class BindingDependencyImporter extends AbstractRelationImporter
{

	public BindingDependencyImporter()
	{
		super("BindingDependency", "Foundation.Core.Dependency.client", "Foundation.Core.Dependency.supplier");
	}

}
