/*
 * Builds the application's main menu model as a tree of MenuGroup, SubMenu, MenuItem and
 * SeparatorItem objects. Each entry's presence is decided by ConfigManager keys shaped like menu
 * paths, static FeatureFlags and PlatformFlags switches, product type, edition level and operating
 * system. A single lazily created instance builds the tree on the first getMenu call and returns
 * the same cached tree afterwards. buildMenu calls one builder per top-level menu; each builder
 * fills a SubMenu in groups, adds a separator only when a group has entries, and returns null when
 * nothing was added so the caller drops that menu. Items come from the static factories at the
 * bottom, which copy texts and an icon path and, for any command id other than -1, pull rank,
 * enabled, visible and selected state from CommandRegistry.
 */
package app.menu7;

import java.util.ArrayList;
import java.util.Collection;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.icons.IconFactory;
import app.archimateexport.AlvoTorModelExporter;
import app.archimateimport.AlvoTorModelImporter;
import app.plugin.InstallPluginAction;
import app.viewpoint.ViewpointsAction;
import app.webdiagram.WebDiagramAction;
import app.menuicons.BusinessRuleKeywordsAction;
import app.menuicons.BusinessRuleTypesAction;
import app.menuicons.DefaultTaggedValuesAction;
import app.menuicons.LookupsAction;
import app.menuicons.MoreFeaturesAction;
import app.menuicons.StartPageAction;
import app.menuicons.UserStoryStatusesAction;
import app.menuicons.UserStoryTagsAction;
import app.config.ConfigManager;
import app.product.ProjectNameProvider;
import app.config.AppSettings;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.dependents.ExplorerEvents;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.tools.ToolAvailability;
import app.tree4.CommandRegistry;
import app.tree4.Node2;
import app.project.IconProvider;
import help.ui.HelpManager;
import app.util.PlatformInfo;
import ui.buttons.Feature;
import ui.model.PaneManager;
import ui.model.Pane;

/**
 * No method here clears cachedMenu, so once getMenu has built the tree every later getMenu call
 * returns the same objects. Text computed during building, such as the sync label in addDocItems,
 * stays as it was at that first build.
 */
public class MainMenuBuilder
{
  /**
   * Created on the first getInstance call and kept for the life of the class; the private
   * constructor means no other instance can exist.
   */
  private static MainMenuBuilder instance = null;

  /**
   * Internal name of the Paste View item in buildEditMenu; the visible tooltip of that item is
   * "Paste View", so name and displayed text differ.
   */
  public static final String PASTE_ITEM = "Paste";
  /**
   * Serves as both name and tooltip of the first Copy submenu entry, which is followed by its own
   * separator.
   */
  public static final String DEFAULT_COPY_ITEM = "Default Copy";
  /**
   * Name given to the root MenuGroup returned by buildMenu.
   */
  public static final String MENU_ID = "Menu";

  /**
   * Null until the first getMenu call; getCachedMenu exposes it without triggering a build.
   */
  private MenuGroup cachedMenu = null;

  /**
   * Icon paths for the project export and import entries, chosen in the constructor from the
   * product type. addProjectExportItem and addProjectImportItem pass them as the subtitle and
   * replace them with a generated icon on enterprise editions.
   */
  private String exportIconPath;
  private String importIconPath;

  /**
   * Every constructor branch reassigns this, so the initializer value is never seen by the
   * builders; the final value becomes the prefix of the project import and export labels.
   */
  private String productName = "Visual Paradigm";

  /**
   * Lazily creates the single builder; because the constructor is private, this is the only way to
   * obtain one.
   */
  public static MainMenuBuilder getInstance()
  {
    if (instance == null)
      instance = new MainMenuBuilder();
    return instance;
  }

  /**
   * Reads ProductEnvironment.productType once. Each of the three recognized type characters gets a
   * fixed product name and a matching pair of icon paths, and any other value falls through to the
   * last branch. Because the result is stored in fields, later changes to productType do not
   * change the labels or icons used afterwards.
   */
  private MainMenuBuilder()
  {
    if (ProductEnvironment.productType == 'p') {
      productName = "Logizian";
      exportIconPath = "icons/JALTATOR/toolbar/ExportBPVAProject.png";
      importIconPath = "icons/JALTATOR/toolbar/ImportBPVAProject.png";
    } else if (ProductEnvironment.productType == 'a') {
      productName = "DB-VA";
      exportIconPath = "icons/JALTATOR/toolbar/ExportDBVAProject.png";
      importIconPath = "icons/JALTATOR/toolbar/ExportDBVAProject.png";
    } else if (ProductEnvironment.productType == 'g') {
      productName = "Agilian";
      exportIconPath = "icons/JALTATOR/toolbar/ExportAgilianProject.png";
      importIconPath = "icons/JALTATOR/toolbar/ImportAgilianProject.png";
    } else {
      // Fallback for any other type character: the name comes from ProjectNameProvider at
      // construction time and the default icon pair is used.
      productName = ProjectNameProvider.getProjectName();
      exportIconPath = "icons/JALTATOR/toolbar/ExportJALTATORProject.png";
      importIconPath = "icons/JALTATOR/toolbar/ImportJALTATORProject.png";
    }
  }

  /**
   * Builds on the first call only. paneManager is used just for that first build, by
   * buildViewMenu, so a different PaneManager passed later has no effect on the returned tree.
   */
  public MenuGroup getMenu(PaneManager paneManager)
  {
    if (cachedMenu == null)
      cachedMenu = buildMenu(paneManager);
    return cachedMenu;
  }

  /**
   * Returns null if getMenu has not yet been called.
   */
  public MenuGroup getCachedMenu()
  {
    return cachedMenu;
  }

  /**
   * Builds every enabled top-level menu first and adds them afterwards, so the final order is
   * fixed by the add sequence below and not by the order in which the builders ran. Any builder
   * may return null when all its entries were filtered out, and a null menu is simply skipped.
   */
  private MenuGroup buildMenu(PaneManager paneManager)
  {
    MenuGroup menu = new MenuGroup();
    menu.setName(MENU_ID);

    SubMenu fileMenu = null;
    SubMenu editMenu = null;
    SubMenu viewMenu = null;
    SubMenu modelingMenu = null;
    SubMenu itsmMenu = null;
    SubMenu uexcelerMenu = null;
    SubMenu toolsMenu = null;
    SubMenu teamworkMenu = null;
    SubMenu windowMenu = null;
    SubMenu helpMenu = null;

    // Each top-level menu is switched on by a ConfigManager key of the form Menu/<title>; when the
    // key is off, the builder is not even called.
    if (ConfigManager.getInstance().isEnabled("Menu/File"))
      fileMenu = buildFileMenu();
    if (ConfigManager.getInstance().isEnabled("Menu/Edit"))
      editMenu = buildEditMenu();
    if (ConfigManager.getInstance().isEnabled("Menu/View"))
      viewMenu = buildViewMenu(paneManager);
    if (ConfigManager.getInstance().isEnabled("Menu/Modeling"))
      modelingMenu = buildModelingMenu();
    // ITSM is the only top-level menu that also needs a feature flag; buildItsmMenu itself always
    // returns a non-null submenu with no children.
    if (FeatureFlags.itsmEnabled && ConfigManager.getInstance().isEnabled("Menu/ITSM"))
      itsmMenu = buildItsmMenu();
    if (ConfigManager.getInstance().isEnabled("Menu/UeXceler"))
      uexcelerMenu = buildUeXcelerMenu();
    if (ConfigManager.getInstance().isEnabled("Menu/Tools"))
      toolsMenu = buildToolsMenu();
    if (ConfigManager.getInstance().isEnabled("Menu/Teamwork"))
      teamworkMenu = buildTeamworkMenu();
    if (ConfigManager.getInstance().isEnabled("Menu/Window"))
      windowMenu = buildWindowMenu();
    if (ConfigManager.getInstance().isEnabled("Menu/Help"))
      helpMenu = buildHelpMenu();

    // Fixed left-to-right order of the bar: File, Edit, View, Modeling, ITSM, UeXceler, Tools,
    // Teamwork, Window, Help.
    if (fileMenu != null)
      menu.addItem(fileMenu);
    if (editMenu != null)
      menu.addItem(editMenu);
    if (viewMenu != null)
      menu.addItem(viewMenu);
    if (modelingMenu != null)
      menu.addItem(modelingMenu);
    if (itsmMenu != null)
      menu.addItem(itsmMenu);
    if (uexcelerMenu != null)
      menu.addItem(uexcelerMenu);
    if (toolsMenu != null)
      menu.addItem(toolsMenu);
    if (teamworkMenu != null)
      menu.addItem(teamworkMenu);
    if (windowMenu != null)
      menu.addItem(windowMenu);
    if (helpMenu != null)
      menu.addItem(helpMenu);

    return menu;
  }

