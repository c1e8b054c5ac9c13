/*
 * Builds three toolbars in the platform's default file system. Each toolbar is a folder under
 * Toolbars, filled with instance objects that stand for one action class each, and setOrder then
 * fixes the button order. install reads one configuration object and creates the diagram and
 * standard folders only when their top-level key is present. Each new-diagram button also needs
 * its static flag in PlatformFlags. The folders are kept in fields shared by install and
 * uninstall, and an installed flag makes each call do work only when it follows the other.
 * getToolbarFolder is the helper that finds or creates a folder and can reposition it among the
 * toolbars.
 */
package app.menu3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.openide.filesystems.Repository;
import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;
import org.openide.loaders.InstanceDataObject;

import app.config2.PlatformFlags;
import app.diagram8.AlvoTorDiagramAction;
import app.diagram8.ArchitectureRoadmapAction;
import app.diagram8.ActivityDiagramAction;
import app.diagram8.BlockDefinitionDiagramAction;
import app.diagram8.BrainstormAction;
import app.diagram8.BreakdownStructureAction;
import app.diagram8.BusinessMotivationModelDiagramAction;
import app.diagram8.BusinessProcessDiagramAction;
import app.diagram8.BusinessRuleEditorDiagramAction;
import app.diagram8.BusinessRuleGridAction;
import app.diagram8.ChartDiagramAction;
import app.diagram8.ClassDiagramAction;
import app.diagram8.CmmnDiagramAction;
import app.diagram8.CommunicationDiagramAction;
import app.diagram8.ComponentDiagramAction;
import app.diagram8.CompositeStructureDiagramAction;
import app.diagram8.ConversationDiagramAction;
import app.diagram8.CrcCardDiagramAction;
import app.diagram8.DataFlowDiagramAction;
import app.diagram8.DecisionTableDiagramAction;
import app.diagram8.DeploymentDiagramAction;
import app.diagram8.EPCDiagramType;
import app.diagram8.ERDiagramType;
import app.diagram8.EjbDiagramAction;
import app.diagram8.FactDiagramType;
import app.diagram8.FishboneDiagramType;
import app.diagram8.FreehandDiagramAction;
import app.diagram8.GlossaryDiagramType;
import app.diagram8.GridDiagramType;
import app.diagram8.InteractionOverviewDiagram;
import app.diagram8.InternalBlockDiagram;
import app.diagram8.MatrixDiagram;
import app.diagram8.MaturityAnalysisDiagram;
import app.diagram8.MigrationRoadmapDiagram;
import app.diagram8.MindMapDiagram;
import app.diagram8.ObjectDiagramAction;
import app.diagram8.OrganizationChartAction;
import app.diagram8.OrmDiagramAction;
import app.diagram8.OverviewDiagramAction;
import app.diagram8.PackageDiagramAction;
import app.diagram8.ParametricDiagramAction;
import app.diagram8.PertChartAction;
import app.diagram8.ProcessMapDiagramAction;
import app.diagram8.RaciDiagramAction;
import app.diagram8.RequirementDiagramAction;
import app.diagram8.RequirementGridAction;
import app.diagram8.SequenceDiagramAction;
import app.diagram8.ServiceCategorizationDiagramAction;
import app.diagram8.ServiceContractDiagramAction;
import app.diagram8.ServiceInterfaceDiagramAction;
import app.diagram8.ServiceParticipantDiagramAction;
import app.diagram8.ServicesArchitectureDiagramAction;
import app.diagram8.StateDiagramAction;
import app.diagram8.TextualAnalysisAction;
import app.diagram8.TimingDiagramAction;
import app.diagram8.UseCaseDiagramAction;
import app.diagram8.UserInterfaceDiagramAction;
import app.diagram8.WfAndroidPhoneDiagramAction;
import app.diagram8.WfAndroidTabletDiagramAction;
import app.diagram8.WfDesktopDiagramAction;
import app.diagram8.WfIpadDiagramAction;
import app.diagram8.WfIphoneDiagramAction;
import app.diagram8.WfWebDiagramAction;
import app.diagram8.WsdlDiagramAction;
import app.diagram8.ZachmanDiagramAction;
import app.mitatec.DataObjectArrays;
import app.settings2.OptionsRegistry;
import app.toolbar3.FormatCopierAction2;
import app.toolbar3.UpdateCodeAction2;
import app.toolbar3.UpdateModelAction2;
import app.toolbar3.Zoom100Action2;
import app.toolbar3.ZoomComboBox;
import app.toolbar3.ZoomInAction2;
import app.toolbar3.ZoomOutAction2;
import app.toolbar3.ZoomRegionAction2;
import app.util.Logger;
import app.config.ConfigManager;

