/*
 * Builds the popup submenu of diagram types a user can create, sorted into categories such as UML,
 * Requirements Capturing, SysML and Business Modeling. For each candidate diagram the code checks
 * a static PlatformFlags switch and a ConfigManager menu path under "Menu/File/New Diagram/", and
 * only when both hold adds a newly constructed action to a DiagramCategoryGroup. A category group
 * is added to the outer popup only when it holds at least one action, so a category with nothing
 * enabled is left out rather than shown empty. Titles come through LanguageManager, and the whole
 * tree is rebuilt with fresh objects on every buildGroup call.
 */
package app.actions3;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.settings2.OptionsRegistry;
import app.config.ConfigManager;
import app.dalvatro.GroupActionBase;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

/**
 * Subclass of GroupActionBase that supplies only a label, a mnemonic and the contents of the
 * submenu.
 */
public class NewDiagramActionGroup extends GroupActionBase {
  public NewDiagramActionGroup() {
    // 'D' is the mnemonic of this submenu itself; each category group below is given its own
    // lowercase letter.
    super('D');
  }

  @Override
  protected String getText() {
    // The English key is translated on each call rather than stored in a field, so the label is
    // looked up fresh every time it is asked for.
    return LanguageManager.getInstance().translate("New Diagram");
  }

  @Override
  protected DefaultActionGroup buildGroup(EditorPlugin plugin) {
    // Both singletons are fetched once per build and shared by every category and every isEnabled
    // check below.
    ConfigManager config = ConfigManager.getInstance(true);
    LanguageManager languageManager = LanguageManager.getInstance();

    DefaultActionGroup group = new DefaultActionGroup();
    // Marking the outer group as a popup makes the categories appear as a nested submenu rather
    // than inline entries.
    group.setPopup(true);

    // Each category follows the same three steps: create a DiagramCategoryGroup with a translated
    // title and a mnemonic, add an action for each diagram whose flag and config path are both
    // enabled, then attach the category only if something was added. Entries appear in the menu in
    // the order of these if blocks.
    DiagramCategoryGroup groupU = new DiagramCategoryGroup(languageManager.translate("UML Diagrams"), 'u');
    // Both conditions must hold; because of the && short-circuit, a false PlatformFlags field
    // means the config path is never consulted. The key is the full menu path, so renaming an
    // entry here means the configuration must use the new path.
    if (PlatformFlags.useCaseDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Use Case Diagram")) {
      // Every diagram action is constructed with false and passed through the inherited guarded
      // method; only the EJB entry near the end takes a different route.
      groupU.addAction(guarded(new app.diagram.actions.UseCaseDiagramAction(false)));
    }
    if (PlatformFlags.classDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Class Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.ClassDiagramAction(false)));
    }
    if (PlatformFlags.sequenceDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Sequence Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.SequenceDiagramAction(false)));
    }
    if (PlatformFlags.communicationDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Communication Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.CommunicationDiagramAction(false)));
    }
    if (PlatformFlags.stateMachineDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/State Machine Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.StateMachineDiagramAction(false)));
    }
    if (PlatformFlags.activityDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Activity Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.ActivityDiagramAction(false)));
    }
    if (PlatformFlags.componentDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Component Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.ComponentDiagramAction(false)));
    }
    if (PlatformFlags.deploymentDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Deployment Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.DeploymentDiagramAction(false)));
    }
    if (PlatformFlags.packageDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Package Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.PackageDiagramAction(false)));
    }
    if (PlatformFlags.objectDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Object Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.ObjectDiagramAction(false)));
    }
    if (PlatformFlags.compositeStructureDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Composite Structure Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.CompositeStructureDiagramAction(false)));
    }
    if (PlatformFlags.timingDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Timing Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.TimingDiagramAction(false)));
    }
    if (PlatformFlags.interactionOverviewDiagram && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Interaction Overview Diagram")) {
      groupU.addAction(guarded(new app.diagram.actions.InteractionOverviewDiagramAction(false)));
    }

    // Worked case: if every UML flag or config path is off, groupU counts 0 and no "UML Diagrams"
    // entry is added; with only Class Diagram enabled the count is 1 and the category is added
    // with that single action.
    if (groupU.getActionCount() > 0) {
      group.add(groupU.createGroup(plugin));
    }

    // Config keys for this category use the path segment "Requirement Capturing", while the title
    // key passed to translate is "Requirements Capturing", so a new entry's key must follow the
    // config spelling.
    DiagramCategoryGroup groupR = new DiagramCategoryGroup(languageManager.translate("Requirements Capturing"), 'r');
    if (PlatformFlags.textualAnalysis && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Textual Analysis")) {
      groupR.addAction(guarded(new app.diagram.actions.TextualAnalysisAction(false)));
    }
    if (PlatformFlags.requirementDiagram && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Diagram")) {
      groupR.addAction(guarded(new app.diagram.actions.RequirementDiagramAction(false)));
    }
    if (PlatformFlags.basicDiagram && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Basic Diagram")) {
      // The Basic Diagram menu path is backed by FreehandDiagramAction; the config key keeps the
      // menu wording, not the class name.
      groupR.addAction(guarded(new app.diagram.actions.FreehandDiagramAction(false)));
    }
    if (PlatformFlags.crcCardDiagram && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/CRC Card Diagram")) {
      groupR.addAction(guarded(new app.diagram.actions.CrcCardDiagramAction(false)));
    }
    if (PlatformFlags.requirementGrid && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Grid")) {
      groupR.addAction(guarded(new app.diagram.actions.RequirementsGridAction(false)));
    }
    if (PlatformFlags.glossaryGrid && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Glossary Grid")) {
      groupR.addAction(guarded(new app.diagram.actions.GlossaryGridAction(false)));
    }
    // The single wireframe flag gates all six wireframe entries below, and each of them can still
    // be switched off by its own config path.
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Tablet Wireframe")) {
      groupR.addAction(guarded(new app.diagram.actions.AndroidTabletWireframeAction(false)));
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Phone Wireframe")) {
      groupR.addAction(guarded(new app.diagram.actions.AndroidPhoneWireframeAction(false)));
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Desktop Wireframe")) {
      groupR.addAction(guarded(new app.diagram.actions.DesktopWireframeAction(false)));
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPad Wireframe")) {
      groupR.addAction(guarded(new app.diagram.actions.IPadWireframeAction(false)));
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPhone Wireframe")) {
      groupR.addAction(guarded(new app.diagram.actions.IPhoneWireframeAction(false)));
    }
    if (PlatformFlags.wireframe && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Web Wireframe")) {
      groupR.addAction(guarded(new app.diagram.actions.WebWireframeAction(false)));
    }

    // The Requirements Capturing category is attached only when at least one of its twelve
    // possible entries survived the checks.
    if (groupR.getActionCount() > 0) {
      group.add(groupR.createGroup(plugin));
    }

    // Worked case: ormDiagram true but its config path disabled, and entityRelationshipDiagram
    // false, leaves groupD at 0 actions, so "Database Modeling" is omitted from the menu.
    DiagramCategoryGroup groupD = new DiagramCategoryGroup(languageManager.translate("Database Modeling"), 'd');
    if (PlatformFlags.entityRelationshipDiagram && config.isEnabled("Menu/File/New Diagram/Database Modeling/Entity Relationship Diagram")) {
      groupD.addAction(guarded(new app.diagram.actions.ErDiagramAction(false)));
    }
    if (PlatformFlags.ormDiagram && config.isEnabled("Menu/File/New Diagram/Database Modeling/ORM Diagram")) {
      groupD.addAction(guarded(new app.diagram.actions.OrmDiagramAction(false)));
    }

    if (groupD.getActionCount() > 0) {
      group.add(groupD.createGroup(plugin));
    }

    // Business Modeling has the longest list; as elsewhere, the order of these checks is the order
    // shown to the user.
    DiagramCategoryGroup groupB = new DiagramCategoryGroup(languageManager.translate("Business Modeling"), 'b');
    if (PlatformFlags.businessProcessDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Process Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.BusinessProcessDiagramAction(false)));
    }
    if (PlatformFlags.conversationDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Conversation Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.ConversationDiagramAction(false)));
    }
    if (PlatformFlags.dataFlowDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Data Flow Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.DataFlowDiagramAction(false)));
    }
    // The menu path spells out "Event-driven Process Flow Diagram" while the action class is
    // EpcDiagramAction, so searches by either name will miss the other.
    if (PlatformFlags.eventDrivenProcessFlowDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Event-driven Process Flow Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.EpcDiagramAction(false)));
    }
    if (PlatformFlags.processMapDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Process Map Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.ProcessMapDiagramAction(false)));
    }
    if (PlatformFlags.organizationChart && config.isEnabled("Menu/File/New Diagram/Business Modeling/Organization Chart")) {
      groupB.addAction(guarded(new app.diagram.actions.OrganizationChartAction(false)));
    }
    if (PlatformFlags.wsdlDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/WSDL Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.WsdlDiagramAction(false)));
    }
    if (PlatformFlags.raciDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/RACI Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.RaciDiagramAction(false)));
    }
    if (PlatformFlags.businessRule && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule")) {
      groupB.addAction(guarded(new app.diagram.actions.BusinessRuleDiagramAction(false)));
    }
    if (PlatformFlags.factDiagram && config.isEnabled("Menu/File/New Diagram/Business Modeling/Fact Diagram")) {
      groupB.addAction(guarded(new app.diagram.actions.FactDiagramAction(false)));
    }
    if (PlatformFlags.businessRuleGrid && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule Grid")) {
      groupB.addAction(guarded(new app.diagram.actions.BusinessRuleGridAction(false)));
    }
    if (PlatformFlags.decisionTable && config.isEnabled("Menu/File/New Diagram/Business Modeling/Decision Table")) {
      groupB.addAction(guarded(new app.diagram.actions.DecisionTableDiagramAction(false)));
    }

    if (groupB.getActionCount() > 0) {
      group.add(groupB.createGroup(plugin));
    }

    // SysML repeats several diagram types from the UML and Requirements categories under the same
    // PlatformFlags fields but separate config paths, so a type can be hidden in one category and
    // shown in the other. Each entry constructs its own action instance rather than sharing the
    // one built above.
    DiagramCategoryGroup groupS = new DiagramCategoryGroup(languageManager.translate("SysML"), 's');
    if (PlatformFlags.packageDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Package Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.PackageDiagramAction(false)));
    }
    if (PlatformFlags.blockDefinitionDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Block Definition Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.BlockDefinitionDiagramAction(false)));
    }
    if (PlatformFlags.internalBlockDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Internal Block Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.InternalBlockDiagramAction(false)));
    }
    if (PlatformFlags.useCaseDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Use Case Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.UseCaseDiagramAction(false)));
    }
    if (PlatformFlags.activityDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Activity Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.ActivityDiagramAction(false)));
    }
    if (PlatformFlags.sequenceDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Sequence Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.SequenceDiagramAction(false)));
    }
    if (PlatformFlags.stateMachineDiagram && config.isEnabled("Menu/File/New Diagram/SysML/State Machine Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.StateMachineDiagramAction(false)));
    }
    // Requirement Diagram also appears under Requirements Capturing, governed by the same flag but
    // a different config key.
    if (PlatformFlags.requirementDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Requirement Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.RequirementDiagramAction(false)));
    }
    if (PlatformFlags.parametricDiagram && config.isEnabled("Menu/File/New Diagram/SysML/Parametric Diagram")) {
      groupS.addAction(guarded(new app.diagram.actions.ParametricDiagramAction(false)));
    }

    // SysML is attached only when at least one of its entries passed both checks, independently of
    // whether the same types were added to UML.
    if (groupS.getActionCount() > 0) {
      group.add(groupS.createGroup(plugin));
    }

    // Enterprise Architecture entries follow the same flag-plus-config pattern, each with its own
    // PlatformFlags field.
    DiagramCategoryGroup groupE = new DiagramCategoryGroup(languageManager.translate("Enterprise Architecture"), 'e');
    if (PlatformFlags.zachmanFramework && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Zachman Framework")) {
      groupE.addAction(guarded(new app.diagram.actions.ZachmanDiagramAction(false)));
    }
    if (PlatformFlags.migrationRoadmap && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Migration Roadmap")) {
      groupE.addAction(guarded(new app.diagram.actions.MigrationRoadmapAction(false)));
    }
    if (PlatformFlags.businessMotivationModel && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Business Motivation Model Diagram")) {
      groupE.addAction(guarded(new app.diagram.actions.BusinessMotivationModelDiagramAction(false)));
    }
    if (PlatformFlags.alvoTorDiagram && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/AlvoTor Diagram")) {
      groupE.addAction(guarded(new app.diagram.actions.AlvoTorDiagramAction(false)));
    }
    if (PlatformFlags.decisionModelDiagram && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Decision Model Diagram")) {
      groupE.addAction(guarded(new app.diagram.actions.DecisionModelDiagramAction(false)));
    }

    if (groupE.getActionCount() > 0) {
      group.add(groupE.createGroup(plugin));
    }

    // Project Management uses menu names that differ from the class names: Enhanced PERT Chart
    // maps to PertChartAction and Cause and Effect Diagram to FishboneDiagramAction.
    DiagramCategoryGroup groupM = new DiagramCategoryGroup(languageManager.translate("Project Management"), 'm');
    if (PlatformFlags.maturityAnalysis && config.isEnabled("Menu/File/New Diagram/Project Management/Maturity Analysis")) {
      groupM.addAction(guarded(new app.diagram.actions.MaturityAnalysisAction(false)));
    }
    if (PlatformFlags.implementationPlan && config.isEnabled("Menu/File/New Diagram/Project Management/Implementation Plan Diagram")) {
      groupM.addAction(guarded(new app.diagram.actions.ImplementationPlanDiagramAction(false)));
    }
    if (PlatformFlags.enhancedPertChart && config.isEnabled("Menu/File/New Diagram/Project Management/Enhanced PERT Chart")) {
      groupM.addAction(guarded(new app.diagram.actions.PertChartAction(false)));
    }
    if (PlatformFlags.breakDownStructure && config.isEnabled("Menu/File/New Diagram/Project Management/Break Down Structure Diagram")) {
      groupM.addAction(guarded(new app.diagram.actions.BreakDownStructureDiagramAction(false)));
    }
    if (PlatformFlags.causeAndEffectDiagram && config.isEnabled("Menu/File/New Diagram/Project Management/Cause and Effect Diagram")) {
      groupM.addAction(guarded(new app.diagram.actions.FishboneDiagramAction(false)));
    }

    if (groupM.getActionCount() > 0) {
      group.add(groupM.createGroup(plugin));
    }

    // Like the wireframes, all five SoaML entries share the soaml flag and differ only in their
    // config path.
    DiagramCategoryGroup groupSS = new DiagramCategoryGroup(languageManager.translate("SoaML"), 's');
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Interface Diagram")) {
      groupSS.addAction(guarded(new app.diagram.actions.ServiceInterfaceDiagramAction(false)));
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Participant Diagram")) {
      groupSS.addAction(guarded(new app.diagram.actions.ServiceParticipantDiagramAction(false)));
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Contract Diagram")) {
      groupSS.addAction(guarded(new app.diagram.actions.ServiceContractDiagramAction(false)));
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Services Architecture Diagram")) {
      groupSS.addAction(guarded(new app.diagram.actions.ServicesArchitectureDiagramAction(false)));
    }
    if (PlatformFlags.soaml && config.isEnabled("Menu/File/New Diagram/SoaML/Service Categorization Diagram")) {
      groupSS.addAction(guarded(new app.diagram.actions.ServiceCategorizationDiagramAction(false)));
    }

    // With soaml false none of the five checks can pass, so the SoaML category never appears
    // regardless of configuration.
    if (groupSS.getActionCount() > 0) {
      group.add(groupSS.createGroup(plugin));
    }

    // CMMN holds a single entry, so the whole category appears only when that one diagram is
    // enabled.
    DiagramCategoryGroup groupC = new DiagramCategoryGroup(languageManager.translate("CMMN"), 'c');
    if (PlatformFlags.cmmnDiagram && config.isEnabled("Menu/File/New Diagram/CMMN/CMMN Diagram")) {
      groupC.addAction(guarded(new app.diagram.actions.CmmnDiagramAction(false)));
    }

    if (groupC.getActionCount() > 0) {
      group.add(groupC.createGroup(plugin));
    }

    // Impact Analysis offers the matrix and chart diagram types, each gated by its own flag and
    // config path.
    DiagramCategoryGroup groupI = new DiagramCategoryGroup(languageManager.translate("Impact Analysis"), 'i');
    if (PlatformFlags.matrixDiagram && config.isEnabled("Menu/File/New Diagram/Impact Analysis/Matrix Diagram")) {
      groupI.addAction(guarded(new app.diagram.actions.MatrixDiagramAction(false)));
    }
    if (PlatformFlags.chartDiagram && config.isEnabled("Menu/File/New Diagram/Impact Analysis/Chart Diagram")) {
      groupI.addAction(guarded(new app.diagram.actions.ChartDiagramAction(false)));
    }

    if (groupI.getActionCount() > 0) {
      group.add(groupI.createGroup(plugin));
    }

    DiagramCategoryGroup groupO = new DiagramCategoryGroup(languageManager.translate("Others"), 'o');
    // The EJB entry needs a third condition: the application persistence object from
    // OptionsRegistry must report itself available; the short-circuit means the registry is only
    // queried once the flag and config path are both true.
    if (PlatformFlags.ejbDiagram && config.isEnabled("Menu/File/New Diagram/Others/EJB Diagram") && OptionsRegistry.getInstance().getApplicationPersist().isAvailable()) {
      // This is the package's own EjbDiagramAction, which wraps the diagram action in
      // GuardedAction in its constructor, instead of a call to guarded.
      groupO.addAction(new EjbDiagramAction());
    }

    // The remaining Others entries go back to the plain flag-plus-config pattern with guarded
    // wrapping.
    if (PlatformFlags.overviewDiagram && config.isEnabled("Menu/File/New Diagram/Others/Overview Diagram")) {
      groupO.addAction(guarded(new app.diagram.actions.OverviewDiagramAction(false)));
    }
    if (PlatformFlags.userInterface && config.isEnabled("Menu/File/New Diagram/Others/User Interface")) {
      groupO.addAction(guarded(new app.diagram.actions.UserInterfaceDiagramAction(false)));
    }
    if (PlatformFlags.mindMappingDiagram && config.isEnabled("Menu/File/New Diagram/Others/Mind Mapping Diagram")) {
      groupO.addAction(guarded(new app.diagram.actions.MindMapDiagramAction(false)));
    }
    if (PlatformFlags.gridDiagram && config.isEnabled("Menu/File/New Diagram/Others/Grid Diagram")) {
      groupO.addAction(guarded(new app.diagram.actions.GridDiagramAction(false)));
    }
    if (PlatformFlags.brainstorm && config.isEnabled("Menu/File/New Diagram/Others/Brainstorm")) {
      groupO.addAction(guarded(new app.diagram.actions.BrainstormAction(false)));
    }

    // Others is the last category checked, so it always comes after every other category that was
    // added.
    if (groupO.getActionCount() > 0) {
      group.add(groupO.createGroup(plugin));
    }

    // If every category was filtered out, this popup group is returned with no children rather
    // than null.
    return group;
  }

}
