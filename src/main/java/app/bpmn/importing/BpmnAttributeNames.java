/*
 * Gathers the XML attribute names that BPMN model elements carry, as public final string fields,
 * so importing code refers to an attribute through a field rather than repeating a literal. None
 * of the values has a namespace prefix, because in XML an unprefixed attribute belongs to no
 * namespace. The element names, by contrast, carry a prefix. Each value equals its field name,
 * except defaultAttribute. The fields are instance members, so an instance is needed to reach
 * them.
 */
package app.bpmn.importing;

public class BpmnAttributeNames
{
    public final String id = "id";
    public final String name = "name";
    public final String targetNamespace = "targetNamespace";
    public final String exporter = "exporter";
    public final String exporterVersion = "exporterVersion";
    public final String textFormat = "textFormat";
    public final String isExecutable = "isExecutable";
    /**
     * Attributes ending in Ref hold the id of another element, so resolving one means finding the
     * element whose id attribute has that value.
     */
    public final String processRef = "processRef";
    public final String minimum = "minimum";
    public final String maximum = "maximum";
    public final String isForCompensation = "isForCompensation";
    public final String startQuantity = "startQuantity";
    public final String completionQuantity = "completionQuantity";
    public final String implementation = "implementation";
    public final String isSequential = "isSequential";
    public final String behavior = "behavior";
    public final String testBefore = "testBefore";
    public final String loopMaximum = "loopMaximum";
    public final String isInterrupting = "isInterrupting";
    public final String loopType = "loopType";
    public final String scriptFormat = "scriptFormat";
    public final String triggeredByEvent = "triggeredByEvent";
    public final String cancelRemainingInstances = "cancelRemainingInstances";
    public final String ordering = "ordering";
    public final String method = "method";
    public final String errorRef = "errorRef";
    public final String errorCode = "errorCode";
    public final String escalationRef = "escalationRef";
    public final String escalationCode = "escalationCode";
    public final String signalRef = "signalRef";
    public final String waitForCompletion = "waitForCompletion";
    public final String activityRef = "activityRef";
    public final String parallelMultiple = "parallelMultiple";
    public final String attachedToRef = "attachedToRef";
    public final String cancelActivity = "cancelActivity";
    public final String structureRef = "structureRef";
    public final String itemRef = "itemRef";
    public final String isCollection = "isCollection";
    public final String itemKind = "itemKind";
    public final String messageRef = "messageRef";
    public final String operationRef = "operationRef";
    public final String initiatingParticipantRef = "initiatingParticipantRef";
    public final String calledElement = "calledElement";
    public final String calledChoreographyRef = "calledChoreographyRef";
    public final String gatewayDirection = "gatewayDirection";
    public final String instantiate = "instantiate";
    public final String eventGatewayType = "eventGatewayType";
    /**
     * The field cannot be called default because that word is a Java keyword. The XML attribute is
     * spelled default and names the default outgoing sequence flow of a gateway or activity.
     */
    public final String defaultAttribute = "default";
    public final String dataObjectRef = "dataObjectRef";
    public final String dataStoreRef = "dataStoreRef";
    public final String capacity = "capacity";
    public final String isUnlimited = "isUnlimited";
    /**
     * sourceRef and targetRef, like errorRef and operationRef, also exist as child element names
     * in BpmnElementNames. There they carry the model prefix, while here they are bare.
     */
    public final String sourceRef = "sourceRef";
    public final String targetRef = "targetRef";
    public final String isImmediate = "isImmediate";
    public final String associationDirection = "associationDirection";
    public final String language = "language";
    public final String evaluatesToTypeRef = "evaluatesToTypeRef";
    public final String type = "type";
    public final String isRequired = "isRequired";
    public final String parameterRef = "parameterRef";
    public final String itemSubjectRef = "itemSubjectRef";
    public final String categoryValueRef = "categoryValueRef";
    public final String value = "value";
}
