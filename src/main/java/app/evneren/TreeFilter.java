/*
 * Decides which elements the model tree shows. accepts applies fixed rules for certain model
 * types, stereotype names and diagrams first, then sets relationships apart from other elements
 * and leaves the rest to the type list kept by BaseElementFilter. That list is loaded from the
 * project tree options at construction and written back on every setTypes call.
 * computeDefaultTypes builds a default list from the product edition and the enabled platform
 * features.
 */
package app.evneren;

import java.util.ArrayList;

import app.diagram.types.BaseElementFilter;
import app.diagram.types.DiagramElementTypes;
import app.diagram.types.OptionFilter;
import app.config2.ProductEnvironment;
import app.config2.PlatformFlags;
import app.settings2.OptionsRegistry;
import app.settings2.ProjectUpgrader;
import app2.model.ConnectorEdge;
import app2.model.ConnectorLink;
import app.model.ModelElement4;
import app.model.ModelRelationship;
import app.diagram.Diagram2;

public class TreeFilter extends BaseElementFilter implements DiagramElementTypes {
   /**
    * When true, relationships are accepted outright; when false, they are always rejected.
    */
   private boolean includeOthers;
   /**
    * Diagrams are hidden unless this is set.
    */
   private boolean showDiagrams;
   private boolean showMatrixDiagrams;
   /**
    * Stereotype names that accepts rejects regardless of the type list, matched case-sensitively
    * with equals.
    */
   public static final String[] excludedStereotypes = {"requirement", "UseCase", "Context", "Case Story"};

   /**
    * Preferences only fill the type list; the three switches always start at these values.
    */
   public TreeFilter() {
      this.includeOthers = false;
      this.showDiagrams = false;
      this.showMatrixDiagrams = true;
      this.initFromPreferences();
   }

   public void setIncludeOthers(boolean includeOthers) {
      this.includeOthers = includeOthers;
   }

   public boolean isIncludeOthers() {
      return this.includeOthers;
   }

   public void setShowMatrixDiagrams(boolean showMatrixDiagrams) {
      this.showMatrixDiagrams = showMatrixDiagrams;
   }

   public boolean isShowMatrixDiagrams() {
      return this.showMatrixDiagrams;
   }

   public void setShowDiagrams(boolean showDiagrams) {
      this.showDiagrams = showDiagrams;
   }

   public boolean isShowDiagrams() {
      return this.showDiagrams;
   }

   @Override
   public boolean accepts(Object element) {
      // Null is rejected before any type check.
      if (element == null) {
         return false;
      } else {
         String modelType;
         if (element instanceof ModelElement4) {
            // The checks below settle some model types outright: data types, generic and image
            // shapes and value specifications are hidden, while DB columns, attributes and
            // operations are shown without consulting the type list.
            modelType = ((ModelElement4) element).getModelType();
            if ("DataType".equals(modelType)) {
               return false;
            }

            if ("GenericShape".equals(modelType)) {
               return false;
            }

            if ("DBColumn".equals(modelType)) {
               return true;
            }

            if ("Attribute".equals(modelType)) {
               return true;
            }

            if ("Operation".equals(modelType)) {
               return true;
            }

            if ("ValueSpecification".equals(modelType)) {
               return false;
            }

            if ("ImageShape".equals(modelType)) {
               return false;
            }

            // A stereotype with a null name matches none of the excluded names.
            if ("Stereotype".equals(modelType)) {
               // An excluded name rejects the stereotype; any other stereotype still has to pass
               // the type list.
               boolean accepted = true;
               String name = ((ModelElement4) element).getName();

               for (int i = 0; i < excludedStereotypes.length; ++i) {
                  if (excludedStereotypes[i].equals(name)) {
                     accepted = false;
                     break;
                  }
               }

               if (accepted) {
                  return super.accepts(element);
               }

               return accepted;
            }
         }

         // Reached by model elements with no fixed rule as well as by any other object.
         if (element instanceof Diagram2) {
            if (this.showDiagrams) {
               // With diagrams shown, only matrix diagrams can still be hidden, by clearing
               // showMatrixDiagrams.
               if (this.showMatrixDiagrams) {
                  return true;
               } else {
                  return !"MatrixDiagram".equals(((Diagram2) element).getDiagramType());
               }
            } else {
               return false;
            }
         } else {
            // Example: a ConnectorLink with neither end attached counts as a plain element, so it
            // passes only if the type list accepts it, even when includeOthers is false.
            boolean isRelationship = element instanceof ModelRelationship;
            // links and edges only count as relationships when they connect at least one model element
            if (isRelationship && (element instanceof ConnectorLink || element instanceof ConnectorEdge)) {
               ModelRelationship relationship = (ModelRelationship) element;
               isRelationship = relationship.getFromModelElement() != null || relationship.getToModelElement() != null;
            }

            // includeOthers true lets relationships pass without the type list; false rejects
            // them. Non-relationships need the type list either way.
            if (this.includeOthers) {
               return isRelationship || super.accepts(element);
            } else {
               return !isRelationship && super.accepts(element);
            }
         }
      }
   }

