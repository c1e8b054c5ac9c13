/*
 * Runs the same two-step lookup as ByNameLookup but by search: the project's searchDefinition
 * first, then the nodes whose name matches.
 */
package app.model7;

import java.util.ArrayList;
import java.util.List;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ProjectComparator;
import app.checkin.serial.RelationshipChecker;
import app.model.ModelDefinition;
import app.util.Logger;

class ByNameSearchLookup implements LookupStrategy {

    final String name;
    final ElementFinder finder;

    ByNameSearchLookup(ElementFinder finder, String name) {
        this.finder = finder;
        this.name = name;
    }

    public ModelDefinition lookup(
            ArchiveWriter archive,
            DiagramModel model,
            DiagramElementSet elements) {
        try {
            ModelDefinition found = ProjectComparator.searchDefinition(name, archive, model);
            if (found == null) {
                List list = new ArrayList();
                // All matching nodes are gathered, but only the first one collected supplies the
                // model, so when several nodes share a name the result depends on the order
                // collectElementsByName adds them.
                RelationshipChecker.collectElementsByName(elements.getNodes(), name, list);
                if (!list.isEmpty()) {
                    found = ((ModelElement2)list.get(0)).getModel();
                }
            }
            return found;
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return null;
    }
}
