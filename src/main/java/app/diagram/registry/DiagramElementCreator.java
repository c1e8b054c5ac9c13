package app.diagram.registry;

import java.util.Hashtable;

import app.diagram.convert2.SequenceDiagramBuilder;
import app.diagram.convert2.FinalStateStep;
import app.diagram.convert2.InitialStateStep;
import app.diagram.convert2.TransitionStep;
import app.diagram.convert.ActionFlowMapper;
import app.diagram.convert.ActivityDiagramBuilder;
import app.diagram.convert.DecisionFlowMapper;
import app.diagram.convert.SubActivityFlowMapper;
import app.diagram.reset.ResetActionStep;
import app.diagram.reset.ResetFinalStep;
import app.diagram.reset.ResetInitialStep;
import app.diagram.reset.ResetTransitionStep;
import app.model4.DiagramNode;
import app.util.Logger;

/**
 * The Class DiagramElementCreator is responsible for creating
 * objects of type <code>DiagramNode</code> depending on the arguments
 * of the method <code>createElement</code>.
 */
public class DiagramElementCreator {
	/**
	 * Private so that instances come only from getInstance(); the defaults are registered before
	 * the instance is first returned.
	 */
	private DiagramElementCreator() {
		registerDefaults();
	}

	/**
	 * Returns the singleton instance of
	 * type <code>DiagramElementCreator</code>.
	 */
	public static DiagramElementCreator getInstance() {
		// Lazy creation without synchronization, so concurrent first calls may each build an
		// instance.
		if(null == instance)
			instance = new DiagramElementCreator();
		return instance;
	}

	/**
	 * Chooses the table of registered classes depending on which of
	 * <code>uri</code> and <code>artifact_key</code> are set, and creates
	 * a new instance of the class registered there for <code>type</code>.
	 *
	 * @param uri selects, together with <code>artifact_key</code>, the table
	 * @param artifact_key selects, together with <code>uri</code>, the table
	 * @param type the key of the class to instantiate
	 * @return the new element, or null if none is registered or creation fails
	 */
	public DiagramNode createElement(String uri, String artifact_key, String type) {
		// A null type always yields null before any table is consulted.
		if(null == type)
			return(null);
        Class viewclass = null;
        // Table choice: uri and artifact_key both set picks the sequence table, only uri picks the
        // collaboration table, only artifact_key picks the activity table, neither set leaves
        // viewclass null.
        if(null != uri)
		    if(null != artifact_key)
		        viewclass = (Class) sequenceTypes.get(type);
            else
		        viewclass = (Class) collaborationTypes.get(type);
		else
        	if(null != artifact_key)
		        viewclass = (Class) activityTypes.get(type);
		if(null != viewclass)
			try {
				// Needs a public no-argument constructor; any failure, including a registered
				// class that is not a DiagramNode, is logged and turns into a null result.
				DiagramNode element = (DiagramNode) viewclass.newInstance();
				return(element);
			} catch(Exception ex) {
				Logger.log(ex);
			}
		return(null);
	}

	/**
	 * Each table maps the same four keys, so the same type string creates a different class
	 * depending on the table chosen.
	 */
	private void registerDefaults() {
		registerActivityType("UseCaseToSequenceDiagram", ResetActionStep.class); //$NON-NLS-1$
		registerActivityType(DiagramKeywords.FLOW_OF_EVENT_TO_ACTION_STATE, ResetTransitionStep.class);
		registerActivityType(DiagramKeywords.INCLUDING_USE_CASE_TO_SUBACTIVITY, ResetFinalStep.class);
		registerActivityType(DiagramKeywords.EXTENDING_USE_CASE_TO_SUBACTIVITY, ResetInitialStep.class);
		registerSequenceType("UseCaseToSequenceDiagram", SequenceDiagramBuilder.class); //$NON-NLS-1$
		registerSequenceType(DiagramKeywords.FLOW_OF_EVENT_TO_ACTION_STATE, TransitionStep.class);
		registerSequenceType(DiagramKeywords.INCLUDING_USE_CASE_TO_SUBACTIVITY, FinalStateStep.class);
		registerSequenceType(DiagramKeywords.EXTENDING_USE_CASE_TO_SUBACTIVITY, InitialStateStep.class);
		registerCollaborationType("UseCaseToSequenceDiagram", ActivityDiagramBuilder.class); //$NON-NLS-1$
		registerCollaborationType(DiagramKeywords.FLOW_OF_EVENT_TO_ACTION_STATE, ActionFlowMapper.class);
		registerCollaborationType(DiagramKeywords.INCLUDING_USE_CASE_TO_SUBACTIVITY, SubActivityFlowMapper.class);
		registerCollaborationType(DiagramKeywords.EXTENDING_USE_CASE_TO_SUBACTIVITY, DecisionFlowMapper.class);
	}

	/**
	 * Hashtable.put replaces an earlier class for the same id and throws on a null id or class.
	 */
	private void registerActivityType(String id, Class type) {
		activityTypes.put(id, type);
	}

	private void registerSequenceType(String id, Class type) {
		sequenceTypes.put(id, type);
	}

	private void registerCollaborationType(String id, Class type) {
		collaborationTypes.put(id, type);
	}

	private static DiagramElementCreator instance = null;
	/**
	 * Raw Hashtables map type strings to Class objects; values are cast on lookup.
	 */
	private Hashtable activityTypes = new Hashtable();
	private Hashtable sequenceTypes = new Hashtable();
	private Hashtable collaborationTypes = new Hashtable();
}
