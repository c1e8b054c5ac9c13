package app.diagramtools;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * The diagrams a diagram stands beside, where the layout looks for the counterpart of a class or
 * ER diagram: the parallel diagrams share its owner element, the derived ones are the other
 * diagrams of its model.
 */
public final class DiagramLinks {

    private DiagramLinks() {
    }

    public static Diagram2[] getParallelDiagrams(Diagram2 diagram) {
        List<Diagram2> found = new ArrayList<>();
        for (Diagram2 other : others(diagram)) {
            if (diagram.getOwner() != null && diagram.getOwner() == other.getOwner()) {
                found.add(other);
            }
        }
        return found.toArray(new Diagram2[0]);
    }

    public static Diagram2[] getDerivedDiagrams(Diagram2 diagram) {
        return others(diagram).toArray(new Diagram2[0]);
    }

    private static List<Diagram2> others(Diagram2 diagram) {
        List<Diagram2> others = new ArrayList<>();
        DiagramModel2 model = diagram.getModel();
        if (model != null) {
            for (Diagram2 other : model.getDiagramArray()) {
                if (other != diagram) {
                    others.add(other);
                }
            }
        }
        return others;
    }
}
