/*
 * Handles a dataObjectReference without building a model itself. onBeforeApply sets the builder of
 * the referenced data object as this builder's fallback and passes the reference's name to it as a
 * default name. onAttach works on whatever getModel returns, since buildElement sets nothing here.
 * It adds the first dataState to that model's possibleStates and passes the state id to created
 * diagram elements.
 */
package bpmn.convert;

import app.figures.DataStateHolder;
import app.diagram.DiagramElement;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ChildFilter;
import app.model.DataObjectState;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.BpmnShapeFactory;
import app.xml.XmlElement;

/**
 * Data object reference: falls back to the builder of the referenced data object.
 */
public class DataObjectReferenceConverter extends AbstractModelBuilder {

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                ElementFilter.createDataFilter(),
                new ElementFilter(elementNames.property),
                new ElementFilter(elementNames.dataInput),
                new ElementFilter(elementNames.dataOutput),
                new ElementFilter(elementNames.dataState)};
    }

    @Override
    protected void onBeforeApply(BpmnImporter importer) {
        super.onBeforeApply(importer);
        XmlElement node = getNode();
        // An absent ref, or an id with no registered builder, leaves the fallback unset.
        String dataObjectRef = node.getAttribute("dataObjectRef", null);
        if (dataObjectRef != null) {
            AbstractModelBuilder target = importer.prefixFromAttribute(dataObjectRef);
            if (target != null) {
                setFallback(target);
                if (target instanceof DataObjectConverter) {
                    // the referenced DataObject might have no name attribute
                    String name = node.getAttribute("name", null);
                    // A reference without a name leaves the target's default name untouched.
                    if (name != null) { ((DataObjectConverter)target).setDefaultName(name); }
                }
            }
        }
    }

    /**
     * Creates nothing; onAttach uses the model that getModel returns.
     */
    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
    }

    @Override
    protected void onAttach(AbstractModelBuilder parentContext, BpmnImporter importer) {
        super.onAttach(parentContext, importer);

        XmlElement node = getNode();
        ModelElement3 dataObjectRef = getModel();

        // dataState
        XmlElement dataState = node.getChild(elementNames.dataState, 0);
        if (dataState != null) {
            String stateName = dataState.getAttribute("name", null);
            String stateId = importer.getElementId(dataState, null);
            if (stateId == null || stateId.length() == 0) {
                // Same id rule as the other data converters: a state without an id gets dataState_
                // followed by its name.
                stateId = "dataState_" + stateName;
            }
            String stateType = importer.getElementName(dataState, null);
            String type = "BPDataObjectState";

            // possibleStates
            ModelProperty possibleStatesProperty = dataObjectRef.getModelPropertyByName("possibleStates");
            // The cast assumes possibleStates is a ChildFilter property; the collection obtained
            // from it receives the state.
            ModelElementCollection possibleStates = ((ChildFilter)possibleStatesProperty).getValue(true);
            DataObjectState state = (DataObjectState)importer.getOrCreateElement(stateId, type, stateName, null,
                    possibleStatesProperty, stateType);
            // The containment check stops a state already present, for example from the referenced
            // object or another reference, from being added twice.
            if (!possibleStates.containsMetaModelElement(state)) {
                possibleStates.addMetaModelElement(state);
            }

            // link the created diagram elements to the data state
            BpmnShapeFactory[] shapeFactories = getHandlers();
            // Only created diagram elements that are DataStateHolder receive the state id.
            if (shapeFactories != null) {
                for (BpmnShapeFactory factory : shapeFactories) {
                    DiagramElement xmlElement = factory.getCreatedElement();
                    if (xmlElement instanceof DataStateHolder) {
                        ((DataStateHolder)xmlElement).setStateId(state.getId());
                    } else if ((Object)xmlElement instanceof DataStateHolder) {
                        ((DataStateHolder)(Object)xmlElement).setStateId(state.getId());
                    } else if ((Object)xmlElement instanceof DataStateHolder) {
                        ((DataStateHolder)(Object)xmlElement).setStateId(state.getId());
                    }
                }
            }
        }

    }

}
