package app.excel;

import java.util.Hashtable;
import java.util.Map;

import app.model.ModelElement3;

/**
 * ElementEnumMaps.java - maps between enumeration codes and their display names.
 */
public class ElementEnumMaps {
	/**
	 * Kind names are stored in the model by code: None 0, Private 1, Abstract 2, Collaboration 3.
	 */
	private static final String abstractKind = "Abstract";
	private static final String collaborationKind = "Collaboration";
	private static final String privateKind = "Private";
	private static final String noneKind = "None";
	/**
	 * Each code maps to its own name, so the reverse lookup returns a single code.
	 * Code 1 is lowercase "ready". Hashtable rejects null, so null lookups throw.
	 */
	private static final Map abortStateNames = new Hashtable();
	private static Map sequenceFlowTypeNames;
	private static Map taskTypeNames;
	private static Map loopTypeNames;
	private static Map connectorDirectionNames;
	static {
		abortStateNames.put(new Integer(5), "Aborted");
		abortStateNames.put(new Integer(4), "Aborting");
		abortStateNames.put(new Integer(2), "Active");
		abortStateNames.put(new Integer(3), "Canceled");
		abortStateNames.put(new Integer(7), "Completed");
		abortStateNames.put(new Integer(6), "Completing");
		abortStateNames.put(new Integer(0), "None");
		abortStateNames.put(new Integer(1), "ready");
		sequenceFlowTypeNames = new Hashtable();
		sequenceFlowTypeNames.put(new Integer(2), "Default");
		sequenceFlowTypeNames.put(new Integer(1), "Expression");
		sequenceFlowTypeNames.put(new Integer(0), "None");
		taskTypeNames = new Hashtable();
		taskTypeNames.put("BPServiceTask", "Service Task");
		taskTypeNames.put("BPReceiveTask", "Receive Task");
		taskTypeNames.put("BPSendTask", "Send Task");
		taskTypeNames.put("BPUserTask", "User Task");
		taskTypeNames.put("BPScriptTask", "Script Task");
		taskTypeNames.put("BPManualTask", "Manual Task");
		taskTypeNames.put("BPReferenceTask", "Reference Task");
		loopTypeNames = new Hashtable();
		loopTypeNames.put("BPLoopStandard", "Standard Loop");
		loopTypeNames.put("BPLoopMultiInstance", "Multi-Instance Loop");
		connectorDirectionNames = new Hashtable();
		connectorDirectionNames.put(new Integer(3), "Both");
		connectorDirectionNames.put(new Integer(2), "From");
		connectorDirectionNames.put(new Integer(0), "None");
		connectorDirectionNames.put(new Integer(1), "To");
	}
/**
 * Get the model kind.
 */
public static String modelKindName(int kind) {
	String answer;
	switch (kind) {
		case 1:
			answer = privateKind;
			break;
		case 2:
			answer = abstractKind;
			break;
		case 3:
			answer = collaborationKind;
			break;
		// Unknown codes show as "None".
		default:
			answer = noneKind;
			break;
	}
	return answer;
}
/**
 * Get the model kind code.
 */
public static int modelKindCode(String kind) {
	// Unknown or null names become 0, the same as "None".
	int answer = 0;
	
	if (ElementEnumMaps.noneKind.equals(kind)) {
		answer = 0;
	} else if (privateKind.equals(kind)) {
		answer = 1;
	} else if (abstractKind.equals(kind)) {
		answer = 2;
	} else if (collaborationKind.equals(kind)) {
		answer = 3;
	}
	return answer;
}
/**
 * Get the abort state name.
 */
public static String abortStateName(int abortState) {
	// Returns null for an unmapped code.
	return (String)abortStateNames.get(new Integer(abortState));
}
/**
 * Get the abort state code.
 */
public static int abortStateCode(String abortState) {
	// A name with no key gives 0, the code for "None".
	Integer key = (Integer)ModelUtil.findKeyByValue(abortStateNames, abortState);
	if (key != null) {
		return key.intValue();
	}
	return 0;
}
/**
 * Get the sequence flow type name.
 */
public static String sequenceFlowTypeName(int flowType) {
	// Returns null for codes outside 0 to 2.
	return (String)sequenceFlowTypeNames.get(new Integer(flowType));
}
/**
 * Get the sequence flow type code.
 */
public static int sequenceFlowTypeCode(String flowType) {
	Integer key = (Integer)ModelUtil.findKeyByValue(sequenceFlowTypeNames, flowType);
	if (key != null) {
		return key.intValue();
	}
	return 0;
}
/**
 * Get the connector Direction name.
 */
public static String connectorDirectionName(int connectorType) {
	return (String)connectorDirectionNames.get(new Integer(connectorType));
}
/**
 * Get the connector Direction code.
 */
public static int connectorDirectionCode(String connectorType) {
	Integer key = (Integer)ModelUtil.findKeyByValue(connectorDirectionNames, connectorType);
	if (key != null) {
		return key.intValue();
	}
	return 0;
}
/**
 * Get the business process task type name.
 */
public static String taskTypeNameOf(ModelElement3 modelElement) {
	if (modelElement != null) {
		// Only the seven listed task types get a name; others give null.
		return taskTypeNameFor(modelElement.getModelType());
	}
	return null;
}
/**
 * Get the business process task type name for the name of the model element type.
 */
private static String taskTypeNameFor(String modelType) {
	return (String)taskTypeNames.get(modelType);
}
/**
 * Get the model element type name for the business process type name.
 */
public static String taskTypeLookup(String taskType) {
	// Reverse lookup; returns null for an unknown display name.
	return (String)ModelUtil.findKeyByValue(taskTypeNames, taskType);
}
/**
 * Get the business process loop type name.
 */
public static String loopTypeNameOf(ModelElement3 modelElement) {
	if (modelElement != null) {
		return loopTypeNameFor(modelElement.getModelType());
	}
	return null;
}
/**
 * Get the business process loop type for the model element type.
 */
private static String loopTypeNameFor(String modelType) {
	// Returns null for model types that are not loop types.
	return (String)loopTypeNames.get(modelType);
}
/**
 * Get the loop type model element type for the business process loop type.
 */
public static String loopTypeLookup(String loopType) {
	return (String)ModelUtil.findKeyByValue(loopTypeNames, loopType);
}
}
