/*
 * Imports a dataInput either as a standalone BPDataInput or, when it sits inside the
 * ioSpecification of a shape, as a BPInput under that shape's inputSets. In the second case,
 * buildElement scans the shape's dataInputAssociation children and looks up their builders by id.
 * It tells each matching DataAssociationConverter which builder is its source or target, so the
 * association's onAttach links to the shape rather than resolving the raw id. onAttach then adds a
 * data state when the model is a DataObject and passes the state id to created DataStateHolder
 * diagram elements.
 */
package bpmn.convert;

import app.figures.DataStateHolder;
import java.util.Iterator;

import app.diagram.DiagramElement;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.model.ChildFilter;
import app.model.DataObject;
import app.model.DataObjectState;
import app.model.InputSetEntry;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.BpmnShapeFactory;
import app.xml.XmlElement;

/**
 * Data Object Input goes here marked as inputSetEntry or standalone depends on context
 */
public class DataInputConverter extends AbstractModelBuilder {

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                new ElementFilter(elementNames.dataState) };
    }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext, ModelElement3 parentModel, ModelProperty parentProperty) {
        XmlElement node = getNode();
        String id = getElementName();
        String elementType = getElementType();

        // Default type, kept for an input outside an ioSpecification or without a matching
        // association; the element is then created under the given parentModel and parentProperty.
        String type = "BPDataInput";
        String name = node.getAttribute("name", null);
        if (node.getParent() != null && elementNames.ioSpecification.equals(node.getParent().getName())) {
            // resolve the data associations of the surrounding shape that point to this input
            if (parentContext != null) {
                ModelElement3 foundModel = parentContext.getModel();
                if (BpmnExtensionHelper.isShape(foundModel)) {
                    // Children with the data input association tag of the parent node are looked up
                    // by id as builders and checked for data associations.
                    Iterator itInputs = parentContext.getNode().getChildren(elementNames.dataInputAssociation);
                    while (itInputs.hasNext()) {
                        XmlElement childNode = (XmlElement)itInputs.next();
                        String inputId = childNode.getAttribute("id", null);
                        if (inputId != null) {
                            AbstractModelBuilder attached = importer.prefixFromAttribute(inputId);
                            if (attached instanceof DataAssociationConverter) {
                                DataAssociationConverter dataAssociation = (DataAssociationConverter)attached;
                                // An association whose sourceRef equals this input id re-targets
                                // the element: its type becomes BPInput and it is placed under the
                                // shape's inputSets. Example: input in1 with an association whose
                                // sourceRef is in1 and targetRef is obj1 takes obj1's name
                                // attribute when in1 has no name.
                                if (id.equals(dataAssociation.getSourceRef())) {
                                    dataAssociation.setSourceActivity(parentContext);
                                    type = "BPInput";
                                    parentProperty = foundModel.getModelPropertyByName("inputSets");
                                    parentModel = foundModel;
                                    // try to find referenced DataObject and use its name
                                    if (name == null) {
                                        String sTargetRef = dataAssociation.getTargetRef();
                                        if (sTargetRef != null) {
                                            AbstractModelBuilder dataObject = importer.prefixFromAttribute(sTargetRef);
                                            if (dataObject != null) {
                                                name = dataObject.getNode().getAttribute("name", null);
                                            }
                                        }
                                    }
                                }
                                // This is checked separately from the source case, so an
                                // association naming this id at both ends sets both activities.
                                // The second name lookup runs only if the name is still null.
                                if (id.equals(dataAssociation.getTargetRef())) {
                                    dataAssociation.setTargetActivity(parentContext);
                                    type = "BPInput";
                                    parentProperty = foundModel.getModelPropertyByName("inputSets");
                                    parentModel = foundModel;
                                    // try to find referenced DataObject and use its name
                                    if (name == null) {
                                        String sSourceRef = dataAssociation.getSourceRef();
                                        if (sSourceRef != null) {
                                            AbstractModelBuilder dataObject = importer.prefixFromAttribute(sSourceRef);
                                            if (dataObject != null) {
                                                name = dataObject.getNode().getAttribute("name", null);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        ModelElement3 dataInput = importer.getOrCreateElement(id, type, name, parentModel, parentProperty, elementType);
        importer.setElementName(id, dataInput, name);
        setModel(dataInput);
        // An InputSetEntry created under a ChildFilter property is also added explicitly to that
        // property's collection.
        if (dataInput instanceof InputSetEntry && parentProperty instanceof ChildFilter) {
            ChildFilter composite = (ChildFilter)parentProperty;
            composite.getValue().addMetaModelElement(dataInput);
        }
    }

    @Override
    protected void onAttach(AbstractModelBuilder parentContext, BpmnImporter importer) {
        super.onAttach(parentContext, importer);
        // A model that is not a DataObject skips the data state entirely.
        if (getModel() instanceof DataObject) {
            XmlElement node = getNode();
            DataObject dataObject = (DataObject)getModel();

            // dataState
            XmlElement dataState = node.getChild(elementNames.dataState, 0);
            if (dataState != null) {
                String stateName = dataState.getAttribute("name", null);
                String stateId = importer.getElementId(dataState, null);
                // Without an id, the state id is derived from the name: name Draft gives
                // dataState_Draft, and a missing name gives dataState_null through string
                // concatenation.
                if (stateId == null || stateId.length() == 0) {
                    stateId = "dataState_" + stateName;
                }
                String stateType = importer.getElementName(dataState, null);
                DataObjectState state = (DataObjectState)importer.getOrCreateElement(stateId, "BPDataObjectState", stateName, null,
                        dataObject.getModelPropertyByName("possibleStates"), stateType);
                // The containment check stops repeated imports of the same state from adding it
                // twice.
                if (!dataObject.getPossibleStates().containsMetaModelElement(state)) {
                    dataObject.getPossibleStates().addMetaModelElement(state);
                }
                // link the created diagram elements to the data state
                BpmnShapeFactory[] shapeFactories = getHandlers();
                if (shapeFactories != null) {
                    for (BpmnShapeFactory factory : shapeFactories) {
                        DiagramElement xmlElement = factory.getCreatedElement();
                        // Only diagram elements of type DataStateHolder are linked here.
                        if ((Object)xmlElement instanceof DataStateHolder) {
                            ((DataStateHolder)(Object)xmlElement).setStateId(state.getId());
                        }
                    }
                }
            }
        }
    }

}
