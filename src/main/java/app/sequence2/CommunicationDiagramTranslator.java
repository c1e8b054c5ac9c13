package app.sequence2;

import cb.petal.ObjectDiagram;
import cb.petal.PetalObject;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;

/**
 *
 * Create a new communication diagram from an object diagram
 */
public class CommunicationDiagramTranslator extends ItemListMapper {

    /**
     * Return the model element directly associated with this shape or null.
     *
     * @return ModelElement Corresponding model element.
     */
    @Override
    public ModelElement3 getModelElement() {
        // A communication diagram has no model element of its own; it only holds the sub diagram
        // its items map into.
        return null;
    } // end getModelElement()

    /**
     * Create the diagram shape and the model element.
     *
     * @param modelRepository Model repository the diagram is working on.
     * @param diagramModel Diagram to add the shape to.
     * @param controllerRegistry Shape creates part of the model here.
     * @param petalObject Petal representation of the shape.
     * @param pageList Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void createShape(ModelRepository2 modelRepository, DiagramModel2 diagramModel, ControllerRegistry controllerRegistry,
                            PetalObject petalObject, PageListDelegate pageList) {
        this.setResizable(true);
    } // end createShape()

    /**
     * Update the diagram shape and the model element.
     *
     * @param modelRepository Model repository the diagram is working on.
     * @param diagramModel Diagram to add the shape to.
     * @param controllerRegistry Shape creates part of the model here.
     * @param petalObject Petal representation of the shape.
     * @param pageList Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void updateShape(ModelRepository2 modelRepository, DiagramModel2 diagramModel, ControllerRegistry controllerRegistry,
                            PetalObject petalObject, PageListDelegate pageList) {
        ObjectDiagram objectDiagram = (ObjectDiagram) petalObject;

        Diagram2 subDiagram = ModelRegistry.getInstance().createDiagram("CommunicationDiagram");
        this.setSubDiagram(subDiagram);

        // Without a diagram model the sub diagram is still built, but it is not registered with
        // any diagram model.
        if (diagramModel != null) {
            diagramModel.addDiagram(subDiagram);
        }

        // Petal stores zoom as a percentage; 150 becomes 1.5.
        subDiagram.setZoom(objectDiagram.getZoom() / 100D);
        subDiagram.setTitle(objectDiagram.getTitle());
        // Items are mapped after the sub diagram exists and its title and zoom are set, so the
        // item shapes are placed into a configured diagram.
        this.mapItems(objectDiagram.getItems(), modelRepository, diagramModel, controllerRegistry, subDiagram, pageList);
        this.setLocked(true);
    }

    /**
     * Mark the relations of the shape as initialized.
     *
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void initShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
        this.setFilled(true);
    }

    /**
     * Mark the shape as finished.
     *
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
        this.setExpanded(true);
    }
}
