/*
 * Places lifelines and actors in the XMI tree on first request. It walks the owner chain looking
 * for an Interaction. If there is none, and the element has no master view among the model's
 * diagrams, the lifeline is nested under the exported node of an element linked to a container
 * diagram that shows it. Otherwise it falls back to the lazy parent child of the base class.
 */
package app.convert2;

import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;
import app.model.Interaction;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelView;
import app.xml.XmlElement;

public class LifelineHandle extends LazyElementHandle {

    private final ModelElement3 element;
    private final ExportContext diagram;

    public LifelineHandle(XmlElement root, String modelType, ModelElement3 element, ExportContext diagram) {
        super(root, modelType);
        this.element = element;
        this.diagram = diagram;
    }

    @Override
    public XmlElement getElement() {
        if (getCachedElement() == null) {
            Interaction interaction = null;
            ModelParent parent = element.getParent();
            // Climbs one owner per step and stops at the first Interaction, or when an owner is
            // not a ModelElement3.
            while (parent != null && interaction == null) {
                if ((Object) parent instanceof Interaction) {
                    interaction = (Interaction) (Object) parent;
                }
                parent = (Object) parent instanceof ModelElement3 ? ((ModelElement3) (Object) parent).getParent() : null;
            }
            // Both conditions must hold; an owning Interaction or a master view keeps the default
            // placement under the parent.
            if (interaction == null && element.getMasterModelViewDiagramElement(diagram.getModel().getDiagrams()) == null) {
                // Attach the lifeline to the node of the element owning one of its diagrams.
                ModelView[] views = element.toModelViewArray();
                int max = views == null ? 0 : views.length;
                for (int i = 0; i < max; i++) {
                    ModelView ref = views[i];
                    DiagramElement de = (DiagramElement) ref.getViewElement();
                    Diagram2 ownerDiagram = de.getDiagram();
                    if (ownerDiagram instanceof ContainerDiagramView) {
                        ModelElement3 linkedElement = ((ContainerDiagramView) ownerDiagram).getModelElement(false);
                        if (linkedElement != null) {
                            ModelElementExporter exporter = this.diagram.getExporter().getElementHandler(linkedElement.getId());
                            if (exporter != null) {
                                // The first view whose container diagram links to an element with
                                // a registered exporter wins, and later views are not examined;
                                // caching it makes later calls skip the search.
                                XmlElement cached = exporter.getNode().addChild("lifeline");
                                this.setCachedElement(cached);
                                return cached;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the child was already cached or no view qualified; the base class then
        // returns the cached child or creates one under the parent.
        return super.getElement();
    }
}
