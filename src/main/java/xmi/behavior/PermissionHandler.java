/*
 * Imports a Permission relation by giving the shared relation importer the Permission type and the
 * dependency client and supplier tags that name its two ends.
 */
package xmi.behavior;

import xmi.element.AbstractRelationImporter;

public class PermissionHandler extends AbstractRelationImporter
{

	public PermissionHandler()
	{
		super("Permission", "Foundation.Core.Dependency.client", "Foundation.Core.Dependency.supplier");
	}
}
