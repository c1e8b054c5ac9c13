/*
 * Reads custom property definitions from an XML stream and turns them into tagged values on
 * imported model elements. The constructor parses the stream once and groups the definitions by
 * element type name. applyTaggedValues then works out each element's type name with typeNameOf,
 * looks up that type's definitions, and makes sure the element's tagged value container holds one
 * tagged value per definition. The manager must be built before applyTaggedValues is called, and
 * it does not read the stream again after that.
 */
package app.importer3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.AndType;
import app.model.CancelResult;
import app.model.CompensationResult;
import app.model.CompensationTrigger;
import app.model.ComplexGatewayType;
import app.model.ContainerElement;
import app.model.DirectedConnection;
import app.model.ErrorResult;
import app.model.EmbeddedSubProcess;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.LinkTrigger;
import app.model.ManualTask;
import app.model.MessageResult;
import app.model.MessageTrigger;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.MultipleResult;
import app.model.MultipleTrigger;
import app.model.NestedNode;
import app.model.PlainActivity;
import app.model.ProcessDefinition;
import app.model.ReceiveTask;
import app.model.ReferenceTask;
import app.model.ReusableSubProcess;
import app.model.RuleTrigger;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.SequenceConnection;
import app.model.ServiceTask2;
import app.model.SignalResult;
import app.model.SignalTrigger;
import app.model.StartEvent;
import app.model.Activity;
import app.model.Task;
import app.model.TerminateResult;
import app.model.TimerTrigger;
import app.model.UserTask;
import app.model.CallReference;
import app.model.TaggedValue;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class CustomPropertyManager {

    /**
     * Maps a type name, taken from an Element's type attribute, to a non-empty
     * CustomPropertyDefinition[]. If two Element entries share a type, the later put replaces the
     * earlier array.
     */
    private Map definitionsByType = new HashMap();

    /**
     * The expected layout is root, then Element children with a type attribute, then a
     * CustomProperties child, then CustomProperty children. The whole stream is parsed here.
     */
    public CustomPropertyManager(InputStream inputStream) {

        XmlDocument2 doc = new XmlDocument2().load(inputStream);

        XmlElement root = doc.getRootElement();
        Iterator iter = root.getChildren(CustomPropertyNames.ELEMENT);
        while (iter.hasNext()) {
            XmlElement element = (XmlElement) iter.next();

            String type = element.getAttribute(XmlTypes.TYPE, null);
            // Element entries with no type attribute are skipped, because without a type they
            // could not be looked up later.
            if (type != null) {

                // Only the first CustomProperties child (index 0) is read, and an element without
                // one adds nothing.
                XmlElement props = element.getChild(CustomPropertyNames.CUSTOM_PROPERTIES, 0);
                if (props != null) {

                    Collection defs = new ArrayList();

                    Iterator propIter = props.getChildren(CustomPropertyNames.CUSTOM_PROPERTY);
                    while (propIter.hasNext()) {
                        XmlElement propElement = (XmlElement) propIter.next();

                        // propType is null when the attribute is missing. applyTaggedValues then
                        // matches none of its type strings and leaves the tagged value's type as
                        // it is.
                        String propType = propElement.getAttribute(XmlTypes.TYPE, null);

                        String name = XpdlImporter.getChildText(propElement,
                                CustomPropertyNames.NAME);
                        String descr = XpdlImporter.getChildText(propElement,
                                CustomPropertyNames.DESCRIPTION);

                        // The fourth argument is always null here. Only type, name and description
                        // are taken from the XML.
                        defs
                                .add(new CustomPropertyDefinition(propType, name, descr, null));
                    }

                    int len = defs.size();
                    // Empty lists are not stored, so a type with no properties gets null from the
                    // map, the same as an unknown type.
                    if (len > 0) {
                        CustomPropertyDefinition[] defArr = new CustomPropertyDefinition[len];
                        defs.toArray(defArr);
                        definitionsByType.put(type, defArr);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the element maps to a type name that has definitions. For example, a
     * Task whose task type is a UserTask maps to "UserTask", and if the XML gave that type two
     * properties, the element ends up with two matching tagged values.
     */
    public void applyTaggedValues(ModelElement3 diagramElem, XpdlImporter importer) {

        String typeName = typeNameOf(diagramElem);
        if (typeName != null) {
            CustomPropertyDefinition[] customProps =
                    (CustomPropertyDefinition[]) definitionsByType.get(typeName);
            // Both a missing map entry and an empty array give 0 here, so one check covers both
            // cases.
            int customLen = customProps == null ? 0 : customProps.length;
            if (customLen > 0) {

                ModelProperty taggedProp = diagramElem
                        .getModelPropertyByName("taggedValues");
                // If the element has no "taggedValues" property, or the property is not a
                // reference, no tagged values are touched.
                if (taggedProp instanceof ModelPropertyReference) {

                    ModelElement3 tagContainer = ((ModelPropertyReference) taggedProp).getValue();
                    // The container is created through the project's meta model and attached as a
                    // composite value before any children are added to it.
                    if (tagContainer == null) {
                        tagContainer = importer.getProject().getMetaModel().createElement("TaggedValueContainer");
                        diagramElem.setModelPropertyAsCompositeMetaModelElement(
                                "taggedValues", tagContainer);
                    }

                    // Only existing tagged values with no definition are indexed, by name, so they
                    // can be reused. If two share a name, the later one in the array wins. Values
                    // that have a definition are never reused, so a definition with the same name
                    // gets a new child next to them.
                    Map existingTaggedValues = new HashMap();
                    ModelElement3[] existingValues = tagContainer.toChildrenArray("TaggedValue");
                    int oldValuesLen = existingValues == null ? 0 : existingValues.length;
                    for (int i = 0; i < oldValuesLen; i++) {
                        TaggedValue taggedValue = (TaggedValue) existingValues[i];
                        if (taggedValue.getDefinition() == null) {
                            existingTaggedValues.put(taggedValue.getName(), taggedValue);
                        }
                    }

                    for (int i = 0; i < customLen; i++) {
                        CustomPropertyDefinition attrDef = customProps[i];

                        TaggedValue taggedValue =
                                (TaggedValue) existingTaggedValues.get(attrDef.name);
                        // When no reusable value has the definition's name, a new TaggedValue
                        // child is created with that name. It is not added to the index.
                        if (taggedValue == null) {
                            taggedValue =
                                    (TaggedValue) tagContainer.createChild("TaggedValue",
                                            attrDef.name);
                        }

                        // Only "LongText", "Text" and "Number" set a type. Any other string, or
                        // null, leaves the type a reused value already had.
                        if ("LongText".equals(attrDef.type)) {
                            taggedValue
                                    .setType(4);
                        }
                        else if ("Text".equals(attrDef.type)) {
                            taggedValue
                                    .setType(0);
                        }
                        else if ("Number".equals(attrDef.type)) {
                            taggedValue
                                    .setType(6);
                        }
                    }
                }
            }
        }
    }

    /**
     * The checks run in order and the first match wins. An object that passes the Task test gets a
     * task name even if it would also pass a later test. Each branch inspects one sub-element
     * (task type, subprocess type, trigger, result or gateway type) to choose a more specific
     * name.
     */
    private String typeNameOf(ModelElement3 elem) {
        if (elem instanceof Task) {
            ModelElement3 task = ((Task) elem).getTaskType();

            if (task instanceof ServiceTask2) return "ServiceTask";
            if (task instanceof ReceiveTask) return "ReceiveTask";
            if (task instanceof SendTask) return "SendTask";
            if (task instanceof UserTask) return "UserTask";
            if (task instanceof ScriptTask) return "ScriptTask";
            if (task instanceof ManualTask) return "ManualTask";
            if (task instanceof ReferenceTask) return "ReferenceTask";

            // A Task whose task type matches none of the listed kinds, including a null task type,
            // falls back to "NoneTask". The other branches fall back the same way to their None
            // names, or to "DataBasedGateway".
            return "NoneTask";
        }

        if (elem instanceof Activity) {
            ModelElement3 subproc = ((Activity) elem).getSubProcessType();
            if (subproc instanceof EmbeddedSubProcess) return "EmbeddedSubProcess";
            // The returned strings are looked up exactly as written in definitionsByType, so they
            // must match the type attributes in the XML character for character.
            if (subproc instanceof ReusableSubProcess) return "ResuableSubProcess";
            if (subproc instanceof CallReference) return "ReferenceSubProcess";

            return "NoneSubProcess";
        }

        if (elem instanceof NestedNode) {
            ModelElement3 intermediate = ((NestedNode) elem).getTrigger();
            if (intermediate instanceof MessageTrigger) return "MessageIntermediate";
            if (intermediate instanceof TimerTrigger) return "TimerIntermediate";
            if (intermediate instanceof CompensationTrigger) return "CompensateIntermediate";
            if (intermediate instanceof RuleTrigger) return "ConditionalIntermediate";
            if (intermediate instanceof LinkTrigger) return "LinkIntermediate";
            if (intermediate instanceof SignalTrigger) return "SignalIntermediate";
            if (intermediate instanceof MultipleTrigger) return "MultipleIntermediate";

            return "NoneIntermediate";
        }

        if (elem instanceof StartEvent) {
            ModelElement3 start = ((StartEvent) elem).getTrigger();
            if (start instanceof MessageTrigger) return "MessageStart";
            if (start instanceof TimerTrigger) return "TimerStart";
            if (start instanceof RuleTrigger) return "ConditionalStart";
            if (start instanceof SignalTrigger) return "SignalStart";
            if (start instanceof MultipleTrigger) return "MultipleStart";

            return "NoneStart";
        }

        if (elem instanceof PlainActivity) {
            ModelElement3 end = ((PlainActivity) elem).getResult();
            if (end instanceof MessageResult) return "MessageEnd";
            if (end instanceof ErrorResult) return "ErrorEnd";
            if (end instanceof CancelResult) return "CancelEnd";
            if (end instanceof CompensationResult) return "CompensateEnd";
            if (end instanceof SignalResult) return "SignalEnd";
            if (end instanceof TerminateResult) return "TerminateEnd";
            if (end instanceof MultipleResult) return "MultipleEnd";

            return "NoneEnd";
        }

        if (elem instanceof GatewayFigure) {
            ModelElement3 gw = ((GatewayFigure) elem).getGatewayType();
            if (gw instanceof EventGatewayType) return "EventBasedGateway";
            if (gw instanceof InclusiveGatewayType) return "InclusiveGateway";
            if (gw instanceof ComplexGatewayType) return "ComplexGateway";
            if (gw instanceof AndType) return "ParallelGateway";

            return "DataBasedGateway";
        }
       
        // ContainerElement maps to "Pool" and ProcessDefinition maps to "Lane". These are the keys
        // looked up for them.
        if (elem instanceof ContainerElement) return "Pool";
        if (elem instanceof ProcessDefinition) return "Lane";

        if (elem instanceof SequenceConnection) return "SequenceFlow";
        if (elem instanceof MessageFlow) return "MessageFlow";
        if (elem instanceof DirectedConnection) return "Association";
        
        // For any other element the result is null, and applyTaggedValues leaves that element
        // unchanged.
        return null;
    }
}
