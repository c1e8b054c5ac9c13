/*
 * Builds a New Diagram menu once, in its constructor, from up to eleven category submenus, each
 * holding one item per diagram action whose static PlatformFlags switch and ConfigManager path are
 * both on. Every category starts as a fresh JMenu and is kept only if at least one item went into
 * it, so an empty category never appears. Each item wraps a newly created DiagramAction, and the
 * constructor records the kept category menus in menuItems and every action-to-item pair in
 * itemsByAction. Those two fields feed isEnabled, which on each call copies each action's enabled
 * state onto its item through updateEnabledState and shows or hides leaf items by the action's
 * isAvailable result.
 */
package app.diagram8;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import actions2.MnemonicMenu;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import app.config.ConfigManager;

public class NewDiagramMenu extends MnemonicMenu {

   /**
    * Category submenus actually added to this menu, in display order; it stays null until the end
    * of the constructor, which is why isEnabled checks for null.
    */
   private JMenuItem[] menuItems = null;
   /**
    * Raw map from each DiagramAction instance to the JMenuItem built around it, across all
    * categories; isEnabled casts keys and values back, so only those two types may be put in. An
    * action class listed in two categories gets two instances and two entries.
    */
   private Map        itemsByAction = null;

   public NewDiagramMenu() {
      // The title and every category title below go through LanguageManager, while the
      // configuration paths are literal strings that do not depend on the language.
      super(LanguageManager.getInstance().translate("New Diagram"));
      setIcon(IconLoader.load("icons/toolbar/empty.gif"));
      setMenuMnemonic('D');
      // Configuration and platform flags are read only here, so switching an entry on or off later
      // does not add or remove items in an existing menu; only visibility changes afterwards,
      // through isEnabled.
      ConfigManager config = ConfigManager.load(true);
      // Looked up once and reused for every category title.
      LanguageManager lang_mng = LanguageManager.getInstance();
		// Collects the kept category menus; sixteen slots cover the eleven possible categories
		// without the list growing.
		List items = new ArrayList(16);
      // Local map, published to the itemsByAction field only after every category is built.
      Map itemsByAction = new HashMap();
      // Every entry below follows one pattern: the PlatformFlags switch and the configuration path
      // under Menu/File/New Diagram must both be true, then a new action is wrapped in a
      // JMenuItem, added to the current category and registered in the map.
      JMenu menu = new JMenu(lang_mng.translate("UML Diagrams"));
      if( PlatformFlags.useCaseDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Use Case Diagram") ){
         DiagramAction action = new UseCaseDiagramAction();
         // JMenuItem(Action) takes its text, icon and enabled state from the action, which is why
         // updateEnabledState can later resync only the enabled flag.
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         // Registered under its own action so isEnabled can hide the item whenever that action
         // reports it is unavailable.
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.classDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Class Diagram") ){
         DiagramAction action = new ClassDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.sequenceDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Sequence Diagram") ){
         DiagramAction action = new SequenceDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.communicationDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Communication Diagram") ){
         DiagramAction action = new CommunicationDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.stateMachineDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/State Machine Diagram") ){
         DiagramAction action = new StateDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.activityDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Activity Diagram") ){
         DiagramAction action = new ActivityDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.componentDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Component Diagram") ){
         DiagramAction action = new ComponentDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.deploymentDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Deployment Diagram") ){
         DiagramAction action = new DeploymentDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.packageDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Package Diagram") ){
         DiagramAction action = new PackageDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.objectDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Object Diagram") ){
         DiagramAction action = new ObjectDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.compositeStructureDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Composite Structure Diagram") ){
         DiagramAction action = new CompositeStructureDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.timingDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Timing Diagram") ){
         DiagramAction action = new TimingDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.interactionOverviewDiagramEnabled && config.isEnabled("Menu/File/New Diagram/UML Diagrams/Interaction Overview Diagram") ){
         // Assignable to DiagramAction because DiagramAction2 is a DiagramAction subtype, as the
         // compiler requires here.
         DiagramAction action = new InteractionOverviewDiagram();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      // getMenuComponentCount counts the items added above; for example, with only the class
      // diagram switch and path on, the count is 1 and the UML menu is kept, with none on it is 0
      // and the category is dropped.
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }

      // The variable is reused for the next category; the previous JMenu, if kept, is already held
      // in items.
      menu = new JMenu(lang_mng.translate("Requirements Capturing"));
      if( PlatformFlags.textualAnalysisEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Textual Analysis") ){
         DiagramAction action = new TextualAnalysisAction();
         JMenuItem miTextAnalysis= new JMenuItem(action);
         menu.add(miTextAnalysis);
         itemsByAction.put(action, miTextAnalysis);
      }
      if( PlatformFlags.requirementDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Diagram") ){
         DiagramAction action = new RequirementDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.basicDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Basic Diagram") ){
         DiagramAction action = new FreehandDiagramAction();
         JMenuItem miFreehandDiagram = new JMenuItem(action);
         menu.add(miFreehandDiagram);
         itemsByAction.put(action, miFreehandDiagram);
      }
      if( PlatformFlags.crcCardDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Textual Analysis") ){
         DiagramAction action = new CrcCardDiagramAction();
         JMenuItem miCrcCard = new JMenuItem(action);
         menu.add(miCrcCard);
         itemsByAction.put(action, miCrcCard);
      }
      if( PlatformFlags.requirementGridEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Grid") ){
         DiagramAction action = new RequirementGridAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.glossaryGridEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Glossary Grid") ){
         DiagramAction action = new GlossaryDiagramType();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      // The six wireframe entries share one wireframeEnabled switch, so that switch removes all
      // six at once, while each configuration path removes a single entry.
      if( PlatformFlags.wireframeEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Tablet Wireframe") ){
         DiagramAction action = new WfAndroidTabletDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.wireframeEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Android Phone Wireframe") ){
         DiagramAction action = new WfAndroidPhoneDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.wireframeEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Desktop Wireframe") ){
         DiagramAction action = new WfDesktopDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.wireframeEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPad Wireframe") ){
         DiagramAction action = new WfIpadDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.wireframeEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/iPhone Wireframe") ){
         DiagramAction action = new WfIphoneDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.wireframeEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Web Wireframe") ){
         DiagramAction action = new WfWebDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }

      // At most two entries, ER and ORM; with both off the category is omitted.
      menu = new JMenu(lang_mng.translate("Database Modeling"));
      if( PlatformFlags.erDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Database Modeling/Entity Relationship Diagram") ){
         DiagramAction action = new ERDiagramType();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.ormDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Database Modeling/ORM Diagram") ){
         DiagramAction action = new OrmDiagramAction();
         JMenuItem miOrmDiagram = new JMenuItem(action);
         menu.add(miOrmDiagram);
         itemsByAction.put(action, miOrmDiagram);
      }
      if( menu.getMenuComponentCount() > 0 ) {
         items.add(menu);
      }

      // The largest category, with up to twelve entries, each behind its own switch and path.
      menu = new JMenu(lang_mng.translate("Business Modeling"));
      if( PlatformFlags.businessProcessDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Process Diagram") ){
         DiagramAction action = new BusinessProcessDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.conversationDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Conversation Diagram") ){
         DiagramAction action = new ConversationDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.dataFlowDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Data Flow Diagram") ){
         DiagramAction action = new DataFlowDiagramAction();
         JMenuItem miDataFlowDiagram = new JMenuItem(action);
         menu.add(miDataFlowDiagram);
         itemsByAction.put(action, miDataFlowDiagram);
      }
      if( PlatformFlags.epcDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Event-driven Process Flow Diagram") ){
         DiagramAction action = new EPCDiagramType();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.processMapDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Process Map Diagram") ){
         DiagramAction action = new ProcessMapDiagramAction();
         JMenuItem miProcessMapDiagram = new JMenuItem(action);
         menu.add(miProcessMapDiagram);
         itemsByAction.put(action, miProcessMapDiagram);
      }
      if( PlatformFlags.organizationChartEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Organization Chart") ){
         DiagramAction action = new OrganizationChartAction();
         JMenuItem miOrganizationChart = new JMenuItem(action);
         menu.add(miOrganizationChart);
         itemsByAction.put(action, miOrganizationChart);
      }
      if( PlatformFlags.wsdlDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/WSDL Diagram") ){
         DiagramAction action = new WsdlDiagramAction();
         JMenuItem miWsdlDiagram = new JMenuItem(action);
         menu.add(miWsdlDiagram);
         itemsByAction.put(action, miWsdlDiagram);
      }
      if( PlatformFlags.raciDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/RACI Diagram") ){
	     // Several blocks in this category reuse the name miWsdlDiagram, but each block declares
	     // its own local item, so entries do not overwrite one another in the menu or the map.
	     DiagramAction action = new RaciDiagramAction();
	     JMenuItem miWsdlDiagram = new JMenuItem(action);
	     menu.add(miWsdlDiagram);
	     itemsByAction.put(action, miWsdlDiagram);
      }
      if( PlatformFlags.businessRuleEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule") ){
	     DiagramAction action = new BusinessRuleEditorDiagramAction();
	     JMenuItem miWsdlDiagram = new JMenuItem(action);
	     menu.add(miWsdlDiagram);
	     itemsByAction.put(action, miWsdlDiagram);
      }
      if( PlatformFlags.factDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Fact Diagram") ){
         DiagramAction action = new FactDiagramType();
         JMenuItem miWsdlDiagram = new JMenuItem(action);
         menu.add(miWsdlDiagram);
	     itemsByAction.put(action, miWsdlDiagram);
      }
      if( PlatformFlags.businessRuleGridEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Business Rule Grid") ){
	    DiagramAction action = new BusinessRuleGridAction();
	    JMenuItem miWsdlDiagram = new JMenuItem(action);
        menu.add(miWsdlDiagram);
	    itemsByAction.put(action, miWsdlDiagram);
      }
      if( PlatformFlags.decisionTableEnabled && config.isEnabled("Menu/File/New Diagram/Business Modeling/Decision Table") ){
	    DiagramAction action = new DecisionTableDiagramAction();
	    JMenuItem miWsdlDiagram = new JMenuItem(action);
        menu.add(miWsdlDiagram);
	    itemsByAction.put(action, miWsdlDiagram);
      }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }

      menu = new JMenu(lang_mng.translate("SysML"));
      // Package, use case, activity, sequence and state machine entries repeat UML ones under
      // their own SysML paths; each repeat builds a separate action and item, so both copies sit
      // in the map and are updated on their own.
      if( PlatformFlags.packageDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/Package Diagram") ){
         DiagramAction action = new PackageDiagramAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.blockDefinitionDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/Block Definition Diagram") ){
    	  DiagramAction action = new BlockDefinitionDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.internalBlockDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/Internal Block Diagram") ){
    	  DiagramAction action = new InternalBlockDiagram();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.useCaseDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/Use Case Diagram") ){
    	  DiagramAction action = new UseCaseDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.activityDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/Activity Diagram") ){
    	  DiagramAction action = new ActivityDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.sequenceDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/Sequence Diagram") ){
    	  DiagramAction action = new SequenceDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.stateMachineDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/State Machine Diagram") ){
    	  DiagramAction action = new StateDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.requirementDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Requirement Capturing/Requirement Diagram") ){
          DiagramAction action = new RequirementDiagramAction();
          JMenuItem menuItem = new JMenuItem(action);
          menu.add(menuItem);
          itemsByAction.put(action, menuItem);
       }
      if( PlatformFlags.parametricDiagramEnabled && config.isEnabled("Menu/File/New Diagram/SysML/Parametric Diagram") ){
    	  DiagramAction action = new ParametricDiagramAction();
          JMenuItem menuItem = new JMenuItem(action);
          menu.add(menuItem);
          itemsByAction.put(action, menuItem);
      }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }
      
