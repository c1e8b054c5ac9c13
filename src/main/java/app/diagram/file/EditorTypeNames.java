/*
 * Names the editor types that getEditorTypeName returns for kinds 1 to 9. diagramTypes lists the
 * same names in the same order. INVALID_ELEMENT_TYPES refers to that very array object, so a
 * change to an element through either name shows through both.
 */
package app.diagram.file;

public final class EditorTypeNames {
	public static final String VIEWPOINT_EDITOR = "ViewpointEditor";
	public static final String USE_CASE_LIST = "UseCaseList";
	public static final String ACTOR_LIST = "ActorList";
	public static final String REQUIREMENT_LIST = "RequirementList";
	public static final String USE_CASE_NOTE_LIST = "UseCaseNoteList";
	public static final String FLOW_OF_EVENTS_LIST = "FlowOfEventsList";
	public static final String UE_XCELERATOR_PAGE = "UeXcelerPage";
	public static final String WIREFRAME_SCENARIO_PAGE = "WireframeScenarioPage";
	public static final String DOC_COMPOSER = "DocComposer";

	/** The editor types above: they are no plain diagrams, and a report publishes none. */
	public static final String[] diagramTypes = { VIEWPOINT_EDITOR, USE_CASE_LIST, ACTOR_LIST, REQUIREMENT_LIST,
			USE_CASE_NOTE_LIST, FLOW_OF_EVENTS_LIST, UE_XCELERATOR_PAGE, WIREFRAME_SCENARIO_PAGE, DOC_COMPOSER };
	public static final String[] INVALID_ELEMENT_TYPES = diagramTypes;
}
