/*
 * Holds fourteen public static final strings, each of which is "BPMN:" followed by the matching
 * value in BpmnShortNames. For example, pool is "BPMN:Pool" where poolName is "Pool". As
 * compile-time constants they are inlined into the classes that use them, so changing one means
 * recompiling those classes.
 */
package app.xmi;

public class BpmnNames {
	public static final String pool = "BPMN:Pool";
	public static final String lane = "BPMN:Lane";
	public static final String activity = "BPMN:Activity";
	public static final String startEvent = "BPMN:StartEvent";
	public static final String intermediateEvent = "BPMN:IntermediateEvent";
	public static final String endEvent = "BPMN:EndEvent";
	public static final String gateway = "BPMN:Gateway";
	public static final String sequenceFlow = "BPMN:SequenceFlow";
	public static final String messageFlow = "BPMN:MessageFlow";
	public static final String dataObject = "BPMN:DataObject";
	public static final String textAnnotation = "BPMN:TextAnnotation";
	public static final String association = "BPMN:Association";
	public static final String group = "BPMN:Group";
	public static final String message = "BPMN:Message";
}
