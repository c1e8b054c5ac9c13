/*
 * Imports a choreography task as an ActorNode. buildElement creates the BPChoreographyTask element
 * and converts its loopType attribute. onAttach then resolves correlation keys, the initiating
 * participant and participantRef children against elements the importer has already registered.
 * The static helpers convertParticipants and convertLoop receive the node, the model element and
 * the importer as parameters and hold no state. Each collection update removes the current entries
 * first and then refills them, so it replaces entries rather than appending.
 */
package bpmn.convert;

import java.util.Iterator;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ActorNode;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.MultiInstanceLoop;
import v.cez.ParticipantRef;
import app.model.ValueSpecification;
import app.bpmn.shapes.AbstractModelBuilder;
import app.xml.XmlElement;

public class ChoreographyTaskConverter extends AbstractModelBuilder {

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                ElementFilter.createDataFilter(),
                new ElementFilter(elementNames.property),
                new ElementFilter(elementNames.dataInput),
                new ElementFilter(elementNames.dataOutput)};
    }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
        XmlElement node = getNode();
        String id = getElementName();
        String elementType = getElementType();
        String name = node.getAttribute("name", null);
        // The cast assumes getOrCreateElement yields an ActorNode for the BPChoreographyTask type.
        ActorNode task = (ActorNode)importer.getOrCreateElement(id, "BPChoreographyTask", name, parentModel, parentProperty, elementType);
        importer.setElementName(id, task, name);
        setModel(task);

        // convert LoopType

        convertLoop(node, task, "loopType", importer, this);
    }

    @Override
    protected void onAttach(AbstractModelBuilder parentContext, BpmnImporter importer) {
        super.onAttach(parentContext, importer);

        XmlElement node = getNode();
        // The ActorNode stored in buildElement is cast back here. convertParticipants receives
        // participants as the property name, which it uses only when it has to create a composite
        // value specification.
        ActorNode task = (ActorNode)getModel();

        // resolve participant refs

        convertParticipants(node, task, "participants", importer);

        // Each participantRef child carries the referenced id as its text content. The current
        // participant refs are cleared only when at least one such child exists, so a task without
        // any keeps its existing list.
        Iterator itParticipant = node.getChildren(elementNames.participantRef);
        if (itParticipant.hasNext()) {
            // prepare container
            ModelElementCollection participants = task.getParticipantRefs();
            ModelElement3[] currentParticipants = participants.toMetaModelElementArray();
            // Removing entries from a snapshot array avoids changing the collection while reading
            // it; a null snapshot counts as empty.
            for (int idx = 0, len = currentParticipants == null ? 0 : currentParticipants.length; idx < len; ++idx) { participants.removeMetaModelElement(currentParticipants[idx]); }
            // process
            while (itParticipant.hasNext()) {
                XmlElement correlationNode = (XmlElement)itParticipant.next();
                String participantId = getTextContent(correlationNode);
                // A child with no text, an id that resolves to nothing, or an element that is not
                // a ParticipantRef is skipped. The resulting list can therefore be shorter than
                // the number of children.
                if (participantId != null) {
                    ModelElement3 candidate = importer.findModelElement(participantId);
                    if (candidate instanceof ParticipantRef) {
                        participants.addMetaModelElement((ParticipantRef)candidate);
                    }
                }
            }
        }

    }

    /**
     * Fills the correlation values of an ActorNode from its correlationKey children and sets its
     * initiating participant; any other ModelElement3 is ignored. smProperty names the task
     * property under which new composite value specifications are created. For example, a key
     * whose text is k1 and resolves to a non-ValueSpecification element produces k1-valueSpec,
     * named after that element's nickname, and the new specification is added in its place.
     */
    static void convertParticipants(XmlElement node, ModelElement3 task, String smProperty, BpmnImporter importer) {
        if (task instanceof ActorNode) {
            ActorNode choreography = (ActorNode)task;

            Iterator itParticipant = node.getChildren(elementNames.correlationKey);
            if (itParticipant.hasNext()) {

                // prepare container
                ModelElementCollection correlationValues = choreography.getCorrelationValues();
                ModelElement3[] currentElements = correlationValues.toMetaModelElementArray();
                // Clearing happens only when correlationKey children exist; otherwise the current
                // correlation values stay as they are.
                for (int idx = 0, len = currentElements == null ? 0 : currentElements.length; idx < len; ++idx) { correlationValues.removeMetaModelElement(currentElements[idx]); }

                // process
                while (itParticipant.hasNext()) {
                    XmlElement participantNode = (XmlElement)itParticipant.next();

                    String participantId = getTextContent(participantNode);
                    if (participantId != null) {
                        ModelElement3 referenced = importer.findModelElement(participantId);
                        if (referenced != null) {
                            if (referenced instanceof ValueSpecification) {
                                // referenced correlationValue is ValueSpecification
                                ValueSpecification valueSpecification = (ValueSpecification)referenced;
                                correlationValues.addMetaModelElement(valueSpecification);
                            } else {
                                // referenced correlationValue is not ValueSpecification - create composite value specification
                                String type = "CompositeValueSpecification";
                                String name = referenced.getNickname();
                                ModelProperty property = task.getModelPropertyByName(smProperty);
                                // The id is built from the key text plus a fixed -valueSpec
                                // suffix, so importing the same key again asks the importer for
                                // the same id.
                                ValueSpecification newSpecification = (ValueSpecification)importer.getOrCreateElement(participantId + "-valueSpec", type, name, null, property, null);
                                // with composite value spec bind reference to existing model element
                                newSpecification.setValue(referenced);
                                correlationValues.addMetaModelElement(newSpecification);
                            }
                        }
                    }
                }

            }

            // initiatingParticipantRef
            String sInitiatingParticipantRef = node.getAttribute("initiatingParticipantRef", null);
            if (sInitiatingParticipantRef != null) {
                ModelElement3 initiatingParticipant = importer.findModelElement(sInitiatingParticipantRef);
                // Only a ContainerElement is accepted as the initiating participant. A missing
                // attribute or any other element leaves the current value in place.
                if (initiatingParticipant instanceof ContainerElement) {
                    choreography.setInitiatingParticipant((ContainerElement)initiatingParticipant);
                }
            }
        }

    }

    /**
     * Maps the loopType attribute to a loop element stored under smProperty. None clears the
     * property and Standard creates a BPLoopStandard. Both multi-instance values create a
     * BPLoopMultiInstance plus an ordering child, either BPMIOrderingSequential or
     * BPMIOrderingParallel, whose path is smProperty followed by ordering. A missing or
     * unrecognised value changes nothing.
     */
    static void convertLoop(XmlElement node, ModelElement3 task, String smProperty, BpmnImporter importer, AbstractModelBuilder context) {
        String sLoopType = node.getAttribute("loopType", null);
        if ("None".equals(sLoopType)) {
            task.setModelPropertyAsCompositeMetaModelElement(smProperty, null);
        } else if ("Standard".equals(sLoopType)) {
            ModelElement3 loopGeneral = createModelElement(task, smProperty, "BPLoopStandard", importer, node, context);
        } else if ("MultiInstanceSequential".equals(sLoopType)) {
            MultiInstanceLoop loopGeneral = (MultiInstanceLoop)createModelElement(task, smProperty, "BPLoopMultiInstance", importer, node, context);
            ModelElement3 ordering = createModelElement(loopGeneral, "ordering", "BPMIOrderingSequential", importer, node, context, new String[] {smProperty, "ordering"});
        } else if ("MultiInstanceParallel".equals(sLoopType)) {
            MultiInstanceLoop loopGeneral = (MultiInstanceLoop)createModelElement(task, smProperty, "BPLoopMultiInstance", importer, node, context);
            ModelElement3 ordering = createModelElement(loopGeneral, "ordering", "BPMIOrderingParallel", importer, node, context, new String[] {smProperty, "ordering"});
        }
    }

}
