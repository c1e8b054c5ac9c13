/*
 * Answers whether a diagram type, given by its string name, is turned on by mapping each known
 * name to a static boolean flag on PlatformFlags. It also answers whether any type of a named
 * category is on. isDiagramOfModuleEnabled finds the category by title among those held by the
 * module settings from OptionsRegistry, then asks isDiagramSupported about each type name that
 * category lists. Nothing is cached, so both answers follow the flag values and settings at the
 * moment of the call.
 */
package app.ui5;

import app.config2.PlatformFlags;
import app.diagram7.DiagramCategory;
import app.settings2.OptionsRegistry;

/**
 * Holds no state; both methods are static and read the flags again on every call.
 */
public class DiagramTypes {
 /**
  * Matches the name case-sensitively against a fixed chain of literals and returns the matching
  * flag. Each literal is the receiver of equals, so a null type falls through every branch like
  * any unknown name and yields false. Several names share one flag, so turning that flag off
  * disables all of them together.
  */
 public static boolean isDiagramSupported(String type) {
     // Stays false unless a branch below matches, which is the answer for any name not in the
     // chain.
     boolean supported = false;
     if ("UseCaseDiagram".equals(type)) {
         supported = PlatformFlags.useCaseDiagram;
     } else if ("ClassDiagram".equals(type)) {
         supported = PlatformFlags.classDiagram;
     } else if ("InteractionDiagram".equals(type)) {
         supported = PlatformFlags.interactionDiagram;
     } else if ("CommunicationDiagram".equals(type)) {
         supported = PlatformFlags.communicationDiagram;
     } else if ("StateDiagram".equals(type)) {
         supported = PlatformFlags.stateDiagram;
     } else if ("ActivityDiagram".equals(type)) {
         supported = PlatformFlags.activityDiagram;
     } else if ("ComponentDiagram".equals(type)) {
         supported = PlatformFlags.componentDiagram;
     } else if ("DeploymentDiagram".equals(type)) {
         supported = PlatformFlags.deploymentDiagram;
     } else if ("TextualAnalysis".equals(type)) {
         supported = PlatformFlags.textualAnalysis;
     } else if ("FreehandDiagram".equals(type)) {
         supported = PlatformFlags.freehandDiagram;
     } else if ("FreehandDiagram2".equals(type)) {
         supported = PlatformFlags.freehandDiagram2;
     } else if ("CRCCardDiagram".equals(type)) {
         supported = PlatformFlags.crcCardDiagram;
     } else if ("CompositeStructureDiagram".equals(type)) {
         supported = PlatformFlags.compositeStructureDiagram;
     } else if ("TimingDiagram".equals(type)) {
         supported = PlatformFlags.timingDiagram;
     } else if ("ERDiagram".equals(type)) {
         supported = PlatformFlags.erDiagram;
     } else if ("OverviewDiagram".equals(type)) {
         supported = PlatformFlags.overviewDiagram;
     } else if ("InteractionOverviewDiagram".equals(type)) {
         supported = PlatformFlags.interactionOverviewDiagram;
     } else if ("EJBDiagram".equals(type)) {
         supported = PlatformFlags.ejbDiagram;
     } else if ("PackageDiagram".equals(type)) {
         supported = PlatformFlags.packageDiagram;
     } else if ("ObjectDiagram".equals(type)) {
         supported = PlatformFlags.objectDiagram;
     } else if ("ORMDiagram".equals(type)) {
         supported = PlatformFlags.ormDiagram;
     } else if ("BusinessProcessDiagram".equals(type)) {
         supported = PlatformFlags.businessProcessDiagram;
     } else if ("RequirementDiagram".equals(type)) {
         supported = PlatformFlags.requirementDiagram;
     } else if ("WFWebDiagram".equals(type)) {
         // This name and the next five WF names all read the single wireframeDiagram flag, so they
         // are enabled or disabled as one.
         supported = PlatformFlags.wireframeDiagram;
     } else if ("WFAndroidPhoneDiagram".equals(type)) {
         supported = PlatformFlags.wireframeDiagram;
     } else if ("WFAndroidTabletDiagram".equals(type)) {
         supported = PlatformFlags.wireframeDiagram;
     } else if ("WFIPhoneDiagram".equals(type)) {
         supported = PlatformFlags.wireframeDiagram;
     } else if ("WFIPadDiagram".equals(type)) {
         supported = PlatformFlags.wireframeDiagram;
     } else if ("WFDesktopDiagram".equals(type)) {
         supported = PlatformFlags.wireframeDiagram;
     } else if ("DataFlowDiagram".equals(type)) {
         supported = PlatformFlags.dataFlowDiagram;
     } else if ("UserInterfaceDiagram".equals(type)) {
         supported = PlatformFlags.userInterfaceDiagram;
     } else if ("MindMapDiagram".equals(type)) {
         supported = PlatformFlags.mindMapDiagram;
     } else if ("EPCDiagram".equals(type)) {
         supported = PlatformFlags.epcDiagram;
     } else if ("ProcessMapDiagram".equals(type)) {
         supported = PlatformFlags.processMapDiagram;
     } else if ("OrganizationChart".equals(type)) {
         supported = PlatformFlags.organizationChart;
     } else if ("BreakdownStructure".equals(type)) {
         supported = PlatformFlags.breakdownStructure;
     } else if ("MatrixDiagram".equals(type)) {
         supported = PlatformFlags.matrixDiagram;
     } else if ("WSDLDiagram".equals(type)) {
         supported = PlatformFlags.wsdlDiagram;
     } else if ("AnalysisDiagram".equals(type)) {
         supported = PlatformFlags.analysisDiagram;
     } else if ("ProfileDiagram".equals(type)) {
         supported = PlatformFlags.profileDiagram;
     } else if ("ConversationDiagram".equals(type)) {
         supported = PlatformFlags.conversationDiagram;
     } else if ("AlvoTorDiagram".equals(type)) {
         supported = PlatformFlags.alvoTorDiagram;
     } else if ("ReportDiagram".equals(type)) {
         supported = PlatformFlags.reportDiagram;
     } else if ("GridDiagram".equals(type)) {
         supported = PlatformFlags.gridDiagram;
     } else if ("BusinessRuleEditorDiagram".equals(type)) {
         supported = PlatformFlags.businessRuleEditorDiagram;
     } else if ("FactTypeEditorDiagram".equals(type)) {
         supported = PlatformFlags.factTypeEditorDiagram;
     } else if ("FactDiagram".equals(type)) {
         // FactDiagram has no flag of its own and follows factTypeEditorDiagram, the same flag as
         // FactTypeEditorDiagram above.
         supported = PlatformFlags.factTypeEditorDiagram;
     } else if ("BlockDefinitionDiagram".equals(type)) {
         supported = PlatformFlags.blockDefinitionDiagram;
     } else if ("InternalBlockDiagram".equals(type)) {
         supported = PlatformFlags.internalBlockDiagram;
     } else if ("ParametricDiagram".equals(type)) {
         supported = PlatformFlags.parametricDiagram;
     } else if ("ChartDiagram".equals(type)) {
         supported = PlatformFlags.chartDiagram;
     } else if ("ZachmanDiagram".equals(type)) {
         supported = PlatformFlags.zachmanDiagram;
     } else if ("MaturityAnalysis".equals(type)) {
         supported = PlatformFlags.maturityAnalysis;
     } else if ("FishboneDiagram".equals(type)) {
         supported = PlatformFlags.fishboneDiagram;
     } else if ("DataTableDiagram".equals(type)) {
         supported = PlatformFlags.dataTableDiagram;
     } else if ("DocumentationCabinet".equals(type)) {
         supported = PlatformFlags.documentationCabinet;
     } else if ("ArchitectureRoadmap".equals(type)) {
         supported = PlatformFlags.architectureRoadmap;
     } else if ("MigrationRoadmap".equals(type)) {
         supported = PlatformFlags.migrationRoadmap;
     } else if ("JITProcess".equals(type)) {
         supported = PlatformFlags.jitProcess;
     } else if ("BusinessMotivationModelDiagram".equals(type)) {
         supported = PlatformFlags.businessMotivationModelDiagram;
     } else if ("CMMNDiagram".equals(type)) {
         supported = PlatformFlags.cmmnDiagram;
     } else if ("PERTChart".equals(type)) {
         supported = PlatformFlags.pertChart;
     } else if ("DocumentationCabinet".equals(type)) {
         supported = PlatformFlags.documentationCabinet;
     } else if ("DecisionModelDiagram".equals(type)) {
         supported = PlatformFlags.decisionModelDiagram;
     } else if ("Brainstorm".equals(type)) {
         supported = PlatformFlags.brainstorm;
     } else if ("SoaMLServiceInterfaceDiagram".equals(type) || "SoaMLServiceParticipantDiagram".equals(type)
             || "SoaMLServiceContractDiagram".equals(type) || "SoaMLServicesArchitectureDiagram".equals(type)
             || "SoaMLServiceCategorizationDiagram".equals(type)) {
         // Any of the five SoaML names reads the one soaMLDiagram flag.
         supported = PlatformFlags.soaMLDiagram;
     } else if ("DTBDecisionTableEditorDiagram".equals(type)) {
         supported = PlatformFlags.decisionTableEditorDiagram;
     }
     return supported;
 }

