package diagram.render;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import app.view.ContainerShape;
import app.shapes.LabelNode;
import app.shapes.LabelShape;
import app.shape.TextLabel;
import app.view.DiagramNode;
import app.importer3.ImportStep;
import app.importer3.XpdlImporter;

/**
 * ChildAdopter is an ImportStep used to adopt shapes.
 * Used to rearrange the shapes on the diagram after the importer is done.
 */
public class ChildAdopter implements ImportStep {
    private ContainerShape container;

    public ChildAdopter(ContainerShape container) {
        this.container = container;
    }

    /**
     * Makes the container adopt every shape that lies inside it, unless the
     * shape lies inside another such shape or is a label node holding a label.
     */
    public void execute(XpdlImporter importer) {
        ContainerShape parentShape = container;

        Rectangle outerBounds = new Rectangle(parentShape.getX(), parentShape.getY(), parentShape.getWidth(),
                parentShape.getHeight());
        // Each node occurs once in the node array, so the containment check in the map keeps the
        // first bounds stored per shape.
        Map candidates = new HashMap();
        DiagramNode[] children = parentShape.getDiagram().getNodes();
        int count = (children == null ? 0 : children.length);
        for (int i = 0; i < count; i++) {
            DiagramNode childShape = children[i];
            if (childShape == parentShape) {
                continue;
            }
            Rectangle childBounds = new Rectangle(childShape.getX(), childShape.getY(), childShape.getWidth(),
                    childShape.getHeight());
            // Only shapes lying entirely inside the container's bounds become candidates.
            if (outerBounds.contains(childBounds)) {
                Rectangle existing = (Rectangle) candidates.get(childShape);
                if (existing == null || existing.contains(childBounds)) {
                    candidates.put(childShape, childBounds);
                } 
            }
        }

        int numCandidates = candidates.values().size();
        DiagramNode[] keys = new DiagramNode[numCandidates];
        candidates.keySet().toArray(keys);
        Rectangle[] values = new Rectangle[numCandidates];
        candidates.values().toArray(values);
        for (int i = 0; i < numCandidates; i++) {
            DiagramNode candidate = keys[i];
            Rectangle bounds = (Rectangle) candidates.get(candidate);

            // Skip the child if another candidate completely contains it.

            boolean bail = false;
            // A label node whose content is a text label or label shape is never adopted.
            if ((Object) candidate instanceof LabelNode) {
                if (candidate.getContent() instanceof TextLabel 
                        || candidate.getContent() instanceof LabelShape) {
                    bail = true;
                }
            }
            for (int j = 0; !bail && j < numCandidates; j++) {
                // Bounds are compared by identity so a candidate does not exclude itself; two
                // candidates with equal bounds contain each other and both are skipped.
                if (bounds == values[j]) {
                    continue;
                }
                if (values[j].contains(bounds)) {
                    bail = true;
                }
            }
            if (!bail) {
                // Only outermost candidates are adopted.
                parentShape.adopt(candidate);
            }
        }
    }
}
