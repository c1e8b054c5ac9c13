package app.diagram.resources;

/**
 * Interface used to hold the names used
 * to identify the supported diagram types
 */
public interface DiagramTypes  {
    /** Name used to identify a Composite Structure Diagram */
    public static final String compositeStructureDiagramName = "Composite Structure Diagram";

    /** Name used to identify a Timing Diagram */
    public static final String timingDiagramName = "Timing Diagram";

    /** Name used to identify a Use Case Diagram */
    public static final String useCaseDiagramName = "Use Case Diagram";

    /** Name used to identify a Class Diagram */
    public static final String classDiagramName = "Class Diagram";

    /** Name used to identify a Sequence Diagram */
    public static final String sequenceDiagramName = "Sequence Diagram";

    /** Name used to identify an Communication Diagram */
    public static final String communicationDiagramName = "Communication Diagram";

    /** Name used to identify a State Machine Diagram */
    public static final String stateMachineDiagramName = "State Machine Diagram";

    /** Name used to identify an Activity Diagram */
    public static final String activityDiagramName = "Activity Diagram";

    /** Name used to identify a Component Diagram */
    public static final String componentDiagramName = "Component Diagram";

    /** Name used to identify a Deployment Diagram */
    public static final String deploymentDiagramName = "Deployment Diagram";

    /** Name used to identify a Package Diagram */
    public static final String packageDiagramName = "Package Diagram";

    /** Name used to identify a Object Diagram */
    public static final String objectDiagramName = "Object Diagram";

    /** Name used to identify a Textual Analysis Model */
    public static final String textualAnalysisName = "Textual Analysis";

    /** Name used to identify a Business Workflow Diagram */
    public static final String businessWorkflowName = "Business Workflow";

    /** Name used to identify an CRC Card Diagram */
    public static final String crcCardDiagramName = "CRC Card Diagram";

    /**
     * Fields of an interface are implicitly public, static and final, so both keys below are
     * public even without the modifier. DiagramPaperIcons and ToolbarIcons key icons by the same
     * type names as literals, not through these constants, so renaming a type here needs the same
     * change there, or their lookups return null.
     */
    static final String umlTypeKey = "vpumltype";

    static final String projectTypeKey = "projecttype";

}