 /**
  * Returns true if at least one diagram type of the category with the given
  * title is supported.
  */
 public static boolean isDiagramOfModuleEnabled(String title) {
     // Stays false when there are no categories, no category has the title, or the category lists
     // no types.
     boolean enabled = false;
     // Categories are fetched from the module settings on each call, so a change to them shows on
     // the next call without any reset here.
     DiagramCategory[] categories = OptionsRegistry.getInstance().getModuleSettings().getDiagramCategories();
     if (categories != null) {
         DiagramCategory category = null;
         for (int i = 0; i < categories.length; i++) {
             // The title match is exact and case-sensitive, and the break keeps the first matching
             // category, so a later category with the same title is never consulted.
             if (categories[i].getTitle().equals(title)) {
                 category = categories[i];
                 break;
             }
         }
         // A title that matches no category leaves category null, and the method returns false
         // without reading any flags.
         if (category != null) {
             String[] types = category.getDiagramTypes();
             if (types != null) {
                 for (int i = 0; i < types.length; i++) {
                     // Checks types in list order and returns on the first supported one. For
                     // example, with types {"ClassDiagram", "ERDiagram"}, classDiagram false and
                     // erDiagram true, the first pass leaves enabled false and the second returns
                     // true without looking further.
                     enabled |= isDiagramSupported(types[i]);
                     if (enabled) {
                         return enabled;
                     }
                 }
                 // Reached only when no listed type is supported or the list is empty, so enabled
                 // is still false here.
                 return enabled;
             }
         }
         return enabled;
     }
     // With no categories at all, no module can be enabled.
     return enabled;
 }
}
