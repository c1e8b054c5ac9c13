/*
 * Holds the unprefixed BPMN type names. Fourteen of them reappear in BpmnNames with "BPMN:" in
 * front, so "BPMN:" plus poolName equals BpmnNames.pool.
 */
package app.xmi;

public class BpmnShortNames {
	public static final String poolName = "Pool";
	public static final String laneName = "Lane";
	public static final String activityName = "Activity";
	/**
	 * This is the only value here with no prefixed counterpart in BpmnNames, so "BPMN:" plus
	 * businessProcess matches no constant there.
	 */
	public static final String businessProcess = "BusinessProcess";
	public static final String startEventName = "StartEvent";
	public static final String intermediateEventName = "IntermediateEvent";
	public static final String endEventName = "EndEvent";
	public static final String gatewayName = "Gateway";
	public static final String sequenceFlowName = "SequenceFlow";
	public static final String messageFlowName = "MessageFlow";
	public static final String dataObjectName = "DataObject";
	public static final String textAnnotationName = "TextAnnotation";
	public static final String associationName = "Association";
	public static final String groupName = "Group";
	public static final String messageName = "Message";
}
