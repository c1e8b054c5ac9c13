/*
 * Imports a dataObject and keeps its model type consistent with earlier imports. buildElement
 * takes the type from a model type stored on the node, otherwise from an element already
 * registered under the same id, otherwise BPDataObject. When the node has no name, it uses a
 * default name set by DataObjectReferenceConverter. onAttach links an itemSubjectRef to an
 * ItemDefinition, reuses or creates the first dataState, and pushes the state id to created
 * diagram elements that hold one.
 */
package bpmn.convert;

import app.figures.DataStateHolder;
import app.diagram.DiagramElement;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.DataObjectState;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.diagram.props.DiagramExtensionCodec;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.BpmnShapeFactory;
import app.xml.XmlElement;

public class DataObjectConverter extends AbstractModelBuilder {

    /**
     * Name used when the node has no name attribute; it is set through setDefaultName by
     * DataObjectReferenceConverter and stays null otherwise.
     */
    private String defaultName = null;

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                ElementFilter.createDataFilter(),
                new ElementFilter(elementNames.property),
                new ElementFilter(elementNames.dataInput),
                new ElementFilter(elementNames.dataOutput),
                new ElementFilter(elementNames.dataState)};
    }

    void setDefaultName(String name) { defaultName = name; }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
        XmlElement node = getNode();
        String id = getElementName();
        String elementType = getElementType();
        String name = node.getAttribute("name", null);
        if (name == null) name = defaultName;

        String finalType = "BPDataObject";
        boolean useConvention = true;

        String modelType = DiagramExtensionCodec.getModelType(node, this);
        // A model type stored on the node replaces BPDataObject and switches off the id-based
        // lookup below.
        if (modelType != null) {
            if ("BPDataObject".equals(finalType) || "BPDataInput".equals(finalType) || "BPDataOutput".equals(finalType)) {
                // a stored model type replaces the generic data types
                finalType = modelType;
                useConvention = false;
            }
        }

        // reuse the data type of an element already imported under this id
        if (useConvention) {
            ModelElement3 exists = importer.findModelElement(id);
            // Only the three data types are reused; an existing element of any other type keeps
            // the BPDataObject default. Example: an id first imported as BPDataInput is requested
            // again as BPDataInput.
            if (exists != null) {
                String existsType = exists.getModelType();
                if ("BPDataObject".equals(existsType))  finalType = existsType;
                else if ("BPDataInput".equals(existsType))  finalType = existsType;
                else if ("BPDataOutput".equals(existsType)) finalType = existsType;
            }
        }

        ModelElement3 dataObject = importer.getOrCreateElement(id, finalType, name, parentModel, parentProperty, elementType);
        importer.setElementName(id, dataObject, name);
        setModel(dataObject);
    }

    @Override
    protected void onAttach(AbstractModelBuilder parentContext, BpmnImporter importer) {
        super.onAttach(parentContext, importer);
        XmlElement node = getNode();
        ModelElement3 dataObject = getModel();

        // itemSubjectRef
        String itemSubjectRef = node.getAttribute("itemSubjectRef", null);
        // The item subject is set only when the ref resolves to an ItemDefinition; otherwise the
        // property is left as it is.
        if (itemSubjectRef != null) {
            ModelElement3 itemSubject = importer.findModelElement(itemSubjectRef);
            if (itemSubject instanceof ItemDefinition) {
                dataObject.setModelPropertyAsMetaModelElement("itemSubject", itemSubject);
            }
        }

        // dataState
        XmlElement dataState = node.getChild(elementNames.dataState, 0);
        if (dataState != null) {
            String stateName = dataState.getAttribute("name", null);
            String stateId = importer.getElementId(dataState, null);
            // The state id falls back to dataState_ plus the state name, the same rule
            // DataInputConverter uses, so both paths ask for the same id.
            if (stateId == null || stateId.length() == 0) {
                stateId = "dataState_" + stateName;
            }
            String stateType = importer.getElementName(dataState, null);

            // try find already imported
            DataObjectState state = null;
            ModelElement3 exists = importer.findModelElement(stateId);
            // Looking up the id first reuses a state already registered under it. An element of
            // another type under that id is ignored, and getOrCreateElement is asked instead.
            if (exists instanceof DataObjectState) {
                state = (DataObjectState)exists;
            }
            if (state == null) {
                state = (DataObjectState)importer.getOrCreateElement(stateId, "BPDataObjectState", stateName, null,
                        dataObject.getModelPropertyByName("possibleStates"), stateType);
            }
            ModelElementCollection possibleStates = dataObject.getModelPropertyAsCompositeMetaModelElementCollection("possibleStates");
            // Prevents duplicate entries when several nodes share one state.
            if (!possibleStates.containsMetaModelElement(state)) {
                possibleStates.addMetaModelElement(state);
            }
            BpmnShapeFactory[] shapeFactories = getHandlers();
            // Each created diagram element that is a DataStateHolder receives the state's id.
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
