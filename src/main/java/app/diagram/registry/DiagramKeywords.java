/*
 * Shared string keys under which DiagramElementCreator registers node classes in each of its three
 * tables, alongside one literal key.
 */
package app.diagram.registry;

public interface DiagramKeywords {
	public static final String FLOW_OF_EVENT_TO_ACTION_STATE = "FlowOfEventToActionState"; //$NON-NLS-1$
	public static final String INCLUDING_USE_CASE_TO_SUBACTIVITY = "IncludingUseCaseToSubactivity"; //$NON-NLS-1$
	public static final String EXTENDING_USE_CASE_TO_SUBACTIVITY = "ExtendingUseCaseToSubactivity"; //$NON-NLS-1$
}
