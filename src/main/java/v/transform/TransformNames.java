/*
 * Scope names used as Hashtable keys by TransformFactory and TransformRegistry, so a lookup
 * succeeds only when the string matches a registered key exactly.
 */
package v.transform;

public interface TransformNames
{
    public static final String USE_CASE_TO_SEQUENCE = "UseCaseToSequenceDiagram";
    public static final String SEQUENCE_TO_USE_CASE = "SequenceDiagramToUseCase";
    public static final String SEQUENCE_TO_COLLABORATION = "SequenceDiagramToCollaborationDiagram";
    public static final String COLLABORATION_TO_SEQUENCE = "CollaborationDiagramToSequenceDiagram";
    public static final String USE_CASE_TO_ACTIVITY = "UseCaseToActivityDiagram";
    public static final String ACTIVITY_TO_USE_CASE = "ActivityDiagramToUseCase";
    public static final String ACTIVITY_SCENARIO_TO_SEQUENCE = "ActivityDiagramScenarioToSequenceDiagram";
    public static final String EXECUTION_TO_SEQUENCE = "ExecutionToSequenceDiagram";
}
