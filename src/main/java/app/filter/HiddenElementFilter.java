package app.filter;

import java.util.HashSet;
import java.util.Set;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * The shapes of a diagram that its pages leave out: the shapes the diagram hides, and the shapes
 * inside a hidden shape. build() collects them once.
 */
public class HiddenElementFilter {

    private final Diagram2 diagram;

    private final Set<DiagramElement> hidden = new HashSet<DiagramElement>();

    public HiddenElementFilter(Diagram2 diagram) {
        this.diagram = diagram;
    }

    public void build() {
        hidden.clear();
        DiagramElement[] elements = diagram.getDiagramElements();
        for (int i = 0; elements != null && i < elements.length; i++) {
            for (DiagramElement e = elements[i]; e != null; e = parentOf(e)) {
                if (e.isHidden()) {
                    hidden.add(elements[i]);
                    break;
                }
            }
        }
    }

    public boolean isHidden(DiagramElement element) {
        return hidden.contains(element);
    }

    private static DiagramElement parentOf(DiagramElement element) {
        DiagramNode parent = element.getParent();
        return parent instanceof DiagramElement && parent != element ? (DiagramElement) parent : null;
    }
}
