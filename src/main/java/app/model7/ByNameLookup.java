/*
 * Resolves a name to a model definition by asking the project's definitions first and then falling
 * back to the diagram's nodes; ElementFinder supplies the diagram model for each attempt.
 */
package app.model7;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ProjectComparator;
import app.checkin.serial.RelationshipChecker;
import app.model.ModelDefinition;
import app.util.Logger;

class ByNameLookup implements LookupStrategy {

    final String name;
    final ElementFinder finder;

    ByNameLookup(ElementFinder finder, String name) {
        this.finder = finder;
        this.name = name;
    }

    public ModelDefinition lookup(
            ArchiveWriter archive,
            DiagramModel model,
            DiagramElementSet elements) {
        try {
            // A definition found here wins even when a node also matches; only a null result leads
            // to the node fallback below.
            ModelDefinition found = ProjectComparator.findDefinition(name, archive, model);
            if (found == null) {
                ModelElement2 element = RelationshipChecker.findElementByAddress(
                        elements.getNodes(),
                        name);
                if (element != null) {
                    found = element.getModel();
                }
            }
            return found;
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return null;
    }
}
