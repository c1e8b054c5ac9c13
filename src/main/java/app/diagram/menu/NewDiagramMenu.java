/*
 * Builds the "New Diagram" popup by sorting diagram-creation actions into translated category
 * submenus. populate walks a fixed sequence of categories and creates a fresh JMenu for each one.
 * Every candidate entry must pass a static PlatformFlags switch and then a ConfigManager
 * availability check on a slash-separated toolbar path. Only then does addItem receive a new
 * action, its icon and the current submenu, and its result is appended to the caller's collection,
 * which therefore collects entries from every category in creation order. A category submenu
 * reaches the popup only if its component count is above zero once its block ends.
 */
package app.diagram.menu;

import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.config2.PlatformFlags;
import app.diagram.actions.ActivityDiagramAction;
import app.diagram.actions.AlvoTorDiagramAction;
import app.diagram.actions.BlockDefinitionDiagramAction;
import app.diagram.actions.BrainstormAction;
import app.diagram.actions.BreakDownStructureDiagramAction;
import app.diagram.actions.BusinessMotivationModelDiagramAction;
import app.diagram.actions.BusinessProcessDiagramAction;
import app.diagram.actions.BusinessRuleDiagramAction;
import app.diagram.actions.BusinessRuleGridAction;
import app.diagram.actions.ChartDiagramAction;
import app.diagram.actions.ClassDiagramAction;
import app.diagram.actions.CmmnDiagramAction;
import app.diagram.actions.CommunicationDiagramAction;
import app.diagram.actions.ComponentDiagramAction;
import app.diagram.actions.CompositeStructureDiagramAction;
import app.diagram.actions.ConversationDiagramAction;
import app.diagram.actions.CrcCardDiagramAction;
import app.diagram.actions.DataFlowDiagramAction;
import app.diagram.actions.DecisionModelDiagramAction;
import app.diagram.actions.DecisionTableDiagramAction;
import app.diagram.actions.DeploymentDiagramAction;
import app.diagram.actions.EjbDiagramAction;
import app.diagram.actions.EpcDiagramAction;
import app.diagram.actions.ErDiagramAction;
import app.diagram.actions.FactDiagramAction;
import app.diagram.actions.FishboneDiagramAction;
import app.diagram.actions.FreehandDiagramAction;
import app.diagram.actions.GlossaryGridAction;
import app.diagram.actions.GridDiagramAction;
import app.diagram.actions.ImplementationPlanDiagramAction;
import app.diagram.actions.InteractionOverviewDiagramAction;
import app.diagram.actions.InternalBlockDiagramAction;
import app.diagram.actions.MatrixDiagramAction;
import app.diagram.actions.MaturityAnalysisAction;
import app.diagram.actions.MigrationRoadmapAction;
import app.diagram.actions.MindMapDiagramAction;
import app.diagram.actions.ObjectDiagramAction;
import app.diagram.actions.OrganizationChartAction;
import app.diagram.actions.OrmDiagramAction;
import app.diagram.actions.OverviewDiagramAction;
import app.diagram.actions.PackageDiagramAction;
import app.diagram.actions.ParametricDiagramAction;
import app.diagram.actions.PertChartAction;
import app.diagram.actions.ProcessMapDiagramAction;
import app.diagram.actions.RaciDiagramAction;
import app.diagram.actions.RequirementDiagramAction;
import app.diagram.actions.RequirementsGridAction;
import app.diagram.actions.SequenceDiagramAction;
import app.diagram.actions.ServiceCategorizationDiagramAction;
import app.diagram.actions.ServiceContractDiagramAction;
import app.diagram.actions.ServiceInterfaceDiagramAction;
import app.diagram.actions.ServiceParticipantDiagramAction;
import app.diagram.actions.ServicesArchitectureDiagramAction;
import app.diagram.actions.StateMachineDiagramAction;
import app.diagram.actions.TextualAnalysisAction;
import app.diagram.actions.TimingDiagramAction;
import app.diagram.actions.UseCaseDiagramAction;
import app.diagram.actions.UserInterfaceDiagramAction;
import app.diagram.actions.AndroidPhoneWireframeAction;
import app.diagram.actions.AndroidTabletWireframeAction;
import app.diagram.actions.DesktopWireframeAction;
import app.diagram.actions.IPadWireframeAction;
import app.diagram.actions.IPhoneWireframeAction;
import app.diagram.actions.WebWireframeAction;
import app.diagram.actions.WsdlDiagramAction;
import app.diagram.actions.ZachmanDiagramAction;
import app.altalix.IconLoader;
import app.config.ConfigManager;

