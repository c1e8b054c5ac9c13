/*
 * Maps diagram type keys to two sets of icons, reading every image through IconLoader into two
 * static tables the first time an instance is built. The tables and the initialized flag are
 * static, so all instances share one copy, and later constructions load nothing. Callers read
 * icons with getDiagramIcon and getPaperIcon. Each returns null for a key it never stored. Every
 * key in paperIcons also appears in diagramIcons, but not the reverse, so a type can have a
 * diagram icon and no paper icon.
 */
package app.icon;

import java.util.Hashtable;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;

/**
 * The icon cache for all diagram types, filled once on first construction.
 */
public class DiagramIconCache {
    /**
     * Holds one icon per type key; lookups use the exact, case-sensitive string put here, e.g.
     * "UseCaseDiagram", not "usecasediagram".
     */
    private static Hashtable<String, ImageIcon> diagramIcons = new Hashtable<String, ImageIcon>();
    /**
     * Holds the alternate image for a subset of the diagramIcons keys: ClassDiagram maps to
     * ClassPaper.png in diagramIcons and to NewClassPaper.png in the same folder here.
     */
    private static Hashtable<String, ImageIcon> paperIcons = new Hashtable<String, ImageIcon>();
    /**
     * Set only after populateIcons returns, so if loading throws, the flag stays false and the
     * next construction repeats the whole load, overwriting entries that were already put.
     */
    private static boolean initialized = false;

    /**
     * Every instance runs this check, but only the first construction whose load completes sets
     * the flag, so later instances load nothing.
     */
    public DiagramIconCache() {
        if (!initialized) {
            // Loading runs inside the constructor, so the first new DiagramIconCache() pays for
            // reading every image, and any exception from loading reaches that caller.
            populateIcons();
            initialized = true;
        }
    }

