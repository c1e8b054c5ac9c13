/*
 * Maps BPMN element subtypes to bundled icon images. Each public getter picks one table of
 * subtype-to-resource pairs and passes it, with a fallback element model type, to the shared
 * lookupIcon. The lookup scans the table for an exact string match on the subtype and loads the
 * matching resource. When nothing matches, including a null subtype, it falls back to the generic
 * model icon for that element kind. IconWriter calls these getters to resolve per-subtype icons
 * for events, tasks, subprocesses and gateways.
 */
package app.diagram.state;

import javax.swing.ImageIcon;

import app.project.IconProvider;

class BpmnIcons {
	
	/**
	 * The first column is the trigger model type, compared by exact string match, and the second
	 * is the resource path. Error and cancel triggers have no row here, so they fall back to the
	 * generic start event icon.
	 */
	private static final String[][] START_EVENT_ICONS = {
		{"BPMessageTrigger", "icons/JALTATOR/diagram/bpmn/EventMessageStart.png"},
		{"BPTimerTrigger", "icons/JALTATOR/diagram/bpmn/EventTimerStart.png"},
		{"BPRuleTrigger", "icons/JALTATOR/diagram/bpmn/EventRuleStart.png"},
		{"BPLinkTrigger", "icons/JALTATOR/diagram/bpmn/EventLinkStart.png"},
		{"BPMultipleTrigger", "icons/JALTATOR/diagram/bpmn/EventMultipleStart.png"},
		{"BPSignalTrigger", "icons/JALTATOR/diagram/bpmn/EventSignalStart.png"}
	};
	
	/**
	 * Catching intermediate events. The same trigger key maps to a different image than in the
	 * start table, so the table a getter chooses decides the image.
	 */
	private static final String[][] INTERMEDIATE_EVENT_ICONS = {
		{"BPMessageTrigger", "icons/JALTATOR/diagram/bpmn/EventMessageIntermediate.png"},
		{"BPTimerTrigger", "icons/JALTATOR/diagram/bpmn/EventTimerIntermediate.png"},
		{"BPErrorTrigger", "icons/JALTATOR/diagram/bpmn/EventExceptionIntermediate.png"},
		{"BPCancelTrigger", "icons/JALTATOR/diagram/bpmn/EventCancelIntermediate.png"},
		{"BPCompensationTrigger", "icons/JALTATOR/diagram/bpmn/EventCompensationIntermediate.png"},
		{"BPRuleTrigger", "icons/JALTATOR/diagram/bpmn/EventRuleIntermediate.png"},
		{"BPLinkTrigger", "icons/JALTATOR/diagram/bpmn/EventLinkIntermediate.png"},
		{"BPMultipleTrigger", "icons/JALTATOR/diagram/bpmn/EventMultipleIntermediate.png"},
		{"BPSignalTrigger", "icons/JALTATOR/diagram/bpmn/EventSignalIntermediate.png"}
	};
	
	/**
	 * Used only when an intermediate event carries a suffix. A trigger missing here, such as a
	 * timer trigger, falls back to the generic intermediate event icon, not to the catching image.
	 */
	private static final String[][] THROWING_INTERMEDIATE_ICONS = {
		{"BPMessageTrigger", "icons/JALTATOR/diagram/bpmn/EventMessageIntermediateThrowing.png"},
		{"BPCompensationTrigger", "icons/JALTATOR/diagram/bpmn/EventCompensationIntermediateThrowing.png"},
		{"BPLinkTrigger", "icons/JALTATOR/diagram/bpmn/EventLinkIntermediateThrowing.png"},
		{"BPMultipleTrigger", "icons/JALTATOR/diagram/bpmn/EventMultipleIntermediateThrowing.png"},
		{"BPSignalTrigger", "icons/JALTATOR/diagram/bpmn/EventSingleIntermediateThrowing.png"}
	};
	
	/**
	 * Keys are result model types rather than trigger types, matching the resultModelType
	 * attribute that ModelTypeCollector reads for end events.
	 */
	private static final String[][] END_EVENT_ICONS = {
		{"BPMessageResult", "icons/JALTATOR/diagram/bpmn/EventMessageEnd.png"},
		{"BPErrorResult", "icons/JALTATOR/diagram/bpmn/EventExceptionEnd.png"},
		{"BPCancelResult", "icons/JALTATOR/diagram/bpmn/EventCancelEnd.png"},
		{"BPCompensationResult", "icons/JALTATOR/diagram/bpmn/EventCompensationEnd.png"},
		{"BPLinkResult", "icons/JALTATOR/diagram/bpmn/EventLinkEnd.png"},
		{"BPTerminateResult", "icons/JALTATOR/diagram/bpmn/EventTerminateEnd.png"},
		{"BPMultipleResult", "icons/JALTATOR/diagram/bpmn/EventMultipleEnd.png"},
		{"BPSignalResult", "icons/JALTATOR/diagram/bpmn/EventSignalEnd.png"}
	};
	
