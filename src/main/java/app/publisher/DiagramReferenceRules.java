/*
 * Maps a model type name to the property names whose values hold diagram ids, filled once by the
 * constructor, and answers whether a type and property pair is such a reference; PublishSelection
 * uses it to follow expression properties to diagrams.
 */
package app.publisher;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains diagram reference rules.
 * 
 */
public class DiagramReferenceRules {
	
    /** List of references to diagram. Map item : String modelType : string[] referenceNameList */
    private Map<String, String[]> rules;

	public DiagramReferenceRules() {
		rules = new HashMap<String, String[]>();
    	rules.put("BPSubProcess",
    			new String[] { "diagramId" });
    	rules.put("BPIndependentSubProcess",
    			new String[] { "diagramRefId" });
    	rules.put("Interaction",
    			new String[] { "diagramId" });
    	rules.put("StateMachine",
    			new String[] { "diagramId" });
    	rules.put("DiagramOverview",
    			new String[] { "diagramId" });
    	rules.put("DFProcess",
    			new String[] { "decomposedDiagramId" });
    	rules.put("StepContainer",
    			new String[] { "activityDiagramId" });
	}
	
	/**
	 * Types missing from the table and names outside a type's list give false; names compare
	 * exactly and case-sensitively.
	 */
	public boolean isDiagramReference(String modelType, String propertyName) {
		String[] names = rules.get(modelType);
		if (names != null) {
			for (String n : names) {
				if (n.equals(propertyName)) {
					return true;
				}
			}
		}
		return false;
	}

}
