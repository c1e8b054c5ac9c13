/*
 * Maps state elements to "SubmachineState2" when the source position is 8 and to "State2"
 * otherwise. For Classifier3 models, children go into a single "Region" child created on demand.
 * findOverlapping then places child views inside a region view within the overlapping state view,
 * creating that region view when none exists. regionElement is the shared state: addChildModel
 * creates it, and findOverlapping takes the region path only once it exists.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import diagram.util.DiagramHelper;
import app.model.Classifier3;
import app.model.ElementHandler;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model14.Element2;
import app.view.DiagramNode;

import java.awt.Rectangle;

public class RegionStateMapping extends ModelObjectBuilder implements ElementHandler {

    /**
     * Created when the first child is added to a Classifier3 model and reused for every later
     * child, so each state gets at most one Region.
     */
    private ModelElement3 regionElement = null;

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        Element2 source = getData();
        return createModel((source.getPosition() == 8) ? "SubmachineState2" : "State2", source, context); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected void onFinish(ImportContext context) {
    }

    @Override
    protected void addChildModel(ModelElement3 child) {
        if (getModel() instanceof Classifier3) {
            if (regionElement == null) {
                regionElement = getModel().createChild("Region");
            }
            regionElement.addChild(child);
        } else {
            super.addChildModel(child);
        }
    }

    @Override
    public final DiagramNode findOverlapping(DiagramNode child, ImportContext context) {
        // The region path applies only to Classifier3 models that already have a Region; in every
        // other case the base lookup decides.
        if (getModel() instanceof Classifier3 && regionElement != null) {
            // A child whose element belongs to a parent other than the Region gets no container.
            if (child.getElement() != null && child.getElement().getParent() != regionElement) {
                return null;
            } else {
                Rectangle theArea = new Rectangle(child.getX(), child.getY(), child.getWidth(), child.getHeight());
                ModelView[] views = getModel().toModelViewArray();
                int count = (views == null) ? 0 : views.length;
                for (int i = 0; i < count; i++) {
                    ModelElement2 element = views[i].getElement();
                    if (element instanceof DiagramNode) {
                        DiagramNode node = (DiagramNode) element;
                        // Only state views that share the child's container and whose bounds
                        // intersect it are considered, and the first one found decides the result.
                        if (node.getContainer() == child.getContainer()) {
                            Rectangle rect2 = new Rectangle(node.getX(), node.getY(),
                                    node.getWidth(), node.getHeight());
                            if (rect2.intersects(theArea)) {
                                DiagramNode[] children = node.getChildren();
                                int chn = (children == null) ? 0 : children.length;
                                for (int j = 0; j < chn; j++) {
                                    // An existing region view child of the intersecting node is
                                    // returned instead of creating another region view.
                                    if (children[j].getElement() == regionElement) {
                                        return children[j];
                                    }
                                }
                                // With no region view yet, a new one is attached to regionElement
                                // and placed inside the node, 10 units lower and 10 units shorter,
                                // one z-order step below it. For example, a node at y=50 with
                                // height 200 gets a region spanning y=60 to 250.
                                DiagramNode region = child.getDiagram().createShape("Region");
                                DiagramHelper.attachConnection(null, null, region, regionElement, context);
                                node.addChild(region);
                                region.setBounds(node.getX(), node.getY() + 10, node.getWidth(), node.getHeight() - 10);
                                region.setZOrder(node.getZOrder() - 1);
                                return region;
                            }
                        }
                    }
                }
                return null;
            }
        } else {
            return super.findOverlapping(child, context);
        }
    }


}
