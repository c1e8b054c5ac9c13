package app.actions3;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.settings2.OptionsRegistry;
import app.config.ConfigManager;
import app.dalvatro.GroupActionBase;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

public class NewDiagramActionGroup extends GroupActionBase {
  public NewDiagramActionGroup() {
    // 'D' is the mnemonic handed to GroupActionBase for this top-level group.
    super('D');
  }

  @Override
  protected String getText() {
    // The label is translated every time it is requested, so it follows the current language.
    return LanguageManager.getInstance().translate("New Diagram");
  }

  @Override
  protected DefaultActionGroup buildGroup(EditorPlugin plugin) {
    // Loaded once per menu build, so configuration changes show on the next build rather than in
    // menus already built. The boolean argument is passed as it stands; its meaning belongs to
    // ConfigManager.
    ConfigManager config = ConfigManager.getInstance(true);
    LanguageManager languageManager = LanguageManager.getInstance();

    DefaultActionGroup group = new DefaultActionGroup();
    // The result is a popup, so the categories appear as a nested menu under the translated "New
    // Diagram" label.
    group.setPopup(true);

    // Categories are added in source order. Reordering these blocks reorders the submenus.
    DiagramCategoryGroup groupU = new DiagramCategoryGroup(languageManager.translate("UML Diagrams"), 'u');
    // Each entry is shown only when both the platform flag and the configured menu path are
    // enabled. The path string must match the configured key exactly, since a typo silently hides
    // the entry. Entries are added in the order they appear in the submenu.
    if (PlatformFlags.useCaseDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Use Case Diagram")) {
      groupU.addAction(new UseCaseDiagramAction());
    }
    if (PlatformFlags.classDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Class Diagram")) {
      groupU.addAction(new ClassDiagramAction());
    }
    if (PlatformFlags.sequenceDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Sequence Diagram")) {
      groupU.addAction(new SequenceDiagramAction());
    }
    if (PlatformFlags.communicationDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Communication Diagram")) {
      groupU.addAction(new CommunicationDiagramAction());
    }
    if (PlatformFlags.stateMachineDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/State Machine Diagram")) {
      groupU.addAction(new StateMachineDiagramAction());
    }
    if (PlatformFlags.activityDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Activity Diagram")) {
      groupU.addAction(new ActivityDiagramAction());
    }
    if (PlatformFlags.componentDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Component Diagram")) {
      groupU.addAction(new ComponentDiagramAction());
    }
    if (PlatformFlags.deploymentDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Deployment Diagram")) {
      groupU.addAction(new DeploymentDiagramAction());
    }
    if (PlatformFlags.packageDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Package Diagram")) {
      groupU.addAction(new PackageDiagramAction());
    }
    if (PlatformFlags.objectDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Object Diagram")) {
      groupU.addAction(new ObjectDiagramAction());
    }
    if (PlatformFlags.compositeStructureDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Composite Structure Diagram")) {
      groupU.addAction(new CompositeStructureDiagramAction());
    }
    if (PlatformFlags.timingDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Timing Diagram")) {
      groupU.addAction(new TimingDiagramAction());
    }
    if (PlatformFlags.interactionOverviewDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Interaction Overview Diagram")) {
      groupU.addAction(new InteractionOverviewDiagramAction());
    }

    // An empty category is left out entirely, so the menu never shows an empty submenu. The same
    // check follows every category below.
    if (groupU.getActionCount() > 0) {
      group.add(groupU.createGroup(plugin));
    }

    DiagramCategoryGroup groupR = new DiagramCategoryGroup(languageManager.translate("Requirements Capturing"), 'r');
    if (PlatformFlags.textualAnalysis && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Textual Analysis")) {
      groupR.addAction(new TextualAnalysisAction());
    }
    if (PlatformFlags.requirementDiagram && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Diagram")) {
      groupR.addAction(new RequirementDiagramAction());
    }
    if (PlatformFlags.basicDiagram && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Basic Diagram")) {
      groupR.addAction(new BasicDiagramAction());
    }
    if (PlatformFlags.crcCardDiagram && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/CRC Card Diagram")) {
      groupR.addAction(new CrcCardDiagramAction());
    }
    if (PlatformFlags.requirementGrid && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Grid")) {
      groupR.addAction(new RequirementGridAction());
    }
    if (PlatformFlags.glossaryGrid && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Glossary Grid")) {
      groupR.addAction(new GlossaryGridAction());
    }
    // All six wireframe entries hang off the single PlatformFlags.wireframe switch. Turning that
    // switch off removes the whole set, and each one can still be hidden on its own through its
    // menu path.
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Tablet Wireframe")) {
      groupR.addAction(new AndroidTabletWireframeAction());
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Phone Wireframe")) {
      groupR.addAction(new AndroidPhoneWireframeAction());
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Desktop Wireframe")) {
      groupR.addAction(new DesktopWireframeAction());
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPad Wireframe")) {
      groupR.addAction(new IPadWireframeAction());
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPhone Wireframe")) {
      groupR.addAction(new IPhoneWireframeAction());
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Web Wireframe")) {
      groupR.addAction(new WebWireframeAction());
    }