   /**
    * The saved list comes from the options; when the version check against a fixed threshold
    * holds, listed entries are first removed through OptionFilter.excludeListed.
    */
   private void initFromPreferences() {
      String[] saved = OptionsRegistry.getInstance().getProjectTreeOptions().getModelRepositoryFilter();
      if (ProjectUpgrader.isDateBefore("20080314", OptionsRegistry.getInstance())) {
         saved = OptionFilter.excludeListed(saved, (byte) 0);
      }

      // With no saved list, the filter falls back to just Stereotype, which setTypes also writes
      // back to the options.
      if (saved == null) {
         this.resetDefaults();
      } else {
         // The saved entries are copied into a new array without going through setTypes, so
         // loading does not write the list back.
         this.types = new String[saved.length];

         for (int i = 0; i < this.types.length; ++i) {
            this.types[i] = saved[i];
         }
      }

   }

   @Override
   public void setTypes(String[] types) {
      super.setTypes(types);
      // Persists this.types after the superclass has stored it, so what is saved is whatever the
      // superclass kept.
      OptionsRegistry.getInstance().getProjectTreeOptions().setModelRepositoryFilter(this.types);
   }

   private void resetDefaults() {
      this.setTypes(new String[]{"Stereotype"});
   }

   /**
    * Built in three stages: an edition-specific base ('p', 'a', or any other code), groups
    * appended for each enabled platform flag, and the information flow, PERT and documentation
    * cabinet types every edition gets. Entries follow the order of these blocks.
    */
   @Override
   protected String[] computeDefaultTypes() {
      ArrayList list = new ArrayList();
      int length;
      int i;
      // Edition 'p' starts from candidate items, basics diagrams, BPMN and ORM table types.
      if (ProductEnvironment.editionCode == 'p') {
         length = candidateItemTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(candidateItemTypes[i]);
         }

         length = basicsDiagramTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(basicsDiagramTypes[i]);
         }

