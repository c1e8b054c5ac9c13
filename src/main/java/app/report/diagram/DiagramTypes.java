/*
 * Holds the diagram type names as string constants. ElementTypes compares against them with equals
 * and DiagramRendererFactory uses them as map keys, so a lookup succeeds only on an exact,
 * case-sensitive match.
 */
package app.report.diagram;

/**
 * A list of Diagram types used by the reporting
 *
 */
public class DiagramTypes {
    public static final String USE_CASE_DIAGRAM          = "UseCaseDiagram";
    public static final String CLASS_DIAGRAM             = "ClassDiagram";
    public static final String INTERACTION_DIAGRAM       = "InteractionDiagram";
    public static final String COMMUNICATION_DIAGRAM     = "CommunicationDiagram";
    public static final String STATE_DIAGRAM             = "StateDiagram";
    public static final String ACTIVITY_DIAGRAM          = "ActivityDiagram";
    public static final String COMPONENT_DIAGRAM         = "ComponentDiagram";
    public static final String DEPLOYMENT_DIAGRAM        = "DeploymentDiagram";
    public static final String PACKAGE_DIAGRAM           = "PackageDiagram";
    public static final String OBJECT_DIAGRAM            = "ObjectDiagram";
    public static final String COMPOSITE_STRUCTURE_DIAGRAM = "CompositeStructureDiagram";
    public static final String INTERACTION_OVERVIEW_DIAGRAM = "InteractionOverviewDiagram";
    public static final String ER_DIAGRAM                = "ERDiagram";
    /**
     * This is the one type here mapped to its own renderer; ElementTypes has no list for it and
     * returns an empty array.
     */
    public static final String TEXTUAL_ANALYSIS          = "TextualAnalysis";
    public static final String BUSINESS_PROCESS_DIAGRAM  = "BusinessProcessDiagram";
}