      menu = new JMenu(lang_mng.translate("Enterprise Architecture"));
      // Each entry in this category has its own switch and path; none share a switch as the
      // wireframe and SoaML entries do.
      if( PlatformFlags.zachmanFrameworkEnabled && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Zachman Framework") ){
    	  DiagramAction action = new ZachmanDiagramAction();
          JMenuItem menuItem = new JMenuItem(action);
          menu.add(menuItem);
          itemsByAction.put(action, menuItem);
       }
	   if (PlatformFlags.migrationRoadmapEnabled && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Migration Roadmap")) {
		DiagramAction action = new MigrationRoadmapDiagram();
	     JMenuItem menuItem = new JMenuItem(action);
	     menu.add(menuItem);
	     itemsByAction.put(action, menuItem);
	   }
	   if( PlatformFlags.businessMotivationModelEnabled && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Business Motivation Model Diagram") ){
		   DiagramAction action = new BusinessMotivationModelDiagramAction();
		   JMenuItem menuItem = new JMenuItem(action);
		   menu.add(menuItem);
		   itemsByAction.put(action, menuItem);
       }
	   if( PlatformFlags.alvoTorDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/AlvoTor Diagram") ){
		   DiagramAction action = new AlvoTorDiagramAction();
		   JMenuItem menuItem = new JMenuItem(action);
		   menu.add(menuItem);
		   itemsByAction.put(action, menuItem);
       }
      if( PlatformFlags.decisionModelDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Enterprise Architecture/Decision Model Diagram") ){
      	  DiagramAction action = new DecisionModelDiagramAction();
      	  JMenuItem menuItem = new JMenuItem(action);
      	  menu.add(menuItem);
      	  itemsByAction.put(action, menuItem);
      }      
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }

      menu = new JMenu(lang_mng.translate("Proejct Management"));
      // Up to five entries, each with its own switch and path.
      if( PlatformFlags.maturityAnalysisEnabled && config.isEnabled("Menu/File/New Diagram/Project Management/Maturity Analysis") ){
     	  DiagramAction action = new MaturityAnalysisDiagram();
     	  JMenuItem menuItem = new JMenuItem(action);
     	  menu.add(menuItem);
     	  itemsByAction.put(action, menuItem);
      }	  
      if( PlatformFlags.implementationPlanEnabled && config.isEnabled("Menu/File/New Diagram/Project Management/Implementation Plan Diagram") ){
         DiagramAction action = new ArchitectureRoadmapAction();
         JMenuItem menuItem = new JMenuItem(action);
         menu.add(menuItem);
         itemsByAction.put(action, menuItem);
      }

      if( PlatformFlags.pertChartEnabled && config.isEnabled("Menu/File/New Diagram/Project Management/Enhanced PERT Chart") ){
         DiagramAction action = new PertChartAction();	  
	  JMenuItem menuItem = new JMenuItem(action);
	  menu.add(menuItem);
	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.breakdownStructureEnabled && config.isEnabled("Menu/File/New Diagram/Project Management/Break Down Structure Diagram") ){
    	  DiagramAction action = new BreakdownStructureAction();
          JMenuItem menuItem = new JMenuItem(action);
          menu.add(menuItem);
          itemsByAction.put(action, menuItem);
       }
	   if( PlatformFlags.causeAndEffectDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Project Management/Cause and Effect Diagram") ){
		  DiagramAction action = new FishboneDiagramType();
		  JMenuItem menuItem = new JMenuItem(action);
		  menu.add(menuItem);
		  itemsByAction.put(action, menuItem);
	   }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }
      
      menu = new JMenu(lang_mng.translate("SoaML"));
      // All five SoaML entries share soamlEnabled, so that switch removes the whole category,
      // while each configuration path removes a single entry.
      if( PlatformFlags.soamlEnabled && config.isEnabled("Menu/File/New Diagram/SoaML/Service Interface Diagram") ){
    	  DiagramAction action = new ServiceInterfaceDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.soamlEnabled && config.isEnabled("Menu/File/New Diagram/SoaML/Service Participant Diagram") ){
    	  DiagramAction action = new ServiceParticipantDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.soamlEnabled && config.isEnabled("Menu/File/New Diagram/SoaML/Service Contract Diagram") ){
    	  DiagramAction action = new ServiceContractDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.soamlEnabled && config.isEnabled("Menu/File/New Diagram/SoaML/Services Architecture Diagram") ){
    	  DiagramAction action = new ServicesArchitectureDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.soamlEnabled && config.isEnabled("Menu/File/New Diagram/SoaML/Service Categorization Diagram") ){
    	  DiagramAction action = new ServiceCategorizationDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }
      
      menu = new JMenu(lang_mng.translate("CMMN"));
      // Only one possible entry, so this category appears exactly when the CMMN switch and path
      // are both on.
      if( PlatformFlags.cmmnDiagramEnabled && config.isEnabled("Menu/File/New Diagram/CMMN/CMMN Diagram") ){
    	  DiagramAction action = new CmmnDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }

      menu = new JMenu(lang_mng.translate("Impact Analysis"));
      // Impact Analysis holds at most two entries, matrix and chart diagrams.
      if( PlatformFlags.matrixDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Impact Analysis/Matrix Diagram") ){
     	  DiagramAction action = new MatrixDiagram();
     	  JMenuItem menuItem = new JMenuItem(action);
     	  menu.add(menuItem);
     	  itemsByAction.put(action, menuItem);
      }	  
	  if( PlatformFlags.chartDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Impact Analysis/Chart Diagram") ){
		 DiagramAction action = new ChartDiagramAction();
	     JMenuItem menuItem = new JMenuItem(action);
	     menu.add(menuItem);
	     itemsByAction.put(action, menuItem);
	  }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }
      
      
      // Others is built last, so when kept it appears at the bottom of the menu.
      menu = new JMenu(lang_mng.translate("Others"));
      // Unlike the other entries, this one also needs the persisted application option from
      // OptionsRegistry, read only at build time; turning that option on later does not add the
      // item to an already built menu.
      if( PlatformFlags.ejbDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Others/EJB Diagram") && OptionsRegistry.getInstance().getApplicationPersist().isEjbEnabled() ){
     	  DiagramAction action = new EjbDiagramAction();
     	  JMenuItem menuItem = new JMenuItem(action);
     	  menu.add(menuItem);
     	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.overviewDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Others/Overview Diagram") ){
    	  DiagramAction action = new OverviewDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.userInterfaceEnabled && config.isEnabled("Menu/File/New Diagram/Others/User Interface") ){
    	  DiagramAction action = new UserInterfaceDiagramAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
	  if( PlatformFlags.mindMapDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Others/Mind Mapping Diagram") ){
		  DiagramAction action = new MindMapDiagram();
          JMenuItem menuItem = new JMenuItem(action);
          menu.add(menuItem);
          itemsByAction.put(action, menuItem);
	  }
      
	  if( PlatformFlags.gridDiagramEnabled && config.isEnabled("Menu/File/New Diagram/Others/Grid Diagram") ){
    	  DiagramAction action  = new GridDiagramType();
      	  JMenuItem 	   menuItem = new JMenuItem(action);
      	  menu.add(menuItem);
      	  itemsByAction.put(action, menuItem);
      }
      if( PlatformFlags.brainstormEnabled && config.isEnabled("Menu/File/New Diagram/Others/Brainstorm")) {
    	  DiagramAction action = new BrainstormAction();
    	  JMenuItem menuItem = new JMenuItem(action);
    	  menu.add(menuItem);
    	  itemsByAction.put(action, menuItem);
      }
      if( menu.getMenuComponentCount() > 0 ){
         items.add(menu);
      }

      // Copies the kept categories into this menu in build order and records each one for
      // isEnabled to walk.
      List menuItems = new ArrayList();
      // With, say, only UML and Others kept, count is 2 and this menu receives exactly those two
      // submenus in that order.
      int count = items.size();
      JMenuItem[] tmpItems = new JMenuItem[count];
      // toArray into a JMenuItem array throws ArrayStoreException for any element that is not a
      // JMenuItem; only JMenu objects, which are JMenuItems, are put into items.
      items.toArray(tmpItems);
	  for( int i = 0; i < count; ++i ) {
         JMenuItem item = tmpItems[i];
         if( item != null ) {
		   menuItems.add(item);
		   // The same object goes both under this menu and into the list that becomes the
		   // menuItems field.
		   add(item);
         }
         else {
        	 // a null entry stands for a separator
        	 addSeparator();
         }
      }
	  // Both fields are assigned only after every category has been added, so a non-null field
	  // always holds the finished set.
	  this.menuItems = new JMenuItem[menuItems.size()];
      menuItems.toArray(this.menuItems);
      this.itemsByAction = itemsByAction;

   }  //end ctor

   // refreshes the enabled state and visibility of the sub items on each query
   @Override
   public boolean isEnabled() {
      // Reads the field into a local so the loop works on one array; before the constructor
      // finishes the field is null and the count becomes zero.
      JMenuItem[] items = menuItems;
      int count = (items == null ? 0 : items.length);
      // First pass: enabled state is synced recursively, starting at each category menu.
      for( int i = 0; i < count; ++i ) {
         JMenuItem item = items[i];
         updateEnabledState(item);
      }
      // Second pass: each leaf item's visibility follows its own action's isAvailable; a category
      // menu stays visible even when every item in it is hidden.
      if( itemsByAction != null ) {
         Set actions = itemsByAction.keySet();
         Iterator iter = actions.iterator();
         while( iter.hasNext() ) {
            DiagramAction diagramAction = (DiagramAction)iter.next();
            // The casts rely on the map holding only DiagramAction keys and JMenuItem values, as
            // the constructor puts them.
            JMenuItem item = (JMenuItem)itemsByAction.get(diagramAction);
            // Asked on every isEnabled call, so a change in availability shows the next time
            // isEnabled runs, without rebuilding the menu.
            boolean available = diagramAction.isAvailable();
            item.setVisible(available);
         }
      }

	   // The result is this menu's own enabled flag; the child updates above are side effects of
	   // the query and do not change it.
	   return super.isEnabled();
   }

   /**
    * Copies an item's Action enabled state onto the item, then descends into it if it is a
    * submenu.
    */
   private void updateEnabledState(JMenuItem menuItem) {
      Action action = menuItem.getAction();
      // Category menus are built from a title string and carry no Action, so only the leaf items
      // get their enabled flag set here.
      if( action != null ) {
         boolean enabled = action.isEnabled();
         menuItem.setEnabled(enabled);
      }
      //recursive
      if( menuItem instanceof JMenu ) {
         // From a category the recursion reaches its leaf items, which are plain JMenuItems and
         // not JMenus, so it stops after one more level.
         JMenu menu = (JMenu)menuItem;
         Component[] subs = menu.getMenuComponents();
         int count = (subs==null ? 0 : subs.length);
         for( int i = 0; i < count; ++i ) {
            Component sub = subs[i];
            // getMenuComponents can also return non-item components such as separators, which this
            // instanceof test skips.
            if( sub instanceof JMenuItem ) {
               updateEnabledState((JMenuItem)sub);
            }
         }
      }
   }

}