/**
 * Passes a translated title to MenuActionGroup and overrides populate to fill the popup. It
 * declares no fields, so the state for each call lives only in the populate parameters and the
 * local menu variable.
 */
class NewDiagramMenu extends MenuActionGroup {

    public NewDiagramMenu() {
        // The group title is translated once, when the object is constructed, while the category
        // titles in populate are translated again each time populate runs.
        super(LanguageManager.getInstance().translate("New Diagram"));
    }

    /**
     * Fills pop with up to eleven category submenus in this fixed order: UML, Requirements
     * Capturing, Database Modeling, Business Process Modeling, SysML, Enterprise Architecture,
     * Project Management, SoaML, CMMN, Impact Analysis and Others. Every item created is also
     * added to allCreatedMenuItems, which must be non-null and accept add. Nothing is removed from
     * it, so a reused collection keeps the items from earlier calls. An entry that fails either
     * check creates no action object and loads no icon.
     */
    @Override
    protected void populate(Collection<ActionMenuItem> allCreatedMenuItems, JPopupMenu pop) {
        // One ConfigManager instance answers every isAvailable query in this method. The same
        // diagram type can be queried under different paths in different categories, as Package
        // Diagram is checked under "Toolbar/UML/Architectural Modeling" and again under
        // "Toolbar/SysML/Structure".
        ConfigManager confMan = ConfigManager.getInstance(true);
        // lang supplies only the submenu titles; no entry label is set in this method.
        LanguageManager lang = LanguageManager.getInstance();
        // The menu variable is reassigned to a new JMenu at the start of each category, so each
        // block's addItem calls and its count check apply to that category's submenu only. An
        // entry moved above a reassignment would land in the previous category's submenu.
        JMenu menu;
        // The UML block offers twelve candidate entries, each guarded by its own flag and its own
        // key under "Toolbar/UML".
        menu = new JMenu(lang.translate("UML Diagrams"));
        // Every entry follows the same order: flag first, availability second. Because the checks
        // are nested, isAvailable is never called for a type whose flag is off. Java evaluates
        // addItem's arguments left to right, so the action is constructed before IconLoader.load
        // runs.
        if (PlatformFlags.enabledUseCaseDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Use Case Modeling/Use Case Diagram")) {
                // Every action in this method is constructed with the argument true.
                allCreatedMenuItems.add(addItem(new UseCaseDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledClassDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Structural Modeling/Class Diagram")) {
                allCreatedMenuItems.add(addItem(new ClassDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/classdiagram/NewClassPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledSequenceDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Behavioral Modeling/Sequence Diagram")) {
                allCreatedMenuItems.add(addItem(new SequenceDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledCommunicationDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Behavioral Modeling/Communication Diagram")) {
                allCreatedMenuItems.add(addItem(new CommunicationDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png"), menu));
            }
        }
        // The enabledStateDiagram flag and the "State Diagram" key lead to a
        // StateMachineDiagramAction. The SysML block later tests the same flag with the key "State
        // Machine Diagram".
        if (PlatformFlags.enabledStateDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Behavioral Modeling/State Diagram")) {
                allCreatedMenuItems.add(addItem(new StateMachineDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/statediagram/NewStatePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledActivityDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Behavioral Modeling/Activity Diagram")) {
                allCreatedMenuItems.add(addItem(new ActivityDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledComponentDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Architectural Modeling/Component Diagram")) {
                allCreatedMenuItems.add(addItem(new ComponentDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledDeploymentDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Architectural Modeling/Deployment Diagram")) {
                allCreatedMenuItems.add(addItem(new DeploymentDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledPackageDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Architectural Modeling/Package Diagram")) {
                allCreatedMenuItems.add(addItem(new PackageDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledObjectDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Structural Modeling/Object Diagram")) {
                allCreatedMenuItems.add(addItem(new ObjectDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledCompositeStructureDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Structural Modeling/Composite Structure Diagram")) {
                allCreatedMenuItems.add(addItem(new CompositeStructureDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledTimingDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Behavioral Modeling/Timing Diagram")) {
                allCreatedMenuItems.add(addItem(new TimingDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledInteractionOverviewDiagram) {
            if (confMan.isAvailable("Toolbar/UML/Behavioral Modeling/Interaction Overview Diagram")) {
                allCreatedMenuItems.add(addItem(new InteractionOverviewDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/interactionoverviewdiagram/NewInteractionOverviewPaper.png"), menu));
            }
        }
        // An empty submenu is skipped, so the popup shows no category heading with nothing under
        // it. If every UML flag is off, for example, the popup begins with Requirements Capturing.
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }

        // This category mixes single flag-gated entries with a group of six wireframe entries that
        // share one flag.
        menu = new JMenu(lang.translate("Requirements Capturing"));
        if (PlatformFlags.enabledTextualAnalysis) {
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Textual Analysis")) {
                allCreatedMenuItems.add(addItem(new TextualAnalysisAction(true), IconLoader.load("icons/JALTATOR/toolbar/NewTextualAnalysis.png"), menu));
            }
        }
        if (PlatformFlags.enabledRequirementDiagram) {
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Requirement Diagram")) {
                allCreatedMenuItems.add(addItem(new RequirementDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledBasicDiagram) {
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Basic Diagram")) {
                // The "Basic Diagram" key creates a FreehandDiagramAction and shows it with the
                // business-workflow icon.
                allCreatedMenuItems.add(addItem(new FreehandDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledRequirementGrid) {
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Requirement Grid")) {
                allCreatedMenuItems.add(addItem(new RequirementsGridAction(true), IconLoader.load("icons/JALTATOR/diagram/elementgrid/NewRequirementGridDiagram.png"), menu));
            }
        }
        if (PlatformFlags.enabledGlossaryGrid) {
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Glossary Grid")) {
                allCreatedMenuItems.add(addItem(new GlossaryGridAction(true), IconLoader.load("icons/JALTATOR/diagram/elementgrid/NewGlossaryGridDiagram.png"), menu));
            }
        }
        if (PlatformFlags.enabledCrcCardDiagram) {
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/CRC Card Diagram")) {
                allCreatedMenuItems.add(addItem(new CrcCardDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png"), menu));
            }
        }
        // One flag, enabledWireframeDiagram, guards six entries, each with its own availability
        // key. With the flag on and only "Desktop Wireframe" and "Web Wireframe" available, the
        // submenu gains exactly those two items and the collection gains two elements. With the
        // flag off, none of the six keys is queried.
        if (PlatformFlags.enabledWireframeDiagram) {
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Android Tablet Wireframe")) {
                allCreatedMenuItems.add(addItem(new AndroidTabletWireframeAction(true), IconLoader.load("icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidTablet.png"), menu));
            }
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Android Phone Wireframe")) {
                allCreatedMenuItems.add(addItem(new AndroidPhoneWireframeAction(true), IconLoader.load("icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidPhone.png"), menu));
            }
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Desktop Wireframe")) {
                allCreatedMenuItems.add(addItem(new DesktopWireframeAction(true), IconLoader.load("icons/JALTATOR/diagram/wireframediagram/desktop/NewWireframeDiagramDesktop.png"), menu));
            }
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/iPad Wireframe")) {
                allCreatedMenuItems.add(addItem(new IPadWireframeAction(true), IconLoader.load("icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPad.png"), menu));
            }
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/iPhone Wireframe")) {
                allCreatedMenuItems.add(addItem(new IPhoneWireframeAction(true), IconLoader.load("icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPhone.png"), menu));
            }
            if (confMan.isAvailable("Toolbar/Requirement/Requirement Modeling/Web Wireframe")) {
                allCreatedMenuItems.add(addItem(new WebWireframeAction(true), IconLoader.load("icons/JALTATOR/diagram/wireframediagram/web/NewWireframeDiagramWeb.png"), menu));
            }
        }
        // The wireframe flag can be on while all six wireframe keys are unavailable. If every
        // other entry in the block also fails, the count stays zero and Requirements Capturing is
        // left out.
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }

        // Database Modeling has at most two entries. If the ER flag is on but its key is
        // unavailable and the ORM flag is off, the count at the end is zero and no Database
        // Modeling submenu appears.
        menu = new JMenu(lang.translate("Database Modeling"));
        if (PlatformFlags.enabledErDiagram) {
            if (confMan.isAvailable("Toolbar/Database/Database Modeling/Entity Relationship Diagram")) {
                allCreatedMenuItems.add(addItem(new ErDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledOrmDiagram) {
            if (confMan.isAvailable("Toolbar/Database/Database Modeling/ORM Diagram")) {
                allCreatedMenuItems.add(addItem(new OrmDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png"), menu));
            }
        }
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }

        // With twelve candidates, this is the largest category. Each entry is still gated
        // separately, so any subset of them can appear.
        menu = new JMenu(lang.translate("Business Process Modeling"));
        if (PlatformFlags.enabledBusinessProcessDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/Business Process Diagram")) {
                allCreatedMenuItems.add(addItem(new BusinessProcessDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/bpmn/NewBPMNPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledConversationDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/Conversation Diagram")) {
                allCreatedMenuItems.add(addItem(new ConversationDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/conversationdiagram/NewConversationPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledDataFlowDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/Data Flow Diagram")) {
                allCreatedMenuItems.add(addItem(new DataFlowDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/dfdiagram/NewDFDPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledEpcDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/EPC Diagram")) {
                allCreatedMenuItems.add(addItem(new EpcDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/epcdiagram/NewEPCDiagramPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledProcessMapDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/Process Map Diagram")) {
                allCreatedMenuItems.add(addItem(new ProcessMapDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/processmapdiagram/NewProcessMapPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledOrganizationChart) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/Organization Chart")) {
                allCreatedMenuItems.add(addItem(new OrganizationChartAction(true), IconLoader.load("icons/JALTATOR/diagram/organizationchart/NewOrganizationChartPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledWsdlDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/WSDL Diagram")) {
                allCreatedMenuItems.add(addItem(new WsdlDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/wsdldiagram/NewWSDLPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledRaciDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Process Modeling/RACI Diagram")) {
                // The RACI entry loads the same chart icon file that the Chart Diagram entry in
                // Impact Analysis uses.
                allCreatedMenuItems.add(addItem(new RaciDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png"), menu));
            }
        }
        // The business rule entries are queried under "Toolbar/Business/Business Rule" but still
        // go into this Business Process Modeling submenu. No separate submenu is built for them.
        if (PlatformFlags.enabledBusinessRule) {
            if (confMan.isAvailable("Toolbar/Business/Business Rule/Business Rule")) {
                allCreatedMenuItems.add(addItem(new BusinessRuleDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/businessrulediagram/NewBusinessRulePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledBusinessRuleGrid) {
            if (confMan.isAvailable("Toolbar/Business/Business Rule/Business Rule Grid")) {
                allCreatedMenuItems.add(addItem(new BusinessRuleGridAction(true), IconLoader.load("icons/JALTATOR/diagram/elementgrid/NewBusinessRuleGridDiagram.png"), menu));
            }
        }
        if (PlatformFlags.enabledFactDiagram) {
            if (confMan.isAvailable("Toolbar/Business/Business Rule/Fact Diagram")) {
                allCreatedMenuItems.add(addItem(new FactDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/factdiagram/NewFactPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledDecisionTable) {
            if (confMan.isAvailable("Toolbar/Business/Business Rule/Decision Table")) {
                allCreatedMenuItems.add(addItem(new DecisionTableDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png"), menu));
            }
        }
        // The count check covers process and rule entries together, so a single surviving rule
        // entry is enough to show the submenu.
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }

        // SysML reuses six flags that other categories also test: package, use case, activity,
        // sequence, state and requirement, each with a SysML-specific key. When both keys for a
        // type are available, a new action of the same class is created in each category. The
        // popup and the collection then contain two items for that type, one per submenu.
        menu = new JMenu(lang.translate("SysML"));
        // Package Diagram is the only entry here that repeats a UML entry's flag with a key under
        // the SysML structure path. Its icon path matches the UML one exactly.
        if (PlatformFlags.enabledPackageDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Structure/Package Diagram")) {
                allCreatedMenuItems.add(addItem(new PackageDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledBlockDefinitionDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Structure/Block Definition Diagram")) {
                allCreatedMenuItems.add(addItem(new BlockDefinitionDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/blockdefinitiondiagram/NewBlockDefinitionPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledInternalBlockDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Structure/Internal Block Diagram")) {
                allCreatedMenuItems.add(addItem(new InternalBlockDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/internalblockdiagram/NewInternalBlockPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledUseCaseDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Behavior/Use Case Diagram")) {
                allCreatedMenuItems.add(addItem(new UseCaseDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledActivityDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Behavior/Activity Diagram")) {
                allCreatedMenuItems.add(addItem(new ActivityDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledSequenceDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Behavior/Sequence Diagram")) {
                allCreatedMenuItems.add(addItem(new SequenceDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledStateDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Behavior/State Machine Diagram")) {
                allCreatedMenuItems.add(addItem(new StateMachineDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/statediagram/NewStatePaper.png"), menu));
            }
        }
        // The Requirement Diagram flag was already tested in Requirements Capturing. Here the
        // entry is gated by the "Toolbar/SysML/Requirements" key instead.
        if (PlatformFlags.enabledRequirementDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Requirements/Requirement Diagram")) {
                allCreatedMenuItems.add(addItem(new RequirementDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledParametricDiagram) {
            if (confMan.isAvailable("Toolbar/SysML/Parametrics/Parametric Diagram")) {
                allCreatedMenuItems.add(addItem(new ParametricDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/parametricdiagram/NewParametricPaper.png"), menu));
            }
        }
        // The SysML submenu can appear even when every SysML-only flag is off, because shared
        // flags such as the use case flag may still admit entries.
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }

        // All five Enterprise Architecture keys sit under "Toolbar/Enterprise/Enterprise". Unlike
        // some blocks, there is no blank line between this category's count check and the next
        // category.
        menu = new JMenu(lang.translate("Enterprise Architecture"));
        if (PlatformFlags.enabledZachmanFramework) {
            if (confMan.isAvailable("Toolbar/Enterprise/Enterprise/Zachman Framework")) {
                allCreatedMenuItems.add(addItem(new ZachmanDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/zachmanframework/NewZachmanFrameworkPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledMigrationRoadmap) {
            if (confMan.isAvailable("Toolbar/Enterprise/Enterprise/Migration Roadmap")) {
                allCreatedMenuItems.add(addItem(new MigrationRoadmapAction(true), IconLoader.load("icons/JALTATOR/diagram/migrationroadmap/NewMigrationRoadmapPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledBusinessMotivationModel) {
            if (confMan.isAvailable("Toolbar/Enterprise/Enterprise/Business Motivation Model Diagram")) {
                allCreatedMenuItems.add(addItem(new BusinessMotivationModelDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/bmm/NewBMMPaper.png"), menu));
            }
        }
        // The AlvoTor entry loads its icon from the archimatediagram icon folder.
        if (PlatformFlags.enabledAlvoTorDiagram) {
            if (confMan.isAvailable("Toolbar/Enterprise/Enterprise/AlvoTor Diagram")) {
                allCreatedMenuItems.add(addItem(new AlvoTorDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/archimatediagram/NewAlvotorPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledDecisionModelDiagram) {
            if (confMan.isAvailable("Toolbar/Enterprise/Enterprise/Decision Model Diagram")) {
                allCreatedMenuItems.add(addItem(new DecisionModelDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/decisionmodeldiagram/NewDecisionModelPaper.png"), menu));
            }
        }
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }
        // In Project Management, the keys, flags and classes do not always share words. The "Cause
        // and Effect Diagram" key creates a FishboneDiagramAction, the "Enhanced PERT Chart" key
        // creates a PertChartAction, and the Implementation Plan entry loads an icon from the
        // architectureroadmap folder.
        menu = new JMenu(lang.translate("Project Management"));
        if (PlatformFlags.enabledMaturityAnalysis) {
            if (confMan.isAvailable("Toolbar/Project Management/Project Management/Maturity Analysis")) {
                allCreatedMenuItems.add(addItem(new MaturityAnalysisAction(true), IconLoader.load("icons/JALTATOR/diagram/maturityanalysis/NewMaturityAnalysisPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledImplementationPlan) {
            if (confMan.isAvailable("Toolbar/Project Management/Project Management/Implementation Plan Diagram")) {
                allCreatedMenuItems.add(addItem(new ImplementationPlanDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/architectureroadmap/NewArchitectureRoadmapPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledPertChart) {
            if (confMan.isAvailable("Toolbar/Project Management/Project Management/Enhanced PERT Chart")) {
                allCreatedMenuItems.add(addItem(new PertChartAction(true), IconLoader.load("icons/JALTATOR/diagram/pertchart/NewPERTChartPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledBreakdownStructure) {
            if (confMan.isAvailable("Toolbar/Project Management/Project Management/Break Down Structure Diagram")) {
                allCreatedMenuItems.add(addItem(new BreakDownStructureDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/breakdownstructure/NewBreakdownStructurePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledCauseAndEffectDiagram) {
            if (confMan.isAvailable("Toolbar/Project Management/Project Management/Cause and Effect Diagram")) {
                allCreatedMenuItems.add(addItem(new FishboneDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/fishbonediagram/NewFishboneDiagramPaper.png"), menu));
            }
        }
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }
        // All five SoaML entries test the same enabledSoaml flag, each in its own if. With that
        // flag off, the submenu stays empty and is skipped. With it on, each entry depends only on
        // its own key.
        menu = new JMenu(lang.translate("SoaML"));
        if (PlatformFlags.enabledSoaml) {
            if (confMan.isAvailable("Toolbar/SoaML/SoaML/Service Interface Diagram")) {
                allCreatedMenuItems.add(addItem(new ServiceInterfaceDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/serviceinterfacediagram/NewServiceInterfacePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledSoaml) {
            if (confMan.isAvailable("Toolbar/SoaML/SoaML/Service Participant Diagram")) {
                allCreatedMenuItems.add(addItem(new ServiceParticipantDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/participantdiagram/NewParticipantPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledSoaml) {
            if (confMan.isAvailable("Toolbar/SoaML/SoaML/Service Contract Diagram")) {
                allCreatedMenuItems.add(addItem(new ServiceContractDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/servicecontractdiagram/NewServiceContractPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledSoaml) {
            if (confMan.isAvailable("Toolbar/SoaML/SoaML/Services Architecture Diagram")) {
                allCreatedMenuItems.add(addItem(new ServicesArchitectureDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/servicesarchitecturediagram/NewServicesArchitecturePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledSoaml) {
            if (confMan.isAvailable("Toolbar/SoaML/SoaML/Service Categorization Diagram")) {
                allCreatedMenuItems.add(addItem(new ServiceCategorizationDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/categorizationdiagram/NewCategorizationPaper.png"), menu));
            }
        }
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }
        // The single CMMN key has only two segments after "Toolbar", unlike the three-level keys
        // elsewhere. The submenu appears only when that one entry passes.
        menu = new JMenu(lang.translate("CMMN"));
        if (PlatformFlags.enabledCmmnDiagram) {
            if (confMan.isAvailable("Toolbar/CMMN/CMMN Diagram")) {
                allCreatedMenuItems.add(addItem(new CmmnDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/cmmn/NewCMMNPaper.png"), menu));
            }
        }
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }
        // Impact Analysis holds the matrix and chart entries, both keyed under
        // "Toolbar/Diagrams/Impact Analysis".
        menu = new JMenu(lang.translate("Impact Analysis"));
        if (PlatformFlags.enabledMatrixDiagram) {
            if (confMan.isAvailable("Toolbar/Diagrams/Impact Analysis/Matrix Diagram")) {
                allCreatedMenuItems.add(addItem(new MatrixDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/matrixdiagram/NewMatrixPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledChartDiagram) {
            if (confMan.isAvailable("Toolbar/Diagrams/Impact Analysis/Chart Diagram")) {
                allCreatedMenuItems.add(addItem(new ChartDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png"), menu));
            }
        }
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }
        // Others has six candidates under "Toolbar/Diagrams/Diagrams". The EJB entry is the only
        // one in this method with a third condition.
        menu = new JMenu(lang.translate("Others"));
        if (PlatformFlags.enabledEjbDiagram) {
            // OptionsRegistry is consulted only after both the flag and the key pass, so the
            // application option is never read when either fails.
            if (confMan.isAvailable("Toolbar/Diagrams/Diagrams/EJB Diagram")) {
                // the EJB entry additionally depends on an application option
                if (OptionsRegistry.getInstance().getApplicationPersist().isEjbDiagramEnabled()) {
                    // Even if the application option turns EJB off, the Others submenu can still
                    // appear through its other five entries.
                    allCreatedMenuItems.add(addItem(new EjbDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/ejbdiagram/NewEJBPaper.png"), menu));
                }
            }
        }
        if (PlatformFlags.enabledOverviewDiagram) {
            if (confMan.isAvailable("Toolbar/Diagrams/Diagrams/Overview Diagram")) {
                allCreatedMenuItems.add(addItem(new OverviewDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/overviewdiagram/NewOverviewPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledUserInterface) {
            if (confMan.isAvailable("Toolbar/Diagrams/Diagrams/User Interface")) {
                allCreatedMenuItems.add(addItem(new UserInterfaceDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledMindMapDiagram) {
            if (confMan.isAvailable("Toolbar/Diagrams/Diagrams/Mind Mapping Diagram")) {
                allCreatedMenuItems.add(addItem(new MindMapDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/mindmapdiagram/NewMindMapPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledGridDiagram) {
            if (confMan.isAvailable("Toolbar/Diagrams/Diagrams/Grid Diagram")) {
                // The Grid Diagram entry shares the elementgrid icon folder with the Requirement,
                // Glossary and Business Rule grid entries, but loads its own file from it.
                allCreatedMenuItems.add(addItem(new GridDiagramAction(true), IconLoader.load("icons/JALTATOR/diagram/elementgrid/NewGridDiagramPaper.png"), menu));
            }
        }
        if (PlatformFlags.enabledBrainstorm) {
            if (confMan.isAvailable("Toolbar/Diagrams/Diagrams/Brainstorm")) {
                // The Brainstorm entry loads its icon from the corkboard folder.
                allCreatedMenuItems.add(addItem(new BrainstormAction(true), IconLoader.load("icons/JALTATOR/diagram/corkboard/NewCorkBoardPaper.png"), menu));
            }
        }
        // This is the last category. When the method returns, pop holds only the non-empty
        // submenus, in block order, and allCreatedMenuItems holds every item created across all of
        // them.
        if (menu.getMenuComponentCount() > 0) {
            pop.add(menu);
        }
    }
}
