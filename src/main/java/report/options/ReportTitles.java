/*
 * Fixed report title strings. DiagramIndex compares the report title in the options against these
 * with equals, so the exact text decides which diagram types a report selects. The class is marked
 * deprecated.
 */
package report.options;

/**
 *  Collection of report title String constants.
 */
@Deprecated
public class ReportTitles {

    public static final String projectReport = "Project Report";
    public static final String useCaseDiagramReport = "Use Case Diagram Report";
    public static final String classDiagramReport = "Class Diagram Report";
    /**
     * The UML 1.x sequence and collaboration titles have no branch in DiagramIndex, so a report
     * with either title includes no diagrams there.
     */
    public static final String sequenceDiagramUml1Report = "Sequence Diagram Report (UML 1.x)";
    public static final String sequenceDiagramUml2Report = "Sequence Diagram Report (UML 2.0)";
    public static final String collaborationDiagramReport = "Collaboration Diagram Report";
    public static final String communicationDiagramReport = "Communication Diagram Report";
    public static final String stateDiagramReport = "State Diagram Report";
    public static final String activityDiagramReport = "Activity Diagram Report";
    public static final String componentDiagramReport = "Component Diagram Report";
    public static final String deploymentDiagramReport = "Deployment Diagram Report";
    public static final String packageDiagramReport = "Package Diagram Report";
    public static final String objectDiagramReport = "Object Diagram Report";
    public static final String compositeStructureDiagramReport = "Composite Structure Diagram Report";
    public static final String textualAnalysis = "Textual Analysis";
    public static final String businessWorkflowReport = "Business Workflow Report";
}