         length = bpmnTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(bpmnTypes[i]);
         }

         length = ormTableTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(ormTableTypes[i]);
         }
      } else if (ProductEnvironment.editionCode == 'a') {
         // Edition 'a' uses candidate items, collaboration, class and ORM types.
         length = candidateItemTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(candidateItemTypes[i]);
         }

         length = collaborationTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(collaborationTypes[i]);
         }

         length = classTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(classTypes[i]);
         }

         length = ormTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(ormTypes[i]);
         }
      } else {
         // Any other edition gets the broad UML set, with ORM types only when ormEnabled is set.
         length = crcTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(crcTypes[i]);
         }

         length = collaborationTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(collaborationTypes[i]);
         }

         length = classTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(classTypes[i]);
         }

         length = useCaseActorTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(useCaseActorTypes[i]);
         }

         length = interactionTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(interactionTypes[i]);
         }

         length = activityTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(activityTypes[i]);
         }

         length = stateMachineTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(stateMachineTypes[i]);
         }

         length = deploymentTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(deploymentTypes[i]);
         }

         length = compositeTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(compositeTypes[i]);
         }

         if (PlatformFlags.ormEnabled) {
            length = ormTypes.length;

            for (i = 0; i < length; ++i) {
               list.add(ormTypes[i]);
            }
         }
      }

      // From here each group is appended only when its platform flag is set; with just bpmnEnabled
      // and sysmlEnabled on, an 'a' edition list is its base, then BPMN, then SysML, then the
      // three groups added unconditionally.
      if (PlatformFlags.bpmnEnabled) {
         length = bpmnTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(bpmnTypes[i]);
         }
      }

      if (PlatformFlags.alvotorEnabled) {
         length = alvotorTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(alvotorTypes[i]);
         }
      }

      if (PlatformFlags.cmmnEnabled) {
         String[] cmmn = cmmnTypes;
         int cmmnLength = cmmn.length;

         for (int j = 0; j < cmmnLength; ++j) {
            String type = cmmn[j];
            list.add(type);
         }
      }

      if (PlatformFlags.sysmlEnabled) {
         length = sysmlTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(sysmlTypes[i]);
         }
      }

      if (PlatformFlags.requirementEnabled) {
         length = requirementTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(requirementTypes[i]);
         }
      }

      if (PlatformFlags.dataFlowEnabled) {
         length = dataFlowTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(dataFlowTypes[i]);
         }
      }

      if (PlatformFlags.userInterfaceEnabled) {
         length = userInterfaceTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(userInterfaceTypes[i]);
         }
      }

      if (PlatformFlags.epcEnabled) {
         length = epcTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(epcTypes[i]);
         }
      }

      if (PlatformFlags.processMapEnabled) {
         length = processMapTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(processMapTypes[i]);
         }
      }

      if (PlatformFlags.organizationChartEnabled) {
         length = organizationChartTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(organizationChartTypes[i]);
         }
      }

      if (PlatformFlags.breakdownStructureEnabled) {
         length = breakdownStructureTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(breakdownStructureTypes[i]);
         }
      }

      if (PlatformFlags.mindMappingEnabled) {
         length = mindMappingTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(mindMappingTypes[i]);
         }
      }

      if (PlatformFlags.analysisDiagramEnabled) {
         length = analysisDiagramTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(analysisDiagramTypes[i]);
         }
      }

      if (PlatformFlags.businessRuleEnabled) {
         length = businessRuleTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(businessRuleTypes[i]);
         }
      }

      if (PlatformFlags.zachmanEnabled) {
         length = zachmanTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(zachmanTypes[i]);
         }
      }

      if (PlatformFlags.admEnabled) {
         length = admTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(admTypes[i]);
         }
      }

      if (PlatformFlags.bmmEnabled) {
         length = bmmTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(bmmTypes[i]);
         }
      }

      if (PlatformFlags.brainstormEnabled) {
         length = brainstormTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(brainstormTypes[i]);
         }
      }

      if (PlatformFlags.customDiagramEnabled) {
         length = customTypes.length;

         for (i = 0; i < length; ++i) {
            list.add(customTypes[i]);
         }
      }

      if (PlatformFlags.cmmnEnabled) {
         String[] cmmn = cmmnTypes;
         int cmmnLength = cmmn.length;

         for (int j = 0; j < cmmnLength; ++j) {
            String type = cmmn[j];
            list.add(type);
         }
      }

      // Added regardless of edition or flags.
      length = informationFlowTypes.length;

      for (i = 0; i < length; ++i) {
         list.add(informationFlowTypes[i]);
      }

      length = pertTypes.length;

      for (i = 0; i < length; ++i) {
         list.add(pertTypes[i]);
      }

      addAll(list, documentationCabinetTypes);
      // Copied into an array sized exactly to the list.
      String[] result = new String[list.size()];
      list.toArray(result);
      return result;
   }

   /**
    * Appends each entry of types in order; a null array throws NullPointerException.
    */
   private static void addAll(ArrayList list, String[] types) {
      String[] source = types;
      int length = types.length;

      for (int i = 0; i < length; ++i) {
         String type = source[i];
         list.add(type);
      }

   }
}