    /**
     * Each put loads its image at once; if IconLoader.loadIcon returns null for a path,
     * Hashtable.put throws NullPointerException, which stops the rest of the load and leaves
     * initialized false.
     */
    private void populateIcons() {
        diagramIcons.put("UseCaseDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/usecasediagram/UseCasePaper.png"));
        // This key has no paperIcons entry, so getPaperIcon("UseCaseDescriptionDiagram") returns
        // null.
        diagramIcons.put("UseCaseDescriptionDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/usecasedescription/UseCaseDescription.png"));
        diagramIcons.put("ClassDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
        diagramIcons.put("InteractionDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/sequencediagram/SequencePaper.png"));
        diagramIcons.put("StateDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/statediagram/StatePaper.png"));
        diagramIcons.put("CommunicationDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/communicationdiagram/CommunicationPaper.png"));
        diagramIcons.put("CRCCardDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/crccarddiagram/CRCCardPaper.png"));
        diagramIcons.put("ComponentDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/componentdiagram/ComponentPaper.png"));
        diagramIcons.put("ActivityDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/activitydiagram/ActivityPaper.png"));
        // The folder name does not follow the key here: FreehandDiagram reads from
        // businessworkflow, so searching the image folders by key will not find it.
        diagramIcons.put("FreehandDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png"));
        diagramIcons.put("DeploymentDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/deploymentdiagram/DeploymentPaper.png"));
        diagramIcons.put("PackageDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/packagediagram/PackagePaper.png"));
        diagramIcons.put("ObjectDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/objectdiagram/ObjectPaper.png"));
        // Unlike the entries around it, TextualAnalysis loads from the toolbar folder instead of
        // the diagram folder, and its paperIcons entry does the same.
        diagramIcons.put("TextualAnalysis", IconLoader.loadIcon("icons/JALTATOR/toolbar/TextualAnalysis.png"));
        diagramIcons.put("CompositeStructureDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/compositestructure/CompositeStructurePaper.png"));
        diagramIcons.put("TimingDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/timingdiagram/TimingPaper.png"));
        diagramIcons.put("InteractionOverviewDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/interactionoverviewdiagram/InteractionOverviewPaper.png"));
        diagramIcons.put("OverviewDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/overviewdiagram/OverviewPaper.png"));
        // ERDiagram, and BusinessProcessDiagram below, use file and folder names that differ from
        // their keys: EntityRelationshipPaper.png, and bpmn/BPMNPaper.png.
        diagramIcons.put("ERDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/erdiagram/EntityRelationshipPaper.png"));
        diagramIcons.put("ORMDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/ormdiagram/ORMPaper.png"));
        diagramIcons.put("EJBDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/ejbdiagram/EJBPaper.png"));
        diagramIcons.put("BusinessProcessDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/bpmn/BPMNPaper.png"));
        diagramIcons.put("RequirementDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/requirementdiagram/RequirementPaper.png"));
        diagramIcons.put("DataFlowDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/dfdiagram/DFDPaper.png"));
        diagramIcons.put("UserInterfaceDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/userinterface/UserInterfacePaper.png"));
        diagramIcons.put("MindMapDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/mindmapdiagram/MindMapPaper.png"));
        diagramIcons.put("EPCDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/epcdiagram/EPCDiagramPaper.png"));
        diagramIcons.put("ProcessMapDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/processmapdiagram/ProcessMapPaper.png"));
        diagramIcons.put("OrganizationChart", IconLoader.loadIcon("icons/JALTATOR/diagram/organizationchart/OrganizationChartPaper.png"));
        diagramIcons.put("MatrixDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/matrixdiagram/MatrixPaper.png"));
        diagramIcons.put("GridDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/elementgrid/GridDiagramPaper.png"));
        // Has no paperIcons counterpart: the paper table goes straight from GridDiagram to
        // WSDLDiagram, so getPaperIcon("AnalysisDiagram") returns null.
        diagramIcons.put("AnalysisDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/analysisdiagram/AnalysisPaper.png"));
        diagramIcons.put("WSDLDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/wsdldiagram/WSDLPaper.png"));
        diagramIcons.put("DecisionModelDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/decisionmodeldiagram/DecisionModelPaper.png"));
        // This key and the four after it, up to ProfileDiagram, have no paper entry, because the
        // paper table jumps from DecisionModelDiagram to ConversationDiagram.
        diagramIcons.put("BusinessRuleEditorDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/businessrulediagram/BusinessRulePaper.png"));
        diagramIcons.put("FactDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/factdiagram/FactPaper.png"));
        // TermEditorDiagram and FactTypeEditorDiagram share the businessrulediagram folder with
        // BusinessRuleEditorDiagram, but each loads its own file.
        diagramIcons.put("TermEditorDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/businessrulediagram/TermEditor.png"));
        diagramIcons.put("FactTypeEditorDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/businessrulediagram/FactTypeEditor.png"));
        diagramIcons.put("ProfileDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/profilediagram/ProfilePaper.png"));
        diagramIcons.put("ConversationDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/conversationdiagram/ConversationPaper.png"));
        // The file name here spells the word with a lower-case t, AlvotorPaper.png, unlike the
        // key.
        diagramIcons.put("AlvoTorDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/archimatediagram/AlvotorPaper.png"));
        diagramIcons.put("ChartDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/chartdiagram/ChartPaper.png"));
        // ReportDiagram has no paperIcons entry, and this same path is loaded again for
        // DocComposer at the end of the diagram table.
        diagramIcons.put("ReportDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/reportdiagram/ReportPaper.png"));
        diagramIcons.put("BusinessMotivationModelDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/bmm/BMMPaper.png"));
        diagramIcons.put("ZachmanDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/zachmanframework/ZachmanFrameworkPaper.png"));
        // Brainstorm reads from the corkboard folder, another key whose folder is named
        // differently.
        diagramIcons.put("Brainstorm", IconLoader.loadIcon("icons/JALTATOR/diagram/corkboard/CorkBoardPaper.png"));
        diagramIcons.put("DTBDecisionTableEditorDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/decisiontablediagram/DecisionTableDiagram.png"));
        // The five SoaML-prefixed keys each map to a folder named without the prefix, e.g.
        // SoaMLServiceParticipantDiagram to participantdiagram.
        diagramIcons.put("SoaMLServiceInterfaceDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/serviceinterfacediagram/ServiceInterfacePaper.png"));
        diagramIcons.put("SoaMLServiceParticipantDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/participantdiagram/ParticipantPaper.png"));
        diagramIcons.put("SoaMLServiceContractDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/servicecontractdiagram/ServiceContractPaper.png"));
        diagramIcons.put("SoaMLServicesArchitectureDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/servicesarchitecturediagram/ServicesArchitecturePaper.png"));
        diagramIcons.put("SoaMLServiceCategorizationDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/categorizationdiagram/CategorizationPaper.png"));
        diagramIcons.put("MigrationRoadmap", IconLoader.loadIcon("icons/JALTATOR/diagram/migrationroadmap/MigrationRoadmapPaper.png"));
        diagramIcons.put("MaturityAnalysis", IconLoader.loadIcon("icons/JALTATOR/diagram/maturityanalysis/MaturityAnalysisPaper.png"));
        diagramIcons.put("ArchitectureRoadmap", IconLoader.loadIcon("icons/JALTATOR/diagram/architectureroadmap/ArchitectureRoadmapPaper.png"));
        diagramIcons.put("PERTChart", IconLoader.loadIcon("icons/JALTATOR/diagram/pertchart/PERTChartPaper.png"));
        diagramIcons.put("BreakdownStructure", IconLoader.loadIcon("icons/JALTATOR/diagram/breakdownstructure/BreakdownStructurePaper.png"));
        diagramIcons.put("FishboneDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/fishbonediagram/FishboneDiagramPaper.png"));
        diagramIcons.put("ViewpointEditor", IconLoader.loadIcon("icons/JALTATOR/diagram/"));
        // UseCaseList through FlowOfEventsList load straight from the diagram folder with no
        // subfolder, and none of them has a paperIcons entry.
        diagramIcons.put("UseCaseList", IconLoader.loadIcon("icons/JALTATOR/diagram/UseCaseList.png"));
        diagramIcons.put("ActorList", IconLoader.loadIcon("icons/JALTATOR/diagram/ActorList.png"));
        diagramIcons.put("RequirementList", IconLoader.loadIcon("icons/JALTATOR/diagram/RequirementList.png"));
        diagramIcons.put("UseCaseNoteList", IconLoader.loadIcon("icons/JALTATOR/diagram/UseCaseNoteList.png"));
        diagramIcons.put("FlowOfEventsList", IconLoader.loadIcon("icons/JALTATOR/diagram/FlowOfEventsList.png"));
        // This entry reads from a subfolder of toolbar, the only nested toolbar path in this
        // method.
        diagramIcons.put("UeXcelerPage", IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/UeXceler18.png"));
        diagramIcons.put("WireframeScenarioPage", IconLoader.loadIcon("icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png"));
        // Reuses ReportDiagram's path with a second IconLoader call, so whether both keys hold the
        // same ImageIcon object depends on IconLoader, and editing one path leaves the other
        // unchanged.
        diagramIcons.put("DocComposer", IconLoader.loadIcon("icons/JALTATOR/diagram/reportdiagram/ReportPaper.png"));

        // The paper table keeps the diagram table's key order but skips some keys, so a key stored
        // above may still get null from getPaperIcon.
        paperIcons.put("UseCaseDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png"));
        paperIcons.put("ClassDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/classdiagram/NewClassPaper.png"));
        paperIcons.put("InteractionDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png"));
        paperIcons.put("StateDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/statediagram/NewStatePaper.png"));
        paperIcons.put("CommunicationDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png"));
        paperIcons.put("CRCCardDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png"));
        paperIcons.put("ComponentDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png"));
        paperIcons.put("ActivityDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png"));
        paperIcons.put("FreehandDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png"));
        paperIcons.put("DeploymentDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png"));
        paperIcons.put("PackageDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png"));
        paperIcons.put("ObjectDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png"));
        paperIcons.put("TextualAnalysis", IconLoader.loadIcon("icons/JALTATOR/toolbar/NewTextualAnalysis.png"));
        paperIcons.put("CompositeStructureDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png"));
        paperIcons.put("TimingDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png"));
        paperIcons.put("InteractionOverviewDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/interactionoverviewdiagram/NewInteractionOverviewPaper.png"));
        paperIcons.put("OverviewDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/overviewdiagram/NewOverviewPaper.png"));
        paperIcons.put("ERDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png"));
        paperIcons.put("ORMDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png"));
        paperIcons.put("EJBDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/ejbdiagram/NewEJBPaper.png"));
        paperIcons.put("BusinessProcessDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/bpmn/NewBPMNPaper.png"));
        paperIcons.put("RequirementDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png"));
        paperIcons.put("DataFlowDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/dfdiagram/NewDFDPaper.png"));
        paperIcons.put("UserInterfaceDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png"));
        paperIcons.put("MindMapDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/mindmapdiagram/NewMindMapPaper.png"));
        paperIcons.put("EPCDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/epcdiagram/NewEPCDiagramPaper.png"));
        paperIcons.put("ProcessMapDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/processmapdiagram/NewProcessMapPaper.png"));
        paperIcons.put("OrganizationChart", IconLoader.loadIcon("icons/JALTATOR/diagram/organizationchart/NewOrganizationChartPaper.png"));
        paperIcons.put("MatrixDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/matrixdiagram/NewMatrixPaper.png"));
        paperIcons.put("GridDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/elementgrid/NewGridDiagramPaper.png"));
        paperIcons.put("WSDLDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/wsdldiagram/NewWSDLPaper.png"));
        paperIcons.put("DecisionModelDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/decisionmodeldiagram/NewDecisionModelPaper.png"));
        paperIcons.put("ConversationDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/conversationdiagram/NewConversationPaper.png"));
        paperIcons.put("AlvoTorDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/archimatediagram/NewAlvotorPaper.png"));
        paperIcons.put("ChartDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png"));
        paperIcons.put("BusinessMotivationModelDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/bmm/NewBMMPaper.png"));
        paperIcons.put("ZachmanDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/zachmanframework/NewZachmanFrameworkPaper.png"));
        paperIcons.put("Brainstorm", IconLoader.loadIcon("icons/JALTATOR/diagram/corkboard/NewCorkBoardPaper.png"));
        // Paper image for the decision table key; it is not the diagram file name with New added,
        // since that file is DecisionTableDiagram.png.
        paperIcons.put("DTBDecisionTableEditorDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png"));
        paperIcons.put("SoaMLServiceInterfaceDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/serviceinterfacediagram/NewServiceInterfacePaper.png"));
        paperIcons.put("SoaMLServiceParticipantDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/participantdiagram/NewParticipantPaper.png"));
        paperIcons.put("SoaMLServiceContractDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/servicecontractdiagram/NewServiceContractPaper.png"));
        paperIcons.put("SoaMLServicesArchitectureDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/servicesarchitecturediagram/NewServicesArchitecturePaper.png"));
        paperIcons.put("SoaMLServiceCategorizationDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/categorizationdiagram/NewCategorizationPaper.png"));
        paperIcons.put("MigrationRoadmap", IconLoader.loadIcon("icons/JALTATOR/diagram/migrationroadmap/NewMigrationRoadmapPaper.png"));
        paperIcons.put("MaturityAnalysis", IconLoader.loadIcon("icons/JALTATOR/diagram/maturityanalysis/NewMaturityAnalysisPaper.png"));
        paperIcons.put("ArchitectureRoadmap", IconLoader.loadIcon("icons/JALTATOR/diagram/architectureroadmap/NewArchitectureRoadmapPaper.png"));
        paperIcons.put("PERTChart", IconLoader.loadIcon("icons/JALTATOR/diagram/pertchart/NewPERTChartPaper.png"));
        paperIcons.put("BreakdownStructure", IconLoader.loadIcon("icons/JALTATOR/diagram/breakdownstructure/NewBreakdownStructurePaper.png"));
        // This is the last paper entry: keys put after FishboneDiagram in the diagram table, from
        // ViewpointEditor to DocComposer, get null from getPaperIcon.
        paperIcons.put("FishboneDiagram", IconLoader.loadIcon("icons/JALTATOR/diagram/fishbonediagram/NewFishboneDiagramPaper.png"));
    }

    /**
     * Plain table lookup with no loading or fallback: it returns null for an unknown key and
     * throws NullPointerException for a null key, because Hashtable rejects null.
     */
    public ImageIcon getDiagramIcon(String type) {
        return diagramIcons.get(type);
    }

    /**
     * Same lookup on the paper table; for keys such as "ReportDiagram" that only the diagram table
     * holds, this returns null while getDiagramIcon returns an icon.
     */
    public ImageIcon getPaperIcon(String type) {
        return paperIcons.get(type);
    }
}
