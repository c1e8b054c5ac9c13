/*
 * When a component's view is loaded, adds connectors between it and other components that are
 * already drawn on the same diagram. postProcess walks the component's relationships twice: first
 * those from toFromRelationshipArray, with the component as source, then those from
 * toToRelationshipArray, with it as target. A relationship is kept only if it is a Realization,
 * Usage or Dependency, has no view on this diagram yet, and its other end is a component that does
 * have a view there. A realization is reused and given the "realize" stereotype. Any other kept
 * relationship is replaced by a new Usage with the "use" stereotype, and a replaced Dependency is
 * deleted first. findViewOf does every view lookup by comparing diagrams by reference.
 */
package app.swimlane;

import app.model.Classifier;
import app.model.ComponentHandler;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.layout.AnchorPlacement;
import app.diagram.serial.ElementCodec;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

//######################################################################
//
// Callback that draws the relationships between components shown on
// the same diagram.
//
//######################################################################

public class ComponentLinker implements ComponentHandler, ElementCodec {
    /**
     * Nothing is prepared before loading; postProcess does all the work.
     */
    public void prepare(DiagramElement element, XmlElement xmlPackage, DiagramContext diagramContext, DiagramElementBuilder builder) {
    }

    //==================================================================
    // Creates relationships between components
    //==================================================================
    public void postProcess(DiagramElement element, DiagramContext context, XmlElement adapter) {
        Diagram2 diagram = element.getDiagram();
        // An element that is not placed on a diagram has nowhere to draw connectors, so it is
        // skipped.
        if (diagram == null) {
            return;
        }

        ModelElement3 mElement = element.getModelElement();
        // Only model elements whose type string is exactly "Component" are handled; the cast to
        // Classifier that follows depends on this check.
        if (mElement == null || !mElement.getModelType().equals("Component")) {
            return;
        }

        //------------------------------------------------------------------
        // Loop over the element's outgoing relationships.
        //------------------------------------------------------------------

        Classifier classifier = (Classifier)mElement;
        int relationCount;
        Relationship2[] componentRelations = classifier.toFromRelationshipArray();
        // A null relationship array is treated as empty, so the loop body never runs.
        relationCount = componentRelations == null ? 0 : componentRelations.length;

        int i;
        // First pass: relationships in which this component is the source; i is declared outside
        // the loop so the second pass can reuse it.
        for (i = 0; i < relationCount; i++) {
            Relationship2 relation = componentRelations[i];

            //------------------------------------------------------------------
            // Only realizations, usages and dependencies are handled
            //------------------------------------------------------------------

            if (!relation.getModelType().equals("Realization") &&
                    !relation.getModelType().equals("Usage") &&
                    !relation.getModelType().equals("Dependency")) {
                continue;
            }

            //------------------------------------------------------------------
            // Skip relationships already shown on this diagram.
            //------------------------------------------------------------------

            DiagramElement view = findViewOf(relation, diagram);
            // A relationship that already has a view on this diagram is skipped, so loading the
            // same diagram again does not add duplicate connectors.
            if (view != null) {
                continue;
            }

            ModelElement3 targetElement = relation.getToModelElement();
            // Relationships whose target is not a component are ignored; the cast of targetElement
            // to Classifier further down depends on this.
            if (!targetElement.getModelType().equals("Component")) {
                continue;
            }

            //------------------------------------------------------------------
            // The target component must be shown on this diagram.
            //------------------------------------------------------------------

            DiagramElement targetComponentView = findViewOf(targetElement, diagram);
            // If the target component is not drawn on this diagram there is no node to attach a
            // connector to.
            if (targetComponentView == null) {
                continue;
            }

            //------------------------------------------------------------------
            // Keep a realization; replace any other relationship by a new
            // usage. Then add a connector for it.
            //------------------------------------------------------------------

            String type;

            if (relation.getModelType().equals("Realization")) {
                type = "Realization";
                // The realization itself is reused and gains the "realize" stereotype; the cast
                // expects the "stereotypes" property to be a StereotypeProperty.
                StereotypeProperty stereoProp = (StereotypeProperty)relation.getModelPropertyByName("stereotypes");
                stereoProp.addStereotype("realize");
            }
            else {
                if (relation.getModelType().equals("Dependency")) {
                    // A Dependency is removed from the model before it is replaced; an existing
                    // Usage is not deleted, but a new Usage is still created for it.
                    relation.delete(null);
                }

                // The replacement Usage comes from the project's model factory, is marked dirty on
                // the context, and is wired from this component to the target, which keeps the
                // original direction.
                relation = (Relationship2)context.getProject().getModelFactory().createModelElement("Usage");
                context.markDirty(relation);
                relation.setFromModelElement(classifier);
                relation.setToModelElement((Classifier)targetElement);
                type = "Usage";
                StereotypeProperty stereoProp = (StereotypeProperty)relation.getModelPropertyByName("stereotypes");
                stereoProp.addStereotype("use");
            }

            // The connector type matches the relationship type chosen above, either "Realization"
            // or "Usage".
            Connector connector = (Connector)diagram.createView(type);
            // The connector is registered with the context before its model element and end nodes
            // are set.
            context.addRegisteredView(connector);
            connector.setModelElement(relation);
            connector.setFrom((DiagramNode)element);
            connector.setTo((DiagramNode)targetComponentView);

            // A null anchor placement gets no CacheResetListener; otherwise the listener is queued
            // as a context callback.
            AnchorPlacement anchor = AnchorPlacement.create(connector, context.isRegisteredView(connector));
            if (anchor != null) {
                context.addCallback(new CacheResetListener(anchor));
            }

            // The component's own stereotypes get "Interface" applied through the project's model
            // factory, once for each connector added.
            StereotypeProperty stereoProp = (StereotypeProperty)mElement.getModelPropertyByName("stereotypes");
            stereoProp.applyStereotype("Interface", context.getProject().getModelFactory());
        }

        // Second pass: relationships in which this component is the target; the steps mirror the
        // first pass with source and target swapped.
        componentRelations = classifier.toToRelationshipArray();
        relationCount = componentRelations == null ? 0 : componentRelations.length;

        for (i = 0; i < relationCount; i++) {
            Relationship2 relation = componentRelations[i];

            //------------------------------------------------------------------
            // Only realizations, usages and dependencies are handled
            //------------------------------------------------------------------

            if (!relation.getModelType().equals("Realization") &&
                    !relation.getModelType().equals("Usage") &&
                    !relation.getModelType().equals("Dependency")) {
                continue;
            }

            //------------------------------------------------------------------
            // Skip relationships already shown on this diagram.
            //------------------------------------------------------------------

            DiagramElement view = findViewOf(relation, diagram);
            if (view != null) {
                continue;
            }

            ModelElement3 fromElement = relation.getFromModelElement();
            // The source must be a component; the cast of fromElement to Classifier when building
            // the replacement depends on this.
            if (!fromElement.getModelType().equals("Component")) {
                continue;
            }

            //------------------------------------------------------------------
            // The source component must be shown on this diagram.
            //------------------------------------------------------------------

            DiagramElement fromComponentView = findViewOf(fromElement, diagram);
            if (fromComponentView == null) {
                continue;
            }

            //------------------------------------------------------------------
            // Keep a realization; replace any other relationship by a new
            // usage. Then add a connector for it.
            //------------------------------------------------------------------

            String type;

            if (relation.getModelType().equals("Realization")) {
                type = "Realization";
                StereotypeProperty stereoProp = (StereotypeProperty)relation.getModelPropertyByName("stereotypes");
                stereoProp.addStereotype("realize");
            }
            else {
                if (relation.getModelType().equals("Dependency")) {
                    relation.delete(null);
                }

                relation = (Relationship2)context.getProject().getModelFactory().createModelElement("Usage");
                context.markDirty(relation);
                // The replacement keeps the original direction: it goes from the other component
                // to this one.
                relation.setToModelElement(classifier);
                relation.setFromModelElement((Classifier)fromElement);
                type = "Usage";
                StereotypeProperty stereoProp = (StereotypeProperty)relation.getModelPropertyByName("stereotypes");
                stereoProp.addStereotype("use");
            }

            Connector connector = (Connector)diagram.createView(type);
            context.addRegisteredView(connector);
            connector.setModelElement(relation);
            // Here this element is the connector's target and the other component's view is its
            // source.
            connector.setTo((DiagramNode)element);
            connector.setFrom((DiagramNode)fromComponentView);

            AnchorPlacement anchor = AnchorPlacement.create(connector, context.isRegisteredView(connector));
            if (anchor != null) {
                context.addCallback(new CacheResetListener(anchor));
            }

            StereotypeProperty stereoProp = (StereotypeProperty)mElement.getModelPropertyByName("stereotypes");
            stereoProp.applyStereotype("Interface", context.getProject().getModelFactory());
        }
    }

    //----------------------------------------------------------
    // Helper - find a view that is drawn on the diagram of
    // a model element.
    //----------------------------------------------------------

    private DiagramElement findViewOf(ModelElement3 element, Diagram2 refDiagram) {
        // Returns the first view of the model element whose diagram is the same object as
        // refDiagram, or null if there is none. Views that are not DiagramElements are skipped,
        // and a null view array counts as empty.
        ModelView[] views = element.toModelViewArray();
        int count = views == null ? 0 : views.length;
        for (int i = 0; i < count; i++) {
            ModelView iter = views[i];
            ModelElement2 iterView = iter.getView();
            if (!(iterView instanceof DiagramElement)) {
                continue;
            }

            if (((DiagramElement)iterView).getDiagram() == refDiagram) {
                return (DiagramElement)iterView;
            }
        }
        return null;
    }
}
