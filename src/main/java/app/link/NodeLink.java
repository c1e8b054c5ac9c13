/*
 * Link to a DiagramElement, created with kind code 4 and a path. The describe overloads name an
 * element through ElementNames alone, or through ModelLookup with the project.
 */
package app.link;

import app.diagram.DiagramElement;
import app.naming.ElementNames;
import app.lookup.ModelLookup;
import app.project.Project2;

public class NodeLink extends LinkBase {


    private final DiagramElement node;

    public NodeLink(DiagramElement node0, String path, String description, String name) {

        super(path,4,description,name);

        node = node0;

    }

    public final DiagramElement getNode() {
        return node;
    }

    public static String describe(DiagramElement element) {

        return ElementNames.getName(element);

    }

    public static String describe(Project2 project, DiagramElement element) {

        return ModelLookup.describe(project, element);

    }

}