	/**
	 * Keys are task type model types, as read from the taskTypeModelType attribute.
	 */
	private static final String[][] TASK_ICONS = {
		{"BPServiceTask", "icons/JALTATOR/diagram/bpmn/ActivitiesTaskService.png"},
		{"BPReceiveTask", "icons/JALTATOR/diagram/bpmn/ActivitiesTaskReceive.png"},
		{"BPSendTask", "icons/JALTATOR/diagram/bpmn/ActivitiesTaskSend.png"},
		{"BPUserTask", "icons/JALTATOR/diagram/bpmn/ActivitiesTaskUser.png"},
		{"BPScriptTask", "icons/JALTATOR/diagram/bpmn/ActivitiesTaskScript.png"},
		{"BPManualTask", "icons/JALTATOR/diagram/bpmn/ActivitiesTaskManual.png"},
		{"BPReferenceTask", "icons/JALTATOR/diagram/bpmn/ActivitiesTaskRef.png"},
	};
	
	/**
	 * Keys are subprocess type model types, as read from the subprocessTypeModelType attribute.
	 */
	private static final String[][] SUBPROCESS_ICONS = {
		{"BPEmbeddedSubProcess", "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessEmb.png"},
		{"BPIndependentSubProcess", "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessInd.png"},
		{"BPReferenceSubProcess", "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessRef.png"}
	};
	
	/**
	 * Keys are gateway type model types, as read from the gatewayTypeModelType attribute.
	 */
	private static final String[][] GATEWAY_ICONS = {
		{"BPGatewayDataBasedXOR", "icons/JALTATOR/diagram/bpmn/GatewayExDescMergeDataBased.png"},
		{"BPGatewayEventBasedXOR", "icons/JALTATOR/diagram/bpmn/GatewayExDecMergeEventBased.png"},
		{"BPGatewayOR", "icons/JALTATOR/diagram/bpmn/GatewayInclusiveDecMergeOr.png"},
		{"BPGatewayComplex", "icons/JALTATOR/diagram/bpmn/GatewayComplexDecMerge.png"},
		{"BPGatewayAND", "icons/JALTATOR/diagram/bpmn/GatewayParallelForkJoin.png"}
	};
	
	public static ImageIcon getStartEventIcon(String triggerModelType) {
		return lookupIcon("BPStartEvent", START_EVENT_ICONS, triggerModelType);
	}
	
	public static ImageIcon getIntermediateEventIcon(String triggerModelType) {
		return lookupIcon("BPIntermediateEvent", INTERMEDIATE_EVENT_ICONS, triggerModelType);
	}
	
	/**
	 * Shares the intermediate event fallback with the catching lookup, but searches only the
	 * throwing table.
	 */
	public static ImageIcon getThrowingIntermediateIcon(String triggerModelType) {
		return lookupIcon("BPIntermediateEvent", THROWING_INTERMEDIATE_ICONS, triggerModelType);
	}
	
	public static ImageIcon getEndEventIcon(String resultModelType) {
		return lookupIcon("BPEndEvent", END_EVENT_ICONS, resultModelType);
	}
	
	public static ImageIcon getTaskIcon(String modelType) {
		return lookupIcon("BPTask", TASK_ICONS, modelType);
	}
	
	public static ImageIcon getSubProcessIcon(String modelType) {
		return lookupIcon("BPSubProcess", SUBPROCESS_ICONS, modelType);
	}
	
	public static ImageIcon getGatewayIcon(String modelType) {
		return lookupIcon("BPGateway", GATEWAY_ICONS, modelType);
	}
	
	/**
	 * Returns the icon for the first row whose key equals match. For example, "BPTimerTrigger"
	 * against START_EVENT_ICONS loads the timer start image, while "BPErrorTrigger" finds no row
	 * and yields the generic icon for "BPStartEvent".
	 */
	private static ImageIcon lookupIcon(String defaultModelType, String[][] icons, String match) {
		String resourceName = null;
		for (int i = 0; i < icons.length; i++) {
			// The table key is the receiver of equals, so a null match never throws; it just
			// matches nothing.
			if (icons[i][0].equals(match)) {
				resourceName = icons[i][1];
				break;
			}
		}
		if (resourceName != null) {
			return app.altalix.IconLoader.getIcon(resourceName);
		} else {
			return IconProvider.getInstance().getModelIcon(defaultModelType);
		}
	}
}
