package app.projectref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.project.Project2;

/**
 * Collects the shapes and connectors of a project's diagrams, whose model elements (its own or
 * those of referenced projects) an export has to take along.
 */
public class ReferenceCollector {
    private final List<DiagramElement> diagramElements = new ArrayList<DiagramElement>();

    public ReferenceCollector collect(Project2 project) {
        for (Iterator it = project.getDiagramManager().getDiagrams(); it.hasNext();) {
            DiagramElement[] elements = ((Diagram2) it.next()).getAllElements();
            if (elements != null) {
                diagramElements.addAll(Arrays.asList(elements));
            }
        }
        return this;
    }

    public DiagramElement[] getDiagramElements() {
        return diagramElements.toArray(new DiagramElement[0]);
    }
}