    if (groupR.getActionCount() > 0) {
      group.add(groupR.createGroup(plugin));
    }

    DiagramCategoryGroup groupD = new DiagramCategoryGroup(languageManager.translate("Database Modeling"), 'd');
    if (PlatformFlags.entityRelationshipDiagram && config.isEnabled("Menu/File/New Diagram/Database Modeling/Entity Relationship Diagram")) {
      groupD.addAction(new EntityRelationshipDiagramAction());
    }
    if (PlatformFlags.ormDiagram && config.isEnabled("Menu/File/New Diagram/Database Modeling/ORM Diagram")) {
      groupD.addAction(new OrmDiagramAction());
    }

    if (groupD.getActionCount() > 0) {
      group.add(groupD.createGroup(plugin));
    }

    DiagramCategoryGroup groupB = new DiagramCategoryGroup(languageManager.translate("Business Modeling"), 'b');
    if (PlatformFlags.businessProcessDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Process Diagram")) {
      groupB.addAction(new BusinessProcessDiagramAction());
    }
    if (PlatformFlags.conversationDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Conversation Diagram")) {
      groupB.addAction(new ConversationDiagramAction());
    }
    if (PlatformFlags.dataFlowDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Data Flow Diagram")) {
      groupB.addAction(new DataFlowDiagramAction());
    }
    if (PlatformFlags.eventDrivenProcessFlowDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Event-driven Process Flow Diagram")) {
      groupB.addAction(new EventDrivenProcessFlowDiagramAction());
    }
    if (PlatformFlags.processMapDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Process Map Diagram")) {
      groupB.addAction(new ProcessMapDiagramAction());
    }
    if (PlatformFlags.organizationChart && config.isEnabled("Menu/File/New Diagram/Business Modeling/Organization Chart")) {
      groupB.addAction(new OrganizationChartAction());
    }
    if (PlatformFlags.wsdlDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/WSDL Diagram")) {
      groupB.addAction(new WsdlDiagramAction());
    }
    if (PlatformFlags.raciDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/RACI Diagram")) {
      groupB.addAction(new RaciDiagramAction());
    }
    if (PlatformFlags.businessRule && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule")) {
      groupB.addAction(new BusinessRuleAction());
    }
    if (PlatformFlags.factDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Fact Diagram")) {
      groupB.addAction(new FactDiagramAction());
    }
    if (PlatformFlags.businessRuleGrid && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule Grid")) {
      groupB.addAction(new BusinessRuleGridAction());
    }
    if (PlatformFlags.decisionTable && config.isEnabled("Menu/File/New Diagram/Business Modeling/Decision Table")) {
      groupB.addAction(new DecisionTableAction());
    }

    if (groupB.getActionCount() > 0) {
      group.add(groupB.createGroup(plugin));
    }

