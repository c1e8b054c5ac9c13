package app.content;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;
import app2.entries.DiagramEntry;

/** Works out the content of a set of diagrams: the diagrams and the model elements they show. */
public final class DiagramContentResolver {

    private DiagramContentResolver() {
    }

    /**
     * The diagrams, each once, and the model elements of their shapes and connectors, each once,
     * in the order they are met. The switch and the options are not read (see ResolveOptions).
     */
    public static DiagramContent resolve(Diagram2[] diagrams, Project2 project, boolean option,
            ResolveOptions options) {
        Set<Diagram2> seen = new LinkedHashSet<Diagram2>();
        Set<ModelElement3> elements = new LinkedHashSet<ModelElement3>();
        for (int d = 0; diagrams != null && d < diagrams.length; d++) {
            if (diagrams[d] == null || !seen.add(diagrams[d])) {
                continue;
            }
            DiagramElement[] shapes = diagrams[d].getAllElements();
            for (int i = 0; shapes != null && i < shapes.length; i++) {
                if (shapes[i].getModelElement() != null) {
                    elements.add(shapes[i].getModelElement());
                }
            }
        }
        List<DiagramEntry> entries = new ArrayList<DiagramEntry>();
        for (Diagram2 diagram : seen) {
            DiagramEntry entry = new DiagramEntry();
            entry.diagram = diagram;
            entries.add(entry);
        }
        return new DiagramContent(entries.toArray(new DiagramEntry[0]), elements.toArray(new ModelElement3[0]));
    }
}
