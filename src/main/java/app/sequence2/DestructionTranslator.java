package app.sequence2;

import cb.petal.DestructionMarker;
import cb.petal.PetalObject;

import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;

/**
 * Manage the mapping of destruction marker view objects.
 */
public class DestructionTranslator extends PetalShapeMapper {
    /**
     * Return the model element directly associated with this shape or null.
     *
     * @return ModelElement Corresponding model element.
     */
    @Override
    public ModelElement3 getModelElement() {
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
    } // end createShape()

    /**
     * Mark the lifeline of the destruction marker as destroyed.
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
        DestructionMarker destructionMarker = null;

        // Any other petal object is ignored, and a marker with no matching mapper or lifeline
        // shape has no effect.
        if (petalObject instanceof DestructionMarker) {
            destructionMarker = (DestructionMarker) petalObject;
            // The same tag is used both to find the mapper and to find the shape inside that
            // mapper, so both lookups must use the tag of the parent view.
            int tag = destructionMarker.getParentView().getValue();
            PetalShapeMapper petalShape = controllerRegistry.findByTag(tag);

            if (petalShape != null) {
                DiagramElement diagramElement = petalShape.findShapeByTag(tag);

                // Only a shape whose element is a Lifeline is marked destroyed; other element
                // kinds are left unchanged.
                if ((diagramElement != null) && (diagramElement.getElement() instanceof Lifeline)) {
                    Lifeline lifeline = (Lifeline) diagramElement.getElement();
                    lifeline.setDestroyed(true);
                } // end if
            } // end if
        } // end if
    } // end updateShape()

    /**
     * Nothing to connect for a destruction marker.
     *
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void initShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
    } // end initShape()

    /**
     * Nothing to finish for a destruction marker.
     *
     * @param controllerRegistry Shape creates part of the model here.
     * @param pageList Page list just provides the diagrams to add sub diagrams to.
     */
    @Override
    public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate pageList) {
    } // end finishShape()
}