    DiagramCategoryGroup groupS = new DiagramCategoryGroup(languageManager.translate("SysML"), 's');
    // SysML repeats several UML entries (Package, Use Case, Activity, Sequence, State Machine) and
    // one from Requirements Capturing (Requirement Diagram). They share the same platform flag but
    // read their own menu path here, so hiding an entry under UML does not hide it under SysML.
    // Each category gets a fresh action instance.
    if (PlatformFlags.packageDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Package Diagram")) {
      groupS.addAction(new PackageDiagramAction());
    }
    if (PlatformFlags.blockDefinitionDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Block Definition Diagram")) {
      groupS.addAction(new BlockDefinitionDiagramAction());
    }
    if (PlatformFlags.internalBlockDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Internal Block Diagram")) {
      groupS.addAction(new InternalBlockDiagramAction());
    }
    if (PlatformFlags.useCaseDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Use Case Diagram")) {
      groupS.addAction(new UseCaseDiagramAction());
    }
    if (PlatformFlags.activityDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Activity Diagram")) {
      groupS.addAction(new ActivityDiagramAction());
    }
    if (PlatformFlags.sequenceDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Sequence Diagram")) {
      groupS.addAction(new SequenceDiagramAction());
    }
    if (PlatformFlags.stateMachineDiagram && config.isEnabled("Menu/File/New Diagram/SysML/State Machine Diagram")) {
      groupS.addAction(new StateMachineDiagramAction());
    }
    if (PlatformFlags.requirementDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Requirement Diagram")) {
      groupS.addAction(new RequirementDiagramAction());
    }
    if (PlatformFlags.parametricDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Parametric Diagram")) {
      groupS.addAction(new ParametricDiagramAction());
    }

    if (groupS.getActionCount() > 0) {
      group.add(groupS.createGroup(plugin));
    }

    DiagramCategoryGroup groupE = new DiagramCategoryGroup(languageManager.translate("Enterprise Architecture"), 'e');
    if (PlatformFlags.zachmanFramework && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Zachman Framework")) {
      groupE.addAction(new ZachmanFrameworkAction());
    }
    if (PlatformFlags.migrationRoadmap && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Migration Roadmap")) {
      groupE.addAction(new MigrationRoadmapAction());
    }
    if (PlatformFlags.businessMotivationModel && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Business Motivation Model Diagram")) {
      groupE.addAction(new BusinessMotivationModelDiagramAction());
    }
    if (PlatformFlags.alvoTorDiagram && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/AlvoTor Diagram")) {
      groupE.addAction(new AlvoTorDiagramAction());
    }
    if (PlatformFlags.decisionModelDiagram && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Decision Model Diagram")) {
      groupE.addAction(new DecisionModelDiagramAction());
    }

    if (groupE.getActionCount() > 0) {
      group.add(groupE.createGroup(plugin));
    }

    DiagramCategoryGroup groupM = new DiagramCategoryGroup(languageManager.translate("Project Management"), 'm');
    if (PlatformFlags.maturityAnalysis && config.isEnabled("Menu/File/New Diagram/Project Management/Maturity Analysis")) {
      groupM.addAction(new MaturityAnalysisAction());
    }
    if (PlatformFlags.implementationPlan && config.isEnabled("Menu/File/New Diagram/Project Management/Implementation Plan Diagram")) {
      groupM.addAction(new ImplementationPlanDiagramAction());
    }
    if (PlatformFlags.enhancedPertChart && config.isEnabled("Menu/File/New Diagram/Project Management/Enhanced PERT Chart")) {
      groupM.addAction(new EnhancedPertChartAction());
    }
    if (PlatformFlags.breakDownStructure && config.isEnabled("Menu/File/New Diagram/Project Management/Break Down Structure Diagram")) {
      groupM.addAction(new BreakDownStructureDiagramAction());
    }
    if (PlatformFlags.causeAndEffectDiagram && config.isEnabled("Menu/File/New Diagram/Project Management/Cause and Effect Diagram")) {
      groupM.addAction(new CauseAndEffectDiagramAction());
    }

