/*
 * Builds the catalogue of diagram categories offered to the user, in two forms: buildDiagramTypes
 * returns translated category names, each paired with its element type array, and
 * buildDiagramNames returns one flat array of element type names. Both read the static arrays in
 * DiagramElementTypes and the PlatformFlags switches at call time. A result therefore reflects the
 * flags as they stood when it was built, and it must be rebuilt after a flag changes. The byte
 * argument picks variant arrays for some categories, and buildDiagramNames also branches on
 * ProductEnvironment.productType. Entries appear in the order the add calls run, and that is the
 * order callers see.
 */
package app.diagram.types;

import java.util.ArrayList;

import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;

public class DiagramTypes {
   
   /**
    * Variant codes for the byte argument of both builders. Only TYPE_ONE and TYPE_THREE are
    * tested. TYPE_ONE swaps in alternative arrays for Basics, Statics, Interactions and
    * Activities, and TYPE_THREE only adds the UeXceler group in buildDiagramTypes. TYPE_ZERO,
    * TYPE_TWO and any other byte take the default arrays.
    */
   public static final byte TYPE_ZERO = 0;
   public static final byte TYPE_ONE = 1;
   public static final byte TYPE_TWO = 2;
   public static final byte TYPE_THREE = 3;
   
   /**
    * Returns one NamedTypeList per category. Eleven categories are added for every type and flag
    * setting: Requirements Capturing, Basics, Statics, Use Cases, Interactions, Activities, State
    * Machines, Implements, Composite Structures, Object-Relational Mapping and Information Flows.
    * The rest depend on a PlatformFlags switch. For example, with every flag false, TYPE_ONE
    * yields 11 entries beginning with Requirements Capturing, while TYPE_THREE yields 12 with
    * UeXceler first.
    */
   public static NamedTypeList[] buildDiagramTypes(byte type) {
      
      // The language manager is fetched once and handed to each add, so every label in one result
      // is translated through the same instance.
      LanguageManager lang = LanguageManager.getInstance();
      // Raw list holding only NamedTypeList objects, which lets the toArray call below fill a
      // NamedTypeList array.
      ArrayList diagramTypes = new ArrayList();
      
      // Added before every other group, so for TYPE_THREE it is index 0 of the result.
      if (type == TYPE_THREE) {
         addDiagramType("UeXceler", DiagramElementTypes.useCaseSectionTypes, lang, diagramTypes);
      }
      addDiagramType("Requirements Capturing", DiagramElementTypes.crcTypes, lang, diagramTypes);
      // The labels stay the same across variants and only the member arrays differ; for example,
      // TYPE_ONE uses classTypesWithQualifier where other types use classTypes.
      if (type == TYPE_ONE) {
         addDiagramType("Basics", DiagramElementTypes.diagramOverviewTypes, lang, diagramTypes);
         addDiagramType("Statics", DiagramElementTypes.classTypesWithQualifier, lang, diagramTypes);
      }
      else {
         addDiagramType("Basics", DiagramElementTypes.collaborationTypes, lang, diagramTypes);
         addDiagramType("Statics", DiagramElementTypes.classTypes, lang, diagramTypes);
      }
      addDiagramType("Use Cases", DiagramElementTypes.useCaseActorTypes, lang, diagramTypes);
      if (type == TYPE_ONE) {
         addDiagramType("Interactions", DiagramElementTypes.interactionTypesNoOperand, lang, diagramTypes);
      }
      else {
         addDiagramType("Interactions", DiagramElementTypes.interactionTypes, lang, diagramTypes);
      }
      if (type == TYPE_ONE) {
         addDiagramType("Activities", DiagramElementTypes.activityTypesExtended, lang, diagramTypes);
      }
      else {
         addDiagramType("Activities", DiagramElementTypes.activityTypes, lang, diagramTypes);
      }
      addDiagramType("State Machines", DiagramElementTypes.stateMachineTypes, lang, diagramTypes);
      addDiagramType("Implements", DiagramElementTypes.deploymentTypes, lang, diagramTypes);
      addDiagramType("Composite Structures", DiagramElementTypes.compositeTypes, lang, diagramTypes);
      addDiagramType("Object-Relational Mapping", DiagramElementTypes.ormTypes, lang, diagramTypes);
      
      // Each optional category is added only while its flag is set, and when present it keeps its
      // fixed place in this sequence.
      if (PlatformFlags.enabledBpmn) {
         addDiagramType("Business Process Modeling Notation", DiagramElementTypes.bpmnTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledAlvotor) {
         addDiagramType("AlvoTor", DiagramElementTypes.alvotorTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledCmmn) {
         addDiagramType("CMMN", DiagramElementTypes.cmmnTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledSysml) {
         addDiagramType("SysML", DiagramElementTypes.sysmlTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledEpc) {
         addDiagramType("Event-driven Process Chain Diagram", DiagramElementTypes.epcTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledProcessMap) {
         addDiagramType("Process Map Diagram", DiagramElementTypes.processMapTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledOrganizationChart) {
         addDiagramType("Organization Chart", DiagramElementTypes.organizationChartTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledBreakdownStructure) {
         addDiagramType("Breakdown Structure", DiagramElementTypes.breakdownStructureTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledDataTable) {
         addDiagramType("Data Table", DiagramElementTypes.dataTableTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledRequirement) {
         addDiagramType("Requirement Diagram", DiagramElementTypes.requirementTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledDataFlow) {
         addDiagramType("Data Flow Diagram", DiagramElementTypes.dataFlowTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledUserInterface) {
         addDiagramType("User Interface", DiagramElementTypes.userInterfaceTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledMindMapping) {
         addDiagramType("Mind Mapping Diagram", DiagramElementTypes.mindMappingTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledAnalysisDiagram) {
         addDiagramType("Analysis Diagram", DiagramElementTypes.analysisDiagramTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledBusinessRule) {
         addDiagramType("Business Rule", DiagramElementTypes.businessRuleTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledZachman) {
         addDiagramType("Zachman", DiagramElementTypes.zachmanTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledAdm) {
         addDiagramType("ADM", DiagramElementTypes.admTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledImplementationPlan) {
         addDiagramType("Implementation Plan", DiagramElementTypes.implementationPlanTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledJitProcess) {
         addDiagramType("JIT Process", DiagramElementTypes.jitProcessTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledBmm) {
         addDiagramType("Business Motivation Model", DiagramElementTypes.bmmTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledBrainstorm) {
         addDiagramType("Brainstorm", DiagramElementTypes.brainstormTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledWireframe) {
         addDiagramType("Wireframe", DiagramElementTypes.customTypes, lang, diagramTypes);
      }
      // Added without a flag check, so it sits after Wireframe (when that is present) and before
      // PERT in every result.
      addDiagramType("Information Flows", DiagramElementTypes.informationFlowTypes, lang, diagramTypes);
      if (PlatformFlags.enabledPert) {
         addDiagramType("PERT", DiagramElementTypes.pertTypes, lang, diagramTypes);
      }
      if (PlatformFlags.enabledDocumentationCabinet) {
         addDiagramType("Documentation Cabinet", DiagramElementTypes.documentationCabinetTypes, lang, diagramTypes);
      }
      
      // The array is sized to the list, so toArray fills it in list order; the list is never empty
      // here because eleven entries are always added.
      NamedTypeList[] output = new NamedTypeList[diagramTypes.size()];
      diagramTypes.toArray(output);
      return output;
      
   }
   
   /**
    * Translates the English key through lang and appends it together with members as the group's
    * element types; only the translated label is kept, not the key.
    */
   private static void addDiagramType(String name, String[] members, LanguageManager lang, ArrayList list) {
      NamedTypeList type = new NamedTypeList(lang.translate(name), members);
      list.add(type);
   }
   
   /**
    * Collects the element type names of the diagram types available
    * in this product.
    * 
    * @return type names
    */
   public static String[] buildDiagramNames(byte type) {
      
      // Collects names by appending whole arrays without de-duplication, so a name listed in two
      // groups appears twice in the result.
      ArrayList allTypes = new ArrayList();
      // There are three product branches: productType 'p', productType 'a', and every other value.
      // Each branch fills its own set of groups, and the shared tail after the branches is then
      // appended for all products.
      if (0 == 0 && ProductEnvironment.productType == 'p') {
            
         // In this branch BPMN names are added with no flag check, and ormTableTypes is used in
         // place of ormTypes.
         addNames(DiagramElementTypes.candidateItemTypes, allTypes);
         if (type == TYPE_ONE) {
            addNames(DiagramElementTypes.basicsOverviewTypes, allTypes);
         }
         else {
            addNames(DiagramElementTypes.basicsDiagramTypes, allTypes);
         }
         addNames(DiagramElementTypes.bpmnTypes, allTypes);
         if (PlatformFlags.enabledAlvotor) addNames(DiagramElementTypes.alvotorTypes, allTypes);
         if (PlatformFlags.enabledCmmn) addNames(DiagramElementTypes.cmmnTypes, allTypes);
         if (PlatformFlags.enabledSysml) addNames(DiagramElementTypes.sysmlTypes, allTypes);
         addNames(DiagramElementTypes.ormTableTypes, allTypes);
         if (PlatformFlags.enabledEpc) addNames(DiagramElementTypes.epcTypes, allTypes);
         if (PlatformFlags.enabledProcessMap) addNames(DiagramElementTypes.processMapTypes, allTypes);
         if (PlatformFlags.enabledOrganizationChart) addNames(DiagramElementTypes.organizationChartTypes, allTypes);
         if (PlatformFlags.enabledBreakdownStructure) addNames(DiagramElementTypes.breakdownStructureTypes, allTypes);
         if (PlatformFlags.enabledDataFlow) addNames(DiagramElementTypes.dataFlowTypes, allTypes);
         if (PlatformFlags.enabledUserInterface) addNames(DiagramElementTypes.userInterfaceTypes, allTypes);
            
      }
      else if (0 == 0 && ProductEnvironment.productType == 'a') {
            
         // Smallest set: candidate items, one Basics array, one class array, ORM types, and user
         // interface types when that flag is set.
         addNames(DiagramElementTypes.candidateItemTypes, allTypes);
         if (type == TYPE_ONE) {
            addNames(DiagramElementTypes.diagramOverviewTypes, allTypes);
         }
         else {
            addNames(DiagramElementTypes.collaborationTypes, allTypes);
         }
         if (type == TYPE_ONE) {
            addNames(DiagramElementTypes.classTypesWithQualifier, allTypes);
         }
         else {
            addNames(DiagramElementTypes.classTypes, allTypes);
         }
         addNames(DiagramElementTypes.ormTypes, allTypes);
         if (PlatformFlags.enabledUserInterface) addNames(DiagramElementTypes.userInterfaceTypes, allTypes);
            
      }
      else {
            
         // Follows the UML groups of buildDiagramTypes in the same order and with the same
         // TYPE_ONE variants, then adds the flag-gated groups.
         addNames(DiagramElementTypes.crcTypes, allTypes);
         if (type == TYPE_ONE) {
            addNames(DiagramElementTypes.diagramOverviewTypes, allTypes);
         }
         else {
            addNames(DiagramElementTypes.collaborationTypes, allTypes);
         }
         if (type == TYPE_ONE) {
            addNames(DiagramElementTypes.classTypesWithQualifier, allTypes);
         }
         else {
            addNames(DiagramElementTypes.classTypes, allTypes);
         }
         addNames(DiagramElementTypes.useCaseActorTypes, allTypes);
         if (type == TYPE_ONE) {
            addNames(DiagramElementTypes.interactionTypesNoOperand, allTypes);
         }
         else {
            addNames(DiagramElementTypes.interactionTypes, allTypes);
         }
         if (type == TYPE_ONE) {
            addNames(DiagramElementTypes.activityTypesExtended, allTypes);
         }
         else {
            addNames(DiagramElementTypes.activityTypes, allTypes);
         }
         addNames(DiagramElementTypes.stateMachineTypes, allTypes);
         addNames(DiagramElementTypes.deploymentTypes, allTypes);
         addNames(DiagramElementTypes.compositeTypes, allTypes);
         addNames(DiagramElementTypes.ormTypes, allTypes);
            
         if (0 != 0 || PlatformFlags.enabledBpmn) addNames(DiagramElementTypes.bpmnTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledAlvotor) addNames(DiagramElementTypes.alvotorTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledCmmn) addNames(DiagramElementTypes.cmmnTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledSysml) addNames(DiagramElementTypes.sysmlTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledEpc) addNames(DiagramElementTypes.epcTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledProcessMap) addNames(DiagramElementTypes.processMapTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledOrganizationChart) addNames(DiagramElementTypes.organizationChartTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledBreakdownStructure) addNames(DiagramElementTypes.breakdownStructureTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledRequirement) addNames(DiagramElementTypes.requirementTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledDataFlow) addNames(DiagramElementTypes.dataFlowTypes, allTypes);
         if (0 != 0 || PlatformFlags.enabledUserInterface) addNames(DiagramElementTypes.userInterfaceTypes, allTypes);
            
      }
         
      // Shared tail appended after whichever branch ran; information flow, PERT and documentation
      // cabinet names are added for every product and flag setting.
      if (0 != 0 || PlatformFlags.enabledMindMapping) addNames(DiagramElementTypes.mindMappingTypes, allTypes);
      if (0 != 0 || PlatformFlags.enabledAnalysisDiagram) addNames(DiagramElementTypes.analysisDiagramTypes, allTypes);
      if (0 != 0 || PlatformFlags.enabledBusinessRule) addNames(DiagramElementTypes.businessRuleTypes, allTypes);
      if (0 != 0 || PlatformFlags.enabledBmm) addNames(DiagramElementTypes.bmmTypes, allTypes);
      if (0 != 0 || PlatformFlags.enabledWireframe) addNames(DiagramElementTypes.customTypes, allTypes);
      addNames(DiagramElementTypes.informationFlowTypes, allTypes);      
      addNames(DiagramElementTypes.pertTypes, allTypes);
      addNames(DiagramElementTypes.documentationCabinetTypes, allTypes);

      String[] output = new String[allTypes.size()];
      allTypes.toArray(output);
      return output;
        
   }
   
   /**
    * Appends the entries of theNames in index order; an empty array adds nothing.
    */
   private static void addNames(String[] theNames, ArrayList list) {
      for (int i=0; i<theNames.length; i++) {
         list.add(theNames[i]);
      }
   }

}
