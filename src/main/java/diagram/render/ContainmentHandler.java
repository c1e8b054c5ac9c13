/*
 * Sets an optional label on a labeled shape and nests shapes inside the innermost lane that fully
 * encloses them. attachToContainer is static so that other handlers can reuse the lane search for
 * their own shapes.
 */
package diagram.render;

import java.awt.Rectangle;

import diagram.bpmn.LabeledShape;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import v.diagram.view.ModelElementView;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;

/**
 * Used for DiagramElements that get an optional label and then need 
 * to identify a container for themselves.
 */
public class ContainmentHandler extends DiagramElementHandler {
    private String label;

    public ContainmentHandler(String label) {
        this.label = label;
    }

    @Override
    protected void configure(DiagramElement diagramElement, XmlElement elem, ModelElement3 umlElement, ModelElementView parent, ModelElementView owner, XpdlImporter importer) {
        super.configure(diagramElement, elem, umlElement, parent, owner, importer);
        LabeledShape shape = (LabeledShape) diagramElement;

        // A null label leaves whatever label the shape already has.
        if (label != null) {
            shape.setLabel(label);
        }
        attachToContainer(shape);
    }

    /**
     * Given a node on a diagram, finds the innermost lane that contains it
     * and adds the node to it.
     */
    static void attachToContainer(DiagramNode source) {
        // match holds the bounds of the best lane found so far; container is the lane that owns
        // them.
        Rectangle match = null;
        DiagramNode container = null;
        Rectangle sourceArea = new Rectangle(source.getX(), source.getY(), source.getWidth(), source.getHeight());
        DiagramNode[] list = source.getDiagram().getNodes();
        int count = (list == null ? 0 : list.length);
        for (int i = 0; i < count; i++) {
            DiagramNode candidate = list[i];
            if (candidate == source) {
                continue;
            }
            // Only lane shapes and lane elements can serve as containers; any other node is
            // skipped.
            if (!((Object) candidate instanceof LaneShape) && !(candidate instanceof LaneElement)) {
                continue;
            }
            Rectangle candidateBounds = new Rectangle(candidate.getX(), candidate.getY(), candidate.getWidth(), candidate.getHeight());
            if (!candidateBounds.contains(sourceArea)) {
                continue;
            }
            // A lane replaces the current match only when the match contains it, so nested lanes
            // narrow down to the innermost one. Of two overlapping lanes where neither contains
            // the other, the one found first stays. Between equal boxes, the later one wins.
            if (match == null || match.contains(candidateBounds)) {
                match = candidateBounds;
                container = candidate;
            }
        }
        // If no lane encloses the node, it is left where it is.
        if (container != null) {
            container.addChild(source);
        }
    }
}