  /**
   * Assembles the File menu in separator-delimited groups: project creation, the New Diagram tree,
   * open and reopen, save, close, quality checkers, import and export, referenced projects,
   * printing, properties, workspace and exit. Most entries need both a static flag and a
   * ConfigManager key under Menu/File. It returns null only if no child was added.
   */
  private SubMenu buildFileMenu()
  {
    // Read once for the whole menu. When true, New Project, Open Project with Reopen, Save Project
    // as, Close Project, Switch Workspace and Exit are all left out.
    boolean isAppEnabled = AppSettings.getInstance().isEnabled();
    
    ConfigManager conf = ConfigManager.getInstance();
    
    SubMenu fileMenu = createMenu("File", "File", 'f');

    // Goes first when present, which is why later groups test getChildCount to decide whether they
    // need a leading separator.
    if (!isAppEnabled && PlatformFlags.editingEnabled && conf.isEnabled("Menu/File/New Project"))
      fileMenu.addChild(createItemWithIcon("New Project", "New Project", "icons/toolbar/NewProject.png", 'N', "a1", 0));
    // The whole New Diagram tree requires editing to be enabled. Each category is built as its own
    // submenu first and only later either attached as a submenu or flattened into newDiagramMenu,
    // depending on how many items and categories survived filtering.
    if (PlatformFlags.editingEnabled && conf.isEnabled("Menu/File/New Diagram")) {
      Object placeholder = null;
      SubMenu newDiagramMenu = createMenu("New Diagram", "New Diagram", 'D');

      // This plain entry is added before any category, so in both the grouped and the flattened
      // layout it stays at the top of New Diagram.
      if (conf.isEnabled("Menu/File/New Diagram/New Diagram"))
        newDiagramMenu.addChild(createItemWithIcon("New Diagram", "New Diagram...", "icons/JALTATOR/diagram/NewDiagram.png", 'N', "a24", 23));

      // Counts categories that kept at least one item; together with totalItems below it decides
      // between the grouped and the flat layout.
      int firstLevelCount = 0;
      SubMenu umlDiagramMenu = null;
      // Items inside each category are filtered twice: by a PlatformFlags switch for the diagram
      // type and by a config key under the category's path.
      if (conf.isEnabled("Menu/File/New Diagram/UML Diagrams")) {
        umlDiagramMenu = createMenu("UML Diagrams", "UML Diagrams", 'U');
        
        // Tooltips of diagram entries come from IconProvider.format with a diagram type key, while
        // the name field keeps the fixed "New ..." text.
        if (PlatformFlags.useCaseDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Use Case Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Use Case Diagram", IconProvider.getInstance().format("UseCaseDiagram"), "icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png", 'U', "a2", 1));
        if (PlatformFlags.classDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Class Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Class Diagram", IconProvider.getInstance().format("ClassDiagram"), "icons/JALTATOR/diagram/classdiagram/NewClassPaper.png", 'C', "a3", 2));
        if (PlatformFlags.sequenceDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Sequence Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Sequence Diagram", IconProvider.getInstance().format("InteractionDiagram"), "icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png", 'S', "a4", 3));
        if (PlatformFlags.communicationDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Communication Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Communication Diagram", IconProvider.getInstance().format("CommunicationDiagram"), "icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png", 'N', "a5", 4));
        if (PlatformFlags.stateMachineDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/State Machine Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New State Machine Diagram", IconProvider.getInstance().format("StateDiagram"), "icons/JALTATOR/diagram/statediagram/NewStatePaper.png", 'T', "a6", 5));
        if (PlatformFlags.activityDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Activity Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Activity Diagram", IconProvider.getInstance().format("ActivityDiagram"), "icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png", 'A', "a7", 6));
        if (PlatformFlags.componentDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Component Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Component Diagram", IconProvider.getInstance().format("ComponentDiagram"), "icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png", 'M', "a8", 7));
        if (PlatformFlags.deploymentDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Deployment Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Deployment Diagram", IconProvider.getInstance().format("DeploymentDiagram"), "icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png", 'D', "a9", 8));
        if (PlatformFlags.packageDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Package Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Package Diagram", IconProvider.getInstance().format("PackageDiagram"), "icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png", 'K', "a19", 18));
        if (PlatformFlags.objectDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Object Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Object Diagram", IconProvider.getInstance().format("ObjectDiagram"), "icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png", 'J', "a20", 19));
        if (PlatformFlags.compositeStructureDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Composite Structure Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Composite Structure Diagram", IconProvider.getInstance().format("CompositeStructureDiagram"), "icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png", 'P', "a10", 9));
        if (PlatformFlags.timingDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Timing Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Timing Diagram", IconProvider.getInstance().format("TimingDiagram"), "icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png", 'I', "a11", 10));
        if (PlatformFlags.interactionOverviewDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/UML Diagrams/Interaction Overview Diagram"))
          umlDiagramMenu.addChild(createItemWithIcon("New Interaction Overview Diagram", IconProvider.getInstance().format("InteractionOverviewDiagram"), "icons/JALTATOR/diagram/interactionoverviewdiagram/NewInteractionOverviewPaper.png", 'O', "a12", 11));
        
        // Unlike the other categories, umlDiagramMenu is not set back to null when empty, which is
        // why the totalItems sum and the grouped layout below also check its child count.
        if (umlDiagramMenu.getChildCount() > 0)
          firstLevelCount++;
      }

      // Same pattern as the UML category, but an empty result is discarded by nulling reqMenu, so
      // later code only needs a null check.
      SubMenu reqMenu = null;
      if (conf.isEnabled("Menu/File/New Diagram/Requirement Capturing")) {
        reqMenu = createMenu("Requirements Capturing", "Requirements Capturing", 'R');
        
        if (PlatformFlags.textualAnalysisEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Textual Analysis"))
          reqMenu.addChild(createItemWithIcon("New Textual Analysis", IconProvider.getInstance().format("TextualAnalysis"), "icons/JALTATOR/toolbar/NewTextualAnalysis.png", 'T', "a13", 12));
        if (PlatformFlags.requirementDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Diagram"))
          reqMenu.addChild(createItemWithIcon("New Requirement Diagram", IconProvider.getInstance().format("RequirementDiagram"), "icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png", 'r', "a23", 22));
        // All six wireframe entries share PlatformFlags.wireframeEnabled; each still has its own
        // config key, so they can be hidden one at a time.
        if (PlatformFlags.wireframeEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Tablet Wireframe"))
          reqMenu.addChild(createItemWithIcon("New Android Tablet Wireframe", IconProvider.getInstance().format("WFAndroidTabletDiagram"), "icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidTablet.png", 'n', "a58", 1192));
        if (PlatformFlags.wireframeEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Phone Wireframe"))
          reqMenu.addChild(createItemWithIcon("New Android Phone Wireframe", IconProvider.getInstance().format("WFAndroidPhoneDiagram"), "icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidPhone.png", 'a', "a57", 1191));
        if (PlatformFlags.wireframeEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Desktop Wireframe"))
          reqMenu.addChild(createItemWithIcon("New Desktop Wireframe", IconProvider.getInstance().format("WFDesktopDiagram"), "icons/JALTATOR/diagram/wireframediagram/desktop/NewWireframeDiagramDesktop.png", 'k', "a61", 1245));
        if (PlatformFlags.wireframeEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPad Wireframe"))
          reqMenu.addChild(createItemWithIcon("New iPad Wireframe", IconProvider.getInstance().format("WFIPadDiagram"), "icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPad.png", 'p', "a60", 1243));
        if (PlatformFlags.wireframeEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPhone Wireframe"))
          reqMenu.addChild(createItemWithIcon("New iPhone Wireframe", IconProvider.getInstance().format("WFIPhoneDiagram"), "icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPhone.png", 'i', "a59", 1235));
        if (PlatformFlags.wireframeEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Web Wireframe"))
          reqMenu.addChild(createItemWithIcon("New Web Wireframe", IconProvider.getInstance().format("WFWebDiagram"), "icons/JALTATOR/diagram/wireframediagram/web/NewWireframeDiagramWeb.png", 'w', "a56", 1179));
        if (PlatformFlags.basicDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Basic Diagram"))
          reqMenu.addChild(createItemWithIcon("New Basic Diagram", IconProvider.getInstance().format("FreehandDiagram"), "icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png", 'B', "a14", 13));
        if (PlatformFlags.businessConceptDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Business Concept Diagram"))
          reqMenu.addChild(createItemWithIcon("New Business Concept Diagram", IconProvider.getInstance().format("FreehandDiagram2"), "icons/JALTATOR/diagram/freehand2/NewFreehand2Paper.png", 'f', "a68", 1487));
        // Glossary Grid uses a literal tooltip instead of an IconProvider.format result.
        if (PlatformFlags.glossaryGridEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/Glossary Grid"))
          reqMenu.addChild(createItemWithIcon("New Glossary Grid", "Glossary Grid", "icons/JALTATOR/diagram/elementgrid/NewGlossaryGridDiagram.png", 'G', "e67", 816));
        if (PlatformFlags.crcCardDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Requirement Capturing/CRC Card Diagram"))
          reqMenu.addChild(createItemWithIcon("New CRC Card Diagram", IconProvider.getInstance().format("CRCCardDiagram"), "icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png", 'C', "a15", 14));
        
        // An empty category is dropped here rather than attached, so firstLevelCount only counts
        // categories that will actually contribute items.
        if (reqMenu.getChildCount() == 0)
          reqMenu = null;
        else
          firstLevelCount++;
      }

      // Both categories are built in either branch below; the branch only changes which one is
      // built first, while the attach order that matters is chosen again in the grouped and
      // flattened layouts.
      SubMenu businessMenu = null;
      SubMenu dbMenu = null;
      // For product type 'p', Business Modeling is built first. The item lists in this branch and
      // in the else branch are the same, so a change to one list has to be repeated in the other.
      if (ProductEnvironment.productType == 'p') {
        if (conf.isEnabled("Menu/File/New Diagram/Business Modeling")) {
          businessMenu = createMenu("Business Modeling", "Business Modeling", 'R');
          
          // Each business diagram entry needs its own PlatformFlags switch plus a key under
          // Menu/File/New Diagram/Business Modeling.
          if (PlatformFlags.businessProcessDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Business Process Diagram"))
            businessMenu.addChild(createItemWithIcon("New Business Process Diagram", IconProvider.getInstance().format("BusinessProcessDiagram"), "icons/JALTATOR/diagram/bpmn/NewBPMNPaper.png", 'B', "a22", 21));
          if (PlatformFlags.conversationDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Conversation Diagram"))
            businessMenu.addChild(createItemWithIcon("New Conversation Diagram", IconProvider.getInstance().format("ConversationDiagram"), "icons/JALTATOR/diagram/conversationdiagram/NewConversationPaper.png", 'C', "a33", 249));
          if (PlatformFlags.dataFlowDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Data Flow Diagram"))
            businessMenu.addChild(createItemWithIcon("New Data Flow Diagram", IconProvider.getInstance().format("DataFlowDiagram"), "icons/JALTATOR/diagram/dfdiagram/NewDFDPaper.png", 'D', "a25", 24));
          if (PlatformFlags.epcDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Event-driven Process Flow Diagram"))
            businessMenu.addChild(createItemWithIcon("New Event-driven Process Chain Diagram", IconProvider.getInstance().format("EPCDiagram"), "icons/JALTATOR/diagram/epcdiagram/NewEPCDiagramPaper.png", 'E', "a28", 27));
          if (PlatformFlags.processMapDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Process Map Diagram"))
            businessMenu.addChild(createItemWithIcon("New Process Map Diagram", IconProvider.getInstance().format("ProcessMapDiagram"), "icons/JALTATOR/diagram/processmapdiagram/NewProcessMapPaper.png", 'P', "a29", 28));
          if (PlatformFlags.organizationChartEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Organization Chart"))
            businessMenu.addChild(createItemWithIcon("New Organization Chart", IconProvider.getInstance().format("OrganizationChart"), "icons/JALTATOR/diagram/organizationchart/NewOrganizationChartPaper.png", 'O', "a30", 29));
          if (PlatformFlags.wsdlDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/WSDL Diagram"))
            businessMenu.addChild(createItemWithIcon("New WSDL Diagram", IconProvider.getInstance().format("WSDLDiagram"), "icons/JALTATOR/diagram/wsdldiagram/NewWSDLPaper.png", 'W', "a32", 239));
          if (PlatformFlags.raciDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/RACI Diagram"))
            businessMenu.addChild(createItemWithIcon("New RACI Diagram", IconProvider.getInstance().format("RACIDiagram"), "icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png", 'R', "a43", 967));
          if (PlatformFlags.businessRuleEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule"))
            businessMenu.addChild(createItemWithIcon("New Business Rule", IconProvider.getInstance().format("BusinessRuleEditorDiagram"), "icons/JALTATOR/diagram/businessrulediagram/NewBusinessRulePaper.png", 'R', "a36", 819));
          if (PlatformFlags.businessRuleGridEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule Grid"))
            businessMenu.addChild(createItemWithIcon("New Business Rule Grid", "Business Rule Grid", "icons/JALTATOR/diagram/elementgrid/NewBusinessRuleGridDiagram.png", 'G', "a38", 819));
          if (PlatformFlags.factDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Fact Diagram"))
            businessMenu.addChild(createItemWithIcon("New Fact Type Editor", IconProvider.getInstance().format("FactDiagram"), "icons/JALTATOR/diagram/factdiagram/NewFactPaper.png", 'F', "a37", 820));
          if (PlatformFlags.decisionTableEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Decision Table"))
            businessMenu.addChild(createItemWithIcon("New Decision Table", IconProvider.getInstance().format("DTBDecisionTableEditorDiagram"), "icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png", 'D', "a50", 1105));
          
          if (businessMenu.getChildCount() == 0)
            businessMenu = null;
          else
            firstLevelCount++;
        }
        
        // The database category holds at most two entries, each gated by its own flag and key.
        if (conf.isEnabled("Menu/File/New Diagram/Database Modeling")) {
          dbMenu = createMenu("Database Modeling", "Database Modeling", 'D');
          
          if (PlatformFlags.erDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Database Modeling/Entity Relationship Diagram"))
            dbMenu.addChild(createItemWithIcon("New Entity Relationship Diagram", IconProvider.getInstance().format("ERDiagram"), "icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png", 'E', "a16", 15));
          
          if (PlatformFlags.ormDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Database Modeling/ORM Diagram"))
            dbMenu.addChild(createItemWithIcon("New ORM Diagram", IconProvider.getInstance().format("ORMDiagram"), "icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png", 'R', "a21", 20));
          
          if (dbMenu.getChildCount() == 0)
            dbMenu = null;
          else
            firstLevelCount++;
        }
      } else {
        // Other product types build Database Modeling before Business Modeling; the conditions
        // match the 'p' branch entry for entry.
        if (conf.isEnabled("Menu/File/New Diagram/Database Modeling")) {
          dbMenu = createMenu("Database Modeling", "Database Modeling", 'D');
          
          if (PlatformFlags.erDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Database Modeling/Entity Relationship Diagram"))
            dbMenu.addChild(createItemWithIcon("New Entity Relationship Diagram", IconProvider.getInstance().format("ERDiagram"), "icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png", 'E', "a16", 15));
          
          if (PlatformFlags.ormDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Database Modeling/ORM Diagram"))
            dbMenu.addChild(createItemWithIcon("New ORM Diagram", IconProvider.getInstance().format("ORMDiagram"), "icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png", 'R', "a21", 20));
          
          if (dbMenu.getChildCount() == 0)
            dbMenu = null;
          else
            firstLevelCount++;
        }
        
        if (conf.isEnabled("Menu/File/New Diagram/Business Modeling")) {
          businessMenu = createMenu("Business Modeling", "Business Modeling", 'R');
          
          if (PlatformFlags.businessProcessDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Business Process Diagram"))
            businessMenu.addChild(createItemWithIcon("New Business Process Diagram", IconProvider.getInstance().format("BusinessProcessDiagram"), "icons/JALTATOR/diagram/bpmn/NewBPMNPaper.png", 'B', "a22", 21));
          if (PlatformFlags.conversationDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Conversation Diagram"))
            businessMenu.addChild(createItemWithIcon("New Conversation Diagram", IconProvider.getInstance().format("ConversationDiagram"), "icons/JALTATOR/diagram/conversationdiagram/NewConversationPaper.png", 'C', "a33", 249));
          if (PlatformFlags.dataFlowDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Data Flow Diagram"))
            businessMenu.addChild(createItemWithIcon("New Data Flow Diagram", IconProvider.getInstance().format("DataFlowDiagram"), "icons/JALTATOR/diagram/dfdiagram/NewDFDPaper.png", 'D', "a25", 24));
          if (PlatformFlags.epcDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Event-driven Process Flow Diagram"))
            businessMenu.addChild(createItemWithIcon("New Event-driven Process Chain Diagram", IconProvider.getInstance().format("EPCDiagram"), "icons/JALTATOR/diagram/epcdiagram/NewEPCDiagramPaper.png", 'E', "a28", 27));
          if (PlatformFlags.processMapDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Process Map Diagram"))
            businessMenu.addChild(createItemWithIcon("New Process Map Diagram", IconProvider.getInstance().format("ProcessMapDiagram"), "icons/JALTATOR/diagram/processmapdiagram/NewProcessMapPaper.png", 'P', "a29", 28));
          if (PlatformFlags.organizationChartEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Organization Chart"))
            businessMenu.addChild(createItemWithIcon("New Organization Chart", IconProvider.getInstance().format("OrganizationChart"), "icons/JALTATOR/diagram/organizationchart/NewOrganizationChartPaper.png", 'O', "a30", 29));
          if (PlatformFlags.wsdlDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/WSDL Diagram"))
            businessMenu.addChild(createItemWithIcon("New WSDL Diagram", IconProvider.getInstance().format("WSDLDiagram"), "icons/JALTATOR/diagram/wsdldiagram/NewWSDLPaper.png", 'W', "a32", 239));
          if (PlatformFlags.raciDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/RACI Diagram"))
            businessMenu.addChild(createItemWithIcon("New RACI Diagram", IconProvider.getInstance().format("RACIDiagram"), "icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png", 'R', "a43", 967));
          if (PlatformFlags.businessRuleEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule"))
            businessMenu.addChild(createItemWithIcon("New Business Rule", IconProvider.getInstance().format("BusinessRuleEditorDiagram"), "icons/JALTATOR/diagram/businessrulediagram/NewBusinessRulePaper.png", 'R', "a36", 819));
          if (PlatformFlags.businessRuleGridEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule Grid"))
            businessMenu.addChild(createItemWithIcon("New Business Rule Grid", "Business Rule Grid", "icons/JALTATOR/diagram/elementgrid/NewBusinessRuleGridDiagram.png", 'G', "a38", 819));
          if (PlatformFlags.factDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Fact Diagram"))
            businessMenu.addChild(createItemWithIcon("New Fact Type Editor", IconProvider.getInstance().format("FactDiagram"), "icons/JALTATOR/diagram/factdiagram/NewFactPaper.png", 'F', "a37", 820));
          if (PlatformFlags.decisionTableEnabled && conf.isEnabled("Menu/File/New Diagram/Business Modeling/Decision Table"))
            businessMenu.addChild(createItemWithIcon("New Decision Table", IconProvider.getInstance().format("DTBDecisionTableEditorDiagram"), "icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png", 'D', "a50", 1105));
          
          if (businessMenu.getChildCount() == 0)
            businessMenu = null;
          else
            firstLevelCount++;
        }
      }

      // SysML needs PlatformFlags.sysmlEnabled as well as its own key. The package, use case,
      // activity, sequence, state machine and requirement entries then need only their config key,
      // while the block definition, internal block and parametric entries also need a diagram
      // flag.
      SubMenu sysmlMenu = null;
      if (PlatformFlags.sysmlEnabled && conf.isEnabled("Menu/File/New Diagram/SysML")) {
        sysmlMenu = createMenu("SysML", "SysML", 's');
        if (conf.isEnabled("Menu/File/New Diagram/SysML/Package Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Package Diagram", IconProvider.getInstance().format("PackageDiagram"), "icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png", 'p', "a49", 998));
        if (PlatformFlags.blockDefinitionDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/SysML/Block Definition Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Block Definition Diagram", IconProvider.getInstance().format("BlockDefinitionDiagram"), "icons/JALTATOR/diagram/blockdefinitiondiagram/NewBlockDefinitionPaper.png", 'b', "a46", 994));
        if (PlatformFlags.internalBlockDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/SysML/Internal Block Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Internal Block Diagram", IconProvider.getInstance().format("InternalBlockDiagram"), "icons/JALTATOR/diagram/internalblockdiagram/NewInternalBlockPaper.png", 'i', "a47", 995));
        // This entry and the following reused diagram types share help ids with their UML or
        // requirements counterparts but carry different command ids, so applyCommandInfo makes a
        // separate findNode lookup for each.
        if (conf.isEnabled("Menu/File/New Diagram/SysML/Use Case Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Use Case Diagram", IconProvider.getInstance().format("UseCaseDiagram"), "icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png", 'u', "a2", 999));
        if (conf.isEnabled("Menu/File/New Diagram/SysML/Activity Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Activity Diagram", IconProvider.getInstance().format("ActivityDiagram"), "icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png", 'c', "a7", 1002));
        if (conf.isEnabled("Menu/File/New Diagram/SysML/Sequence Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Sequence Diagram", IconProvider.getInstance().format("InteractionDiagram"), "icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png", 's', "a4", 1000));
        if (conf.isEnabled("Menu/File/New Diagram/SysML/State Machine Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New State Machine Diagram", IconProvider.getInstance().format("StateDiagram"), "icons/JALTATOR/diagram/statediagram/NewStatePaper.png", 't', "a6", 1001));
        if (conf.isEnabled("Menu/File/New Diagram/SysML/Requirement Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Requirement Diagram", IconProvider.getInstance().format("RequirementDiagram"), "icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png", 'r', "a23", 997));
        if (PlatformFlags.parametricDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/SysML/Parametric Diagram"))
          sysmlMenu.addChild(createItemWithIcon("New Parametric Diagram", IconProvider.getInstance().format("ParametricDiagram"), "icons/JALTATOR/diagram/parametricdiagram/NewParametricPaper.png", 'a', "a48", 996));
        if (sysmlMenu.getChildCount() == 0)
          sysmlMenu = null;
        else
          firstLevelCount++;
      }
      
      // Enterprise Architecture collects the framework diagram entries, the decision model entry
      // and the two entries added by helpers.
      SubMenu entArcMenu = null;
      if (conf.isEnabled("Menu/File/New Diagram/Enterprise Architecture")) {
        entArcMenu = createMenu("Enterprise Architecture", "Enterprise Architecture", 'E');
        
        if (PlatformFlags.zachmanFrameworkEnabled && conf.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Zachman Framework"))
          entArcMenu.addChild(createItemWithIcon("New Zachman Framework", IconProvider.getInstance().format("ZachmanDiagram"), "icons/JALTATOR/diagram/zachmanframework/NewZachmanFrameworkPaper.png", 'Z', "a41", 903));
        if (PlatformFlags.bmmDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Business Motivation Model Diagram"))
          entArcMenu.addChild(createItemWithIcon("New Business Motivation Model Diagram", IconProvider.getInstance().format("BusinessMotivationModelDiagram"), "icons/JALTATOR/diagram/bmm/NewBMMPaper.png", 'B', "a42", 904));
        if (PlatformFlags.alvoTorDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Enterprise Architecture/AlvoTor Diagram"))
          entArcMenu.addChild(createItemWithIcon("New AlvoTor Diagram", IconProvider.getInstance().format("AlvoTorDiagram"), "icons/JALTATOR/diagram/archimatediagram/NewAlvotorPaper.png", 'A', "a35", 809));
        // The decision model entry is added only when at least one of the three entries above was
        // added. It is a LabeledItem carrying the label "DecisionModelDiagram" from
        // createActionItemWithIcon.
        if (entArcMenu.getChildCount() > 0)
          if (PlatformFlags.decisionModelDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Decision Model Diagram"))
            entArcMenu.addChild(createActionItemWithIcon("New Decision Model Diagram", IconProvider.getInstance().format("DecisionModelDiagram"), "icons/JALTATOR/diagram/decisionmodeldiagram/NewDecisionModelPaper.png", 'D', "a44", 977, "DecisionModelDiagram"));
        
        // These two helpers run regardless of how many entries exist, so Migration Roadmap and
        // Data Table can make up the category on their own.
        addMigrationRoadmapItem(conf, entArcMenu);
        addDataTableItem(conf, entArcMenu);
        
        if (entArcMenu.getChildCount() == 0)
          entArcMenu = null;
        else
          firstLevelCount++;
      }
      
      // Every Project Management entry comes from a static helper that applies its own flag and
      // key; the helper call order here is the order of the entries.
      SubMenu projectManagementMenu = null;
      if (conf.isEnabled("Menu/File/New Diagram/Project Management")) {
        projectManagementMenu = createMenu("Project Management", "Project Management", 'p');
        
        addMaturityAnalysisItem(conf, projectManagementMenu);
        addImplementationPlanItem(conf, projectManagementMenu);
        
        addEnhancedPertItem(conf, projectManagementMenu);
        addBreakdownStructureItem(conf, projectManagementMenu);
        addCauseAndEffectItem(conf, projectManagementMenu);
        
        if (projectManagementMenu.getChildCount() == 0)
          projectManagementMenu = null;
        else
          firstLevelCount++;
      }

      // With PlatformFlags.soamlEnabled off, none of the five entries is added, so the category is
      // always dropped even if its key is on.
      SubMenu soamlMenu = null;
      if (conf.isEnabled("Menu/File/New Diagram/SoaML")) {
        soamlMenu = createMenu("SoaML", "SoaML", 'S');
        
        if (PlatformFlags.soamlEnabled) {
          if (conf.isEnabled("Menu/File/New Diagram/SoaML/Service Interface Diagram"))
            soamlMenu.addChild(createItemWithIcon("New Service Interface Diagram", IconProvider.getInstance().format("SoaMLServiceInterfaceDiagram"), "icons/JALTATOR/diagram/serviceinterfacediagram/NewServiceInterfacePaper.png", 'I', "a51", 1130));
          if (conf.isEnabled("Menu/File/New Diagram/SoaML/Service Participant Diagram"))
            soamlMenu.addChild(createItemWithIcon("New Service Participant Diagram", IconProvider.getInstance().format("SoaMLServiceParticipantDiagram"), "icons/JALTATOR/diagram/participantdiagram/NewParticipantPaper.png", 'P', "a52", 1131));
          if (conf.isEnabled("Menu/File/New Diagram/SoaML/Service Contract Diagram"))
            soamlMenu.addChild(createItemWithIcon("New Service Contract Diagram", IconProvider.getInstance().format("SoaMLServiceContractDiagram"), "icons/JALTATOR/diagram/servicecontractdiagram/NewServiceContractPaper.png", 'C', "a53", 1132));
          if (conf.isEnabled("Menu/File/New Diagram/SoaML/Services Architecture Diagram"))
            soamlMenu.addChild(createItemWithIcon("New Services Architecture Diagram", IconProvider.getInstance().format("SoaMLServicesArchitectureDiagram"), "icons/JALTATOR/diagram/servicesarchitecturediagram/NewServicesArchitecturePaper.png", 'A', "a54", 1133));
          if (conf.isEnabled("Menu/File/New Diagram/SoaML/Service Categorization Diagram"))
            soamlMenu.addChild(createItemWithIcon("New Service Categorization Diagram", IconProvider.getInstance().format("SoaMLServiceCategorizationDiagram"), "icons/JALTATOR/diagram/categorizationdiagram/NewCategorizationPaper.png", 'T', "a55", 1134));
        }
        if (soamlMenu.getChildCount() == 0)
          soamlMenu = null;
        else
          firstLevelCount++;
      }

      // The category is switched on by the key of its single entry rather than by a category key,
      // and that same key is tested again for the entry.
      SubMenu cmmnMenu = null;
      if (conf.isEnabled("Menu/File/New Diagram/CMMN/CMMN Diagram")) {
        cmmnMenu = createMenu("CMMN", "CMMN", 'c');
        if (PlatformFlags.cmmnDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/CMMN/CMMN Diagram"))
          cmmnMenu.addChild(createItemWithIcon("New CMMN Diagram", IconProvider.getInstance().format("CMMNDiagram"), "icons/JALTATOR/diagram/cmmn/NewCMMNPaper.png", 'c', "a62", 1420));
        if (cmmnMenu.getChildCount() == 0)
          cmmnMenu = null;
        else
          firstLevelCount++;
      }

      // Impact Analysis has two entries, each with its own diagram flag.
      SubMenu impAnaMenu = null;
      if (conf.isEnabled("Menu/File/New Diagram/Impact Analysis")) {
        impAnaMenu = createMenu("Impact Analysis", "Impact Analysis", 'I');
        
        if (PlatformFlags.matrixDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Impact Analysis/Matrix Diagram"))
          impAnaMenu.addChild(createItemWithIcon("New Matrix Diagram", IconProvider.getInstance().format("MatrixDiagram"), "icons/JALTATOR/diagram/matrixdiagram/NewMatrixPaper.png", 'x', "a31", 238));
        if (PlatformFlags.chartDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Impact Analysis/Chart Diagram"))
          impAnaMenu.addChild(createItemWithIcon("New Chart Diagram", IconProvider.getInstance().format("ChartDiagram"), "icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png", 'C', "a40", 848));
        
        if (impAnaMenu.getChildCount() == 0)
          impAnaMenu = null;
        else
          firstLevelCount++;
      }
      // Others mixes flag-gated diagram entries with the documentation cabinet, which a helper
      // adds at the end.
      SubMenu othrMenu = null;
      if (conf.isEnabled("Menu/File/New Diagram/Others")) {
        othrMenu = createMenu("Others", "Others", 'O');
        // The EJB entry needs the persisted application setting isEjbEnabled in addition to the
        // platform flag and its key.
        if (OptionsRegistry.getInstance().getApplicationPersist().isEjbEnabled())
          if (PlatformFlags.ejbDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Others/EJB Diagram"))
            othrMenu.addChild(createItemWithIcon("New EJB Diagram", IconProvider.getInstance().format("EJBDiagram"), "icons/JALTATOR/diagram/ejbdiagram/NewEJBPaper.png", 'J', "a18", 17));
        
        if (PlatformFlags.overviewDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Others/Overview Diagram"))
          othrMenu.addChild(createItemWithIcon("New Overview Diagram", IconProvider.getInstance().format("OverviewDiagram"), "icons/JALTATOR/diagram/overviewdiagram/NewOverviewPaper.png", 'O', "a17", 16));
        // User Interface is built as a LabeledItem like the decision model entry, with the label
        // "UserInterfaceDiagram".
        if (PlatformFlags.userInterfaceEnabled && conf.isEnabled("Menu/File/New Diagram/Others/User Interface"))
          othrMenu.addChild(createActionItemWithIcon("New User Interface", IconProvider.getInstance().format("UserInterfaceDiagram"), "icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png", 'U', "a26", 25, "UserInterfaceDiagram"));
        if (PlatformFlags.mindMapDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Others/Mind Mapping Diagram"))
          othrMenu.addChild(createItemWithIcon("New Mind Mapping Diagram", IconProvider.getInstance().format("MindMapDiagram"), "icons/JALTATOR/diagram/mindmapdiagram/NewMindMapPaper.png", 'M', "a27", 26));
        if (PlatformFlags.gridDiagramEnabled && conf.isEnabled("Menu/File/New Diagram/Others/Grid Diagram"))
          othrMenu.addChild(createItemWithIcon("New Grid Diagram", "Grid Diagram", "icons/JALTATOR/diagram/elementgrid/NewGridDiagramPaper.png", 'G', "a34", 812));
        if (PlatformFlags.brainstormEnabled && conf.isEnabled("Menu/File/New Diagram/Others/Brainstorm"))
          othrMenu.addChild(createItemWithIcon("New Brainstorm", IconProvider.getInstance().format("Brainstorm"), "icons/JALTATOR/diagram/corkboard/NewCorkBoardPaper.png", 'C', "a45", 975));
        
        addDocumentationCabinet(conf, othrMenu);
        
        if (othrMenu.getChildCount() == 0)
          othrMenu = null;
        else
          firstLevelCount++;
      }

      // Sums the children of every category that survived; only umlDiagramMenu can be non-null and
      // empty, hence its extra check.
      int totalItems = 0;
      if ((umlDiagramMenu != null) && (umlDiagramMenu.getChildCount() > 0))
        totalItems += umlDiagramMenu.getChildCount();
      if (reqMenu != null)
        totalItems += reqMenu.getChildCount();
      if (dbMenu != null)
        totalItems += dbMenu.getChildCount();
      if (businessMenu != null)
        totalItems += businessMenu.getChildCount();
      if (sysmlMenu != null)
        totalItems += sysmlMenu.getChildCount();
      if (entArcMenu != null)
        totalItems += entArcMenu.getChildCount();
      if (projectManagementMenu != null)
        totalItems += projectManagementMenu.getChildCount();
      if (soamlMenu != null)
        totalItems += soamlMenu.getChildCount();
      if (cmmnMenu != null)
        totalItems += cmmnMenu.getChildCount();
      if (impAnaMenu != null)
        totalItems += impAnaMenu.getChildCount();
      if (othrMenu != null)
        totalItems += othrMenu.getChildCount();

      // Many items in several categories: keep the category submenus; otherwise list the items directly
      boolean useGroupedMenu = (totalItems > 5) && (firstLevelCount > 1);
      // Worked example: if UML keeps 4 entries and nothing else survives, totalItems is 4 and
      // firstLevelCount 1, so the 4 entries are listed directly. With UML at 4 and requirements at
      // 2, the sums are 6 and 2, so both stay as submenus. Exactly 5 items spread across several
      // categories still flattens, because the test is strictly greater than 5.
      if (useGroupedMenu) {
        if ((umlDiagramMenu != null) && (umlDiagramMenu.getChildCount() > 0))
          newDiagramMenu.addChild(umlDiagramMenu);
        if (reqMenu != null)
          newDiagramMenu.addChild(reqMenu);

        // The grouped layout keeps the same product-type-dependent order as the build: Business
        // before Database for 'p', and the reverse otherwise.
        if (ProductEnvironment.productType == 'p') {
          if (businessMenu != null)
            newDiagramMenu.addChild(businessMenu);
          if (dbMenu != null)
            newDiagramMenu.addChild(dbMenu);
        } else {
          if (dbMenu != null)
            newDiagramMenu.addChild(dbMenu);
          if (businessMenu != null)
            newDiagramMenu.addChild(businessMenu);
        }

        if (sysmlMenu != null)
          newDiagramMenu.addChild(sysmlMenu);
        if (entArcMenu != null)
          newDiagramMenu.addChild(entArcMenu);
        if (projectManagementMenu != null)
          newDiagramMenu.addChild(projectManagementMenu);
        if (soamlMenu != null)
          newDiagramMenu.addChild(soamlMenu);
        if (cmmnMenu != null)
          newDiagramMenu.addChild(cmmnMenu);
        if (impAnaMenu != null)
          newDiagramMenu.addChild(impAnaMenu);
        if (othrMenu != null)
          newDiagramMenu.addChild(othrMenu);
      } else {
        // The flat layout copies each surviving category's children, in category order, straight
        // into newDiagramMenu; the category submenus themselves are not attached.
        MenuItem[] similarItems = null;

        // umlDiagramMenu may be non-null with no children; whatever getChildren returns is
        // null-checked before the loop runs.
        if (umlDiagramMenu != null)
          similarItems = umlDiagramMenu.getChildren();
        if (similarItems != null) {
          for (int i = 0; i < similarItems.length; i++) {
            newDiagramMenu.addChild(similarItems[i]);
          }
        }

        if (reqMenu != null) {
          similarItems = reqMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }

        // Same Business-then-Database rule for 'p' as in the grouped layout, so the relative order
        // of these entries does not depend on which layout was chosen.
        if (ProductEnvironment.productType == 'p') {
          if (businessMenu != null) {
            similarItems = businessMenu.getChildren();
            if (similarItems != null) {
              for (int i = 0; i < similarItems.length; i++) {
                newDiagramMenu.addChild(similarItems[i]);
              }
            }
          }

          if (dbMenu != null) {
            similarItems = dbMenu.getChildren();
            if (similarItems != null) {
              for (int i = 0; i < similarItems.length; i++) {
                newDiagramMenu.addChild(similarItems[i]);
              }
            }
          }
        } else {
          if (dbMenu != null) {
            similarItems = dbMenu.getChildren();
            if (similarItems != null) {
              for (int i = 0; i < similarItems.length; i++) {
                newDiagramMenu.addChild(similarItems[i]);
              }
            }
          }

          if (businessMenu != null) {
            similarItems = businessMenu.getChildren();
            if (similarItems != null) {
              for (int i = 0; i < similarItems.length; i++) {
                newDiagramMenu.addChild(similarItems[i]);
              }
            }
          }
        }

        if (sysmlMenu != null) {
          similarItems = sysmlMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }

        if (entArcMenu != null) {
          similarItems = entArcMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }

        if (projectManagementMenu != null) {
          similarItems = projectManagementMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }

        if (soamlMenu != null) {
          similarItems = soamlMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }

        if (cmmnMenu != null) {
          similarItems = cmmnMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }
        
        if (impAnaMenu != null) {
          similarItems = impAnaMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }

        if (othrMenu != null) {
          similarItems = othrMenu.getChildren();
          if (similarItems != null) {
            for (int i = 0; i < similarItems.length; i++) {
              newDiagramMenu.addChild(similarItems[i]);
            }
          }
        }

      }

      // If every category and the plain New Diagram entry were filtered out, New Diagram is not
      // shown at all.
      if (newDiagramMenu.getChildCount() > 0)
        fileMenu.addChild(newDiagramMenu);
    }

    // The separator is inserted only when earlier File entries exist, so this group never opens
    // the menu with a separator.
    if (!isAppEnabled && conf.isEnabled("Menu/File/Open Project")) {
      if (fileMenu.getChildCount() > 0)
        fileMenu.addChild(new SeparatorItem("FileSeparator1"));
    
      fileMenu.addChild(createItemWithIcon("Open Project...", "Open Project...", "icons/toolbar/OpenProject.png", 'O', "b1", 30));
      
      // Reopen is attached as an empty submenu with setExpanded(false) and its own help id; unlike
      // the category submenus, it is kept even with no children.
      SubMenu reopenMenu = createMenu("Reopen", "Reopen", 'R');
      reopenMenu.setExpanded(false);
      reopenMenu.setHelpId("b2");
      fileMenu.addChild(reopenMenu);
    }
    
    // Save Project requires PlatformFlags.savingEnabled. So does Save Project as below, which also
    // needs isAppEnabled to be false.
    if (PlatformFlags.savingEnabled && conf.isEnabled("Menu/File/Save Project")) {
      fileMenu.addChild(new SeparatorItem("FileSeparator2"));
      fileMenu.addChild(createItemWithIcon("Save Project", "Save Project", "icons/toolbar/SaveProject.png", 'S', "b3", 31));
    }
    if (!isAppEnabled && PlatformFlags.savingEnabled && conf.isEnabled("Menu/File/Save Project as"))
      fileMenu.addChild(createItemWithIcon("Save Project as...", "Save Project as...", "icons/toolbar/SaveAs.png", 'A', "b4", 32));

    // Close Project is likewise hidden whenever isAppEnabled is true.
    if (!isAppEnabled && conf.isEnabled("Menu/File/Close Project")) {
      fileMenu.addChild(new SeparatorItem("FileSeparator5"));
      fileMenu.addChild(createItemWithIcon("Close Project", "Close Project", "icons/toolbar/CloseProject.png", 'C', "b7", 35));
    }
    
    // The outer test ORs both checker keys, so the separator appears only when at least one
    // checker entry follows; each entry then tests its own key.
    if (FeatureFlags.qualityCheckerEnabled && (conf.isEnabled("Menu/File/Model Element Quality Checker") || conf.isEnabled("Menu/File/Project-based Quality Checker")))  {
      if (fileMenu.getChildCount() > 0)
        fileMenu.addChild(new SeparatorItem("FileSeparator5"));

      // The element checker is built with mode 'b' and no icon path, unlike the project checker,
      // which uses the default mode 'a' and an icon.
      if (conf.isEnabled("Menu/File/Model Element Quality Checker"))
        fileMenu.addChild(createItemWithDefaults("Model Element Quality Checker", "Model Element Quality Checker", null, 'Q', "b52", 'b', 970));
      if (conf.isEnabled("Menu/File/Project-based Quality Checker"))
        fileMenu.addChild(createItemWithIcon("Project-based Quality Checker", "Project-based Quality Checker...", "icons/JALTATOR/toolbar/ModelQualityChecker/QualityChecker.png", 'P', "b53", 971));
    }
       
    SubMenu importMenu = null;
    SubMenu exportMenu = null;
    
    // Import lists the project import, the addAlvoTorImportItems entries (placed early or late
    // depending on edition), the format imports, and then a separated tail group; the submenu is
    // dropped when empty.
    if (conf.isEnabled("Menu/File/Import")) {
      importMenu = createMenu("Import", "Import", 'I');
      
      // From edition level 14 on, the AlvoTor items come right after the project import item
      int alvoTorBlockPlacement = 0;
      // Worked example: an editionLevel of 14 or higher sets placement 1, so the
      // addAlvoTorImportItems entries sit right after the project import. At 13, placement stays 0
      // and they are appended after the text-based sequence diagram entry instead.
      if (ProductEnvironment.editionLevel >= 14)
        alvoTorBlockPlacement = 1;
      
      // The project import entry always comes first when enabled, whichever placement is chosen.
      addProjectImportItem(conf, importMenu);
      
      if (alvoTorBlockPlacement == 1)
        addAlvoTorImportItems(conf, importMenu);
      
      // Each format import needs its own FeatureFlags switch and a key under Menu/File/Import.
      if (FeatureFlags.roseImportEnabled && conf.isEnabled("Menu/File/Import/Rose Project"))
        importMenu.addChild(createItemWithIcon("Import Rose Project", "Rose Project...", "icons/JALTATOR/toolbar/ImportRose.png", 'R', "b9", 37));
      if (FeatureFlags.quateBexEnabled && conf.isEnabled("Menu/File/Import/Enterprise Architect"))
        importMenu.addChild(createItemWithIcon("Import Enterprise Architect", "Enterprise Architect...", "icons/JALTATOR/toolbar/ImportEA.png", 'N', "b56", 1103));
      if (FeatureFlags.xmiImportEnabled && conf.isEnabled("Menu/File/Import/XMI"))
        importMenu.addChild(createItemWithIcon("Import XMI", "XMI...", "icons/JALTATOR/toolbar/ImportXMI.png", 'X', "b10", 38));
      if (FeatureFlags.xmlImportExportEnabled && conf.isEnabled("Menu/File/Import/XML"))
        importMenu.addChild(createItemWithIcon("Import XML", "XML...", "icons/JALTATOR/toolbar/ImportXML.png", 'L', "b21", 49));
      if (FeatureFlags.elementFormatImportExportEnabled && conf.isEnabled("Menu/File/Import/Default Diagram Element Formats"))
        importMenu.addChild(createItemWithIcon("Import Default Diagram Element Format", "Default Diagram Element Format...", "icons/JALTATOR/toolbar/ImportDiagramElementFormat.png", 'F', "b43", 844));
      if (FeatureFlags.dorneTroExportEnabled && conf.isEnabled("Menu/File/Import/BPMN 2.0"))
        importMenu.addChild(createItemWithIcon("Import BPMN 2.0", "BPMN 2.0...", "icons/JALTATOR/toolbar/ImportBPMN.png", 'b', "b48", 852));
      // XPDL import also needs the persisted application setting isXpdlEnabled; the export side
      // repeats the same three-part test.
      if (FeatureFlags.xpdlImportExportEnabled && conf.isEnabled("Menu/File/Import/XPDL 2.1") && OptionsRegistry.getInstance().getApplicationPersist().isXpdlEnabled())
        importMenu.addChild(createItemWithIcon("Import XPDL 2.1", "XPDL 2.1...", "icons/JALTATOR/toolbar/ImportXPDL.png", 'X', "b46", 850));

      if (FeatureFlags.erwinImportEnabled && conf.isEnabled("Menu/File/Import/ERwin Project (XML)"))
        importMenu.addChild(createItemWithIcon("Import ERwin Project (XML)", "ERwin Project (XML)...", "icons/JALTATOR/toolbar/ImportERWin.png", 'e', "b25", 53));
      if (FeatureFlags.rhapsodyImportEnabled && conf.isEnabled("Menu/File/Import/Telelogic Rhapsody Project"))
        importMenu.addChild(createItemWithIcon("Import Rational Rhapsody Project", "Rational Rhapsody Project...", "icons/JALTATOR/toolbar/ImportRhapsody.png", 'T', "b26", 54));
      if (FeatureFlags.systemArchitectImportEnabled && conf.isEnabled("Menu/File/Import/Telelogic System Architect"))
        importMenu.addChild(createItemWithIcon("Import Rational System Architect", "Rational System Architect...", "icons/JALTATOR/toolbar/ImportRhapsody.png", 'S', "b29", 56));
      if (FeatureFlags.rationalModelImportEnabled && conf.isEnabled("Menu/File/Import/Rational Model"))
        importMenu.addChild(createItemWithIcon("Import Rational Model", "Rational Model...", "icons/JALTATOR/toolbar/ImportRSA.png", 'A', "b30", 57));
      if (FeatureFlags.belriRenImportEnabled && conf.isEnabled("Menu/File/Import/Rational DNX"))
        importMenu.addChild(createItemWithIcon("Import Rational DNX", "Rational DNX...", "icons/JALTATOR/toolbar/ImportRSA.png", 'D', "b37", 64));
      
      if (FeatureFlags.powerDesignerImportEnabled && conf.isEnabled("Menu/File/Import/PowerDesigner DataArchitect"))
        importMenu.addChild(createItemWithIcon("Import PowerDesigner DataArchitect", "PowerDesigner DataArchitect...", "icons/JALTATOR/toolbar/ImportPowerDesigner.png", 'w', "b40", 800));
      if (FeatureFlags.visualUmlImportEnabled && conf.isEnabled("Menu/File/Import/Visual UML"))
        importMenu.addChild(createItemWithIcon("Import Visual UML", "Visual UML...", "icons/JALTATOR/toolbar/ImportVisualUML.png", 'u', "b41", 808));
      if (FeatureFlags.bizagiImportEnabled && conf.isEnabled("Menu/File/Import/BizAgi"))
        importMenu.addChild(createItemWithIcon("Import Bizagi", "Bizagi...", "icons/JALTATOR/toolbar/ImportBizAgi.png", 'B', "b42", 843));
      if (FeatureFlags.textSequenceDiagramImportEnabled && conf.isEnabled("Menu/File/Import/Text Based Sequence Diagram"))
        importMenu.addChild(createItemWithIcon("Import Text Based Sequence Diagram", "Text Based Sequence Diagram...", "icons/JALTATOR/toolbar/ImportTextBasedSequenceDiagram.png", 'Q', "b55", 976));
      
      if (alvoTorBlockPlacement == 0)
        addAlvoTorImportItems(conf, importMenu);
      
      // The separator uses exactly the same condition as the entry after it, plus a non-empty
      // menu, so it is added only when that entry follows existing entries.
      if (importMenu.getChildCount() > 0)
        if (FeatureFlags.excelEnabled && conf.isEnabled("Menu/File/Import/Excel"))
          importMenu.addChild(new SeparatorItem("ImportSeparator2"));
      if (FeatureFlags.excelEnabled && conf.isEnabled("Menu/File/Import/Excel"))
        importMenu.addChild(createItemWithIcon("Import Excel", "Excel...", "icons/JALTATOR/toolbar/ImportExcel.png", 'C', "b32", 59));
      
      // These two entries join the group started by the separator above and have no separator of
      // their own.
      if (FeatureFlags.visioImportEnabled && conf.isEnabled("Menu/File/Import/Visio"))
        importMenu.addChild(createItemWithIcon("Import Visio", "Visio...", "icons/JALTATOR/toolbar/ImportVisio.png", 'V', "b35", 62));
      if (FeatureFlags.netBeansImportEnabled && conf.isEnabled("Menu/File/Import/NetBeans UML Project"))
        importMenu.addChild(createItemWithIcon("Import NetBeans UML Project", "NetBeans UML Project...", "icons/JALTATOR/toolbar/ImportNetbeans.png", 'N', "b36", 63));
      
      // The referenced project entry and its separator need an Import menu that is already
      // non-empty, so that entry never appears on its own.
      if (importMenu.getChildCount() > 0)
        if (FeatureFlags.referencedProjectImportEnabled && conf.isEnabled("Menu/File/Import/Referenced Project")) {
          importMenu.addChild(new SeparatorItem("ImportSeparator3"));
          importMenu.addChild(createItemWithIcon("Import Referenced Project", "Referenced Project...", "icons/toolbar/empty.gif", 'i', "b39", 231));
        }

      // A null importMenu tells the code after the export block to skip the submenu and, if export
      // is also null, FileSeparator6.
      if (importMenu.getChildCount() == 0)
        importMenu = null;
    }

    // Export follows the same edition-level rule as Import: at 14 and above, the
    // addAlvoTorExportItem entry comes right after the project export; below that, it comes after
    // the XPDL entry.
    if (conf.isEnabled("Menu/File/Export")) {
      int alvoTorBlockPlacement = 0;
      if (ProductEnvironment.editionLevel >= 14)
        alvoTorBlockPlacement = 1;
      
      exportMenu = createMenu("Export", "Export", 'E');
      
      addProjectExportItem(conf, exportMenu);
      
      if (alvoTorBlockPlacement == 1)
        addAlvoTorExportItem(conf, exportMenu);
      
      // XMI export is gated by FeatureFlags.melvoBexEnabled, a different flag from the
      // xmiImportEnabled that gates XMI import.
      if (FeatureFlags.melvoBexEnabled && conf.isEnabled("Menu/File/Export/XMI"))
        exportMenu.addChild(createItemWithIcon("Export XMI", "XMI...", "icons/JALTATOR/toolbar/ExportXMI.png", 'X', "b12", 40));

      if (FeatureFlags.xmlImportExportEnabled && conf.isEnabled("Menu/File/Export/XML"))
        exportMenu.addChild(createItemWithIcon("Export XML", "XML...", "icons/JALTATOR/toolbar/ExportXML.png", 'L', "b22", 50));
      if (FeatureFlags.elementFormatImportExportEnabled && conf.isEnabled("Menu/File/Export/Default Diagram Element Formats"))
        exportMenu.addChild(createItemWithIcon("Export Default Diagram Element Format", "Default Diagram Element Format...", "icons/JALTATOR/toolbar/ExportDiagramElementFormat.png", 'F', "b44", 845));
      if (FeatureFlags.dorneTroExportEnabled && conf.isEnabled("Menu/File/Export/BPMN 2.0"))
        exportMenu.addChild(createItemWithIcon("Export BPMN 2.0", "BPMN 2.0...", "icons/JALTATOR/toolbar/ExportBPMN.png", 'b', "b49", 853));
      if (FeatureFlags.xpdlImportExportEnabled && conf.isEnabled("Menu/File/Export/XPDL 2.1") && OptionsRegistry.getInstance().getApplicationPersist().isXpdlEnabled())
        exportMenu.addChild(createItemWithIcon("Export XPDL 2.1", "XPDL 2.1...", "icons/JALTATOR/toolbar/ExportXPDL.png", 'X', "b47", 851));
      if (alvoTorBlockPlacement == 0)
        addAlvoTorExportItem(conf, exportMenu);
      
      // The image group and the excelEnabled group each get a separator only when the Export menu
      // already has entries and that group's feature flag is on.
      if (exportMenu.getChildCount() > 0)
        if (FeatureFlags.imageExportEnabled) {
          exportMenu.addChild(new SeparatorItem("ExportSeparator1"));
        }
      
      if (FeatureFlags.imageExportEnabled) {
        if (conf.isEnabled("Menu/File/Export/Active Diagram as Image"))
          exportMenu.addChild(createItemWithIcon("Export Active Diagram as Image", "Active Diagram as Image...", "icons/JALTATOR/toolbar/ExportActiveDiagramAsImage.png", 'A', "b13", 41));
        if (conf.isEnabled("Menu/File/Export/Diagrams as Image"))
          exportMenu.addChild(createItemWithIcon("Export Diagram as Image", "Diagrams as Image...", "icons/JALTATOR/toolbar/ExportDiagramAsImage.png", 'D', "b14", 42));
        if (conf.isEnabled("Menu/File/Export/Selection as Image"))
          exportMenu.addChild(createItemWithIcon("Export Selection as Image", "Selection as Image...", "icons/JALTATOR/toolbar/ExportSelectionAsImage.png", 'S', "b15", 43));
      }
      
      if (exportMenu.getChildCount() > 0)
        if (FeatureFlags.excelEnabled) {
          exportMenu.addChild(new SeparatorItem("ExportSeparator2"));
        }
      if (FeatureFlags.excelEnabled) {
        if (conf.isEnabled("Menu/File/Export/Active Diagram to Excel"))
          exportMenu.addChild(createItemWithIcon("Export Diagram ERD to Excel", "Active Diagram to Excel...", "icons/JALTATOR/toolbar/ExportActiveToExcel.png", 'V', "b33", 60));
        
        if (conf.isEnabled("Menu/File/Export/Excel"))
          exportMenu.addChild(createItemWithIcon("Export Excel", "Excel...", "icons/JALTATOR/toolbar/ExportExcel.png", 'C', "b34", 61));
      }
      
      // Dropped when empty, so the File menu does not show an empty Export submenu.
      if (exportMenu.getChildCount() == 0)
        exportMenu = null;
    }

    // A single separator precedes the Import and Export submenus when at least one of them
    // survived.
    if ((importMenu != null) || (exportMenu != null))
      fileMenu.addChild(new SeparatorItem("FileSeparator6"));

    if (importMenu != null)
      fileMenu.addChild(importMenu);

    if (exportMenu != null)
      fileMenu.addChild(exportMenu);
    
    if (PlatformFlags.referencedProjectEnabled && conf.isEnabled("Menu/File/Manage Referenced Project"))  {
      fileMenu.addChild(new SeparatorItem("FileSeparator7"));
      fileMenu.addChild(createItemWithIcon("Manage Referenced Project", "Manage Referenced Project...", "icons/toolbar/empty.gif", 'f', "b57", 1104));
    }
    
    // Printing needs the print flag and an edition level above 1. The three keys are read once, so
    // the separator test and the entry tests agree.
    if (FeatureFlags.printEnabled && ProductEnvironment.editionLevel > 1)  {
      boolean isPrintEnabled = conf.isEnabled("Menu/File/Print");
      boolean isPrintActiveEnabled = conf.isEnabled("Menu/File/Print Active Diagram");
      boolean isQuickPrintEnabled = conf.isEnabled("Menu/File/Quick Print");
      if (isPrintEnabled || isPrintActiveEnabled || isQuickPrintEnabled)
        fileMenu.addChild(new SeparatorItem("FileSeparator8"));
      if (isPrintEnabled)
        fileMenu.addChild(createItemWithIcon("Print", "Print...", "icons/toolbar/Print.png", 'P', "b17", 45));
      if (isPrintActiveEnabled)
        fileMenu.addChild(createItemWithIcon("Print Active Diagram", "Print Active Diagram...", "icons/toolbar/PrintActiveDiagram.png", 'G', "b31", 58));
      if (isQuickPrintEnabled)
        fileMenu.addChild(createItemWithIcon("Quick Print", "Quick Print...", "icons/toolbar/QuickPrint.png", 'Q', "b18", 46));
    }
    
    // Added unconditionally, so it separates whatever precedes it from Project Properties and the
    // workspace and exit entries.
    fileMenu.addChild(new SeparatorItem("FileSeparator9"));
    
    if (conf.isEnabled("Menu/File/Project Properties"))
      fileMenu.addChild(createItemWithIcon("Project Properties", "Project Properties...", "icons/toolbar/Property.png", 'J', "b19", 47));
    
    // Switch Workspace and Exit exist only when isAppEnabled is false, and each brings its own
    // leading separator.
    if (!isAppEnabled) {
      if (FeatureFlags.switchWorkspaceEnabled && conf.isEnabled("Menu/File/Switch Workspace")) {
        fileMenu.addChild(new SeparatorItem("FileSeparator10"));
        fileMenu.addChild(createItemWithIcon("Switch Workspace", "Switch Workspace...", "icons/toolbar/empty.gif", 'W', "b16", 44));
      }

      if (conf.isEnabled("Menu/File/Exit")) {
        fileMenu.addChild(new SeparatorItem("FileSeparator11"));
        fileMenu.addChild(createItemWithIcon("Exit", "Exit", "icons/toolbar/empty.gif", 'x', "b20", 48));
      }
    }
    
    // Returning null lets buildMenu skip the File menu entirely.
    if (fileMenu.getChildCount() == 0)
      fileMenu = null;

    return fileMenu;
  }

  /**
   * Adds the Documentation Cabinet entry to the Others category when its platform flag and key are
   * on; buildFileMenu calls it after all other Others entries.
   */
  private void addDocumentationCabinet(ConfigManager conf, SubMenu othrMenu)
  {
    if (PlatformFlags.documentationCabinetEnabled && conf.isEnabled("Menu/File/New Diagram/Others/Documentation Cabinet"))
      othrMenu.addChild(createItemWithIcon("New Documentation Cabinet", IconProvider.getInstance().format("DocumentationCabinet"), "icons/JALTATOR/diagram/documentationcabinet/NewDocumentationCabinetPaper.png", 'd', "a67", 1482));
  }

  /**
   * Adds the Implementation Plan entry, second in Project Management after Maturity Analysis; its
   * tooltip comes from the "ArchitectureRoadmap" IconProvider key.
   */
  private static void addImplementationPlanItem(ConfigManager conf, SubMenu projectManagementMenu)
  {
    if (PlatformFlags.implementationPlanEnabled && conf.isEnabled("Menu/File/New Diagram/Project Management/Implementation Plan Diagram"))
      projectManagementMenu.addChild(createItemWithIcon("New Implementation Plan Diagram", IconProvider.getInstance().format("ArchitectureRoadmap"), "icons/JALTATOR/diagram/architectureroadmap/NewArchitectureRoadmapPaper.png", 'r', "a63", 1474));
  }

  /**
   * Adds Migration Roadmap to Enterprise Architecture, after any decision model entry.
   */
  private static void addMigrationRoadmapItem(ConfigManager conf, SubMenu entArcMenu)
  {
    if (PlatformFlags.migrationRoadmapEnabled && conf.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Migration Roadmap"))
      entArcMenu.addChild(createItemWithIcon("New Migration Roadmap", IconProvider.getInstance().format("MigrationRoadmap"), "icons/JALTATOR/diagram/migrationroadmap/NewMigrationRoadmapPaper.png", 'm', "a64", 1470));
  }

  /**
   * Adds the Enhanced PERT Chart entry, third in Project Management order.
   */
  private static void addEnhancedPertItem(ConfigManager conf, SubMenu projectManagementMenu)
  {
    if (PlatformFlags.pertChartEnabled && conf.isEnabled("Menu/File/New Diagram/Project Management/Enhanced PERT Chart"))
      projectManagementMenu.addChild(createItemWithIcon("New Enhanced PERT Chart", IconProvider.getInstance().format("PERTChart"), "icons/JALTATOR/diagram/pertchart/NewPERTChartPaper.png", 'p', "a65", 1476));
  }

  /**
   * Adds the Break Down Structure entry, fourth in Project Management order, under its own flag
   * and key.
   */
  private static void addBreakdownStructureItem(ConfigManager conf, SubMenu projectManagementMenu)
  {
    if (PlatformFlags.breakdownStructureEnabled && conf.isEnabled("Menu/File/New Diagram/Project Management/Break Down Structure Diagram"))
      projectManagementMenu.addChild(createItemWithIcon("New Break Down Structure Diagram", IconProvider.getInstance().format("BreakdownStructure"), "icons/JALTATOR/diagram/breakdownstructure/NewBreakdownStructurePaper.png", 'p', "a69", 1494));
  }

  /**
   * Adds Data Table as the last entry of Enterprise Architecture.
   */
  private static void addDataTableItem(ConfigManager conf, SubMenu entArcMenu)
  {
    if (PlatformFlags.dataTableEnabled && conf.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Data Table"))
      entArcMenu.addChild(createItemWithIcon("New Data Table", IconProvider.getInstance().format("DataTableDiagram"), "icons/JALTATOR/diagram/datatablediagram/NewDataTableDiagramPaper.png", 'd', "a71", 1510));
  }

  /**
   * Builds the project import entry, whose label is productName followed by " Project..."; a
   * product name X gives "X Project...". The icon path chosen in the constructor goes in as the
   * subtitle.
   */
  private void addProjectImportItem(ConfigManager conf, SubMenu importMenu)
  {
    if (FeatureFlags.projectImportEnabled && conf.isEnabled("Menu/File/Import/Project")) {
      MenuItem importProjectItem = createItemWithIcon("Import Project", productName + " Project...", importIconPath, 'P', "b8", 36);
      // On enterprise editions, the path-based subtitle is cleared and a generated icon named by
      // ProjectNameProvider.getImportName is set instead.
      if (ProductEdition.isEnterprise()) {
        importProjectItem.setSubtitle(null);
        importProjectItem.setIcon(IconFactory.createIcon(ProjectNameProvider.getImportName()));
      }
      importMenu.addChild(importProjectItem);
    }
  }

  /**
   * Mirror of addProjectImportItem for the export side, using exportIconPath and
   * ProjectNameProvider.getExportName.
   */
  private void addProjectExportItem(ConfigManager conf, SubMenu exportMenu)
  {
    if (FeatureFlags.projectExportEnabled && conf.isEnabled("Menu/File/Export/Project")) {
      MenuItem exportProjectItem = createItemWithIcon("Export Project", productName + " Project...", exportIconPath, 'P', "b11", 39);
      if (ProductEdition.isEnterprise()) {
        exportProjectItem.setSubtitle(null);
        exportProjectItem.setIcon(IconFactory.createIcon(ProjectNameProvider.getExportName()));
      }
      exportMenu.addChild(exportProjectItem);
    }
  }

  /**
   * The AlvoTor model item takes its icon from a new importer instance rather than from a path,
   * so the path argument is null.
   */
  private void addAlvoTorImportItems(ConfigManager conf, SubMenu importMenu)
  {
    // The model import entry needs both its feature flag and its key; the second entry below is
    // independent of it, so either can appear alone.
    if (FeatureFlags.alvoTorModelImportEnabled && conf.isEnabled("Menu/File/Import/AlvoTor Model")) {
      // The cast only fixes the argument type of the null icon path.
      MenuItem importAlvoTorItem = createItemWithIcon("Import AlvoTor Model", "AlvoTor Model...", (String)null, 'm', "b59", 1396);
      importAlvoTorItem.setIcon(IconFactory.createMenuIcon(new AlvoTorModelImporter()));
      importMenu.addChild(importAlvoTorItem);
    }
    
    // Gated by FeatureFlags.calvaRoEnabled and its own key, and uses an ordinary icon path.
    if (FeatureFlags.calvaRoEnabled && conf.isEnabled("Menu/File/Import/Archi"))
      importMenu.addChild(createItemWithIcon("Import Archi", "Archi...", "icons/JALTATOR/toolbar/ImportArchi.png", 'h', "b58", 1350));
  }

  /**
   * The exporter instance is passed where a ResizableIcon is expected, so it supplies the icon
   * that createNamedIconItemWithMnemonic wraps with IconFactory.createIcon.
   */
  private void addAlvoTorExportItem(ConfigManager conf, SubMenu exportMenu)
  {
    if (FeatureFlags.alvoTorModelExportEnabled && conf.isEnabled("Menu/File/Export/AlvoTor Model"))
      exportMenu.addChild(createNamedIconItem("Export AlvoTor Model", "AlvoTor Model...", new AlvoTorModelExporter(), 'm', "b60", 1401));
  }

  /**
   * Builds the Edit menu in groups separated by SeparatorItems: undo/redo, cut/copy,
   * duplicate/shape change, paste/delete, repeat create, selection, format, find/jump, open link,
   * bookmarks, grouping and alignment. Groups that change the diagram sit inside
   * PlatformFlags.editingEnabled blocks. Find, jump, open link and bookmarks do not, so they
   * remain even when editing is off.
   */
  private SubMenu buildEditMenu()
  {
    SubMenu editMenu = createMenu("Edit", "Edit", 'E');
    ConfigManager conf = ConfigManager.getInstance();

    // Declared at method scope but assigned only inside the editing blocks.
    MenuItem pasteViewItem = null;
    MenuItem pasteModelItem = null;
    MenuItem deleteItem = null;
    MenuItem deleteViewItem = null;
    SubMenu alignMenu = null;
    SubMenu distributeMenu = null;

    // Undo and Redo come first, so when either is present the next group's separator has something
    // to follow.
    if (PlatformFlags.editingEnabled) {
      if (conf.isEnabled("Menu/Edit/Undo"))
        editMenu.addChild(createItemWithIcon("Undo", "Undo", "icons/toolbar/Undo.png", 'U', "c1", 65));
      if (conf.isEnabled("Menu/Edit/Redo"))
        editMenu.addChild(createItemWithIcon("Redo", "Redo", "icons/toolbar/Redo.png", 'R', "c2", 66));

      // Cut is built before the Copy submenu so that the single group separator can be decided
      // from both.
      MenuItem cutItem = null;
      if (conf.isEnabled("Menu/Edit/Cut"))
        cutItem = createItemWithIcon("Cut", "Cut", "icons/toolbar/Cut.png", 'T', "c3", 67);

      SubMenu copyMenu = null;
      if (conf.isEnabled("Menu/Edit/Copy")) {
        copyMenu = createMenu("Copy", "Copy", 'C');
        // Default Copy gets its own separator, so the remaining copy variants form a second group
        // inside the submenu.
        if (conf.isEnabled("Menu/Edit/Copy/Default Copy")) {
          copyMenu.addChild(createItemWithIcon(DEFAULT_COPY_ITEM, DEFAULT_COPY_ITEM, "icons/toolbar/Copy.png", 'D', "c33", 97));
          copyMenu.addChild(new SeparatorItem("CopySeparator1"));
        }
        // The name uses ProductEnvironment.shortName while the tooltip uses getProductDisplayName,
        // so the two texts can differ.
        if (conf.isEnabled("Menu/Edit/Copy/Within Application"))
          copyMenu.addChild(createItemWithIcon("Within " + ProductEnvironment.shortName, "Within " + ProductEnvironment.getProductDisplayName(), "icons/toolbar/Copy.png", 'W', "c4", 68));
        // The image entries share one key. The PDF entry compares the java.version string
        // lexicographically against "1.7". For example, "1.6.0_45" sorts below "1.7" and shows the
        // entry, while "1.8.0" and "11.0.2" do not sort below it and hide it.
        if (conf.isEnabled("Menu/Edit/Copy/To Clipboard as Image (JPG)")) {
          copyMenu.addChild(createItemWithIcon("To Clipboard as Image (JPG)", "To Clipboard as Image (JPG)", "icons/toolbar/CopyAsImage.png", 'I', "c6", 70));

          // EMF copying is restricted to Windows but still depends on the image key above.
          if (PlatformInfo.isWindows())
            copyMenu.addChild(createItemWithIcon("To Clipboard as Image (EMF)", "To Clipboard as Image (EMF)", "icons/toolbar/CopyAsImage.png", 'M', "c7", 71));

          // PDF copying is only offered on Mac with Java versions before 1.7
          if (PlatformInfo.isMac() && System.getProperty("java.version").compareTo("1.7") < 0)
            copyMenu.addChild(createItemWithIcon("To Clipboard as Vector Image (PDF)", "To Clipboard as Image (PDF)", "icons/toolbar/CopyAsPDF.png", 'P', "c50", 113));
        }
        // The two XML copy variants have separate keys and appear in Simple-then-Traditional
        // order.
        if (conf.isEnabled("Menu/Edit/Copy/To Clipboard as XML (Simple)"))
          copyMenu.addChild(createItemWithIcon("To Clipboard as XML (Simple)", "To Clipboard as XML (Simple)", "icons/toolbar/CopyAsXML.png", 'L', "c59", 902));
        if (conf.isEnabled("Menu/Edit/Copy/To Clipboard as XML (Traditional)"))
          copyMenu.addChild(createItemWithIcon("To Clipboard as XML (Traditional)", "To Clipboard as XML (Traditional)", "icons/toolbar/CopyAsXML.png", 'X', "c49", 112));
        // The OLE entry has no config key of its own; it depends only on Windows and the diagram
        // option isOleCopyEnabled.
        if (PlatformInfo.isWindows() && OptionsRegistry.getInstance().getDiagramOptions().isOleCopyEnabled())
          copyMenu.addChild(createItemWithIcon("To Clipboard as OLE", "To Clipboard as OLE", "icons/toolbar/CopyToSystem.png", 'O', "c5", 69));
        // An empty Copy submenu is discarded, so the separator test below treats it as absent.
        if (copyMenu.getChildCount() == 0)
          copyMenu = null;
      }
      
      // One separator covers both Cut and Copy and is emitted only when at least one of them
      // exists.
      if ((cutItem != null) || (copyMenu != null))
        editMenu.addChild(new SeparatorItem("EditSeparator1"));
      
      if (cutItem != null)
        editMenu.addChild(cutItem);
      if (copyMenu != null)
        editMenu.addChild(copyMenu);

      // Same build-then-attach pattern: entries are created into locals first, so the separator
      // can be decided before any entry is added.
      MenuItem duplicateItem = null;
      MenuItem toFromShapeItem = null;
      if (conf.isEnabled("Menu/Edit/Duplicate"))
        duplicateItem = createItemWithIcon("Duplicate", "Duplicate", "icons/toolbar/empty.gif", 'E', "c39", 103);
      if (conf.isEnabled("Menu/Edit/Change From/To Shape"))
        toFromShapeItem = createItemWithIcon("Change From/To Shape", "Change From/To Shape...", "icons/toolbar/empty.gif", 'H', "c42", 106);
      
      if ((duplicateItem != null) || (toFromShapeItem != null))
        editMenu.addChild(new SeparatorItem("EditSeparator2"));

      if (duplicateItem != null)
        editMenu.addChild(duplicateItem);
      if (toFromShapeItem != null)
        editMenu.addChild(toFromShapeItem);
      
      // The Paste View entry is named with PASTE_ITEM rather than its visible text.
      if (conf.isEnabled("Menu/Edit/Paste View"))
        pasteViewItem = createItemWithIcon(PASTE_ITEM, "Paste View", "icons/toolbar/Paste.png", 'P', "c8", 72);
      if (conf.isEnabled("Menu/Edit/Paste Model Element"))
        pasteModelItem = createItemWithIcon("Paste Model Element", "Paste Model Element", "icons/toolbar/Paste.png", 'M', "c9", 73);
      if (conf.isEnabled("Menu/Edit/Delete"))
        deleteItem = createItemWithIcon("Delete", "Delete", "icons/toolbar/Delete.png", 'D', "c10", 74);
      if (conf.isEnabled("Menu/Edit/Delete View Only"))
        deleteViewItem = createItemWithIcon("Delete View Only", "Delete View Only", "icons/toolbar/Delete.png", 'V', "c34", 98);

      if ((pasteViewItem != null) || (pasteModelItem != null) || (deleteItem != null) || (deleteViewItem != null))
        editMenu.addChild(new SeparatorItem("EditSeparator3"));
      if (pasteViewItem != null)
        editMenu.addChild(pasteViewItem);
      if (pasteModelItem != null)
        editMenu.addChild(pasteModelItem);
      if (deleteItem != null)
        editMenu.addChild(deleteItem);
      if (deleteViewItem != null)
        editMenu.addChild(deleteViewItem);

      // The tooltip is translated through LanguageManager, unlike the literal tooltips elsewhere,
      // and the entry is marked not selectable.
      if (conf.isEnabled("Menu/Edit/Repeat Create Shape")) {
        editMenu.addChild(new SeparatorItem("EditSeparator4"));

        MenuItem repeatCreateShapeItem = createItemWithIcon("Repeat Create Shape", LanguageManager.getInstance().translate("Repeat Create Shape"), "icons/toolbar/empty.gif", 't', "c41", 105);
        repeatCreateShapeItem.setSelectable(false);
        editMenu.addChild(repeatCreateShapeItem);
      }

      // Select All and Select All of Same Type are both controlled by the Menu/Edit/Select All
      // key.
      MenuItem selectAllItem = null;
      MenuItem selectSameTypeItem = null;
      MenuItem selectInverseItem = null;
      MenuItem deselectItem = null;
      if (conf.isEnabled("Menu/Edit/Select All"))
        selectAllItem = createItemWithIcon("Select All", "Select All", "icons/toolbar/empty.gif", 'A', "c11", 75);
      if (conf.isEnabled("Menu/Edit/Select All"))
        selectSameTypeItem = createItemWithIcon("Select All of Same Type", "Select All of Same Type", "icons/toolbar/empty.gif", 'Y', "c12", 76);
      if (conf.isEnabled("Menu/Edit/Select Inverse"))
        selectInverseItem = createItemWithIcon("Select Inverse", "Select Inverse", "icons/toolbar/empty.gif", 'v', "c48", 111);
      if (conf.isEnabled("Menu/Edit/Deselect"))
        deselectItem = createItemWithIcon("Deselect", "Deselect", "icons/toolbar/empty.gif", 's', "c13", 77);

      if ((selectAllItem != null) || (selectSameTypeItem != null) || (selectInverseItem != null) || (deselectItem != null))
        editMenu.addChild(new SeparatorItem("EditSeparator5"));

      if (selectAllItem != null)
        editMenu.addChild(selectAllItem);
      if (selectSameTypeItem != null)
        editMenu.addChild(selectSameTypeItem);
      if (selectInverseItem != null)
        editMenu.addChild(selectInverseItem);
      if (deselectItem != null)
        editMenu.addChild(deselectItem);

      // Format Copier uses mode 'b' through createItemWithDefaults, while Format uses the default
      // mode 'a'.
      MenuItem formatItem = null;
      MenuItem formatCopierItem = null;
      if (PlatformFlags.editingEnabled && conf.isEnabled("Menu/Edit/Format"))
        formatItem = createItemWithIcon("Format", "Format...", "icons/toolbar/Format.png", 't', "c57", 823);
      
      if (PlatformFlags.editingEnabled && conf.isEnabled("Menu/Edit/Format Copier"))
        formatCopierItem = createItemWithDefaults("Format Copier", "Format Copier", "icons/JALTATOR/toolbar/FormatCopier.png", 'p', "h7", 'b', 824);
  
      if ((formatItem != null) || (formatCopierItem != null))
        editMenu.addChild(new SeparatorItem("EditSeparator6"));

      if (formatItem != null)
        editMenu.addChild(formatItem);
      
      if (formatCopierItem != null)
        editMenu.addChild(formatCopierItem);
    }

    // From here on the groups are outside the editing block, so the find and jump entries are
    // offered even when editing is disabled.
    MenuItem findItem = null;
    SubMenu jumpToMenu = null;
    MenuItem jumpToElementInDiagramItem = null;
    MenuItem jumpToElementItem = null;
    MenuItem jumpToDiagramItem = null;
    if (conf.isEnabled("Menu/Edit/Find"))
      findItem = createItemWithIcon("Find", "Find...", "icons/toolbar/Find.png", 'F', "c14", 78);
    // The Jump submenu is created only when at least one of its three entries passed, so it is
    // never attached empty.
    if (conf.isEnabled("Menu/Edit/Jump")) {
      if (conf.isEnabled("Menu/Edit/Jump/Jump to Element in Active Diagram"))
        jumpToElementInDiagramItem = createItemWithIcon("Jump to Element in Active Diagram", "Jump to Element in Active Diagram...", "icons/toolbar/empty.gif", 'J', "c35", 99);
      if (conf.isEnabled("Menu/Edit/Jump/Jump to Element"))
        jumpToElementItem = createItemWithIcon("Jump to Element", "Jump to Element...", "icons/toolbar/empty.gif", 'm', "c36", 100);
      if (conf.isEnabled("Menu/Edit/Jump/Jump to Diagram"))
        jumpToDiagramItem = createItemWithIcon("Jump to Diagram", "Jump to Diagram...", "icons/toolbar/empty.gif", 'i', "c43", 107);
      
      if ((jumpToElementInDiagramItem != null) || (jumpToElementItem != null) || (jumpToDiagramItem != null) ) {
        jumpToMenu = createMenu("Jump", "Jump", 'J');
        if (jumpToElementInDiagramItem != null)
          jumpToMenu.addChild(jumpToElementInDiagramItem);
        if (jumpToElementItem != null)
          jumpToMenu.addChild(jumpToElementItem);
        if (jumpToDiagramItem != null)
          jumpToMenu.addChild(jumpToDiagramItem);
      }
    }
    if ((findItem != null) || (jumpToMenu != null))
      editMenu.addChild(new SeparatorItem("EditSeparator7"));
    if (findItem != null)
      editMenu.addChild(findItem);
    if (jumpToMenu != null)
      editMenu.addChild(jumpToMenu);

    // Open Link brings its own separator, which is added only together with the entry.
    MenuItem openLinkItem = null;
    if (conf.isEnabled("Menu/Edit/Open Link"))
      openLinkItem = createItemWithIcon("Open Link", "Open Link...", "icons/toolbar/empty.gif", 'L', "c58", 817);
    if (openLinkItem != null) {
      editMenu.addChild(new SeparatorItem("EditSeparator8"));
      editMenu.addChild(openLinkItem);
    }
    // Bookmark support needs either the list flag or the editing flag. Add and Organize need the
    // editing flag, and the Bookmarks submenu needs the list flag.
    if (FeatureFlags.bookmarkListEnabled || FeatureFlags.bookmarkEditingEnabled) {
      if (conf.isEnabled("Menu/Edit/Bookmark"))  {
        SubMenu bookmarkMenu = null;
  
        MenuItem addBookmarkItem = null;
        // Add Bookmark needs the editing flag even though the outer test also passes on the list
        // flag alone.
        if (FeatureFlags.bookmarkEditingEnabled && conf.isEnabled("Menu/Edit/Bookmark/Add Bookmark"))  
          addBookmarkItem = createItemWithIcon("Add Bookmark", "Add Bookmark...", "icons/JALTATOR/toolbar/AddBookmark.png", 'k', "c44", 108);
        
        // Bookmarks is attached with no children, collapsed through setExpanded(false), and given
        // its own help id.
        SubMenu manageBookmarkMenu = null;
        if (FeatureFlags.bookmarkListEnabled && conf.isEnabled("Menu/Edit/Bookmark/Bookmarks")) {  
          manageBookmarkMenu = createMenu("Bookmarks", "Bookmarks", 'o');
          manageBookmarkMenu.setHelpId("c45");
          manageBookmarkMenu.setExpanded(false);
        }
        MenuItem organizeBookmarkItem = null;
        if (FeatureFlags.bookmarkEditingEnabled && conf.isEnabled("Menu/Edit/Bookmark/Organize Bookmarks"))  
          organizeBookmarkItem = createItemWithIcon("Organize Bookmarks", "Organize Bookmarks...", "icons/JALTATOR/toolbar/ManageBookmark.png", 'z', "c46", 109);
        
        // bookmarkMenu is created only here, when at least one entry exists; the adds below rely
        // on that, since each runs only for a non-null entry.
        if ((addBookmarkItem != null) || (manageBookmarkMenu != null) || (organizeBookmarkItem != null)) { 
          editMenu.addChild(new SeparatorItem("EditSeparator9"));
          bookmarkMenu = createMenu("Bookmark", "Bookmark", 'o');
        }
        if (addBookmarkItem != null)
          bookmarkMenu.addChild(addBookmarkItem);
        if (manageBookmarkMenu != null)
          bookmarkMenu.addChild(manageBookmarkMenu);
        if (organizeBookmarkItem != null)
          bookmarkMenu.addChild(organizeBookmarkItem);
        
        if (bookmarkMenu != null)
          editMenu.addChild(bookmarkMenu);
      }
    }
    
    // Second editing-only block: the grouping entries and the Align and Distribute submenus.
    if (PlatformFlags.editingEnabled) {
      MenuItem groupItem = null;
      MenuItem ungroupItem = null;
      MenuItem ungroupAllItem = null;

      if (conf.isEnabled("Menu/Edit/Group"))
        groupItem = createItemWithIcon("Group", "Group", "icons/JALTATOR/toolbar/Group.png", 'G', "c37", 101);
      if (conf.isEnabled("Menu/Edit/Ungroup"))
        ungroupItem = createItemWithIcon("Ungroup", "Ungroup", "icons/JALTATOR/toolbar/Ungroup.png", 'N', "c38", 102);
      if (conf.isEnabled("Menu/Edit/Ungroup All"))
        ungroupAllItem = createItemWithIcon("Ungroup All", "Ungroup All", "icons/toolbar/empty.gif", 'A', "c47", 110);
      if ((groupItem != null) || (ungroupItem != null) || (ungroupAllItem != null))
        editMenu.addChild(new SeparatorItem("EditSeparator10"));

      if (groupItem != null)
        editMenu.addChild(groupItem);
      if (ungroupItem != null)
        editMenu.addChild(ungroupItem);
      
      if (ungroupAllItem != null)
        editMenu.addChild(ungroupAllItem);

      // Align Shapes has a fixed list with no per-entry keys; several entries pass '\0' as their
      // type character.
      if (conf.isEnabled("Menu/Edit/Align Shapes")) {
        alignMenu = createMenu("Align Shapes", "Align Shapes", 'L');
        alignMenu.addChild(createItemWithIcon("Align Top", "Top", "icons/JALTATOR/toolbar/AlignTop.png", 'T', "c15", 79));
        alignMenu.addChild(createItemWithIcon("Align Bottom", "Bottom", "icons/JALTATOR/toolbar/AlignBottom.png", 'B', "c16", 80));
        alignMenu.addChild(createItemWithIcon("Align Left", "Left", "icons/JALTATOR/toolbar/AlignLeft.png", 'L', "c17", 81));
        alignMenu.addChild(createItemWithIcon("Align Right", "Right", "icons/JALTATOR/toolbar/AlignRight.png", 'R', "c18", 82));
        alignMenu.addChild(new SeparatorItem("AlignSeparator1"));
        alignMenu.addChild(createItemWithIcon("Align Horizontal Center", "Horizontal Center", "icons/JALTATOR/toolbar/AlignJustifyHorizontal.png", 'H', "c19", 83));
        alignMenu.addChild(createItemWithIcon("Align Vertical Center", "Vertical Center", "icons/JALTATOR/toolbar/AlignJustifyVertical.png", 'V', "c20", 84));
        alignMenu.addChild(new SeparatorItem("AlignSeparator2"));
        alignMenu.addChild(createItemWithIcon("Same Width (Follow Smallest)", "Same Width (Follow Smallest)", "icons/JALTATOR/toolbar/SameSmallestWidth.png",'\0', "c51", 802));
        alignMenu.addChild(createItemWithIcon("Same Width", "Same Width", "icons/JALTATOR/toolbar/SameWidth.png", 'W', "c21", 85));
        alignMenu.addChild(createItemWithIcon("Same Width (Follow Largest)", "Same Width (Follow Largest)", "icons/JALTATOR/toolbar/SameLargestWidth.png",'\0', "c52", 803));
        alignMenu.addChild(createItemWithIcon("Same Height (Follow Smallest)", "Same Height (Follow Smallest)", "icons/JALTATOR/toolbar/SameSmallestHeight.png",'\0', "c53", 804));
        alignMenu.addChild(createItemWithIcon("Same Height", "Same Height", "icons/JALTATOR/toolbar/SameHeight.png", 'E', "c22", 86));
        alignMenu.addChild(createItemWithIcon("Same Height (Follow Largest)", "Same Height (Follow Largest)", "icons/JALTATOR/toolbar/SameLargestHeight.png",'\0', "c54", 805));
        alignMenu.addChild(createItemWithIcon("Same Width and Height (Follow Smallest)", "Same Width and Height (Follow Smallest)", "icons/toolbar/empty.gif",'\0', "c55", 806));
        alignMenu.addChild(createItemWithIcon("Same Width and Height", "Same Width and Height", "icons/JALTATOR/toolbar/SameWidthSameHeight.png", 'S', "c40", 104));
        alignMenu.addChild(createItemWithIcon("Same Width and Height (Follow Largest)", "Same Width and Height (Follow Largest)", "icons/toolbar/empty.gif",'\0', "c56", 807));
        alignMenu.addChild(new SeparatorItem("AlignSeparator3"));
        alignMenu.addChild(createItemWithIcon("Align Shapes", "Align Shapes...", "icons/JALTATOR/toolbar/AlignmentDialog.png", 'A', "c23", 87));
      }
      
      // Distribute Shapes is likewise a fixed list under one key.
      if (conf.isEnabled("Menu/Edit/Distribute Shapes")) {
        distributeMenu = createMenu("Distribute Shapes", "Distribute Shapes", 'I');
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes Horizontally", "Horizontally", "icons/JALTATOR/toolbar/DistributeHorUniformSpace.png", 'H', "c24", 88));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes Vertically", "Vertically", "icons/JALTATOR/toolbar/DistributeVerUniformSpace.png", 'V', "c25", 89));
        distributeMenu.addChild(new SeparatorItem("DistributeSeparator1"));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes by Left Edges", "By Left Edges", "icons/JALTATOR/toolbar/DistributeUniformLeftEdges.png", 'L', "c26", 90));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes by Horizontal Centers", "By Horizontal Centers", "icons/JALTATOR/toolbar/DistributeUniformHorCenter.png", 'H', "c27", 91));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes by Right Edges", "By Right Edges", "icons/JALTATOR/toolbar/DistributeUniformRightEdges.png", 'R', "c28", 92));
        distributeMenu.addChild(new SeparatorItem("DistributeSeparator2"));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes by Top Edges", "By Top Edges", "icons/JALTATOR/toolbar/DistributeUniformTopEdges.png", 'T', "c29", 93));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes by Vertical Centers", "By Vertical Centers", "icons/JALTATOR/toolbar/DistributeUniformVerCenter.png", 'V', "c30", 94));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes by Bottom Edges", "By Bottom Edges", "icons/JALTATOR/toolbar/DistributeUniformBottomEdges.png", 'B', "c31", 95));
        distributeMenu.addChild(new SeparatorItem("DistributeSeparator3"));
        distributeMenu.addChild(createItemWithIcon("Distribute Shapes", "Distribute Shapes...", "icons/JALTATOR/toolbar/DistributeShapeDialog.png", 'D', "c32", 96));
      }
      
      // One separator covers both submenus.
      if ((alignMenu != null) || (distributeMenu != null))
        editMenu.addChild(new SeparatorItem("EditSeparator11"));
      if (alignMenu != null)
        editMenu.addChild(alignMenu);
      if (distributeMenu != null)
        editMenu.addChild(distributeMenu);
    }
    
    // Becomes null when editing is disabled and none of the find, jump, link or bookmark entries
    // passed, so buildMenu omits Edit.
    if (editMenu.getChildCount() == 0)
      editMenu = null;

    return editMenu;
  }

  /**
   * Builds the View menu: a Panes submenu derived from the PaneManager, editing-only grid, layer
   * and resource groups, perspective management, full screen, zoom, nicknames, style, spell check
   * and connector highlighting.
   */
  private SubMenu buildViewMenu(PaneManager paneManager)
  {
    SubMenu viewMenu = createMenu("View", "View", 'V');
    ConfigManager config = ConfigManager.getInstance();
    
    // Panes are taken from paneManager.getPanes in their given order; a null array means no Panes
    // submenu at all.
    if (config.isEnabled("Menu/View/Panes")) {
      Pane[] panes = paneManager.getPanes();
      if (panes != null) {
        SubMenu panesMenu = createMenu("Panes", "Panes", 'P');
        // Each pane id maps to a fixed command id only when its Pane/... key, and for some panes a
        // feature flag, is on; unmatched or disabled panes keep -1 and are skipped.
        for (int i = 0; i < panes.length; i++) {
          int commandId = -1;
          // The chain stops at the first matching id. Because each literal is the receiver of
          // equals, a pane whose getId returns null simply matches nothing.
          if (("EvneRenView".equals(panes[i].getId())) && config.isEnabled("Pane/Diagram Navigator"))
            commandId = 131;
          else if (("ModelTreeView".equals(panes[i].getId())) && config.isEnabled("Pane/Model Explorer"))
            commandId = 132;
          else if (("ClassRepository".equals(panes[i].getId())) && FeatureFlags.classRepositoryEnabled && config.isEnabled("Pane/Class Repository"))
            commandId = 133;
          else if (("LogicalView".equals(panes[i].getId())) && FeatureFlags.logicalViewEnabled && config.isEnabled("Pane/Logical View"))
            commandId = 134;
          else if (("ORM".equals(panes[i].getId())) && FeatureFlags.ormPaneEnabled && config.isEnabled("Pane/ORM"))
            commandId = 139;
          else if (("Property".equals(panes[i].getId())) && config.isEnabled("Pane/Property"))
            commandId = 135;
          else if (("Preview".equals(panes[i].getId())) && config.isEnabled("Pane/Diagram Overview"))
            commandId = 136;
          else if (("Documentation".equals(panes[i].getId())) && config.isEnabled("Pane/Description"))
            commandId = 137;
          else if (("StencilPane".equals(panes[i].getId())) && FeatureFlags.stencilEnabled && config.isEnabled("Pane/Stencil"))
            commandId = 138;
          else if (("TeamworkFiles".equals(panes[i].getId())) && FeatureFlags.teamworkFilesEnabled && config.isEnabled("Pane/Teamwork Files"))
            commandId = 973;
          else if (("MessagePane".equals(panes[i].getId())) && config.isEnabled("Pane/Message"))
            commandId = 140;
          
          if (commandId != -1) {
            // The pane id becomes the entry name and its title the tooltip. getDockSide is passed
            // as the type character, and every pane entry shares the same help id.
            MenuItem paneItem = createItemWithIcon(panes[i].getId(), panes[i].getTitle(), (String)null,
                                                    panes[i].getDockSide(), "d1", commandId);
            // The icon path argument was null, so the pane's own icon is set directly on the
            // entry.
            paneItem.setIcon(panes[i].getIcon());
            panesMenu.addChild(paneItem);
          }
        }
  
        // The Panes submenu is attached only if at least one pane produced an entry.
        if (panesMenu.getChildCount() != 0)
          viewMenu.addChild(panesMenu);
      }
    }
    
    // Grid, layers and resource-centric views exist only when editing is enabled.
    if (PlatformFlags.editingEnabled) {
      MenuItem gridItem = null;
      MenuItem snapToGridItem = null;
      if (config.isEnabled("Menu/View/Grid"))
        gridItem = createItemWithDefaults("Grid", "Grid", null, 'G', "d3", 'b', 115);
      if (config.isEnabled("Menu/View/Snap to Grid"))
        snapToGridItem = createItemWithDefaults("Snap to Grid", "Snap to Grid", null, 'N', "d4", 'b', 116);

      if ((gridItem != null) || (snapToGridItem != null))
        viewMenu.addChild(new SeparatorItem("ViewSeparator1"));
      
      if (gridItem != null)
        viewMenu.addChild(gridItem);
      if (snapToGridItem != null)
        viewMenu.addChild(snapToGridItem);

      // Layers has its own separator, which is added only with the entry.
      if (config.isEnabled("Menu/View/Layers")) {
        viewMenu.addChild(new SeparatorItem("ViewSeparator2"));
        viewMenu.addChild(createItemWithIcon("Layers", "Layers...", "icons/JALTATOR/toolbar/Layers.png", 'L', "d20", 229));
      }

      SubMenu resourceViewMenu = null;
      // resViewItem goes through createItem with an explicit null url, which matches what
      // createItemWithDefaults would pass.
      if (config.isEnabled("Menu/View/Resource Centric")) {
        resourceViewMenu = createMenu("Resource Centric", "Resource Centric", 'R');

        MenuItem resViewItem = null;
        MenuItem groupResViewItem = null;
        MenuItem extraResViewItem = null;
        MenuItem genericResViewItem = null;
        if (config.isEnabled("Menu/View/Resource Centric/Resources"))
          resViewItem = createItem("Resources", "Resources", null, 'R', "d5", null, 'b', 117);
        if (config.isEnabled("Menu/View/Resource Centric/Group Resources"))
          groupResViewItem = createItemWithDefaults("Group Resources", "Group Resources", null, 'G', "d18", 'b', 129);
        if (config.isEnabled("Menu/View/Resource Centric/Extra Resources"))
          extraResViewItem = createItemWithDefaults("Extra Resources", "Extra Resources", null, 'E', "d6", 'b', 118);
        if (config.isEnabled("Menu/View/Resource Centric/Generic Resources Only"))
          genericResViewItem = createItemWithDefaults("Generic Resources Only", "Generic Resources Only", null, 'S', "d19", 'b', 130);
        
        if (resViewItem != null)
          resourceViewMenu.addChild(resViewItem);
        if (groupResViewItem != null)
          resourceViewMenu.addChild(groupResViewItem);
        if (extraResViewItem != null)
          resourceViewMenu.addChild(extraResViewItem);
        if (genericResViewItem != null)
          resourceViewMenu.addChild(genericResViewItem);
      }
      // Resource Centric and its separator are attached only when at least one of its four entries
      // passed; otherwise the submenu object is discarded.
      if (resourceViewMenu != null) {
        if (resourceViewMenu.getChildCount() > 0) {
          viewMenu.addChild(new SeparatorItem("ViewSeparator3"));
          viewMenu.addChild(resourceViewMenu);
        }
      }
    }

    // The perspective entries are outside the editing block. Show Standard Toolbar is added on Mac
    // only and has no config key.
    MenuItem saveViewItem = null;
    SubMenu openViewMenu = null;
    MenuItem manageViewItem = null;
    MenuItem resetViewItem = null;
    MenuItem showStandardToolbarItem = null;
  
    if (config.isEnabled("Menu/View/Save Perspective as"))
      saveViewItem = createItemWithIcon("Save Perspective as...", "Save Perspective as...", "icons/toolbar/empty.gif", 'S', "d7", 119);
    // Open Perspective is an empty submenu that carries only a help id.
    if (config.isEnabled("Menu/View/Open Perspective")) {
      openViewMenu = createMenu("Open Perspective", "Open Perspective", 'O');
      openViewMenu.setHelpId("d8");
    }
    if (config.isEnabled("Menu/View/Manage Perspectives"))
      manageViewItem = createItemWithIcon("Manage Perspectives...", "Manage Perspectives...", "icons/toolbar/empty.gif", 'M', "d10", 121);
    if (config.isEnabled("Menu/View/Reset Perspective to Default"))
      resetViewItem = createItemWithIcon("Reset Perspective to Default", "Reset Perspective to Default", "icons/toolbar/empty.gif", 'T', "d11", 122);
    if (PlatformInfo.isMac())
      showStandardToolbarItem = createItemWithIcon("Show Standard Toolbar", "Show Standard Toolbar", "icons/toolbar/empty.gif", 'r', "d21", 841);
    
    // One separator covers the whole perspective group and is emitted when any of its five entries
    // exists.
    if ((saveViewItem != null) || (openViewMenu != null) || (manageViewItem != null) || (resetViewItem != null) || (showStandardToolbarItem != null))
      viewMenu.addChild(new SeparatorItem("ViewSeparator4"));

    if (saveViewItem != null)
      viewMenu.addChild(saveViewItem);
    if (openViewMenu != null)
      viewMenu.addChild(openViewMenu);
    if (manageViewItem != null)
      viewMenu.addChild(manageViewItem);
    if (resetViewItem != null)
      viewMenu.addChild(resetViewItem);
    if (showStandardToolbarItem != null)
      viewMenu.addChild(showStandardToolbarItem);
    
    // Full Screen is built with createItem and mode 'b', and brings its own separator.
    if (config.isEnabled("Menu/View/Full Screen")) {
      viewMenu.addChild(new SeparatorItem("ViewSeparator5"));
      viewMenu.addChild(createItem("Full Screen", "Full Screen", null, 'F', "d12", null, 'b', 123));
    }
    
    // The zoom entries use the same collect-then-attach pattern; only Zoom to Region uses mode
    // 'b'.
    MenuItem zoomInItem = null;
    MenuItem zoomOutItem = null;
    MenuItem zoom100Item = null;
    MenuItem zoomRegionItem = null;
    if (config.isEnabled("Menu/View/Zoom In"))
      zoomInItem = createItemWithIcon("Zoom In", "Zoom In", "icons/JALTATOR/toolbar/ZoomIn.png", 'I', "d13", 124);
    if (config.isEnabled("Menu/View/Zoom Out"))
      zoomOutItem = createItemWithIcon("Zoom Out", "Zoom Out", "icons/JALTATOR/toolbar/ZoomOut.png", 'U', "d14", 125);
    if (config.isEnabled("Menu/View/Zoom 100% (Actual Size)"))
      zoom100Item = createItemWithIcon("Zoom 100% (Actual Size)", "Zoom 100% (Actual Size)", "icons/JALTATOR/toolbar/Zoom100.png", '1', "d15", 126);
    if (config.isEnabled("Menu/View/Zoom to Region"))
      zoomRegionItem = createItemWithDefaults("Zoom to Region", "Zoom to Region", "icons/JALTATOR/toolbar/ZoomToRegion.png", 'R', "d17", 'b', 128);

    if ((zoomInItem != null) || (zoomOutItem != null) || (zoom100Item != null) || (zoomRegionItem != null))
      viewMenu.addChild(new SeparatorItem("ViewSeparator6"));

    if (zoomInItem != null)
      viewMenu.addChild(zoomInItem);
    if (zoomOutItem != null)
      viewMenu.addChild(zoomOutItem);
    if (zoom100Item != null)
      viewMenu.addChild(zoom100Item);
    if (zoomRegionItem != null)
      viewMenu.addChild(zoomRegionItem);
    
    // Nicknames appears when the nicknames flag is on or when editing is disabled, and is an empty
    // submenu with a help id.
    if (FeatureFlags.nicknamesEnabled || !PlatformFlags.editingEnabled) {
      if (config.isEnabled("Menu/View/Nicknames")) {
        viewMenu.addChild(new SeparatorItem("ViewSeparator7"));
        SubMenu nicknameMenu = createMenu("Nicknames", "Nicknames", 'k');
        nicknameMenu.setHelpId("b28");
        viewMenu.addChild(nicknameMenu);
      }
    }
    
    if (config.isEnabled("Menu/View/Style"))  {
      viewMenu.addChild(new SeparatorItem("ViewSeparator7"));
      viewMenu.addChild(createItemWithIcon("Style", "Style...", "icons/toolbar/empty.gif", 'y', "b38", 230));
    }

    if (PlatformFlags.editingEnabled && config.isEnabled("Menu/View/Auto Spell Check")) {
      viewMenu.addChild(new SeparatorItem("ViewSeparator8"));
      viewMenu.addChild(createItemWithDefaults("Auto Spell Check", "Auto Spell Check", null, 'A', "e57", 'b', 193));
    }
    
    // Feature.VIEW_HIGHLIGHT_CONNECTORS is checked instead of a config key, and command id -1
    // means applyCommandInfo leaves the entry's state untouched.
    if (Feature.VIEW_HIGHLIGHT_CONNECTORS.isEnabled()) {
      viewMenu.addChild(new SeparatorItem("ViewSeparator9"));
      viewMenu.addChild(createItemWithDefaults("Highlight Connectors", "Highlight Connectors", null, 'h', "d24", 'b', -1));
    }
    
    // Null lets buildMenu leave View out.
    if (viewMenu.getChildCount() == 0)
      viewMenu = null;

    return viewMenu;
  }

  /**
   * Builds the Modeling menu from element lists, storyboard entries, visual diff, animation and
   * simulation, and a final group of configuration entries collected in lowGroupMenu. Separators
   * before the middle groups are added only when the menu already has entries.
   */
  private SubMenu buildModelingMenu()
  {
    SubMenu modelingMenu = createMenu("Modeling", "Modeling", 'M');
    ConfigManager config = ConfigManager.getInstance();

    // Element lists need PlatformFlags.elementListsEnabled. Four of the five also need the general
    // option isModelingListsEnabled.
    if (PlatformFlags.elementListsEnabled) {
      boolean isUseCaseListEnabled = (OptionsRegistry.getInstance().getGeneralOptions().isModelingListsEnabled()) && config.isEnabled("Menu/Modeling/Use Case List");
      boolean isActorListEnabled = (OptionsRegistry.getInstance().getGeneralOptions().isModelingListsEnabled()) && config.isEnabled("Menu/Modeling/Actor List");
      // Requirement List is the only list not tied to isModelingListsEnabled; it needs just its
      // key.
      boolean isReqListEnabled = config.isEnabled("Menu/Modeling/Requirement List");
      boolean isUseCaseNoteListEnabled = (OptionsRegistry.getInstance().getGeneralOptions().isModelingListsEnabled()) && config.isEnabled("Menu/Modeling/Use Case Note List");
      boolean isFlowOfEventsListEnabled = (OptionsRegistry.getInstance().getGeneralOptions().isModelingListsEnabled()) && config.isEnabled("Menu/Modeling/Scenario List");
      
      if (isUseCaseListEnabled || isActorListEnabled || isReqListEnabled || isUseCaseNoteListEnabled || isFlowOfEventsListEnabled) {
        if (isUseCaseListEnabled)
          modelingMenu.addChild(createItemWithIcon("Use Case List", "Use Case List", "icons/JALTATOR/diagram/UseCaseList.png", 'U', "h8", 1175));
        if (isActorListEnabled)
          modelingMenu.addChild(createItemWithIcon("Actor List", "Actor List", "icons/JALTATOR/diagram/ActorList.png", 'T', "h9", 1176));
        if (isReqListEnabled)
          modelingMenu.addChild(createItemWithIcon("Requirement List", "Requirement List", "icons/JALTATOR/diagram/RequirementList.png", 'R', "h10", 1177));
        if (isUseCaseNoteListEnabled)
          modelingMenu.addChild(createItemWithIcon("Use Case Note List", "Use Case Note List", "icons/JALTATOR/diagram/UseCaseNoteList.png", 'N', "h11", 1306));
        if (isFlowOfEventsListEnabled)
          modelingMenu.addChild(createItemWithIcon("Scenario List", "Scenario List", "icons/JALTATOR/diagram/FlowOfEventsList.png", 'E', "h12", 1307));
      }
    }
    
    // The storyboard keys are read once, so the separator decision and the two entry tests use the
    // same values.
    boolean isStoryboardEnabled = config.isEnabled("Menu/Modeling/Storyboard");
    boolean isPlayStoryboardEnabled = config.isEnabled("Menu/Modeling/Play Storyboard");
    if (isStoryboardEnabled || isPlayStoryboardEnabled) {
      if (modelingMenu.getChildCount() > 0)
        modelingMenu.addChild(new SeparatorItem("ModelingSeparator1"));
      
      if (isStoryboardEnabled)
        modelingMenu.addChild(createItemWithIcon("Wireframe Scenario", "Storyboard", "icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png", 'W', "e93", 1340));
      
      if (isPlayStoryboardEnabled)
        modelingMenu.addChild(createItemWithIcon("Play Storyboard", "Play Storyboard", "icons/JALTATOR/toolbar/UeXceler/PlayStoryboard.png", 'P', "e110", 1356));
    }
      
    // Visual Diff adds a separator only after existing entries.
    if (PlatformFlags.visualDiffEnabled && config.isEnabled("Menu/Modeling/Visual Diff")) {
      if (modelingMenu.getChildCount() > 0)
        modelingMenu.addChild(new SeparatorItem("ModelingSeparator2"));
      
      modelingMenu.addChild(createItemWithIcon("Visual Diff", "Visual Diff...", "icons/JALTATOR/toolbar/VisualDiff.png", 'V', "e59", 228));
    }

    MenuItem animationItem = null;
    if (FeatureFlags.animationEnabled && config.isEnabled("Menu/Modeling/Animation"))
      animationItem = createItemWithIcon("Animacian", "Animation...", "icons/JALTATOR/toolbar/Animacian.png", 'A', "e58", 226);
    MenuItem simulationItem = null;
    // Simulation needs both a feature flag and a platform flag, in addition to its key.
    if (FeatureFlags.simulacianEnabled && PlatformFlags.simulationEnabled && config.isEnabled("Menu/Modeling/Simulation"))
      simulationItem = createItemWithIcon("Simulacian", "Simulation...", "icons/JALTATOR/toolbar/Simulacian.png", 'S', "e77", 250);
    
    // The separator is added only when an animation or simulation entry exists and something
    // already precedes it.
    if (((animationItem != null) || (simulationItem != null)) && modelingMenu.getChildCount() > 0)
      modelingMenu.addChild(new SeparatorItem("ModelingSeparator3"));
    
    if (animationItem != null)
      modelingMenu.addChild(animationItem);
    
    if (simulationItem != null)
      modelingMenu.addChild(simulationItem);
    
    // A raw collection of MenuItem that is filled before adding, so the separator is added only
    // if the group is not empty.
    Collection lowGroupMenu = new ArrayList(10);
    // Each entry in the low group combines a feature flag with its key. The list keeps insertion
    // order, which becomes menu order.
    if (FeatureFlags.stereotypesEnabled && config.isEnabled("Menu/Modeling/Manage Stereotypes"))
      lowGroupMenu.add(createItemWithIcon("Manage Stereotypes", "Manage Stereotypes...", "icons/JALTATOR/diagram/EditStereotype.png", 'S', "e5", 145));
    
    // DefaultTaggedValuesAction is passed as the ResizableIcon for this entry; the other action
    // instances in this group play the same role.
    if (FeatureFlags.defaultTaggedValuesEnabled && config.isEnabled("Menu/Modeling/Configure Default Tagged Values"))
      lowGroupMenu.add(createNamedIconItem("Configure Default Tagged Values", "Configure Default Tagged Values...", new DefaultTaggedValuesAction(), 'c', "e84", 993));

    // The helper adds Tagged Value Enumerations at this point, between Default Tagged Values and
    // Requirement Types.
    addModelingExtras(config, lowGroupMenu);

    // Requirement Types needs both requirement flags.
    if (FeatureFlags.requirementsEnabled && FeatureFlags.requirementTypesEnabled && config.isEnabled("Menu/Modeling/Configure Requirement Types"))
      lowGroupMenu.add(createItemWithIcon("Configure Requirement Types", "Configure Requirement Types...", "icons/JALTATOR/diagram/ConfigureRequirement.png", 'Q', "e38", 175));
    
    if (FeatureFlags.userStoryTagsEnabled && config.isEnabled("Menu/Modeling/Manage User Story Tags"))
      lowGroupMenu.add(createNamedIconItem("Manage User Story Tags", "Manage User Story Tags...", new UserStoryTagsAction(), 'T', "e107", 1351));
    
    if (FeatureFlags.userStoryStatusesEnabled && config.isEnabled("Menu/Modeling/Manage User Story Statuses"))
      lowGroupMenu.add(createNamedIconItem("Manage User Story Statuses", "Manage User Story Statuses...", new UserStoryStatusesAction(), 'M', "e115", 1423));
    
    if (FeatureFlags.userStoryTaggedValuesEnabled && config.isEnabled("Menu/Modeling/Configure User Story Tagged Values"))
      lowGroupMenu.add(createItemWithIcon("Configure User Story Tagged Values", "Configure User Story Tagged Values...", "icons/toolbar/empty.gif", 'o', "e116", 1422));
    
    if (FeatureFlags.projectManagementLookupsEnabled && config.isEnabled("Menu/Modeling/Project Management Look-ups"))
      lowGroupMenu.add(createNamedIconItem("Project Management Look-ups", "Project Management Look-ups...", new LookupsAction(), 'L', "e72", 246));
    
    if (FeatureFlags.viewpointsEnabled && config.isEnabled("Menu/Modeling/Manage Viewpoints"))
      lowGroupMenu.add(createNamedIconItem("Manage Viewpoints", "Manage Viewpoints...", new ViewpointsAction(), 'P', "e90", 1178));
    
    if (FeatureFlags.businessRuleTypesEnabled && config.isEnabled("Menu/Modeling/Manage Business Rule Types"))
      lowGroupMenu.add(createNamedIconItem("Manage Business Rule Types", "Manage Business Rule Types...", new BusinessRuleTypesAction(), 'B', "e114", 1408));
          
    if (FeatureFlags.businessRuleKeywordsEnabled && config.isEnabled("Menu/Modeling/Manage Business Rule Keywords"))
      lowGroupMenu.add(createNamedIconItem("Manage Business Rule Keywords", "Manage Business Rule Keywords...", new BusinessRuleKeywordsAction(), 'B', "e82", 821));
    
    // The group separator depends on lowGroupMenu being non-empty rather than on the menu's
    // current child count, so it is added even when this group is the first content.
    if (!lowGroupMenu.isEmpty()) {
      modelingMenu.addChild(new SeparatorItem("ModelingSeparator3"));
      // The unchecked cast holds because every add above, and in addModelingExtras, inserts a
      // MenuItem returned by a factory method.
      for (MenuItem item : (Collection<MenuItem>) lowGroupMenu)
        modelingMenu.addChild(item);
    }
    
    // Null lets buildMenu omit Modeling.
    if (modelingMenu.getChildCount() == 0)
      modelingMenu = null;

    return modelingMenu;
  }
  
  /**
   * Appends one optional entry to the caller's collection; the caller passes its raw collection
   * into this generic parameter.
   */
  private void addModelingExtras(ConfigManager config, Collection<MenuItem> lowGroupMenu) {
    if (FeatureFlags.taggedValueEnumerationsEnabled && config.isEnabled("Menu/Modeling/Configure Tagged Value Enumerations"))
      lowGroupMenu.add(createItemWithIcon("Configure Tagged Value Enumerations", "Configure Tagged Value Enumerations...", "icons/toolbar/empty.gif", 'o', "e117", 1421));
  }

  /**
   * Builds the Tools menu: UeXceler, documentation submenus, publisher, code engineering,
   * database, buildHibernateMenu and EJB submenus, single configuration tools, license manager,
   * and option dialogs. Sub-builders return null when empty, and a submenu is attached only if it
   * is non-null.
   */
  private SubMenu buildToolsMenu()
  {
    SubMenu toolsMenu = createMenu("Tools", "Tools", 'T');
    ConfigManager config = ConfigManager.getInstance();

    // The UeXceler entry needs only its key here and comes from the public static
    // buildUeXcelerItem.
    if (config.isEnabled("Menu/Tools/UeXceler"))
      toolsMenu.addChild(buildUeXcelerItem());

    addDocItems(toolsMenu, config);

    // Project Publisher adds a separator only when entries precede it.
    if (FeatureFlags.projectPublisherEnabled && config.isEnabled("Menu/Tools/Project Publisher")) {
      if (toolsMenu.getChildCount() > 0)
        toolsMenu.addChild(new SeparatorItem("ToolsSeparator1"));
      
      toolsMenu.addChild(createItemWithIcon("Project Publisher", "Project Publisher...", "icons/JALTATOR/toolbar/ProjectPublisher.png", 'B', "e37", 174));
    }

    // The Doc submenu is added after the Doc. Composer submenu and after the publisher; both
    // submenus respond to the Menu/Tools/Doc key.
    addDocGeneratorItems(toolsMenu, config);

    if (config.isEnabled("Menu/Tools/Code Engineering")) {
      // buildCodeEngineeringMenu returns null when empty, so a switched-on key alone does not add
      // an empty submenu.
      SubMenu codeEngMenu = buildCodeEngineeringMenu();
      if (codeEngMenu != null)
        toolsMenu.addChild(codeEngMenu);
    }

    if (config.isEnabled("Menu/Tools/Database")) {
      SubMenu databaseMenu = buildDatabaseMenu();
      if (databaseMenu != null)
        toolsMenu.addChild(databaseMenu);
    }

    SubMenu hibernateMenu = null;
    SubMenu ejbMenu = null;
    // The buildHibernateMenu submenu needs any one of three platform flags plus its key.
    if ((PlatformFlags.ormEnabled || PlatformFlags.hibernateEnabled || PlatformFlags.persistenceEnabled) && config.isEnabled("Menu/Tools/Hibernate"))
      hibernateMenu = buildHibernateMenu();
    // The EJB submenu requires AppSettings isEnabled to be true, the opposite of the IDE
    // Integration entry below. It also needs the persisted EJB option, the platform flag and its
    // key.
    if (OptionsRegistry.getInstance().getApplicationPersist().isEjbEnabled() && AppSettings.getInstance().isEnabled() && PlatformFlags.ejbEnabled && config.isEnabled("Menu/Tools/EJB"))
      ejbMenu = buildEjbMenu();

    // The buildHibernateMenu result is attached before EJB.
    if (hibernateMenu != null)
      toolsMenu.addChild(hibernateMenu);
    if (ejbMenu != null)
      toolsMenu.addChild(ejbMenu);

    MenuItem programMenu = null;
    // The programming language, REST API, IDE integration and shape editor entries follow the
    // submenus directly, without a separator.
    if (FeatureFlags.programmingLanguageConfigEnabled && config.isEnabled("Menu/Tools/Configure Programming Language"))
      programMenu = createItemWithIcon("Configure Programming Language", "Configure Programming Language...", "icons/toolbar/empty.gif", 'L', "e47", 183);
    if (programMenu != null)
      toolsMenu.addChild(programMenu);

    MenuItem rest = null;
    if (FeatureFlags.restApiEnabled && config.isEnabled("Menu/Tools/Generate REST API"))
      rest = createItemWithIcon("Generate REST API", "Generate REST API...", "icons/JALTATOR/toolbar/GenerateRestAPI.png", 'R', "e98", 1347);
    if (rest != null)
      toolsMenu.addChild(rest);

    MenuItem openTextSyncItem = null;
    MenuItem unityAttributeSyncItem = null;
    MenuItem altaLixItem = null;
    
    // IDE Integration needs tool availability, AppSettings isEnabled to be false, and its key.
    if (ToolAvailability.isIdeIntegrationAvailable() && !AppSettings.getInstance().isEnabled() && config.isEnabled("Menu/Tools/IDE Integration"))
      openTextSyncItem = createItemWithIcon("IDE Integration", "IDE Integration...", "icons/JALTATOR/toolbar/IDEIntegration.png", 'D', "e17", 156);
    if (PlatformInfo.isWindows()) {
    }
    
    if (FeatureFlags.altaLixEnabled && config.isEnabled("Menu/Tools/Shape Editor"))
      altaLixItem = createItemWithIcon("Shape Editor", "Shape Editor...", "icons/AltaLix/AltaLixLogo16.png", 'E', "e45", 181);
    if (openTextSyncItem != null)
      toolsMenu.addChild(openTextSyncItem);
    if (unityAttributeSyncItem != null)
      toolsMenu.addChild(unityAttributeSyncItem);
    if (altaLixItem != null)
      toolsMenu.addChild(altaLixItem);
    
    // License Manager gets a separator only after existing entries.
    if (FeatureFlags.licenseManagerEnabled && config.isEnabled("Menu/Tools/License Manager")) {
      if (toolsMenu.getChildCount() > 0)
        toolsMenu.addChild(new SeparatorItem("ToolsSeparator2"));

      toolsMenu.addChild(createItemWithIcon("License Manager", "License Manager...", "icons/toolbar/empty.gif", 'M', "e20", 159));
    }

    // Both managers also require editing to be enabled.
    boolean isPasswordManagerEnabled = config.isEnabled("Menu/Tools/Manage Saved Passwords") && PlatformFlags.editingEnabled;
    boolean isMarkerManagerEnabled = config.isEnabled("Menu/Tools/Manage Locked Elements") && PlatformFlags.editingEnabled;
    
    // Project Options sits inside this block, so it appears only when at least one of the other
    // three entries lets the block run, even if its own key is on.
    if (isPasswordManagerEnabled || isMarkerManagerEnabled || config.isEnabled("Menu/Tools/Application Options")) {
      if (toolsMenu.getChildCount() > 0)
        toolsMenu.addChild(new SeparatorItem("ToolsSeparator3"));
      if (isPasswordManagerEnabled)
        toolsMenu.addChild(createItemWithIcon("Manage Saved Passwords", "Manage Saved Passwords...", "icons/toolbar/empty.gif", 'w', "e80", 811));
      if (isMarkerManagerEnabled)
        toolsMenu.addChild(createItemWithIcon("Manage Locked Elements", "Manage Locked Elements...", "icons/toolbar/empty.gif", 'l', "e113", 1403));
      if (config.isEnabled("Menu/Tools/Application Options"))
        toolsMenu.addChild(createItemWithIcon("Application Options", "Application Options...", "icons/toolbar/empty.gif", 's', "e21", 160));
      if (config.isEnabled("Menu/Tools/Project Options"))
        toolsMenu.addChild(createItemWithIcon("Project Options", "Project Options...", "icons/toolbar/empty.gif", 'P', "e83", 990));
    }

    // Null lets buildMenu omit Tools.
    if (toolsMenu.getChildCount() == 0)
      toolsMenu = null;

    return toolsMenu;
  }

  /**
   * Static, so the entry can be built without an instance. The only gate in this class is the
   * Menu/Tools/UeXceler key checked in buildToolsMenu.
   */
  public static MenuItem buildUeXcelerItem()
  {
    return createItemWithIcon("UeXceler", "UeXceler", "icons/JALTATOR/toolbar/UeXceler/UeXceler18.png", 'U', "e92", 1337);
  }

  /**
   * Builds the Doc. Composer submenu under Menu/Tools/Doc: an optional New Report entry with its
   * separator, followed by five management entries that are added whenever the key is on.
   */
  private void addDocItems(SubMenu toolsMenu, ConfigManager config)
  {
    if (config.isEnabled("Menu/Tools/Doc")) {
      SubMenu docComposerMenu = createMenu("Doc. Composer", "Doc. Composer", 'D');
      // The submenu's subtitle holds an icon path, the same field that createItem fills with an
      // entry's icon path.
      docComposerMenu.setSubtitle("icons/JALTATOR/toolbar/GenerateReport.png");
      
      // The New Report entry is controlled by a key under the File menu's New Diagram/Others path,
      // not under Tools.
      if (config.isEnabled("Menu/File/New Diagram/Others/Document")) {
        docComposerMenu.addChild(createItemWithIcon("New Report", "Doc. Composer", "icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png", 'D', "a39", 846));
        docComposerMenu.addChild(new SeparatorItem("ReportSeparator1"));
      }

      // These management entries use command id -1, so no CommandRegistry state is applied to
      // them.
      docComposerMenu.addChild(createItemWithIcon("Manage Doc Templates...", "Manage Doc Templates...", "icons/toolbar/Empty24.png", 'M', "h13", -1));
      docComposerMenu.addChild(createItemWithIcon("Manage Template XMLs...", "Manage Template XMLs...", "icons/toolbar/Empty24.png", 'A', "h14", -1));
      docComposerMenu.addChild(createItemWithIcon("Manage Styles...", "Manage Styles...", "icons/toolbar/Empty24.png", 'N', "h15", -1));
      docComposerMenu.addChild(createItemWithIcon("Manage Numbering...", "Manage Numbering...", "icons/toolbar/Empty24.png", 'U', "h17", -1));
      // The label is computed during the build. Because the menu tree is cached, it reflects the
      // presenter's state at the first getMenu call.
      String syncItemTitle = buildSyncItemLabel();
      docComposerMenu.addChild(createItemWithIcon(syncItemTitle, syncItemTitle, "icons/toolbar/Empty24.png", 'S', "h16", -1));
      
      if (docComposerMenu.getChildCount() > 0)
        toolsMenu.addChild(docComposerMenu);
    }
  }

  /**
   * Builds "Sync. to " followed by one of two fixed target names, chosen by whether the explorer
   * presenter reports a teamwork server.
   */
  static String buildSyncItemLabel()
  {
    StringBuilder buf = new StringBuilder();
    buf.append("Sync. to ");
    buf.append(ExplorerEvents.getInstance().getPresenter().isTeamworkServer() ? "VP Teamwork Server" : "VPository");
    
    return buf.toString();
  }

  /**
   * Builds the Doc submenu of document generators. It shares the Menu/Tools/Doc key with Doc.
   * Composer and also needs ToolAvailability to report document generation.
   */
  private void addDocGeneratorItems(SubMenu toolsMenu, ConfigManager config)
  {
    if (ToolAvailability.isDocGenerationAvailable() && config.isEnabled("Menu/Tools/Doc")) {
      SubMenu docMenu = createMenu("Doc", "Doc", 'O');
      docMenu.setSubtitle("icons/JALTATOR/toolbar/GenerateReport.png");
      if (FeatureFlags.htmlDocEnabled && config.isEnabled("Menu/Tools/Doc/Generate HTML Doc"))
        docMenu.addChild(createItemWithIcon("Generate HTML Doc", "Generate HTML Doc...", "icons/JALTATOR/toolbar/html.png", 'H', "e1", 141));
      if (FeatureFlags.pdfDocEnabled && config.isEnabled("Menu/Tools/Doc/Generate PDF Doc"))
        docMenu.addChild(createItemWithIcon("Generate PDF Doc", "Generate PDF Doc...", "icons/JALTATOR/toolbar/pdf.png", 'P', "e2", 142));
      if (FeatureFlags.wordDocEnabled && config.isEnabled("Menu/Tools/Doc/Generate Word Doc"))
        docMenu.addChild(createItemWithIcon("Generate Word Doc", "Generate Word Doc...", "icons/JALTATOR/toolbar/WordReport.png", 'W', "e42", 178));
      
      if (docMenu.getChildCount() > 0)
        toolsMenu.addChild(docMenu);
    }
  }

  /**
   * Builds the EJB submenu: three configuration entries first, then a reverse/sync group and a
   * generate/deploy group, each group opened by a separator when any of its entries passed.
   */
  private SubMenu buildEjbMenu()
  {
    SubMenu ejbMenu = createMenu("EJB", "EJB", 'E');
    ConfigManager config = ConfigManager.getInstance();
    
    // These three entries have no config keys; they are added whenever the submenu is built.
    MenuItem wizardsItem = createItemWithIcon("Wizards", "Wizards...", "icons/JALTATOR/toolbar/EJB/EJBWizard.png", 'W', "e23", 161);
    ejbMenu.addChild(wizardsItem);
    MenuItem configureDbItem = createItemWithIcon("Database Configuration", "Database Configuration...", "icons/JALTATOR/toolbar/ORM/DatabaseOptions.png", 'D', "e24", 162);
    ejbMenu.addChild(configureDbItem);
    MenuItem appServerConfigItem = createItemWithIcon("Application Server Configuration", "Application Server Configuration...", "icons/JALTATOR/toolbar/EJB/ApplicationServerConfig.png", 'A', "e31", 169);
    ejbMenu.addChild(appServerConfigItem);

    MenuItem reverseDbItem = null;
    MenuItem syncEjbItem = null;
    MenuItem syncErdItem = null;
    // The keys of the reverse/sync group all live under Menu/Tools/EJB.
    if (config.isEnabled("Menu/Tools/EJB/Reverse Database"))
      reverseDbItem = createItemWithIcon("Reverse Database", "Reverse Database...", "icons/JALTATOR/toolbar/ORM/ReverseDatabase.png", 'R', "e25", 163);
    if (config.isEnabled("Menu/Tools/EJB/Synchronize to EJB Diagram"))
      syncEjbItem = createItemWithIcon("Synchronize to EJB Diagram", "Synchronize to EJB Diagram", "icons/JALTATOR/toolbar/EJB/SyncToEJB.png", 'J', "e26", 164);
    if (config.isEnabled("Menu/Tools/EJB/Synchronize to Entity Relationship Diagram"))
      syncErdItem = createItemWithIcon("Synchronize to Entity Relationship Diagram", "Synchronize to Entity Relationship Diagram", "icons/JALTATOR/toolbar/ORM/SyncToERD.png", 'R', "e27", 165);

    if ((reverseDbItem != null) || (syncEjbItem != null) || (syncErdItem != null))
      ejbMenu.addChild(new SeparatorItem("EJBSeparator1"));
    if (reverseDbItem != null)
      ejbMenu.addChild(reverseDbItem);
    if (syncEjbItem != null)
      ejbMenu.addChild(syncEjbItem);
    if (syncErdItem != null)
      ejbMenu.addChild(syncErdItem);

    MenuItem generateDbItem = null;
    MenuItem generateCodeItem = null;
    MenuItem generateDeploymentDescriptorItem = null;
    MenuItem deployToServerItem = null;
    if (config.isEnabled("Menu/Tools/EJB/Generate Database"))
      generateDbItem = createItemWithIcon("Generate Database", "Generate Database...", "icons/JALTATOR/toolbar/ORM/GenerateDatabase.png", 'B', "e28", 166);
    if (config.isEnabled("Menu/Tools/EJB/Generate Code"))
      generateCodeItem = createItemWithIcon("Generate Code", "Generate Code...", "icons/JALTATOR/toolbar/ORM/GenerateCode.png", 'C', "e29", 167);
    if (config.isEnabled("Menu/Tools/EJB/Generate Deployment Descriptor"))
      generateDeploymentDescriptorItem = createItemWithIcon("Generate Deployment Descriptor", "Generate Deployment Descriptor...", "icons/JALTATOR/toolbar/EJB/GenerateDeploymentDescriptor.png", 'P', "e30", 168);
    // Deploy uses command id -1, so it receives no registry state.
    if (config.isEnabled("Menu/Tools/EJB/Deploy"))
      deployToServerItem = createItemWithIcon("Deploy", "Deploy", "icons/JALTATOR/toolbar/EJB/DeployEJB.png", 'P', "e32", -1);

    if ((generateDbItem != null) || (generateCodeItem != null) || (generateDeploymentDescriptorItem != null) || (deployToServerItem != null))
      ejbMenu.addChild(new SeparatorItem("EJBSeparator2"));
    if (generateDbItem != null)
      ejbMenu.addChild(generateDbItem);
    if (generateCodeItem != null)
      ejbMenu.addChild(generateCodeItem);
    if (generateDeploymentDescriptorItem != null)
      ejbMenu.addChild(generateDeploymentDescriptorItem);
    if (deployToServerItem != null)
      ejbMenu.addChild(deployToServerItem);

    if (ejbMenu.getChildCount() == 0)
      ejbMenu = null;

    return ejbMenu;
  }

  /**
   * Builds Code Engineering: either the round-trip submenus or a single configuration entry,
   * depending on AppSettings, then the instant generator, instant reverse and state machine code
   * submenus.
   */
  private SubMenu buildCodeEngineeringMenu()
  {
    SubMenu codeEngineeringMenu = createMenu("Code Engineering", "Code Engineering", 'C');
    ConfigManager config = ConfigManager.getInstance();
    SubMenu javaRoundTripMenu = null;
    SubMenu cppRoundTripMenu = null;
    MenuItem configRoundTripItem = null;
    SubMenu instantReverseMenu = null;
    SubMenu instantGeneratorMenu = null;
    SubMenu stateMachineCodeMenu = null;

    // Round-trip entries need code generation or code reverse to be enabled; inside, each entry
    // also needs the one of those two flags that matches its direction.
    if (FeatureFlags.codeGenerationEnabled || FeatureFlags.codeReverseEnabled) {
      // With AppSettings disabled, the Java and C++ round-trip submenus are offered. Otherwise
      // only Configure Round-trip is offered, and only when isVpActive is false.
      if (!AppSettings.getInstance().isEnabled()) {
        if (config.isEnabled("Menu/Tools/Code Engineering/Java Round-trip")) {
          javaRoundTripMenu = createMenu("Java Round-trip", "Java Round-trip", 'J');
          // With only code generation on, this submenu holds just Generate Code; with only reverse
          // on, just Reverse Code.
          if (FeatureFlags.codeGenerationEnabled && config.isEnabled("Menu/Tools/Code Engineering/Java Round-trip/Generate Code"))
            javaRoundTripMenu.addChild(createItemWithIcon("Generate Code", "Generate Code...", "icons/JALTATOR/toolbar/SyncToCode.png", 'C', "e43", 179));
          if (FeatureFlags.codeReverseEnabled && config.isEnabled("Menu/Tools/Code Engineering/Java Round-trip/Reverse Code"))
            javaRoundTripMenu.addChild(createItemWithIcon("Reverse Code", "Reverse Code...", "icons/JALTATOR/toolbar/UpdateModel.png", 'E', "e44", 180));

          // An empty round-trip submenu is dropped before it can be attached.
          if (javaRoundTripMenu.getChildCount() == 0)
            javaRoundTripMenu = null;
        }

        if (config.isEnabled("Menu/Tools/Code Engineering/CPP Round-trip")) {
          cppRoundTripMenu = createMenu("C++ Round-trip", "C++ Round-trip", 'C');
          if (FeatureFlags.codeGenerationEnabled && config.isEnabled("Menu/Tools/Code Engineering/CPP Round-trip/Generate Code"))
            cppRoundTripMenu.addChild(createItemWithIcon("Generte Code", "Generate Code...", "icons/JALTATOR/toolbar/SyncToCode.png", 'C', "e73", 247));
          if (FeatureFlags.codeReverseEnabled && config.isEnabled("Menu/Tools/Code Engineering/CPP Round-trip/Reverse Code"))
            cppRoundTripMenu.addChild(createItemWithIcon("Reverse Code", "Reverse Code...", "icons/JALTATOR/toolbar/UpdateModel.png", 'E', "e74", 248));

          if (cppRoundTripMenu.getChildCount() == 0)
            cppRoundTripMenu = null;
        }
      }
      else {
        if (!AppSettings.getInstance().isVpActive())
          configRoundTripItem = createItemWithIcon("Configure Round-trip", "Configure Round-trip...", "icons/toolbar/empty.gif", 'f', "e63", 234);
      }
    }
    // Instant Reverse and Instant Generator are submenus with no children, only a help id.
    if (FeatureFlags.instantReverseEnabled && config.isEnabled("Menu/Tools/Code Engineering/Instant Reverse")) {
      instantReverseMenu = createMenu("Instant Reverse", "Instant Reverse", 'I');
      instantReverseMenu.setHelpId("e7");
    }
    if (FeatureFlags.instantGeneratorEnabled && config.isEnabled("Menu/Tools/Code Engineering/Instant Generator")) {
      instantGeneratorMenu = createMenu("Instant Generator", "Instant Generator", 'n');
      instantGeneratorMenu.setHelpId("e40");
    }

    // State Machine Code needs the outer feature flag, and its two entries are then gated only by
    // keys.
    if (FeatureFlags.stateMachineCodeEnabled && config.isEnabled("Menu/Tools/Code Engineering/State Machine Code")) {
      stateMachineCodeMenu = createMenu("State Machine Code", "State Machine Code", 'a');
      if (config.isEnabled("Menu/Tools/Code Engineering/State Machine Code/Generate Code")) {
        MenuItem generateStateMachineCodeItem = createItemWithIcon("Generate Code", "Generate Code...", "icons/JALTATOR/toolbar/GenerateStateCode.png", 'G', "e39", 176);
        stateMachineCodeMenu.addChild(generateStateMachineCodeItem);
      }
      if (config.isEnabled("Menu/Tools/Code Engineering/State Machine Code/Reverse Code")) {
        MenuItem reverseStateMachineCodeItem = createItemWithIcon("Reverse Code", "Reverse Code...", "icons/JALTATOR/toolbar/ReverseStateCode.png", 'R', "e46", 182);
        stateMachineCodeMenu.addChild(reverseStateMachineCodeItem);
      }
      
      if (stateMachineCodeMenu.getChildCount() == 0)
        stateMachineCodeMenu = null;
    }

    // The attach order differs from the build order: Instant Generator is placed before Instant
    // Reverse.
    if (javaRoundTripMenu != null)
      codeEngineeringMenu.addChild(javaRoundTripMenu);
    if (cppRoundTripMenu != null)
      codeEngineeringMenu.addChild(cppRoundTripMenu);
    if (configRoundTripItem != null)
      codeEngineeringMenu.addChild(configRoundTripItem);
    if (instantGeneratorMenu != null)
      codeEngineeringMenu.addChild(instantGeneratorMenu);
    if (instantReverseMenu != null)
      codeEngineeringMenu.addChild(instantReverseMenu);
    if (stateMachineCodeMenu != null)
      codeEngineeringMenu.addChild(stateMachineCodeMenu);
    
    // Null lets buildToolsMenu skip Code Engineering.
    if (codeEngineeringMenu.getChildCount() == 0)
      codeEngineeringMenu = null;

    return codeEngineeringMenu;
  }

  /**
   * Builds the Database submenu in groups: configuration, reverse/generate database, and reverse
   * DDL/EOF. Each separator requires existing entries and at least one entry in its own group.
   */
  private SubMenu buildDatabaseMenu()
  {
    SubMenu databaseMenu = createMenu("Database", "Database", 'D');
    ConfigManager config = ConfigManager.getInstance();
    MenuItem configureDbItem = null;
    MenuItem reverseDbItem = null;
    MenuItem generateDbItem = null;
    MenuItem reverseDDLItem = null;
    MenuItem reverseEofItem = null;
    MenuItem reverseDbFromRoseItem = null;
    
    // Each database entry needs a dedicated feature flag and its key.
    if (FeatureFlags.databaseConfigurationEnabled && config.isEnabled("Menu/Tools/Database/Database Configuration"))
      configureDbItem = createItemWithIcon("Database Configuration", "Database Configuration...", "icons/JALTATOR/toolbar/ORM/DatabaseOptions.png", 'D', "e10", 149);
    if (FeatureFlags.reverseDatabaseEnabled && config.isEnabled("Menu/Tools/Database/Reverse Database"))
      reverseDbItem = createItemWithIcon("Reverse Database", "Reverse Database...", "icons/JALTATOR/toolbar/ORM/ReverseDatabase.png", 'R', "e11", 150);
    if (FeatureFlags.generateDatabaseEnabled && config.isEnabled("Menu/Tools/Database/Generate Database"))
      generateDbItem = createItemWithIcon("Generate Database", "Generate Database...", "icons/JALTATOR/toolbar/ORM/GenerateDatabase.png", 'B', "e15", 154);
    if (FeatureFlags.reverseDdlEnabled && config.isEnabled("Menu/Tools/Database/Reverse DDL"))
      reverseDDLItem = createItemWithIcon("Reverse DDL", "Reverse DDL...", "icons/JALTATOR/toolbar/ReverseDDL.png", 'L', "e49", 185);
    if (FeatureFlags.reverseEofEnabled && config.isEnabled("Menu/Tools/Database/Reverse Enterprise Object Framework"))
      reverseEofItem = createItemWithIcon("Reverse Enterprise Object Framework", "Reverse Enterprise Object Framework...", "icons/JALTATOR/toolbar/ORM/ReverseEOF.png", 'F', "e36", 173);
    if (configureDbItem != null)
      databaseMenu.addChild(configureDbItem);
    // Worked example: with only Reverse DDL enabled, the count is 0 at both separator checks, so
    // the submenu holds just that entry and no separator.
    if (databaseMenu.getChildCount() > 0)
      if ((reverseDbItem != null) || (generateDbItem != null))
        databaseMenu.addChild(new SeparatorItem("DatabaseSeparator1"));
    if (reverseDbItem != null) {
      databaseMenu.addChild(reverseDbItem);
    }
    if (generateDbItem != null) {
      databaseMenu.addChild(generateDbItem);
    }
    if (databaseMenu.getChildCount() > 0)
      if ((reverseDDLItem != null) || (reverseEofItem != null))
        databaseMenu.addChild(new SeparatorItem("DatabaseSeparator2"));
    if (reverseDDLItem != null) {
      databaseMenu.addChild(reverseDDLItem);
    }
    if (reverseEofItem != null) {
      databaseMenu.addChild(reverseEofItem);
    }
    if (reverseDbFromRoseItem != null) {
      if (databaseMenu.getChildCount() > 0)
        databaseMenu.addChild(new SeparatorItem("DatabaseSeparator3"));
      databaseMenu.addChild(reverseDbFromRoseItem);
    }
    if (databaseMenu.getChildCount() == 0)
      databaseMenu = null;

    return databaseMenu;
  }

  /**
   * Builds the submenu of wizards, reverse entries, synchronization entries and code generation,
   * in four groups; separators follow the same rule as in the Database submenu.
   */
  private SubMenu buildHibernateMenu()
  {
    SubMenu hibernateMenu = createMenu("Hibernate", "Hibernate", 'H');
    ConfigManager config = ConfigManager.getInstance();
    MenuItem wizardsItem = null;
    MenuItem reverseJavaClassesItem = null;
    MenuItem reverseHibernateItem = null;
    MenuItem syncToClassDiagramItem = null;
    MenuItem syncToERDItem = null;
    MenuItem ignoreEntitiesItem = null;
    MenuItem ignoreClassItem = null;
    MenuItem generateCodeItem = null;

    if (FeatureFlags.hibernateWizardsEnabled && config.isEnabled("Menu/Tools/Hibernate/Wizards"))
      wizardsItem = createItemWithIcon("Wizards", "Wizards...", "icons/JALTATOR/toolbar/ORM/Wizards.png", 'W', "e9", 148);
    if (FeatureFlags.reverseJavaClassesEnabled && config.isEnabled("Menu/Tools/Hibernate/Reverse Java Classes"))
      reverseJavaClassesItem = createItemWithIcon("Reverse Java Classes", "Reverse Java Classes...", "icons/JALTATOR/toolbar/ORM/ReverseJavaClasses.png", 'J', "e12", 151);
    if (FeatureFlags.reverseHibernateEnabled && config.isEnabled("Menu/Tools/Hibernate/Reverse Hibernate"))
      reverseHibernateItem = createItemWithIcon("Reverse Hibernate", "Reverse Hibernate...", "icons/JALTATOR/toolbar/ORM/ReverseHibernate.png", 'H', "e35", 172);
    if (FeatureFlags.syncToClassDiagramEnabled && config.isEnabled("Menu/Tools/Hibernate/Synchronize to Class Diagram"))
      syncToClassDiagramItem = createItemWithIcon("Synchronize to Class Diagram", "Synchronize to Class Diagram", "icons/JALTATOR/toolbar/ORM/SyncToClassDiagram.png", 'C', "e13", 152);
    if (FeatureFlags.syncToErdEnabled && config.isEnabled("Menu/Tools/Hibernate/Synchronize to Entity Relationship Diagram"))
      syncToERDItem = createItemWithIcon("Synchronize to Entity Relationship Diagram", "Synchronize to Entity Relationship Diagram", "icons/JALTATOR/toolbar/ORM/SyncToERD.png", 'E', "e14", 153);
    // The Ignore Entities entry is gated by the class-diagram sync flag, and Ignore Classes by the
    // ERD sync flag.
    if (FeatureFlags.syncToClassDiagramEnabled && config.isEnabled("Menu/Tools/Hibernate/Select Synchronize Entities"))
      ignoreEntitiesItem = createItemWithIcon("Ignore Entities when Synchronizing", "Ignore Entities when Synchronizing...", "icons/toolbar/empty.gif", 'N', "e70", 237);
    if (FeatureFlags.syncToErdEnabled && config.isEnabled("Menu/Tools/Hibernate/Select Synchronize Classes"))
      ignoreClassItem = createItemWithIcon("Ignore Classes when Synchronizing", "Ignore Classes when Synchronizing...", "icons/toolbar/empty.gif", 'L', "e69", 236);
    if (FeatureFlags.hibernateCodeGenerationEnabled && config.isEnabled("Menu/Tools/Hibernate/Generate Code"))
      generateCodeItem = createItemWithIcon("Generate Code", "Generate Code...", "icons/JALTATOR/toolbar/ORM/GenerateCode.png", 'O', "e16", 155);

    if (wizardsItem != null)
      hibernateMenu.addChild(wizardsItem);
    // Worked example: if wizards is off but both reverse entries are on, the count is 0 here, so
    // the reverse group starts the submenu without a separator; the sync group later gets one,
    // because the count is then 2.
    if (hibernateMenu.getChildCount() > 0)
      if ((reverseJavaClassesItem != null) || (reverseHibernateItem != null))
        hibernateMenu.addChild(new SeparatorItem("HibernateSeparator1"));
    if (reverseJavaClassesItem != null) {
      hibernateMenu.addChild(reverseJavaClassesItem);
    }
    if (reverseHibernateItem != null) {
      hibernateMenu.addChild(reverseHibernateItem);
    }
    if (hibernateMenu.getChildCount() > 0)
      if ((syncToClassDiagramItem != null) || (syncToERDItem != null) || (ignoreEntitiesItem != null) || (ignoreClassItem != null))
        hibernateMenu.addChild(new SeparatorItem("HibernateSeparator2"));
    if (syncToClassDiagramItem != null) {
      hibernateMenu.addChild(syncToClassDiagramItem);
    }
    if (syncToERDItem != null) {
      hibernateMenu.addChild(syncToERDItem);
    }
    if (ignoreEntitiesItem != null) {
      hibernateMenu.addChild(ignoreEntitiesItem);
    }
    if (ignoreClassItem != null) {
      hibernateMenu.addChild(ignoreClassItem);
    }
    if (hibernateMenu.getChildCount() > 0)
      if (generateCodeItem != null)
        hibernateMenu.addChild(new SeparatorItem("HibernateSeparator3"));
    if (generateCodeItem != null) {
      hibernateMenu.addChild(generateCodeItem);
    }
    if (hibernateMenu.getChildCount() == 0)
      hibernateMenu = null;

    return hibernateMenu;
  }

  /**
   * Builds the Teamwork submenu only when FeatureFlags.teamworkEnabled is on; otherwise it returns
   * null without reading any keys.
   */
  private SubMenu buildTeamworkMenu()
  {
    SubMenu teamworkMenu = null;
    ConfigManager config = ConfigManager.getInstance();
    if (FeatureFlags.teamworkEnabled) {
      teamworkMenu = createMenu("Teamwork", "Teamwork", 'a');
      
      // The client, commit and update entries come first, each with its own flag and key.
      if (FeatureFlags.teamworkClientEnabled && config.isEnabled("Menu/Teamwork/Open Teamwork Client"))
        teamworkMenu.addChild(createItemWithIcon("Open Teamwork Client", "Open Teamwork Client...", "icons/teamworkserver/TeamworkClient16.png", 'O', "e18", 157));
      if (FeatureFlags.commitEnabled && config.isEnabled("Menu/Teamwork/Commit"))
        teamworkMenu.addChild(createItemWithIcon("Commit", "Commit...", "icons/teamworkserver/CheckIn.png", 'C', "e19", 158));
      if (FeatureFlags.updateEnabled && config.isEnabled("Menu/Teamwork/Update"))
        teamworkMenu.addChild(createItemWithIcon("Update", "Update", "icons/teamworkserver/Update.png", 'U', "e48", 184));
      // The two page/pane entries get a separator only when at least one of them passed.
      if (FeatureFlags.selriTiaEnabled) {
        MenuItem selritiaPageItem = null;
        MenuItem selritiaTopicPaneItem = null;
        if (config.isEnabled("Menu/Teamwork/SelriTia Page"))
          selritiaPageItem = createItemWithIcon("SelriTia Page", "SelriTia Page", "icons/JALTATOR/toolbar/selritia/selritia.png", 'A', "e85", 1121);
        if (config.isEnabled("Menu/Teamwork/SelriTia Topic Pane"))
          selritiaTopicPaneItem = createItemWithDefaults("SelriTia Topic Pane", "SelriTia Topic Pane", null, 'P', "e87", 'b', 1122);

        if ((selritiaPageItem != null)  || (selritiaTopicPaneItem != null)) {
          teamworkMenu.addChild(new SeparatorItem("TeamworkSeparator1"));
          if (selritiaPageItem != null)
            teamworkMenu.addChild(selritiaPageItem);
          if (selritiaTopicPaneItem != null)
            teamworkMenu.addChild(selritiaTopicPaneItem);
        }
      }
      // Tasifier's separator is added together with the entry.
      if (FeatureFlags.tasifierEnabled && config.isEnabled("Menu/Teamwork/Tasifier")) {
        teamworkMenu.addChild(new SeparatorItem("TeamworkSeparator3"));
        teamworkMenu.addChild(createItemWithIcon("Tasifier", "Tasifier", "icons/teamworkserver/TaskManager/Tasifier18.png", 'T', "e91", 1258));
      }
      // Visual History needs only its key and brings its own separator.
      if (config.isEnabled("Menu/Teamwork/Visual History")) {
        MenuItem revisionHistoroyItem = createItemWithIcon("Visual History", "Visual History...", "icons/teamworkserver/TWRevision/TWRevisionIcon.png", 'B', "e89", 1174);
        teamworkMenu.addChild(new SeparatorItem("TeamworkSeparator2"));
        teamworkMenu.addChild(revisionHistoroyItem);
      }
      // Tag, branch, merge, switch and revert all sit under FeatureFlags.commitEnabled.
      if (FeatureFlags.commitEnabled) {
        MenuItem tagItem = null;
        MenuItem branchItem = null;
        MenuItem mergeItem = null;
        MenuItem switchItem = null;
        // The entries are built first, so one separator can precede the whole group.
        if (config.isEnabled("Menu/Teamwork/Tag"))
          tagItem = createItemWithIcon("Tag", "Tag...", "icons/teamworkserver/Tag.png", 'T', "e51", 187);
        if (config.isEnabled("Menu/Teamwork/Branch"))
          branchItem = createItemWithIcon("Branch", "Branch...", "icons/teamworkserver/Branch.png", 'B', "e52", 188);
        if (config.isEnabled("Menu/Teamwork/Merge"))
          mergeItem = createItemWithIcon("Merge", "Merge...", "icons/teamworkserver/Merge.png", 'M', "e53", 189);
        if (config.isEnabled("Menu/Teamwork/Switch"))
          switchItem = createItemWithIcon("Switch", "Switch...", "icons/teamworkserver/Switch.png", 'S', "e54", 190);

        if ((tagItem != null) || (branchItem != null) || (mergeItem != null) || (switchItem != null))
          teamworkMenu.addChild(new SeparatorItem("TeamworkSeparator2"));

        if (tagItem != null)
          teamworkMenu.addChild(tagItem);
        if (branchItem != null)
          teamworkMenu.addChild(branchItem);
        if (mergeItem != null)
          teamworkMenu.addChild(mergeItem);
        if (switchItem != null)
          teamworkMenu.addChild(switchItem);
      
        // Revert Local needs both commitEnabled and its key, and gets a separator only after
        // existing entries.
        if (config.isEnabled("Menu/Teamwork/Revert")) {
          if (teamworkMenu.getChildCount() > 0)
            teamworkMenu.addChild(new SeparatorItem("TeamworkSeparator2"));
          teamworkMenu.addChild(createItemWithIcon("Revert Local", "Revert Local", "icons/teamworkserver/Revert.png", 'R', "e50", 186));
        }
      }
      // The web diagram entry is always attempted last.
      addWebDiagramItem(teamworkMenu, config);
      // Null when the teamwork flag was on but every entry was filtered out.
      if (teamworkMenu.getChildCount() == 0)
        teamworkMenu = null;
    }

    return teamworkMenu;
  }

  /**
   * Appends the Web Diagram entry, with a separator if entries precede it. WebDiagramAction serves
   * as the ResizableIcon, and the title doubles as the tooltip.
   */
  private void addWebDiagramItem(SubMenu teamworkMenu, ConfigManager config)
  {
    if (config.isEnabled("Menu/Teamwork/Web Diagram")) {
      if (teamworkMenu.getChildCount() > 0)
        teamworkMenu.addChild(new SeparatorItem("TeamworkSeparator3"));
      teamworkMenu.addChild(createIconItem("Web Diagram", new WebDiagramAction(), 'w', "e135", 1500));
    }
  }

  /**
   * Builds the Window menu: diagram navigation, tiling and Navigate, then the switch, start page
   * and close entries, and finally the More Features entry.
   */
  private SubMenu buildWindowMenu()
  {
    SubMenu windowMenu = createMenu("Window", "Window", 'W');
    ConfigManager config = ConfigManager.getInstance();
    
    // Previous and Next Diagram open the menu without a separator.
    if (config.isEnabled("Menu/Window/Previous Diagram"))
      windowMenu.addChild(createItemWithIcon("Previous Diagram", "Previous Diagram", "icons/JALTATOR/toolbar/PreviousDiagram.png", 'P', "f1", 194));
    if (config.isEnabled("Menu/Window/Next Diagram"))
      windowMenu.addChild(createItemWithIcon("Next Diagram", "Next Diagram", "icons/JALTATOR/toolbar/NextDiagram.png", 'N', "f2", 195));

    MenuItem tileItem = null;
    MenuItem cascadeItem = null;
    SubMenu navigateMenu = null;
    if (config.isEnabled("Menu/Window/Tile"))
      tileItem = createItemWithIcon("Tile", "Tile", "icons/JALTATOR/toolbar/TileWindows.png", 'T', "f3", 196);
    if (config.isEnabled("Menu/Window/Cascade"))
      cascadeItem = createItemWithIcon("Cascade", "Cascade", "icons/JALTATOR/toolbar/CascadeWindows.png", 'C', "f4", 197);
    // Navigate is a collapsed submenu with no children and a help id.
    if (config.isEnabled("Menu/Window/Navigate")) {
      navigateMenu = createMenu("Navigate", "Navigate", 'V');
      navigateMenu.setExpanded(false);
      navigateMenu.setHelpId("f5");
    }

    if ((tileItem != null) || (cascadeItem != null) || (navigateMenu != null))
      windowMenu.addChild(new SeparatorItem("WindowSeparator1"));
    if (tileItem != null)
      windowMenu.addChild(tileItem);
    if (cascadeItem != null)
      windowMenu.addChild(cascadeItem);
    if (navigateMenu != null)
      windowMenu.addChild(navigateMenu);
    
    MenuItem switchItem = null;
    MenuItem startPageItem = null;
    MenuItem closeItem = null;
    MenuItem closeActiveItem = null;
    MenuItem closeOtherItem = null;
    MenuItem closeAllItem = null;
    if (config.isEnabled("Menu/Window/Switch to Diagram"))
      switchItem = createItemWithIcon("Switch to Diagram", "Switch to Diagram...", "icons/toolbar/empty.gif", 'S', "f6", 198);
    // The start page icon depends on the product type, and for type 'p' also on
    // ProductEnvironment.shortName. All variants share the same name, type character, help id and
    // command id, and any other type uses a StartPageAction instance as its icon.
    if (config.isEnabled("Menu/Window/Start Page")) {
      if (ProductEnvironment.productType == 'a')
        startPageItem = createItemWithIcon("Start Page", "Start Page", "icons/JALTATOR/toolbar/StartPageDBVA.png", 'A', "f7", 199);
      else if (ProductEnvironment.productType == 'p')
        if (ProductEnvironment.shortName == "LZ WF")
          startPageItem = createItemWithIcon("Start Page", "Start Page", "icons/JALTATOR/toolbar/StartPageBPVAWF.png", 'A', "f7", 199);
        else
          startPageItem = createItemWithIcon("Start Page", "Start Page", "icons/JALTATOR/toolbar/StartPageBPVA.png", 'A', "f7", 199);
      else if (ProductEnvironment.productType == 'g')
        startPageItem = createItemWithIcon("Start Page", "Start Page", "icons/JALTATOR/toolbar/StartPageAgilian.png", 'A', "f7", 199);
      else
        startPageItem = createIconItem("Start Page", new StartPageAction(), 'A', "f7", 199);
    }
    if (config.isEnabled("Menu/Window/Close Active Diagram"))
      closeActiveItem = createItemWithIcon("Close Active Diagram", "Close Active Diagram", "icons/toolbar/empty.gif", 'W', "f8", 200);
    if (config.isEnabled("Menu/Window/Close Other Diagrams"))
      closeOtherItem = createItemWithIcon("Close Other Diagrams", "Close Other Diagrams", "icons/toolbar/empty.gif", 'O', "f11", 203);
    if (config.isEnabled("Menu/Window/Close All Diagrams"))
      closeAllItem = createItemWithIcon("Close All Diagrams", "Close All Diagrams", "icons/toolbar/empty.gif", 'L', "f9", 201);

    // The second separator needs both existing entries and at least one entry of this group.
    if ((windowMenu.getChildCount() > 0) && ((switchItem != null) || (startPageItem != null) || (closeActiveItem != null) || (closeOtherItem != null) || (closeAllItem != null)))
      windowMenu.addChild(new SeparatorItem("WindowSeparator2"));
    if (switchItem != null)
      windowMenu.addChild(switchItem);
    if (startPageItem != null)
      windowMenu.addChild(startPageItem);
    if (closeItem != null)
      windowMenu.addChild(closeItem);
    if (closeActiveItem != null)
      windowMenu.addChild(closeActiveItem);
    if (closeOtherItem != null)
      windowMenu.addChild(closeOtherItem);
    if (closeAllItem != null)
      windowMenu.addChild(closeAllItem);
    
    // Added before the emptiness check, so the More Features entry alone is enough to keep the
    // Window menu.
    addMoreFeaturesItem(windowMenu);
    
    if (windowMenu.getChildCount() == 0)
      windowMenu = null;

    return windowMenu;
  }

  /**
   * Skips the separator when windowMenu.endsWithSeparator() reports true, then appends the entry
   * with a MoreFeaturesAction instance as its icon.
   */
  private void addMoreFeaturesItem(SubMenu windowMenu) {
    if (isMoreFeaturesEnabled()) {
      if (!windowMenu.endsWithSeparator())
        windowMenu.addChild(new SeparatorItem("WindowSeparator3"));
      windowMenu.addChild(createIconItem("More Features", new MoreFeaturesAction(), 'M', "f16", 1397));
    }
  }

  /**
   * Combines the feature flag with the Menu/Window/More Features key; addMoreFeaturesItem uses it
   * as its only condition.
   */
  public static boolean isMoreFeaturesEnabled() {
    return FeatureFlags.moreFeaturesEnabled && (ConfigManager.getInstance().isEnabled("Menu/Window/More Features"));
  }

  /**
   * Builds the Help menu: online help and mouse gestures, a web links submenu, an optional
   * maintenance submenu, and a final group of utility entries ending with About.
   */
  private SubMenu buildHelpMenu()
  {
    SubMenu helpMenu = createMenu("Help", "Help", 'H');
    ConfigManager config = ConfigManager.getInstance();
    // The Help entry needs online help to be in use; its tooltip appends " Help" to the edition
    // label.
    if (config.isEnabled("Menu/Help/Help") && HelpManager.useOnlineHelp())
      helpMenu.addChild(createItemWithIcon("Help", ProductEnvironment.getEditionLabel()+ " Help", "icons/toolbar/Help.png", 'H', "f10", 202));
    if (config.isEnabled("Menu/Help/Mouse Gestures"))
      helpMenu.addChild(createItemWithIcon("Mouse Gestures", "Mouse Gestures...", "icons/toolbar/empty.gif", 'M', "g5", 208));

    // The web links submenu is attached only when at least one of its three entries passed.
    if (config.isEnabled("Menu/Help/Visual Paradigm on the Web")) {
      SubMenu vpnWebMenu = createMenu("Visual Paradigm on the Web", "Visual Paradigm on the Web", 'W');
      
      if (config.isEnabled("Menu/Help/Visual Paradigm on the Web/Online User's Guide"))
        vpnWebMenu.addChild(createItemWithIcon("Online User's Guide", "Online User's Guide", "icons/toolbar/empty.gif", 'U', "g9", 810));
      
      if (config.isEnabled("Menu/Help/Visual Paradigm on the Web/Online Support"))
        vpnWebMenu.addChild(createItemWithIcon("Online Support", "Online Support", "icons/toolbar/empty.gif", 'O', "g1", 204));
      
      if (config.isEnabled("Menu/Help/Visual Paradigm on the Web/Visual Paradigm Home Page"))
        vpnWebMenu.addChild(createItemWithIcon("Visual Paradigm Home Page", "Visual Paradigm Home Page", "icons/toolbar/empty.gif", 'H', "g2", 205));
      
      if (vpnWebMenu.getChildCount() > 0)
        helpMenu.addChild(vpnWebMenu);
    }
    
    SubMenu maintenanceMenu = null;
    // Maintenance requires the general option load level to equal 1, as do Show Loaded Models and
    // Configure JRE below.
    if (config.isEnabled("Menu/Help/Maintenance") && OptionsRegistry.getInstance().getGeneralOptions().getLoadLevel() == 1) {
      maintenanceMenu = createMenu("Maintenance", "Maintenance", 'T');
      if (FeatureFlags.maintenanceEnabled && config.isEnabled("Menu/Help/Maintenance/Repair Project"))
        maintenanceMenu.addChild(createItemWithIcon("Repair Project", "Repair Project", "icons/toolbar/empty.gif", 'R', "g6", 209));
      if (FeatureFlags.maintenanceEnabled && config.isEnabled("Menu/Help/Maintenance/Restore Auto Save"))
        maintenanceMenu.addChild(createItemWithIcon("Restore Auto Save", "Restore Auto Save", "icons/toolbar/empty.gif", 'A', "g23", 1500));

      if (maintenanceMenu.getChildCount() ==0) {
        maintenanceMenu = null;
      }
    }
    
    // Maintenance gets a leading separator only when entries precede it.
    if (maintenanceMenu != null) {
      if (helpMenu.getChildCount() > 0)
        helpMenu.addChild(new SeparatorItem("HelpSeparator1"));
      
      helpMenu.addChild(maintenanceMenu);
    }
    
    MenuItem showLoadedModelItem = null;
    MenuItem customizeItem = null;
    Object placeholder = null;
    Object placeholder1 = null;
    MenuItem configureJreItem = null;
    MenuItem aboutVisualParadigmItem = null;
    
    // Show Loaded Models needs its key and a load level of 1, tested by nested ifs.
    if (config.isEnabled("Menu/Help/Show Loaded Models"))
      if (OptionsRegistry.getInstance().getGeneralOptions().getLoadLevel() == 1)
        showLoadedModelItem = createItemWithIcon("Show Loaded Models", "Show Loaded Models...", "icons/toolbar/empty.gif", 'L', "g7", 210);
    
    // Customize UI has no config key; it depends only on isVpActive being false.
    if (!AppSettings.getInstance().isVpActive())
      customizeItem = createItemWithIcon("Customize UI", "Customize UI...", "icons/toolbar/empty.gif", 'U', "g8", 244);
    // These two builders consult Feature enum switches instead of ConfigManager keys and return
    // null when switched off.
    MenuItem installPluginItem = buildInstallPluginItem();
    MenuItem updateItem = buildUpdateItem();
    // Configure JRE needs isVpActive to be false, a bundled JRE, and a load level of 1.
    if (!AppSettings.getInstance().isVpActive() && PlatformInfo.isJreBundled() && OptionsRegistry.getInstance().getGeneralOptions().getLoadLevel() == 1)
      configureJreItem = createItemWithIcon("Configure JRE", "Configure JRE...", "icons/toolbar/empty.gif", 'J', "g10", 842);
    // The About tooltip places the edition label between "About " and "...".
    if (config.isEnabled("Menu/Help/About"))
      aboutVisualParadigmItem = createItemWithIcon("About", "About " + ProductEnvironment.getEditionLabel()+ "...", "icons/toolbar/empty.gif", 'A', "g4", 207);
    // The separator before the utility group is added only when the menu already has entries and
    // one of the listed entries exists.
    if (helpMenu.getChildCount() > 0)
      if ((showLoadedModelItem != null) || (customizeItem != null) || (installPluginItem != null) || (updateItem != null) || (aboutVisualParadigmItem != null)) {
        helpMenu.addChild(new SeparatorItem("Helpseparator2"));
      }
    // Attach order: Show Loaded Models, Customize UI, Install Plugin, Update, Configure JRE,
    // About.
    if (showLoadedModelItem != null)
      helpMenu.addChild(showLoadedModelItem);
    if (customizeItem != null)
      helpMenu.addChild(customizeItem);
    
    if (installPluginItem != null)
      helpMenu.addChild(installPluginItem);
    if (updateItem != null)
      helpMenu.addChild(updateItem);
    if (configureJreItem != null)
      helpMenu.addChild(configureJreItem);
    
    if (aboutVisualParadigmItem != null)
      helpMenu.addChild(aboutVisualParadigmItem);
    
    // Null lets buildMenu omit Help.
    if (helpMenu.getChildCount() == 0)
      helpMenu = null;

    return helpMenu;
  }

  /**
   * Returns null unless Feature.HELP_INSTALL_PLUGIN is enabled; an InstallPluginAction instance
   * supplies the icon.
   */
  private MenuItem buildInstallPluginItem()
  {
    MenuItem installPluginItem = null;
    if (Feature.HELP_INSTALL_PLUGIN.isEnabled())
      installPluginItem = createNamedIconItem("Install Plugin", "Install Plugin...", new InstallPluginAction(), 'i', "g21", 1402);
    
    return installPluginItem;
  }

  /**
   * Returns null unless Feature.HELP_UPDATE is enabled.
   */
  private MenuItem buildUpdateItem()
  {
    MenuItem updateItem = null;
    if (Feature.HELP_UPDATE.isEnabled())
      updateItem = createItemWithIcon("Update", "Update", "icons/JALTATOR/toolbar/Update.png", 'u', "g22", 1404);
    
    return updateItem;
  }

  /**
   * Returns a submenu with no children whose only content is a help id; buildMenu adds it whenever
   * the ITSM flag and key are on.
   */
  private SubMenu buildItsmMenu()
  {
    String menuText = "ITSM";
    SubMenu windowMenu = createMenu(menuText, menuText, 'I');
    windowMenu.setHelpId("g24");
    
    return windowMenu;
  }

  /**
   * Same as buildItsmMenu, with its own title, type character and help id.
   */
  private SubMenu buildUeXcelerMenu()
  {
    String menuText = "UeXceler";
    SubMenu windowMenu = createMenu(menuText, menuText, 'U');
    windowMenu.setHelpId("g11");
    
    return windowMenu;
  }

  /**
   * Submenus get no command id, so no CommandRegistry state is applied. The title becomes the
   * name, the label becomes the tooltip, and loc becomes the type character.
   */
  public static SubMenu createMenu(String title, String label, char loc)
  {
    SubMenu menu = new SubMenu();
    menu.setName(title);
    menu.setTooltip(label);
    menu.setType(loc);
    return menu;
  }

  /**
   * Central factory for plain items. The icon path is stored through setSubtitle, widthHint
   * through setType and depicts through setMode, and command state is applied last, after all text
   * fields are set.
   */
  public static MenuItem createItem(String name, String tooltip, String icon, char widthHint, String helpId, String url, char depicts, int id)
  {
    MenuItem item = new MenuItem();
    item.setName(name);
    item.setTooltip(tooltip);
    item.setSubtitle(icon);
    item.setType(widthHint);
    item.setHelpId(helpId);
    item.setUrl(url);
    item.setMode(depicts);
    applyCommandInfo(id, item);
    return item;
  }

  /**
   * Fills the same fields as createItem but produces a LabeledItem, and sets its label after the
   * command state.
   */
  public static LabeledItem createActionItem(String name, String tooltip, String icon, char widthHint, String helpId, String url, char depicts, int id, String label)
  {
    LabeledItem item = new LabeledItem();
    item.setName(name);
    item.setTooltip(tooltip);
    item.setSubtitle(icon);
    item.setType(widthHint);
    item.setHelpId(helpId);
    item.setUrl(url);
    item.setMode(depicts);
    applyCommandInfo(id, item);
    item.setLabel(label);
    return item;
  }
  
  /**
   * Copies rank and flag state from the CommandRegistry node for id. An id of -1 skips the lookup
   * and leaves the item's state as created.
   */
  public static void applyCommandInfo(int id, MenuItem item)
  {
    if (id != -1) {
      // Any id other than -1 has to resolve to a node, because the result is used without a check.
      Node2 node = CommandRegistry.getInstance().findNode(id);
      // The node's rank is stored on the item with setCount.
      item.setCount(node.getRank());
      // Score bits: 2 enabled, 8 visible, 1 selected; bit 4 also enables the item on Mac
      item.setEnabled((node.getScore() & 2) != 0);
      item.setVisible((node.getScore() & 8) != 0);
      item.setSelected((node.getScore() & 1) != 0);
      // Worked example: score 10 (8 plus 2) gives enabled and visible, not selected. Score 12 (8
      // plus 4) gives visible but disabled, except on Mac, where this bit 4 test turns enabled
      // back on. The override therefore has to follow the bit 2 assignment.
      if (PlatformInfo.isMac() && (node.getScore() & 4) != 0)
        item.setEnabled(true);
    }
  }

  /**
   * Like createItemWithIcon, but lets the caller choose the mode character.
   */
  public static MenuItem createItemWithDefaults(String name, String tooltip, String icon, char widthHint, String helpId, char depicts, int id)
  {
    return createItem(name, tooltip, icon, widthHint, helpId, (String)null, depicts, id);
  }

  /**
   * The most common factory here: no url and mode 'a'.
   */
  public static MenuItem createItemWithIcon(String name, String tooltip, String icon, char widthHint, String helpId, int id)
  {
    return createItem(name, tooltip, icon, widthHint, helpId, (String)null, 'a', id);
  }
  
  /**
   * LabeledItem counterpart of createItemWithIcon.
   */
  public static LabeledItem createActionItemWithIcon(String name, String tooltip, String icon, char widthHint, String helpId, int id, String label)
  {
    return createActionItem(name, tooltip, icon, widthHint, helpId, (String)null, 'a', id, label);
  }
  
  /**
   * Uses the title as both name and tooltip, with mode 'a'.
   */
  public static MenuItem createIconItem(String title, ResizableIcon icon, char widthHint, String helpId, int commandId)
  {
    return createIconItemWithMnemonic(title, icon, widthHint, helpId, commandId, 'a');
  }

  /**
   * Passes the title as both name and tooltip.
   */
  public static MenuItem createIconItemWithMnemonic(String title, ResizableIcon icon, char widthHint, String helpId, int commandId, char depicts)
  {
    return createNamedIconItemWithMnemonic(title, title, icon, widthHint, helpId, commandId, depicts);
  }

  /**
   * Mode 'a' variant of createNamedIconItemWithMnemonic.
   */
  public static MenuItem createNamedIconItem(String name, String tooltip, ResizableIcon icon, char widthHint, String helpId, int commandId)
  {
    return createNamedIconItemWithMnemonic(name, tooltip, icon, widthHint, helpId, commandId, 'a');
  }

  /**
   * Creates the item with a null icon path, then wraps the given ResizableIcon with
   * IconFactory.createIcon; a null icon leaves the item without one.
   */
  public static MenuItem createNamedIconItemWithMnemonic(String name, String tooltip, ResizableIcon icon, char widthHint, String helpId, int commandId, char depicts)
  {
    MenuItem item = createItem(name, tooltip, null, widthHint, helpId, (String)null, depicts, commandId);
    if (icon != null)
      item.setIcon(IconFactory.createIcon(icon));
    return item;
  }

  /**
   * Adds Maturity Analysis, the first Project Management entry.
   */
  private static void addMaturityAnalysisItem(ConfigManager conf, SubMenu projectManagementMenu)
  {
    if (PlatformFlags.maturityAnalysisEnabled && conf.isEnabled("Menu/File/New Diagram/Project Management/Maturity Analysis"))
      projectManagementMenu.addChild(createItemWithIcon("New Maturity Analysis", IconProvider.getInstance().format("MaturityAnalysis"), "icons/JALTATOR/diagram/maturityanalysis/NewMaturityAnalysisPaper.png", 'm', "a66", 1472));
  }

  /**
   * Adds Cause and Effect, the last Project Management entry; its tooltip uses the
   * "FishboneDiagram" IconProvider key.
   */
  private static void addCauseAndEffectItem(ConfigManager conf, SubMenu projectManagementMenu)
  {
    if (PlatformFlags.causeAndEffectEnabled && conf.isEnabled("Menu/File/New Diagram/Project Management/Cause and Effect Diagram")) 
      projectManagementMenu.addChild(createItemWithIcon("New Cause and Effect Diagram", IconProvider.getInstance().format("FishboneDiagram"), "icons/JALTATOR/diagram/fishbonediagram/NewFishboneDiagramPaper.png", 'f', "a70", 1498));
  }
}
