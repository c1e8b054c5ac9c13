/*
 * Configures the generic relation importer for Dependency with the XMI client and supplier feature
 * names.
 */
package xmi.behavior;

import xmi.element.AbstractRelationImporter;

public class DependencyHandler extends AbstractRelationImporter {
   public DependencyHandler() {
      super("Dependency", "Foundation.Core.Dependency.client", "Foundation.Core.Dependency.supplier");
   }
}