    if (groupM.getActionCount() > 0) {
      group.add(groupM.createGroup(plugin));
    }

    // This category reuses the mnemonic 's' already taken by SysML. When both submenus are shown,
    // the two share a mnemonic key.
    DiagramCategoryGroup groupSS = new DiagramCategoryGroup(languageManager.translate("SoaML"), 's');
    // Every SoaML entry is gated by the single PlatformFlags.soaml switch plus its own menu path.
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Interface Diagram")) {
      groupSS.addAction(new ServiceInterfaceDiagramAction());
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Participant Diagram")) {
      groupSS.addAction(new ServiceParticipantDiagramAction());
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Contract Diagram")) {
      groupSS.addAction(new ServiceContractDiagramAction());
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Services Architecture Diagram")) {
      groupSS.addAction(new ServicesArchitectureDiagramAction());
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Categorization Diagram")) {
      groupSS.addAction(new ServiceCategorizationDiagramAction());
    }

    if (groupSS.getActionCount() > 0) {
      group.add(groupSS.createGroup(plugin));
    }

    DiagramCategoryGroup groupC = new DiagramCategoryGroup(languageManager.translate("CMMN"), 'c');
    if (PlatformFlags.cmmnDiagram && config.isEnabled("Menu/File/New Diagram/CMMN/CMMN Diagram")) {
      groupC.addAction(new CmmnDiagramAction());
    }

    if (groupC.getActionCount() > 0) {
      group.add(groupC.createGroup(plugin));
    }

    DiagramCategoryGroup groupI = new DiagramCategoryGroup(languageManager.translate("Impact Analysis"), 'i');
    if (PlatformFlags.matrixDiagram && config.isEnabled("Menu/File/New Diagram/Impact Analysis/Matrix Diagram")) {
      groupI.addAction(new MatrixDiagramAction());
    }
    if (PlatformFlags.chartDiagram && config.isEnabled("Menu/File/New Diagram/Impact Analysis/Chart Diagram")) {
      groupI.addAction(new ChartDiagramAction());
    }

    if (groupI.getActionCount() > 0) {
      group.add(groupI.createGroup(plugin));
    }

    DiagramCategoryGroup groupO = new DiagramCategoryGroup(languageManager.translate("Others"), 'o');
    // The EJB entry needs three conditions. Beyond the platform flag and the menu path, the
    // application persistence option must report itself available, so a disabled persistence
    // option hides this entry even when both other checks pass.
    if (PlatformFlags.ejbDiagram && config.isEnabled("Menu/File/New Diagram/Others/EJB Diagram") && OptionsRegistry.getInstance().getApplicationPersist().isAvailable()) {
      groupO.addAction(new EjbDiagramAction());
    }

    if (PlatformFlags.overviewDiagram && config.isEnabled("Menu/File/New Diagram/Others/Overview Diagram")) {
      groupO.addAction(new OverviewDiagramAction());
    }
    if (PlatformFlags.userInterface && config.isEnabled("Menu/File/New Diagram/Others/User Interface")) {
      groupO.addAction(new UserInterfaceAction());
    }
    if (PlatformFlags.mindMappingDiagram && config.isEnabled("Menu/File/New Diagram/Others/Mind Mapping Diagram")) {
      groupO.addAction(new MindMappingDiagramAction());
    }
    if (PlatformFlags.gridDiagram && config.isEnabled("Menu/File/New Diagram/Others/Grid Diagram")) {
      groupO.addAction(new GridDiagramAction());
    }
    if (PlatformFlags.brainstorm && config.isEnabled("Menu/File/New Diagram/Others/Brainstorm")) {
      groupO.addAction(new BrainstormAction());
    }

    if (groupO.getActionCount() > 0) {
      group.add(groupO.createGroup(plugin));
    }

    // When every category is empty, this is an empty popup group.
    return group;
  }
}
