/*
 * Holds fixed string constants that name the business process diagram element kinds, from tasks,
 * events and gateways to pools, lanes, flows, annotations and data objects.
 */
package app.excel;

/**
 * BusinessProcessNames.java - BPM diagram element name definitions.
 */
public class BusinessProcessNames {
	public static final String bpTask = "BPTask";
	public static final String bpSubProcess = "BPSubProcess";
	public static final String bpIntermediateEvent = "BPIntermediateEvent";
	public static final String bpStartEvent = "BPStartEvent";
	public static final String bpEndEvent = "BPEndEvent";
	public static final String bpGateway = "BPGateway";
	public static final String bpSequenceFlow = "BPSequenceFlow";
	public static final String bpPool = "BPPool";
	public static final String bpLane = "BPLane";
	public static final String bpMessageFlow = "BPMessageFlow";
	public static final String bpGroup = "BPGroup";
	public static final String bpTextAnnotation = "BPTextAnnotation";
	public static final String bpDataObject = "BPDataObject";
	public static final String bpAssociation = "BPAssociation";
	/**
	 * This is the only constant here whose field name and value both lack the "BP" prefix.
	 */
	public static final String state = "State";
}