/**
 * Installs the toolbar folders and their buttons; each button is only created
 * when its feature flag and its toolbar configuration entry are enabled.
 */
public class ToolbarManager {

    /**
     * The single shared manager; it stays null until the first getInstance call creates it.
     */
    private static ToolbarManager instance = null;

    /**
     * Every call after the first returns the object made by that first call, so the installed flag
     * and the three folders are shared by all callers.
     */
    public static ToolbarManager getInstance() {
        if (instance == null) instance = new ToolbarManager();
        return instance;
    }

    /**
     * Folder for the new-diagram toolbar. It stays null when the configuration lacks the diagram
     * toolbar key, and uninstall checks for that null before deleting.
     */
    private DataFolder diagramFolder = null;
    /**
     * Folder for the update toolbar; install requests it whatever the configuration says.
     */
    private DataFolder updateFolder = null;
    /**
     * Folder for the zoom and format toolbar; it is null when the configuration lacks the standard
     * toolbar key.
     */
    private DataFolder standardFolder = null;

    /**
     * True from the start of an install call until the next uninstall; both methods test and flip
     * it first, so a repeated call of the same method does nothing.
     */
    private boolean installed = false;

    /**
     * Fetches the three folders first, because every button created inside the try needs its
     * folder. It then fills and orders each toolbar in turn: new diagram, update, standard.
     */
    public void install() {
        if (installed) return;
        // Set before any folder or button work. If an IOException later aborts the build, a second
        // install call still returns at once instead of retrying; only uninstall clears the flag.
        installed = true;

        // This one configuration object answers every contains check below; each slash-separated
        // key path enables one toolbar or one button.
        ConfigManager config = ConfigManager.getInstance(true);

        // The diagram toolbar gets a folder only when its umbrella key exists. Otherwise the field
        // is reset to null, which skips the whole new-diagram section and tells uninstall there is
        // nothing to delete.
        if (config.contains("Toolbar/Diagram")) {
            diagramFolder = getToolbarFolder("Visual Paradigm New Diagram");
        } else {
            diagramFolder = null;
        }
        // The update toolbar has no configuration gate. If getToolbarFolder fails, it returns
        // null, and that null is what the update section's create calls receive.
        updateFolder = getToolbarFolder("Visual Paradigm Update");
        // Same gate as the diagram toolbar, using the standard key. A null folder skips the
        // standard section and its deletion in uninstall.
        if (config.contains("Toolbar/Standard")) {
            standardFolder = getToolbarFolder("Visual Paradigm Zoom and Alignment");
        } else {
            standardFolder = null;
        }

        // One try wraps all three sections, so an IOException from any create call stops every
        // later button and setOrder. For example, a failure on the first diagram button leaves the
        // update and standard toolbars without buttons, and the error is only logged.
        try {

            // ============================================================
            // New diagram

            if (diagramFolder != null) {
                // Buttons are collected in the order they are tested here, and setOrder makes that
                // the toolbar order. The capacity of 16 is only a starting size; the list grows
                // when more checks pass.
                Collection obj = new ArrayList(16);
                // Each button needs both its feature flag and its own configuration key. With
                // useCaseDiagram true but this key absent, no object is created and the next check
                // runs.
                if (PlatformFlags.useCaseDiagram && config.contains("Toolbar/UML/Use Case Modeling/Use Case Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Use Case Diagram", UseCaseDiagramAction.class));
                if (PlatformFlags.classDiagram && config.contains("Toolbar/UML/Structural Modeling/Class Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Class Diagram", ClassDiagramAction.class));
                if (PlatformFlags.sequenceDiagram && config.contains("Toolbar/UML/Behavioral Modeling/Sequence Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Sequence Diagram", SequenceDiagramAction.class));
                if (PlatformFlags.communicationDiagram && config.contains("Toolbar/UML/Behavioral Modeling/Communication Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Communication Diagram", CommunicationDiagramAction.class));
                if (PlatformFlags.stateMachineDiagram && config.contains("Toolbar/UML/Behavioral Modeling/State Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New State Machine Diagram", StateDiagramAction.class));
                if (PlatformFlags.activityDiagram && config.contains("Toolbar/UML/Behavioral Modeling/Activity Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Activity Diagram", ActivityDiagramAction.class));
                if (PlatformFlags.componentDiagram && config.contains("Toolbar/UML/Architectural Modeling/Component Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Component Diagram", ComponentDiagramAction.class));
                if (PlatformFlags.deploymentDiagram && config.contains("Toolbar/UML/Architectural Modeling/Deployment Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Deployment Diagram", DeploymentDiagramAction.class));
                if (PlatformFlags.packageDiagram && config.contains("Toolbar/UML/Architectural Modeling/Package Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Package Diagram", PackageDiagramAction.class));
                if (PlatformFlags.objectDiagram && config.contains("Toolbar/UML/Structural Modeling/Object Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Object Diagram", ObjectDiagramAction.class));
                if (PlatformFlags.compositeStructureDiagram && config.contains("Toolbar/UML/Structural Modeling/Composite Structure Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Composite Structure Diagram", CompositeStructureDiagramAction.class));
                if (PlatformFlags.timingDiagram && config.contains("Toolbar/UML/Behavioral Modeling/Timing Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Timing Diagram", TimingDiagramAction.class));
                if (PlatformFlags.interactionOverviewDiagram && config.contains("Toolbar/UML/Behavioral Modeling/Interaction Overview Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Interaction Overview Diagram", InteractionOverviewDiagram.class));
                if (PlatformFlags.textualAnalysis && config.contains("Toolbar/Requirement/Requirement Modeling/Textual Analysis"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Textual Analysis Diagram", TextualAnalysisAction.class));
                if (PlatformFlags.requirementDiagram && config.contains("Toolbar/Requirement/Requirement Modeling/Requirement Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Requirement Diagram", RequirementDiagramAction.class));
                if (PlatformFlags.basicDiagram && config.contains("Toolbar/Requirement/Requirement Modeling/Basic Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Business Work Flow Diagram", FreehandDiagramAction.class));
                if (PlatformFlags.crcCardDiagram && config.contains("Toolbar/Requirement/Requirement Modeling/CRC Card Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New CRC Card Diagram", CrcCardDiagramAction.class));
                if (PlatformFlags.requirementGrid && config.contains("Toolbar/Requirement/Requirement Modeling/Requirement Grid"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Requirements Grid", RequirementGridAction.class));
                if (PlatformFlags.glossaryGrid && config.contains("Toolbar/Requirement/Requirement Modeling/Glossary Grid"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Glossary Grid", GlossaryDiagramType.class));
                // All six wireframe buttons share the one wireframe flag, so that flag switches
                // them off together. Each still has its own configuration key, so they can be
                // enabled one by one.
                if (PlatformFlags.wireframe && config.contains("Toolbar/Requirement/Requirement Modeling/Android Tablet Wireframe"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Android Tablet Wireframe", WfAndroidTabletDiagramAction.class));
                if (PlatformFlags.wireframe && config.contains("Toolbar/Requirement/Requirement Modeling/Android Phone Wireframe"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Android Phone Wireframe", WfAndroidPhoneDiagramAction.class));
                if (PlatformFlags.wireframe && config.contains("Toolbar/Requirement/Requirement Modeling/Desktop Wireframe"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Desktop Wireframe", WfDesktopDiagramAction.class));
                if (PlatformFlags.wireframe && config.contains("Toolbar/Requirement/Requirement Modeling/iPad Wireframe"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New iPad Wireframe", WfIpadDiagramAction.class));
                if (PlatformFlags.wireframe && config.contains("Toolbar/Requirement/Requirement Modeling/iPhone Wireframe"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New iPhone Wireframe", WfIphoneDiagramAction.class));
                if (PlatformFlags.wireframe && config.contains("Toolbar/Requirement/Requirement Modeling/Web Wireframe"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Web Wireframe", WfWebDiagramAction.class));
                if (PlatformFlags.erDiagram && config.contains("Toolbar/Database/Database Modeling/Entity Relationship Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Entity Relationship Diagram", ERDiagramType.class));
                if (PlatformFlags.ormDiagram && config.contains("Toolbar/Database/Database Modeling/ORM Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New ORM Diagram", OrmDiagramAction.class));
                if (PlatformFlags.businessProcessDiagram && config.contains("Toolbar/Business/Business Process Modeling/Business Process Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Business Process Diagram", BusinessProcessDiagramAction.class));
                if (PlatformFlags.conversationDiagram && config.contains("Toolbar/Business/Business Process Modeling/Conversation Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Conversation Diagram", ConversationDiagramAction.class));
                if (PlatformFlags.dataFlowDiagram && config.contains("Toolbar/Business/Business Process Modeling/Data Flow Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Data Flow Diagram", DataFlowDiagramAction.class));
                if (PlatformFlags.epcDiagram && config.contains("Toolbar/Business/Business Process Modeling/EPC Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Event-driven Process Chain Diagram", EPCDiagramType.class));
                if (PlatformFlags.processMapDiagram && config.contains("Toolbar/Business/Business Process Modeling/Process Map Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Process Map Diagram", ProcessMapDiagramAction.class));
                if (PlatformFlags.organizationChart && config.contains("Toolbar/Business/Business Process Modeling/Organization Chart"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Organization Chart", OrganizationChartAction.class));
                if (PlatformFlags.wsdlDiagram && config.contains("Toolbar/Business/Business Process Modeling/WSDL Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New WSDL Diagram", WsdlDiagramAction.class));
                if (PlatformFlags.raciDiagram && config.contains("Toolbar/Business/Business Process Modeling/RACI Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New RACI Diagram", RaciDiagramAction.class));
                if (PlatformFlags.businessRule && config.contains("Toolbar/Business/Business Rule/Business Rule"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Business Rule", BusinessRuleEditorDiagramAction.class));
                if (PlatformFlags.factDiagram && config.contains("Toolbar/Business/Business Rule/Fact Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Fact Diagram", FactDiagramType.class));
                if (PlatformFlags.businessRuleGrid && config.contains("Toolbar/Business/Business Rule/Business Rule Grid"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Business Rules Grid", BusinessRuleGridAction.class));
                if (PlatformFlags.decisionTable && config.contains("Toolbar/Business/Business Rule/Decision Table"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Decision Table", DecisionTableDiagramAction.class));
                if (PlatformFlags.blockDefinitionDiagram && config.contains("Toolbar/SysML/Structure/Block Definition Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Block Definition Diagram", BlockDefinitionDiagramAction.class));
                if (PlatformFlags.internalBlockDiagram && config.contains("Toolbar/SysML/Structure/Internal Block Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Internal Block Diagram", InternalBlockDiagram.class));
                if (PlatformFlags.parametricDiagram && config.contains("Toolbar/SysML/Parametrics/Parametric Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Parametric Diagram", ParametricDiagramAction.class));
                // This repeats the requirement-modeling entry above with the same flag, display
                // name and class but a different configuration key. Package, use case, sequence,
                // state machine and activity below follow the same pattern. A configuration
                // holding both keys therefore makes create run twice with the same name in this
                // folder.
                if (PlatformFlags.requirementDiagram && config.contains("Toolbar/SysML/Requirements/Requirement Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Requirement Diagram", RequirementDiagramAction.class));
                if (PlatformFlags.packageDiagram && config.contains("Toolbar/SysML/Structure/Package Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Package Diagram", PackageDiagramAction.class));
                if (PlatformFlags.useCaseDiagram && config.contains("Toolbar/SysML/Behavior/Use Case Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Use Case Diagram", UseCaseDiagramAction.class));
                if (PlatformFlags.sequenceDiagram && config.contains("Toolbar/SysML/Behavior/Sequence Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Sequence Diagram", SequenceDiagramAction.class));
                if (PlatformFlags.stateMachineDiagram && config.contains("Toolbar/SysML/Behavior/State Machine Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New State Machine Diagram", StateDiagramAction.class));
                if (PlatformFlags.activityDiagram && config.contains("Toolbar/SysML/Behavior/Activity Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Activity Diagram", ActivityDiagramAction.class));
                if (PlatformFlags.zachmanFramework && config.contains("Toolbar/Enterprise/Enterprise/Zachman Framework"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Zachman Framework", ZachmanDiagramAction.class));
                if (PlatformFlags.migrationRoadmap && config.contains("Toolbar/Enterprise/Enterprise/Migration Roadmap"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Migration Roadmap", MigrationRoadmapDiagram.class));
                if (PlatformFlags.businessMotivationModelDiagram && config.contains("Toolbar/Enterprise/Enterprise/Business Motivation Model Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Business Motivation Model Diagram", BusinessMotivationModelDiagramAction.class));
                if (PlatformFlags.alvoTorDiagram && config.contains("Toolbar/Enterprise/Enterprise/AlvoTor Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New AlvoTor Diagram", AlvoTorDiagramAction.class));
                if (PlatformFlags.maturityAnalysis && config.contains("Toolbar/Project Management/Project Management/Maturity Analysis"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Maturity Analysis", MaturityAnalysisDiagram.class));
                if (PlatformFlags.implementationPlanDiagram && config.contains("Toolbar/Project Management/Project Management/Implementation Plan Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Implementation Plan Diagram", ArchitectureRoadmapAction.class));
                if (PlatformFlags.pertChart && config.contains("Toolbar/Project Management/Project Management/Enhanced PERT Chart"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Enhanced PERT Chart", PertChartAction.class));
                if (PlatformFlags.breakdownStructureDiagram && config.contains("Toolbar/Project Management/Project Management/Break Down Structure Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Break Down Structure Diagram", BreakdownStructureAction.class));
                if (PlatformFlags.causeAndEffectDiagram && config.contains("Toolbar/Project Management/Project Management/Cause and Effect Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Cause and Effect Diagram", FishboneDiagramType.class));
                // The five service buttons share the soaml flag, like the wireframe group, and
                // each keeps its own key.
                if (PlatformFlags.soaml && config.contains("Toolbar/SoaML/SoaML/Service Interface Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Service Interface Diagram", ServiceInterfaceDiagramAction.class));
                if (PlatformFlags.soaml && config.contains("Toolbar/SoaML/SoaML/Service Participant Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Service Participant Diagram", ServiceParticipantDiagramAction.class));
                if (PlatformFlags.soaml && config.contains("Toolbar/SoaML/SoaML/Service Contract Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Service Contract Diagram", ServiceContractDiagramAction.class));
                if (PlatformFlags.soaml && config.contains("Toolbar/SoaML/SoaML/Services Architecture Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Services Architecture Diagram", ServicesArchitectureDiagramAction.class));
                if (PlatformFlags.soaml && config.contains("Toolbar/SoaML/SoaML/Service Categorization Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Service Categorization Diagram", ServiceCategorizationDiagramAction.class));
                if (PlatformFlags.cmmnDiagram && config.contains("Toolbar/CMMN/CMMN Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New CMMN Diagram", CmmnDiagramAction.class));
                if (PlatformFlags.matrixDiagram && config.contains("Toolbar/Diagrams/Impact Analysis/Matrix Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Matrix Diagram", MatrixDiagram.class));
                if (PlatformFlags.chartDiagram && config.contains("Toolbar/Diagrams/Impact Analysis/Chart Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Chart Diagram", ChartDiagramAction.class));
                // The EJB button has a third condition, read from the application options at
                // install time. Changing that option later does not change the toolbar until
                // uninstall and install run again, because install does nothing while the flag is
                // set.
                if (PlatformFlags.ejbDiagram && config.contains("Toolbar/Diagrams/Diagrams/EJB Diagram") && ((OptionsRegistry.getInstance().getApplicationPersist().isEjbEnabled())))
                    obj.add(InstanceDataObject.create(diagramFolder, "New EJB Diagram", EjbDiagramAction.class));
                if (PlatformFlags.overviewDiagram && config.contains("Toolbar/Diagrams/Diagrams/Overview Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Overview Diagram", OverviewDiagramAction.class));
                if (PlatformFlags.userInterface && config.contains("Toolbar/Diagrams/Diagrams/User Interface"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New User Interface", UserInterfaceDiagramAction.class));
                if (PlatformFlags.mindMappingDiagram && config.contains("Toolbar/Diagrams/Diagrams/Mind Mapping Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Mind Mapping Diagram", MindMapDiagram.class));
                if (PlatformFlags.gridDiagram && config.contains("Toolbar/Diagrams/Diagrams/Grid Diagram"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Grid Diagram", GridDiagramType.class));
                // This key sits under the same Toolbar/Diagram prefix that gated the folder,
                // unlike the category paths used by the other buttons.
                if (PlatformFlags.brainstorm && config.contains("Toolbar/Diagram/New Brainstorm"))
                    obj.add(InstanceDataObject.create(diagramFolder, "New Brainstorm", BrainstormAction.class));
                // The cast is needed because the raw collection's toArray is typed as Object[];
                // the array is sized to the list, so it holds exactly the created objects in test
                // order. It is empty when no check passed.
                diagramFolder.setOrder((DataObject[]) obj.toArray(new DataObject[obj.size()]));
            }

            // ============================================================
            // Update

            DataObject update1 = InstanceDataObject.create(updateFolder, "Update UML Model", UpdateModelAction2.class);
            // Both update buttons are created with no flag or configuration check whenever install
            // gets past the diagram section.
            DataObject update2 = InstanceDataObject.create(updateFolder, "Update Code", UpdateCodeAction2.class);
            // This fixes model update first and code update second on the update toolbar.
            updateFolder.setOrder(new DataObject[] {update1, update2});

            // ============================================================
            // Standard

            if (standardFolder != null) {
                // Same pattern as the diagram section, but gated only by configuration keys with
                // no PlatformFlags check. The capacity of 6 equals the number of possible buttons,
                // so the list never grows.
                ArrayList array = new ArrayList(6);
                if (config.contains("Toolbar/Standard/Format Copier"))
                    array.add(InstanceDataObject.create(standardFolder, "Format Copier", FormatCopierAction2.class));
                if (config.contains("Toolbar/Standard/Zoom In"))
                    array.add(InstanceDataObject.create(standardFolder, "Zoom In", ZoomInAction2.class));
                if (config.contains("Toolbar/Standard/Zoom Out"))
                    array.add(InstanceDataObject.create(standardFolder, "Zoom Out", ZoomOutAction2.class));
                if (config.contains("Toolbar/Standard/Zoom 100% (Actual Size)"))
                    array.add(InstanceDataObject.create(standardFolder, "Zoom 100%", Zoom100Action2.class));
                if (config.contains("Toolbar/Standard/Zoom to Region"))
                    array.add(InstanceDataObject.create(standardFolder, "Zoom to Region", ZoomRegionAction2.class));
                // The last slot is registered with ZoomComboBox as its instance class, under the
                // display name Zoom.
                if (config.contains("Toolbar/Standard/Select Zoom"))
                    array.add(InstanceDataObject.create(standardFolder, "Zoom", ZoomComboBox.class));
                // The standard buttons keep the order of the checks above: format copier, zoom in,
                // zoom out, actual size, region, then the combo box.
                standardFolder.setOrder((DataObject[]) array.toArray(new DataObject[array.size()]));
            }
        } catch (IOException ex) {
            // The exception is logged as an error and the method returns normally, so callers see
            // no failure. The installed flag stays true.
            Logger.error(ex);
        }
    }

    /**
     * Deletes the folders that install recorded, taking their button objects with them, so the
     * next install can build the toolbars afresh.
     */
    public void uninstall() {
        if (!installed) return;
        // Cleared before any deletion, so even if a delete throws, the next install call runs in
        // full and fetches new folders.
        installed = false;
        try {
            // The null checks mirror install, where only these two folders can be null because of
            // configuration. A failing delete jumps to the catch and skips the deletions after it.
            if (diagramFolder != null) diagramFolder.delete();
            updateFolder.delete();
            if (standardFolder != null) standardFolder.delete();
        } catch (Exception ex) {
            // Any exception, not only IOException, is caught here and just logged as a warning.
            Logger.warn(ex);
        }
    }

    /**
     * Finds or creates a toolbar folder without moving it; the -1 fails the at >= 0 test in the
     * two-argument form.
     */
    public DataFolder getToolbarFolder(String name) {
        return getToolbarFolder(name, -1);
    }

    /**
     * Returns the folder Toolbars/name under the root of the default file system, creating the
     * missing levels. When at is zero or more, it also moves that toolbar among its siblings. It
     * returns null for a null name or any failure.
     */
    public DataFolder getToolbarFolder(String name, int at) {
        try {
            // A null name returns before the file system is touched, so install then keeps a null
            // folder.
            if (name == null) return null;
            // The slash in the path lets create build both Toolbars and the named folder as
            // needed; for example, name X gives Toolbars/X.
            DataFolder toolbars = DataFolder.create(DataFolder.findFolder(Repository.getDefault().getDefaultFileSystem().getRoot()), "Toolbars/"+name);
            // getFolder is the parent Toolbars folder. The order that moveDataObject computes from
            // its current children, this toolbar and at is written back as that parent's order.
            // For example, at 0 asks for this toolbar to come first.
            if (at >= 0) {
                DataObject[] order = DataObjectArrays.getInstance().moveDataObject(toolbars.getFolder().getChildren(), toolbars, at);
                toolbars.getFolder().getChildren();
                toolbars.getFolder().setOrder(order);
            }
            // The folder is returned whether or not reordering took place.
            return toolbars;
        } catch (Exception ex) {
            // Failures in creating or reordering are logged as warnings and become a null return,
            // which callers such as install then pass on.
            Logger.warn(ex);
        }
        return null;
    }
}
