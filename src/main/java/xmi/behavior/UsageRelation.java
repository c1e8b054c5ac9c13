/*
 * Imports a "Usage" dependency whose two ends come from the Dependency.client and
 * Dependency.supplier children.
 */
package xmi.behavior;

import xmi.element.AbstractRelationImporter;

public class UsageRelation extends AbstractRelationImporter
{
  public UsageRelation()
  {
    super("Usage","Foundation.Core.Dependency.client","Foundation.Core.Dependency.supplier");
  }
}
